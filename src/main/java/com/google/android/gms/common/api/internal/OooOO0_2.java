package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.OooO00o_2;

import app.tasks.TaskCompletionSource;

/** Registers a held listener with the service (RegisterListenerMethod). */
public abstract class OooOO0_2<A extends OooO00o_2.OooO0O0_2, L> {
    private final ListenerHolder<L> holder;

    protected OooOO0_2(ListenerHolder<L> holder) {
        this.holder = holder;
    }

    public final ListenerHolder<L> getListenerHolder() {
        return holder;
    }

    protected abstract void registerListener(A client, TaskCompletionSource<Void> completionSource) throws RemoteException;
}
