/*
 * Tests a URL against the adBlockUrl string-array resource by substring, and builds random strings
 * from lowercase letters and digits.
 */
package com.valrira.supermath.utils;

import android.content.Context;

import com.valrira.supermath.R;

import java.util.Random;

public class AdBlockUtils {

    /**
     * Returns true at the first array entry found anywhere in url. An empty array yields false.
     */
    public static boolean containsAdBlockUrl(Context ct, String url) {
        boolean flag = false;
        String[] urls=ct.getResources().getStringArray(R.array.adBlockUrl);
        for (String u : urls) {
            if (url.contains(u)) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Draws each character from a 36-symbol alphabet using a new Random per call. A length of 0 or
     * less gives an empty string.
     */
    public static  String randomString(int length) {
        Random random = new Random();
        String str = "abcdefghijklmnopqrstuvwxyz0123456789";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(str.length());
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

}
