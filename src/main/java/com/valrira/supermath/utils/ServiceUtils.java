/*
 * Scans the running services that ActivityManager reports and returns true on the first whose
 * class name equals className exactly, so the fully qualified name is needed. On newer Android
 * versions this list holds only the caller's own services.
 */
package com.valrira.supermath.utils;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {

    /**
     * 服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : am.getRunningServices(Integer.MAX_VALUE)) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
