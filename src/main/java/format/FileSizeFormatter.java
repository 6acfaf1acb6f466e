package format;

import java.util.Locale;

/**
 * Formats a byte count for the download lists: B, KB, MB or GB with two decimals above bytes.
 * For example, 104857600 gives "100.00MB".
 */
public final class FileSizeFormatter {

    private FileSizeFormatter() {
    }

    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }
}
