/*
 * Static date helpers: seconds as mm:ss, Unix seconds as date text, today as a yyyyMMdd int, and
 * date text back to milliseconds.
 */
package com.valrira.supermath.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * 秒数转成 mm:ss
     */
    public static String formatSeconds(int seconds) {
        // Example: 125 gives 02:05; minutes are not capped at 59, so 3725 gives 62:05.
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * unix时间戳(秒)转成 yyyy-MM-dd HH:mm
     */
    public static String formatTimestamp(long timestamp) {
        // The input is in seconds, so it is scaled by 1000 to the milliseconds Date expects.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(timestamp * 1000));
    }

    /**
     * 当天日期，如20180101
     */
    public static int getCurrentDay() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
    }

    /**
     * yyyy-MM-dd 转成毫秒时间戳
     */
    public static long toTimestamp(String date) {
        try {
            // The result is midnight of that date in the device's default time zone; unparseable
            // text prints the trace and yields 0.
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }
}
