/*
 * Logger wrapper that fixes a tag, an optional bracketed prefix built from extra strings, and the
 * lowest Android log level enabled for that tag when it is constructed. buildMessage formats
 * arguments in Locale.US and prepends the prefix, and debug builds a message only when level 3 is
 * enabled.
 */
package logging;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

public class TagLogger {
    private final com.google.android.gms.common.internal.OooOOO0 gmsLogger;
    private final int logLevel;
    private final String logPrefix;
    private final String tag;

    public TagLogger(@NonNull String str, @NonNull String... strArr) {
        String str2;
        int length = strArr.length;
        // With no extra strings the prefix is empty. Parts "a" and "b" give "[a,b] ", and the
        // length check keeps a comma from going before the first part.
        if (length == 0) {
            str2 = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < length; i++) {
                String str3 = strArr[i];
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(str3);
            }
            sb.append("] ");
            str2 = sb.toString();
        }
        this.logPrefix = str2;
        this.tag = str;
        this.gmsLogger = new com.google.android.gms.common.internal.OooOOO0(str);
        // Lowest level (VERBOSE..ASSERT) at which the tag is loggable.
        int i2 = 2;
        // If no level from 2 to 7 is loggable, the loop ends at 8 and isLoggable is false for
        // every standard level. The level is fixed here and ignores later changes to log
        // properties.
        while (true) {
            if (i2 > 7) {
                break;
            } else if (Log.isLoggable(this.tag, i2)) {
                break;
            } else {
                i2++;
            }
        }
        this.logLevel = i2;
    }

    @NonNull
    protected String buildMessage(@NonNull String str, @NonNull Object... objArr) {
        // Formatting runs only when arguments are given, so a message containing a literal % with
        // no arguments is not passed to String.format.
        if (objArr != null && objArr.length > 0) {
            str = String.format(Locale.US, str, objArr);
        }
        return this.logPrefix.concat(str);
    }

    public void debug(@NonNull String str, @NonNull Object... objArr) {
        if (isLoggable(3)) {
            buildMessage(str, objArr);
        }
    }

    public boolean isLoggable(int i) {
        // Levels at or above the cached level count as loggable; with a logLevel of 4, debug (3)
        // is off and 5 is on.
        return this.logLevel <= i;
    }

    public void print(@NonNull String str, @NonNull Object... objArr) {
        buildMessage(str, objArr);
    }
}
