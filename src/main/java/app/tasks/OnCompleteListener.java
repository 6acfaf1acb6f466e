/*
 * Public callback for a task that finished, whether it succeeded, failed or was canceled.
 */
package app.tasks;

import androidx.annotation.NonNull;

public interface OnCompleteListener<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
