/*
 * Collects one ConnectionResult per expected ApiKey. Once every key has reported, it completes the
 * callback: with an AvailabilityException over all results if any result's OooOo0o() returned
 * false, otherwise with the map of error messages.
 */
package app.auth.connect;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.AvailabilityException;

import java.util.Map;
import java.util.Set;

public final class AvailabilityTracker {
    private ArrayMap<ApiKey<?>, ConnectionResult> results;
    private ArrayMap<ApiKey<?>, String> errorMessages;
    private app.tasks.TaskCompletionSource<Map<ApiKey<?>, String>> callback;
    private int pendingCount;
    private boolean hasError;
    public AvailabilityTracker(Iterable<ApiKey<?>> keys, app.tasks.TaskCompletionSource<Map<ApiKey<?>, String>> callback) {
        results = new ArrayMap<>();
        errorMessages = new ArrayMap<>();
        this.callback = callback;
        // Duplicate keys collapse into one map entry, so the count is of distinct keys; for
        // example, keys [a, a, b] give 2.
        for (ApiKey<?> key : keys)
            results.put(key, null);
        // With no keys this starts at zero, and the constructor does not complete the callback
        // itself.
        pendingCount = results.size();
    }
    public final Set<ApiKey<?>> getKeys() { return results.keySet(); }
    public final void recordResult(ApiKey<?> key, ConnectionResult result, @Nullable String errorMessage) {
        results.put(key, result);
        errorMessages.put(key, errorMessage);
        // pendingCount starts at the number of expected keys, and each key must be recorded exactly
        // once.
        pendingCount--;
        // Sticky: once any result fails, the whole batch fails.
        if (result.OooOo0o() == false)
            hasError = true;
        // Completes only when the counter reaches exactly zero; later calls drive it negative and
        // complete nothing.
        if (pendingCount == 0) {
            if (hasError) {
                AvailabilityException exception = new AvailabilityException(results);
                callback.setException(exception);
            } else
                callback.setResult(errorMessages);
        }
    }
}
