package com.google.android.gms.internal.cast;

import android.os.Parcel;
import android.os.RemoteException;
import android.view.Surface;

/**
 * The local side of the remote-display callbacks (ICastRemoteDisplayCallbacks): 1 the display
 * ended, 2 a display of the size with its surface is ready, 3 an error, 4 disconnected, 5 the
 * session state changed.
 */
public abstract class o00O0O00_2 extends o00oO0o_2 {
    protected o00O0O00_2() {
        super("com.google.android.gms.cast.remote_display.ICastRemoteDisplayCallbacks");
    }

    /** The remote display ended. */
    public abstract void OooO00o() throws RemoteException;

    /** A display of the size is ready on the surface. */
    public abstract void o0OO00O(int width, int height, Surface surface) throws RemoteException;

    /** The remote display failed with the status; unexpected unless a subclass waits for it. */
    public void OooOO0O(int status) throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /** The device disconnected; unexpected unless a subclass waits for it. */
    public void OooO0OO() throws RemoteException {
        throw new UnsupportedOperationException();
    }

    /** The remote display session is now on or off. */
    public abstract void Oooo0o0(boolean on) throws RemoteException;

    @Override
    protected final boolean OooOOo(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1 -> {
                o0000O0_2.enforceNoDataAvail(data);
                OooO00o();
            }
            case 2 -> {
                int width = data.readInt();
                int height = data.readInt();
                Surface surface = o0000O0_2.readParcelable(data, Surface.CREATOR);
                o0000O0_2.enforceNoDataAvail(data);
                o0OO00O(width, height, surface);
            }
            case 3 -> {
                int status = data.readInt();
                o0000O0_2.enforceNoDataAvail(data);
                OooOO0O(status);
            }
            case 4 -> {
                o0000O0_2.enforceNoDataAvail(data);
                OooO0OO();
            }
            case 5 -> {
                boolean on = o0000O0_2.readBoolean(data);
                o0000O0_2.enforceNoDataAvail(data);
                Oooo0o0(on);
            }
            default -> {
                return false;
            }
        }
        return true;
    }
}
