// Stand-in for PolyV video SDK (not served by any registry): its debug log helper.
package com.easefun.polyvsdk.sub.auxilliary;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String msg) {
        Log.d("LogUtil", msg);
    }
}
