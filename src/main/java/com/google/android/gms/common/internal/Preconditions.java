/*
 * Static guard methods that throw as soon as a check fails: null checks raise
 * NullPointerException, empty-string and argument checks raise IllegalArgumentException, and state
 * and thread checks raise IllegalStateException. The null and empty checks return their argument
 * unchanged, so a caller can check and assign in one expression, as the log-tag class does in its
 * constructor.
 */
package com.google.android.gms.common.internal;

import android.os.Looper;
import android.text.TextUtils;

/** Argument and state checks that throw at once when a caller breaks them. */
public final class Preconditions {
    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /**
     * String.valueOf turns the message into text only when the check fails, and a null message
     * becomes the text "null" rather than a second exception.
     */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so both fail here; a string of
     * only spaces passes.
     */
    public static String checkNotEmpty(String string) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return string;
    }

    public static String checkNotEmpty(String string, Object message) {
        if (TextUtils.isEmpty(string)) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
        return string;
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(message));
        }
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object message) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(message));
        }
    }

    public static void checkMainThread(String message) {
        // On a thread without a looper, Looper.myLooper() is null, which never equals the main
        // looper, so the check fails there too.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
