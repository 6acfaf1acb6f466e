/*
 * Interface extending OooO_2 with two boolean queries, a method taking a StatusCallbackBase, and
 * five Task-returning calls, some of which take strings or a namespace listener.
 */
package com.google.android.gms.cast;

import app.cast2.StatusCallbackBase;

import app.tasks.Task;

public interface o000O000_2 extends com.google.android.gms.common.api.OooO_2 {
    boolean OooO();

    Task OooO0OO();

    Task OooO0o();

    boolean OooO0oo();

    void OooOO0(StatusCallbackBase cb);

    Task OooOO0O(String applicationId, String sessionId);

    Task OooOO0o(String s);

    Task OooOOO0(String namespace, OooO00o_2.OooO_2 nl);
}
