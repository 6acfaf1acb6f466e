package util;

import java.io.Closeable;

public class IoUtil {

    /**
     * Closes c, which may be null; a failure to close is ignored.
     */
    public static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
