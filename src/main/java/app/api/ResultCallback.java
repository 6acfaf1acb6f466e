/*
 * Result sink: typed data on success, a code and message on failure.
 */
package app.api;

import org.json.JSONException;

public interface ResultCallback<T> {
    void onSuccess(T data) throws JSONException;
    void onFailure(int code, String message);
}
