/*
 * Shows a toast unless it repeats the previous message within 2000 ms of that message last being
 * shown.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static String lastMessage;
    private static long lastShownTime;

    public static void showToast(Context context, String message,int duration){
        // message must be non-null. A different message is always shown. A repeated one is shown
        // only after more than 2000 ms since the last shown toast, and a suppressed repeat does
        // not restart that timer.
        if(!message.equals(lastMessage)){
            Toast.makeText(context,message,duration).show();
            lastShownTime=System.currentTimeMillis();
        }else{
            if(System.currentTimeMillis()-lastShownTime>2000){
                Toast.makeText(context,message,duration).show();
                lastShownTime=System.currentTimeMillis();
            }
        }
        lastMessage=message;
    }
}
