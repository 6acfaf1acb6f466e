/*
 * Binder interface for callbacks when the app goes to the background or foreground, plus a getter
 * for a wrapped context.
 */
package app.cast3;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface AppVisibilityListener extends IInterface {
    void onBackground() throws RemoteException;

    void onForeground() throws RemoteException;

    ObjectWrapper getWrappedContext() throws RemoteException;
}
