/*
 * Package-internal hook that the callback queue invokes with the finished task.
 */
package app.tasks;

import androidx.annotation.NonNull;

interface CompletionCallback<TResult> {
    void onComplete(@NonNull Task<TResult> task);
}
