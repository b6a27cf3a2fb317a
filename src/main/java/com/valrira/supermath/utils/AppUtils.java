/*
 * Checks whether a package is installed by looking up its package info and treating a not-found
 * exception as absent.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    /**
     * 是否安装了某个应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeChatInstalled(Context context) {
        // Checks one fixed package name.
        return isAppInstalled(context, "com.tencent.mm");
    }
}
