/*
 * Binder interface for a cast context. It registers visibility listeners, reads the cast state,
 * returns the discovery and session managers, and turns discovery on or off.
 */
package app.cast3;

import android.os.IInterface;
import android.os.RemoteException;

public interface CastContext2 extends IInterface {
    void addAppVisibilityListener(AppVisibilityListener to) throws RemoteException;

    int getCastState() throws RemoteException;

    DiscoveryManager getDiscoveryManager() throws RemoteException;

    SessionManager2 getSessionManager() throws RemoteException;

    void setDiscoveryEnabled(boolean v) throws RemoteException;
}
