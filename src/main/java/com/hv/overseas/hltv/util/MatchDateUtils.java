/*
 * Parses yyyyMMdd date strings to pick the match nearest today and to build Chinese weekday and
 * relative-day labels, using the system clock and default zone.
 */
package com.hv.overseas.hltv.util;

import android.annotation.SuppressLint;

import com.hv.overseas.hltv.model.bean.MatchData;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;

public class MatchDateUtils {
    @SuppressLint({"NewApi"})
    private static final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("yyyyMMdd");

    /**
     * Returns the index with the smallest absolute day distance, or -1 for an empty list. Ties
     * keep the earlier index because of the strict <, so distances 3, 1, 1 give index 1.
     */
    @SuppressLint({"NewApi"})
    public static int findClosestMatchIndex(List<MatchData> list) {
        LocalDate now = LocalDate.now();
        DateTimeFormatter ofPattern = DateTimeFormatter.ofPattern("yyyyMMdd");
        int i = -1;
        long j = Long.MAX_VALUE;
        for (int i2 = 0; i2 < list.size(); i2++) {
            long abs = Math.abs(ChronoUnit.DAYS.between(now, LocalDate.parse(list.get(i2).getDate(), ofPattern)));
            if (abs < j) {
                j = abs;
                i = i2;
            }
        }
        return i;
    }

    @SuppressLint({"NewApi"})
    public static String getDayOfWeekName(String str) {
        return LocalDate.parse(str, dateFormatter).getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINESE);
    }

    /**
     * Dates other than today, yesterday or tomorrow render as month and day without zero padding,
     * so month 3 day 7 gives 3月7号. A malformed string throws DateTimeParseException.
     */
    @SuppressLint({"NewApi"})
    public static String getRelativeDayLabel(String str) {
        LocalDate parse = LocalDate.parse(str, dateFormatter);
        LocalDate now = LocalDate.now();
        return parse.equals(now) ? "今天" : parse.equals(now.minusDays(1L)) ? "昨天" : parse.equals(now.plusDays(1L)) ? "明天" : parse.format(DateTimeFormatter.ofPattern("M月d号"));
    }
}
