package app.auth.connect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

public class TaskCompletion {
    public static <TResult> void setResult(@NonNull Status status, @Nullable TResult result, @NonNull app.tasks.OooOOOO_2<TResult> completion) {
        // When status.OooOoO0() holds, this completes via OooO0OO with the result, which may be
        // null. Otherwise it fails via OooO0O0 with an ApiException carrying the status.
        if (status.OooOoO0())
            completion.OooO0OO(result);
        else
            completion.OooO0O0(new ApiException(status));
    }
    /**
     * A passing status completes the task with null.
     */
    public static void setVoidResult(@NonNull Status status, @NonNull app.tasks.OooOOOO_2<Void> completion) {
        setResult(status, null, completion);
    }
}
