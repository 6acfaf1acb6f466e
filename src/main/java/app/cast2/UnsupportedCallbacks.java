/*
 * Base for callbacks that throws UnsupportedOperationException from its three overrides, so
 * subclasses such as StatusCallback must override the events they handle. StatusCallback passes
 * null as the constructor token.
 */
package app.cast2;

import android.os.RemoteException;
import android.view.Surface;

import com.google.android.gms.internal.cast.o00O0O00_2;

class UnsupportedCallbacks extends o00O0O00_2 {
    UnsupportedCallbacks(connect.ConstructorMarker callbackToken) {
    }

    @Override
    public void OooO00o() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void Oooo0o0(boolean z) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    @Override
    public void o0OO00O(int i, int i2, Surface surface) throws RemoteException {
        throw new UnsupportedOperationException();
    }
}
