package com.google.android.gms.common.internal;

import android.content.ServiceConnection;

/** A connection that binds and unbinds directly, without the tracker's bookkeeping. */
public interface oOO00O_2 extends ServiceConnection {
}
