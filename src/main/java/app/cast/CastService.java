package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

/** The Cast service of Play services (ICastService): callbacks for namespaces of a device. */
public interface CastService extends IInterface {
    void addCallbacks(BundleCallback bundleCallback, String[] namespaces) throws RemoteException;

    void updateCallbacks(BundleCallback bundleCallback, String[] namespaces) throws RemoteException;

    void removeCallbacks(BundleCallback bundleCallback, String[] namespaces) throws RemoteException;
}
