/*
 * Decodes a JoinOptions from a safe-parcel object by scanning its fields up to the header's end
 * and keeping only field 2.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class JoinOptionsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // If field 2 is absent the result keeps 0; if it appears twice, the last one read wins.
        int connectionType = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(header) != 2) {
                // Other ids are skipped using their own headers, so extra fields do not stop
                // decoding.
                SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                connectionType = SafeParcelReader.readInt(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new JoinOptions(connectionType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new JoinOptions[size];
    }
}
