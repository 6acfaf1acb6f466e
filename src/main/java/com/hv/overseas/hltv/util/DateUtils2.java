/*
 * Formats epoch milliseconds as text in the GMT+08:00 zone with the China locale, and turns
 * instants into relative day labels. getDateLabel and getDayLabel compare the given instant with
 * now by calendar year, month and day. They return the today, yesterday or tomorrow label, and
 * otherwise fall back to formatDate with a month-day or weekday pattern. parseDayToMillis turns a
 * yyyyMMdd day string back into milliseconds.
 */
package com.hv.overseas.hltv.util;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtils2 {

    /**
     * 按给定格式把long型毫秒时间转换为东八区时间字符串
     */
    public static String formatDate(long lDate , String aPattern) {
        Date date = new Date(lDate);
        SimpleDateFormat sdf = createGmt8Format(aPattern);
        return sdf.format(date);
    }

    public static String getDateLabel(long ms) {
        // 构造 date 的 calendar 对象
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        d.setTime(System.currentTimeMillis());
        c.setTime(d);
        Calendar c1 = Calendar.getInstance();
        Date d1 = new Date();
        d1.setTime(ms);
        c1.setTime(d1);
        String result = "";
        if (DateUtils2.isSameDay(c, c1)) {
            // 今天
            result = "今天";
            return result;
        }
        // 1天前
        c.add(Calendar.DAY_OF_MONTH , -1);
        // c has already moved back one day, so a match here means ms falls on yesterday.
        if (DateUtils2.isSameDay(c, c1)) {
            // 昨天
            result = "昨天";
            return result;
        }
        // 1天后
        c.add(Calendar.DAY_OF_MONTH , 2);
        // Adding two days to yesterday reaches tomorrow: if today is the 10th, c went to the 9th
        // and is now the 11th, so one calendar serves all three checks.
        if (DateUtils2.isSameDay(c, c1)) {
            // 明天
            result = "明天";
            return result;
        }
        // Any other day shows month and day, computed in the GMT+08:00 zone.
        result = formatDate(ms, "M月d日");
        return result;
    }

    public static String getDayLabel(long ms) {
        // 构造 date 的 calendar 对象
        Calendar c = Calendar.getInstance();
        Date d = new Date();
        d.setTime(System.currentTimeMillis());
        c.setTime(d);
        Calendar c1 = Calendar.getInstance();
        Date d1 = new Date();
        d1.setTime(ms);
        c1.setTime(d1);
        String result = "";
        if (DateUtils2.isSameDay(c, c1)) {
            // 今天
            result = "今天";
            return result;
        }
        // 1天前
        c.add(Calendar.DAY_OF_MONTH , -1);
        if (DateUtils2.isSameDay(c, c1)) {
            // 昨天
            result = "昨天";
            return result;
        }
        // 1天后
        c.add(Calendar.DAY_OF_MONTH , 2);
        if (DateUtils2.isSameDay(c, c1)) {
            // 明天
            result = "明天";
            return result;
        }
        // Outside yesterday, today and tomorrow, the short weekday name in the China locale is
        // shown.
        result = formatDate(ms, "EE");
        return result;
    }

    public static SimpleDateFormat createGmt8Format(String aPattern) {
        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat lDay = new SimpleDateFormat(aPattern, Locale.CHINA);
        lDay.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return lDay;
    }

    public static String formatWeekday(long ms) {
        return formatDate(ms, "EE");
    }

    public static long parseDayToMillis(String value) {
        long result = -1;
        try {
            // parse throws on a malformed or null value, and the empty catch then leaves the
            // result at -1, the failure value callers get; for example, "abc" returns -1.
            result = createGmt8Format("yyyyMMdd").parse(value).getTime();
        } catch (Throwable aThrowable) {
        }
        return result;
    }

    public static String getToday() {
        return formatDate(System.currentTimeMillis() , "yyyyMMdd");
    }

    /**
     * 两时间是否是同一天
     */
    private static boolean isSameDay(@NonNull Calendar c1, @NonNull Calendar c2) {
        // Compares only the year, month and day-of-month fields, so the time of day is ignored and
        // any two instants on the same calendar date match.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }
}
