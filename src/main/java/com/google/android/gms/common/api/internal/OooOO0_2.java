/*
 * Describes a listener registration. It keeps the holder of the listener, the service features the
 * call needs and an integer method key. Subclasses make the actual call in registerListener, using
 * the client and a Void task source for the outcome.
 */
package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.OooO00o_2;

import app.tasks.TaskCompletionSource;

/** Registers a held listener with the service (RegisterListenerMethod). */
public abstract class OooOO0_2<A extends OooO00o_2.OooO0O0_2, L> {
    private final ListenerHolder<L> holder;
    private final Feature[] features;
    /**
     * Stored as given and only returned by getMethodKey; nothing in this class assigns it a
     * meaning.
     */
    private final int methodKey;

    protected OooOO0_2(ListenerHolder<L> holder, Feature[] features, int methodKey) {
        this.holder = holder;
        this.features = features;
        this.methodKey = methodKey;
    }

    public final ListenerHolder<L> getListenerHolder() {
        return holder;
    }

    /** The service features the registration needs; null when none were set. */
    public final Feature[] getRequiredFeatures() {
        return features;
    }

    public final int getMethodKey() {
        return methodKey;
    }

    protected abstract void registerListener(A client, TaskCompletionSource<Void> completionSource) throws RemoteException;
}
