/*
 * Callback handed the result of a task that succeeded; the result may be null.
 */
package app.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
