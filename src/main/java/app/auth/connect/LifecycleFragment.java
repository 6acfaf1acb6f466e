/*
 * Contract for a host that stores LifecycleCallback objects by string key, returns one by key and
 * type or null, starts activities for result, and exposes a possibly absent Activity.
 */
package app.auth.connect;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface LifecycleFragment {
    @Nullable <T extends LifecycleCallback> T getCallbackOrNull(@NonNull String key, @NonNull Class<T> type);
    void addCallback(@NonNull String key, @NonNull LifecycleCallback callback);
    void startActivityForResult(@NonNull Intent intent, int requestCode);
    @Nullable Activity getActivity();
}
