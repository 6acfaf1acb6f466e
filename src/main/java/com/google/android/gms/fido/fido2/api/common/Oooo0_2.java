/*
 * Rebuilds AuthenticationExtensionsClientOutputs from a field-tagged parcel. It reads an end
 * position and walks each field header until it reaches that position. Field 1 is kept as
 * UvmEntries, field 2 as the nested zze output, and any other id is skipped.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class Oooo0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        UvmEntries uvmEntries = null;
        zze extensionOutput = null;
        // A field missing from the parcel leaves its value null; if an id repeats, the last value
        // read wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            if (fieldId == 1) {
                uvmEntries = SafeParcelReader.OooOOO(parcel, header, UvmEntries.CREATOR);
            } else if (fieldId != 2) {
                SafeParcelReader.Oooo0(parcel, header);
            } else {
                extensionOutput = SafeParcelReader.OooOOO(parcel, header, zze.CREATOR);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new AuthenticationExtensionsClientOutputs(uvmEntries, extensionOutput);
    }

    @Override
    public final Object[] newArray(int i) {
        return new AuthenticationExtensionsClientOutputs[i];
    }
}
