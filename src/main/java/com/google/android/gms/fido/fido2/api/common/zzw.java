/*
 * Holds one boolean and writes it into the parcel as a single headed object whose only field, id
 * 1, is that boolean.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import fido.parcel.BooleanExtensionCreator;

/** A FIDO2 extension that is on or off. */
public class zzw extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzw> CREATOR = new BooleanExtensionCreator();

    private final boolean value;

    public zzw(boolean value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // finishObjectHeader needs this start position to close the object, so every field must be
        // written between the two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 1, value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
