package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/** Base of the value classes written with id-tagged fields (see SafeParcelReader). */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
