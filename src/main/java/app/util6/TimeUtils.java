/*
 * Holds shared static date formatters and converts between colon-separated hour, minute and second
 * strings and a count of seconds.
 */
package app.util6;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class TimeUtils {

    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
    public static SimpleDateFormat fileStampFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS");
    public static SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    public static SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM/dd HH:mm");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5");
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM/dd");
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    static {
        // Only the ISO formatter is pinned to UTC, matching its literal Z suffix; the others use
        // the default time zone.
        isoFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public static long parseTimeString(String timeStr) {
        // Any fractional part after the last dot is dropped, so 01:02:03.500 parses as 01:02:03.
        if (timeStr.lastIndexOf(".") != -1) {
            timeStr = timeStr.substring(0, timeStr.lastIndexOf("."));
        }
        String[] segArr = timeStr.split(":");

        // Exactly three colon-separated fields are required; non-numeric fields make
        // Long.parseLong throw NumberFormatException.
        if (segArr.length != 3) {
            throw new IllegalArgumentException("Can't parse time string: " + timeStr);
        }
        // 01:02:03 gives 3600 + 120 + 3 = 3723 seconds.
        return (Long.parseLong(segArr[0]) * 3600)
                + (Long.parseLong(segArr[1]) * 60)
                + Long.parseLong(segArr[2]);
    }

    public static String formatTimeString(long time) {
        long seconds = time % 60;
        long minutes = (time / 60) % 60;
        // Hours are not wrapped at 24, so 90000 seconds formats as 25:00:00, while 3723 formats as
        // 01:02:03.
        long hours = time / 3600;
        String result = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        return result;
    }
}
