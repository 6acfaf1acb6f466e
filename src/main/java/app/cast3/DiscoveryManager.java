/*
 * Binder interface with one call returning the discovery service as an ObjectWrapper.
 */
package app.cast3;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface DiscoveryManager extends IInterface {
    ObjectWrapper getDiscoveryService() throws RemoteException;
}
