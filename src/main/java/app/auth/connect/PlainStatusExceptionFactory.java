package app.auth.connect;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Turns a Status into an Exception by delegating every call to ApiExceptionUtil.fromStatus.
 */
public class PlainStatusExceptionFactory implements StatusExceptionFactory {
    @NonNull
    @Override
    public final Exception toException(@NonNull Status status) {
        return com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status);
    }
}
