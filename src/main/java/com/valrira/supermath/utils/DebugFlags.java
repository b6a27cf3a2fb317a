/*
 * Holds two process-wide debug flags that read as false until set. initDebuggable sets both from
 * the app's FLAG_DEBUGGABLE bit, but only on its first call while debuggable is unset. As a
 * result, a setDebugOverride made before it is overwritten, and one made after it stays.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Used to store ease-of-use preferences for debugging.
 */
public class DebugFlags {

    private static Boolean debuggable = null;
    private static Boolean debugOverride = null;

    public static boolean isDebuggable() {
        return debuggable == null ? false : debuggable;
    }

    public static boolean isDebugOverride() {
        return debugOverride == null ? false : debugOverride;
    }

    /**
     * Turns on/off debug logic of the app.
     */
    public static void setDebugOverride(boolean setDebug) {
        DebugFlags.debugOverride = setDebug;
    }

    public static void initDebuggable(Context context) {
        if (debuggable == null) {
            // A null ApplicationInfo counts as not debuggable.
            debuggable = debugOverride = context.getApplicationInfo() != null &&
                    (context.getApplicationInfo().flags &  ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
    }
}
