/*
 * Treats the large and extra-large screen size classes as tablets, by comparing the masked
 * screenLayout size against LARGE.
 */
package com.valrira.supermath.utils;

import android.content.Context;
import android.content.res.Configuration;

public class DeviceUtil {

    /**
     * 是否是平板
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
