/*
 * Describes removing a listener registration. It keeps only the ListenerKey, which matches a
 * registration by listener identity and tag. Subclasses make the call in unregisterListener and
 * report through a Boolean task source.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.OooO00o_2;

import app.tasks.TaskCompletionSource;

/** Unregisters a held listener from the service (UnregisterListenerMethod). */
public abstract class OooOOO_2<A extends OooO00o_2.OooO0O0_2, L> {
    private final ListenerHolder.ListenerKey<L> listenerKey;

    protected OooOOO_2(ListenerHolder.ListenerKey<L> listenerKey) {
        this.listenerKey = listenerKey;
    }

    public final ListenerHolder.ListenerKey<L> getListenerKey() {
        return listenerKey;
    }

    protected abstract void unregisterListener(A client, TaskCompletionSource<Boolean> completionSource) throws RemoteException;
}
