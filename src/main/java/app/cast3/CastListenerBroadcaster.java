/*
 * Relays each event it receives to every listener registered on its CastSession. For the event
 * taking a reason, it first ends the session and sends the session-ended notice, then relays the
 * event.
 */
package app.cast3;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.OooO00o_2;

import java.util.HashSet;
import java.util.Iterator;

final class CastListenerBroadcaster extends OooO00o_2.OooO0o_2 {
    /**
     * The session whose listener collection is read on every event.
     */
    final CastSession broadcaster;

    CastListenerBroadcaster(CastSession castSession, AccessMarker accessMarker) {
        this.broadcaster = castSession;
    }

    @Override
    public final void OooO00o(int level) {
        // The listeners are copied into a new HashSet before iterating. A listener can then add or
        // remove listeners during its callback without disturbing this loop. The copy also drops
        // duplicates, and its iteration order is unspecified.
        Iterator it = new HashSet(CastSession.getListeners(this.broadcaster)).iterator();
        while (it.hasNext()) {
            ((OooO00o_2.OooO0o_2) it.next()).OooO00o(level);
        }
    }

    @Override
    public final void OooO0O0(int reason) {
        // The session is ended and notified before listeners hear the reason, so they observe the
        // session already ended.
        CastSession.endSession(this.broadcaster, reason);
        this.broadcaster.notifySessionEnded(reason);
        Iterator it = new HashSet(CastSession.getListeners(this.broadcaster)).iterator();
        while (it.hasNext()) {
            ((OooO00o_2.OooO0o_2) it.next()).OooO0O0(reason);
        }
    }

    @Override
    public final void OooO0OO(@Nullable ApplicationMetadata metadata) {
        Iterator it = new HashSet(CastSession.getListeners(this.broadcaster)).iterator();
        while (it.hasNext()) {
            ((OooO00o_2.OooO0o_2) it.next()).OooO0OO(metadata);
        }
    }

    @Override
    public final void OooO0Oo() {
        Iterator it = new HashSet(CastSession.getListeners(this.broadcaster)).iterator();
        while (it.hasNext()) {
            ((OooO00o_2.OooO0o_2) it.next()).OooO0Oo();
        }
    }

    @Override
    public final void OooO0o(int level) {
        Iterator it = new HashSet(CastSession.getListeners(this.broadcaster)).iterator();
        while (it.hasNext()) {
            ((OooO00o_2.OooO0o_2) it.next()).OooO0o(level);
        }
    }

    @Override
    public final void OooO0oO() {
        Iterator it = new HashSet(CastSession.getListeners(this.broadcaster)).iterator();
        while (it.hasNext()) {
            ((OooO00o_2.OooO0o_2) it.next()).OooO0oO();
        }
    }
}
