package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.OooO00o_2;

import app.auth.connect.LifecycleFragment;

/** A lifecycle callback that is told of connection failures and resets of its clients. */
public abstract class AvailabilityLifecycleHelper extends LifecycleCallback {
    protected final OooO00o_2 availability;

    protected AvailabilityLifecycleHelper(LifecycleFragment fragment, OooO00o_2 availability) {
        super(fragment);
        this.availability = availability;
    }

    /** The clients were reset. */
    protected abstract void onReset();

    /** A client failed to connect. */
    protected abstract void onConnectionFailed(ConnectionResult result, int clientId);
}
