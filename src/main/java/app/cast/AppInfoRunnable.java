/*
 * Holds a cast client and a zzab value, and when run passes both to
 * CastClientImpl.updateDeviceStatus; the listener argument is not stored.
 */
package app.cast;

import com.google.android.gms.cast.internal.zzab;

final class AppInfoRunnable implements Runnable {
    final CastClientImpl owner;
    final zzab info;

    AppInfoRunnable(ControllerListener listener, CastClientImpl castClient, zzab status) {
        owner = castClient;
        info = status;
    }

    @Override
    public final void run() {
        CastClientImpl.updateDeviceStatus(owner, info);
    }
}
