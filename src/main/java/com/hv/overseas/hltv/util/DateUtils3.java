/*
 * Time helpers that parse an HTTP-style date in GMT, format instants with a pattern either in
 * Asia/Shanghai or in the device's default zone, and render a duration as a clock string.
 */
package com.hv.overseas.hltv.util;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils3 {

    public static long parseHttpDate(String dateString) {
        long timeInMillis = 0;
        try {
            SimpleDateFormat httpDateFormat = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.US);
            httpDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = httpDateFormat.parse(dateString);
            timeInMillis = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeInMillis;
    }

    public static String formatWithPattern(String pattern, long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        Date date = new Date(timeMillis);
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String formatDateTime(long timeMillis) {
        // Uses the default time zone and locale, unlike formatWithPattern, which pins
        // Asia/Shanghai.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(timeMillis));
    }

    public static String formatDay(long timeMillis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(timeMillis));
    }

    public static String formatTime(long timeMillis) {
        // Durations of zero or less, and those of a full day or more, all show as 00:00.
        if (timeMillis <= 0 || timeMillis >= 24 * 60 * 60 * 1000) {
            return "00:00";
        }
        long totalSeconds = timeMillis / 1000;
        int seconds = (int) (totalSeconds % 60);
        int minutes = (int) ((totalSeconds / 60) % 60);
        // Hours are not reduced mod 24, but the guard above keeps them below 24; for example,
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s and gives 1:02:05, while 65000 ms gives
        // 01:05.
        int hours = (int) (totalSeconds / 3600);
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    public static String today() {
        return formatWithPattern("yyyyMMdd" , System.currentTimeMillis());
    }
}
