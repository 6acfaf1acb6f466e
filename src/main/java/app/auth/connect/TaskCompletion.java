/*
 * Completes a task from a Status. When status.OooOoO0() returns true, the task gets the given
 * result; otherwise it gets an ApiException wrapping the status. The Void form passes a null
 * result.
 */
package app.auth.connect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class TaskCompletion {
    public static <TResult> void setResult(@NonNull Status status, @Nullable TResult result, @NonNull app.tasks.TaskCompletionSource<TResult> completion) {
        if (status.OooOoO0())
            completion.setResult(result);
        else
            completion.setException(new ApiException(status));
    }
    public static void setVoidResult(@NonNull Status status, @NonNull app.tasks.TaskCompletionSource<Void> completion) {
        setResult(status, null, completion);
    }
}
