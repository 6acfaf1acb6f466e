/*
 * Provides tag-based logging helpers that decide whether debug output is allowed and that format
 * messages with optional arguments and a prefix. Every level method formats its message through
 * formatMessage, but debug and debugWithThrowable first return early when isDebuggable is false.
 * The Throwable parameters play no part in formatting.
 */
package app.cast;

import com.google.android.gms.common.internal.Preconditions;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

public class CastLogger {
    @NonNull
    protected final String tag;
    private final boolean tagLengthOk;

    private boolean forceDebug;
    private final String prefix;

    public CastLogger(@NonNull String str) {
        this(str, null);
    }

    protected CastLogger(@NonNull String str, @NonNull String str2) {
        Preconditions.checkNotEmpty(str, "The log tag cannot be null or empty.");
        this.tag = str;
        // On older Android versions, Log.isLoggable can throw for tags over 23 characters. This
        // flag keeps such tags from ever reaching that call in isDebuggable.
        this.tagLengthOk = str.length() <= 23;
        this.forceDebug = false;
        this.prefix = !TextUtils.isEmpty(null) ? String.format("[%s] ", new Object[]{null}) : null;
    }

    /**
     * Returns false on "user" builds regardless of anything else. On other builds it returns true
     * when forceDebug is set, or when the tag is 23 characters or fewer and Log.isLoggable reports
     * DEBUG (level 3) for it. Example: an eng build with forceDebug false and a 30-character tag
     * yields false.
     */
    public final boolean isDebuggable() {
        boolean equals = Build.TYPE.equals("user");
        boolean z = false;
        if (!equals) {
            if (!forceDebug) {
                if (tagLengthOk && Log.isLoggable(tag, 3)) {
                    return true;
                }
            } else {
                return true;
            }
        }
        return z;
    }


    public void debug(@NonNull String str, @NonNull Object... objArr) {
        if (!isDebuggable()) {
            return;
        }
        formatMessage(str, objArr);
    }

    public void debugWithThrowable(@NonNull Throwable th, @NonNull String str, @NonNull Object... objArr) {
        if (!isDebuggable()) {
            return;
        }
        formatMessage(str, objArr);
    }

    public void info(@NonNull String str, @NonNull Object... objArr) {
        formatMessage(str, objArr);
    }

    public void infoWithThrowable(@NonNull Throwable th, @NonNull String str, @NonNull Object... objArr) {
        formatMessage(str, objArr);
    }

    public void warn(@NonNull String str, @NonNull Object... objArr) {
        formatMessage(str, objArr);
    }

    public void error(@NonNull String str, @NonNull Object... objArr) {
        formatMessage(str, objArr);
    }

    public void errorWithThrowable(@NonNull Throwable th, @NonNull String str, @NonNull Object... objArr) {
        formatMessage(str, objArr);
    }

    @NonNull
    protected final String formatMessage(@NonNull String str, @NonNull Object... objArr) {
        if (objArr.length != 0) {
            str = String.format(Locale.ROOT, str, objArr);
        }
        if (!TextUtils.isEmpty(prefix)) {
            String valueOf = String.valueOf(prefix);
            String valueOf2 = String.valueOf(str);
            return valueOf2.length() != 0 ? valueOf.concat(valueOf2) : new String(valueOf);
        }
        return str;
    }
}
