/*
 * Shows a centered dialog reading "+credits", then dismisses it after 1500 ms through a Handler
 * bound to the calling thread's Looper. For that reason show must be called from a thread that has
 * a Looper, such as the main thread.
 */
package com.valrira.supermath.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.valrira.supermath.R;

public class CreditsDialog {
    /**
     * Replaced on each call to show.
     */
    public static AlertDialog dialog;
    static public void show(Context ctx,int credits,int total_cridits){
        dialog=new AlertDialog.Builder(ctx,R.style.dialog_center).create();
        Window window=dialog.getWindow();
        dialog.show();
        window.setContentView(R.layout.alertdialog_cridits);
        TextView tv_cridits=(TextView) window.findViewById(R.id.tv_cridits);
        tv_cridits.setText("+"+credits);
        // The delayed dismiss uses this local copy, so it closes its own dialog even if a later
        // call has replaced the static field.
        final AlertDialog shown=dialog;
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.dismiss();
            }
        },1500);
    }
}
