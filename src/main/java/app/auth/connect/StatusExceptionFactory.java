/*
 * Converts a Status into a non-null Exception for callers.
 */
package app.auth.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface StatusExceptionFactory {
    @NonNull
    Exception toException(@NonNull Status status);
}
