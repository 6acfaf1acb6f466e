/*
 * Runnable that stores a service and a flag at construction and, when run, passes both to
 * CastRemoteDisplayLocalService.OooO0oo.
 */
package com.google.android.gms.cast;

final class OooO_2 implements Runnable {
    final CastRemoteDisplayLocalService OooOO0o;
    final boolean OooOO0O;

    OooO_2(CastRemoteDisplayLocalService service, boolean starting) {
        this.OooOO0o = service;
        this.OooOO0O = starting;
    }

    @Override
    public final void run() {
        CastRemoteDisplayLocalService.OooO0oo(OooOO0o, this.OooOO0O);
    }
}
