/*
 * Rebuilds a Scope from a Parcel by reading tagged fields up to the object's end position, keeping
 * the version code and scope string, and then constructing the Scope from them; newArray supplies
 * typed arrays when a whole array is read back.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Parcel Creator for {@link Scope}.
 */
public final class ScopeCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        String scopeUri = null;
        // Fields may arrive in any order, and one that never appears keeps its default, so
        // versionCode stays 0 and scopeUri stays null.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 0x1: {
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 0x2: {
                    scopeUri = SafeParcelReader.createString(parcel, header);
                    continue;
                }
            }
            // Any field id other than 1 or 2 is skipped past, so extra fields in the parcel don't
            // stop the known ones from being read.
            SafeParcelReader.skipUnknownField(parcel, header);
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Scope(versionCode, scopeUri);
    }

    @Override
    public final Object[] newArray(int n) {
        return new Scope[n];
    }
}
