/*
 * Parcel form of the user verification method flags, stored as one long array under field id 1.
 * writeToParcel and the private creator agree on that id. The creator skips any other field and
 * checks that it ended exactly at the object's end.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The user verification methods a FIDO2 authenticator used, as their flags. */
public class UvmEntries extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UvmEntries> CREATOR = new Creator();

    private final long[] uvmFlags;

    public UvmEntries(long[] uvmFlags) {
        this.uvmFlags = uvmFlags;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must stay in step with case 1 in the creator below.
        ParcelWriter.writeLongArray(parcel, 1, uvmFlags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<UvmEntries> {
        @Override
        public UvmEntries createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Stays null if field 1 is missing, and createLongArray also returns null for a size-0
            // field, so the flags may be null after reading.
            long[] uvmFlags = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1 -> uvmFlags = SafeParcelReader.createLongArray(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if reading the array went past the end that the object header declared.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new UvmEntries(uvmFlags);
        }

        @Override
        public UvmEntries[] newArray(int size) {
            return new UvmEntries[size];
        }
    }
}
