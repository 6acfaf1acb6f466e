/*
 * A Binder interface for controlling a cast session: report an error code, leave a session, send a
 * namespaced string message, or launch an application with options.
 */
package app.cast3;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;

public interface SessionProxy2 extends IInterface {

    void onCastError(int reason) throws RemoteException;

    void leaveSession(String sessionID) throws RemoteException;

    void sendMessage(String namespace, String message) throws RemoteException;

    void launchApplication(String sessionID, LaunchOptions launchOptions) throws RemoteException;
}
