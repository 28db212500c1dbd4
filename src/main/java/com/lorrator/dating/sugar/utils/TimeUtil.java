/*
 * Formats millisecond times as text in the device's locale and time zone.
 */
package com.lorrator.dating.sugar.utils;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static String NowString() {
        // Fourteen digits from year to second, so names made from it sort in time order.
        return format("yyyyMMddHHmmss", System.currentTimeMillis());
    }

    public static String getDayTime(long time) {
        return format("yyyy-MM-dd", time);
    }

    public static String getHourTime(long time) {
        return format("HH:mm", time);
    }

    public static boolean isToday(long time) {
        return DateUtils.isToday(time);
    }

    private static String format(String pattern, long time) {
        // A new SimpleDateFormat per call, so calls from different threads share no formatter
        // state.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
