package com.google.android.gms.common.internal;

import android.os.IInterface;

/** Gives a service access to the signed-in account (IAccountAccessor). */
public interface OooOOO_2 extends IInterface {
}
