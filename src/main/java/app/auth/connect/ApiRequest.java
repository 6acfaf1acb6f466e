/*
 * Immutable bundle of a listener, a request id and an API object, passed around as one value with
 * no behaviour of its own.
 */
package app.auth.connect;

import com.google.android.gms.common.api.internal.o0000Ooo_2;

public final class ApiRequest {
    public final o0000Ooo_2 listener;
    public final int requestId;
    public final com.google.android.gms.common.api.OooO0OO_2<?> api;
    public ApiRequest(o0000Ooo_2 listener, int requestId, com.google.android.gms.common.api.OooO0OO_2<?> api) {
        this.listener = listener;
        this.requestId = requestId;
        this.api = api;
    }
}
