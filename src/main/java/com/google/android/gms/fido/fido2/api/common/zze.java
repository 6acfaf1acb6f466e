/*
 * Parcel form of the resident-key flag: a single boolean under field id 1. writeToParcel writes
 * it, and the private creator reads it back with SafeParcelReader, skipping other ids and checking
 * the end.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The credential-properties output of a FIDO2 request: whether the credential is discoverable. */
public class zze extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zze> CREATOR = new Creator();

    private final boolean residentKey;

    public zze(boolean residentKey) {
        this.residentKey = residentKey;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Written as a 4-byte int field; readBoolean on the reading side requires exactly that
        // size and treats any non-zero int as true.
        ParcelWriter.writeBoolean(parcel, 1, residentKey);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<zze> {
        @Override
        public zze createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Defaults to false when field 1 is absent, so such a parcel reads as false.
            boolean residentKey = false;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    // readBoolean throws a ParseException if the field's size is not 4, rather
                    // than guessing a value.
                    case 1 -> residentKey = SafeParcelReader.readBoolean(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zze(residentKey);
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    }
}
