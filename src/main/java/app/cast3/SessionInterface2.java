/*
 * Binder interface for a session. It exposes the session time and a wrapped session object, and
 * receives lifecycle notifications that carry optional Bundles, plus a flag that marks the session
 * active or inactive.
 */
package app.cast3;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import wrapper.ObjectWrapper;

public interface SessionInterface2 extends IInterface {
    long getSessionTime() throws RemoteException;

    ObjectWrapper getWrappedSession() throws RemoteException;

    void onExtrasChanged(@Nullable Bundle args) throws RemoteException;

    void onExtrasUpdated(@Nullable Bundle args) throws RemoteException;

    void onSessionConfigured(@Nullable Bundle args) throws RemoteException;

    void onSessionInfoUpdated(@Nullable Bundle args) throws RemoteException;

    void onSessionRestored(@Nullable Bundle args) throws RemoteException;

    void setSessionActive(boolean z) throws RemoteException;
}
