/*
 * Holds two ints, a version and a flags value, that a device reports about itself, and moves them
 * through a safe parcel. The anonymous CREATOR reads field ids 1 and 2, the same ids writeToParcel
 * writes, and leaves either at 0 when it is missing.
 */
package com.google.android.gms.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Extra facts a device reports about itself: the version of that report and its flags. */
public final class zzz extends AbstractSafeParcelable {
    /**
     * Static, so it can be declared ahead of the instance fields and is ready before any instance
     * exists.
     */
    public static final Parcelable.Creator<zzz> CREATOR = new Parcelable.Creator<zzz>() {
        @Override
        public zzz createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int version = 0;
            int flags = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    // Unlike the other classes here, this one uses field id 1, for version.
                    case 1 -> version = SafeParcelReader.readInt(parcel, header);
                    case 2 -> flags = SafeParcelReader.readInt(parcel, header);
                    // Other ids are skipped, so extra fields do not stop the read.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Checks that reading stopped exactly at the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzz(version, flags);
        }

        @Override
        public zzz[] newArray(int size) {
            return new zzz[size];
        }
    };

    private final int version;
    private final int flags;

    public zzz(int version, int flags) {
        this.version = version;
        this.flags = flags;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, version);
        // The parameter named flags hides the field, so this.flags is needed to write the stored
        // value rather than the parcel flags.
        ParcelWriter.writeInt(parcel, 2, this.flags);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
