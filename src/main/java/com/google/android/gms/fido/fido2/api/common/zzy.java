/*
 * Holds one long and writes it into the parcel as a single headed object with the value under
 * field id 1, the same layout zzw uses for its boolean.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import fido.parcel.LongExtensionCreator;

/** A FIDO2 extension with a number. */
public class zzy extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzy> CREATOR = new LongExtensionCreator();

    private final long value;

    public zzy(long value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Id 1 is the only field, and a reader that matches fields by id depends on this number.
        ParcelWriter.writeLong(parcel, 1, value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
