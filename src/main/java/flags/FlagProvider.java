/*
 * Binder interface for reading typed flag values. Each getter takes the flag name, a default value
 * and an int source, and init takes an ObjectWrapper. Every call can throw RemoteException.
 */
package flags;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public interface FlagProvider extends IInterface {
    boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException;

    int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException;

    long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException;

    String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException;

    void init(ObjectWrapper objectWrapper) throws RemoteException;
}
