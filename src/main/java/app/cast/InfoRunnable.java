/*
 * Holds a cast client and a zza value, and when run passes both to
 * CastClientImpl.updateApplicationStatus; the listener argument is not stored.
 */
package app.cast;

import com.google.android.gms.cast.internal.zza;

final class InfoRunnable implements Runnable {
    final CastClientImpl owner;
    final zza info;

    InfoRunnable(ControllerListener listener, CastClientImpl castClient, zza status) {
        owner = castClient;
        info = status;
    }

    @Override
    public final void run() {
        CastClientImpl.updateApplicationStatus(owner, info);
    }
}
