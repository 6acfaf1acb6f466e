/*
 * Binder callback contract for cast status: error and status codes, an optional info bundle,
 * connected state with a state code, application connection with its metadata, optional edition,
 * session id and launch flag, and connection failures. Every method may throw RemoteException.
 */
package app.cast3;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public interface CastStatusListener extends IInterface {
    void onError(int code) throws RemoteException;
    void onStatusChanged(int statusCode) throws RemoteException;
    void onInfoChanged(@Nullable Bundle info) throws RemoteException;
    void onSessionState(boolean connected, int state) throws RemoteException;
    void onApplicationConnected(ApplicationMetadata applicationMetadata, @Nullable String edition, String sessionId, boolean wasLaunched) throws RemoteException;
    void onConnectionFailed(ConnectionResult result) throws RemoteException;
}
