/*
 * Callback that receives a single non-null result of type R.
 */
package app.auth.connect;

import androidx.annotation.NonNull;

public interface ResultCallback<R> {
    void onResult(@NonNull R result);
}
