/*
 * Creates a LaunchOptions from a SafeParcelReader-encoded Parcel: fields 2 and 4 are booleans,
 * field 3 is a string and field 5 is a nested CredentialsData. They are read until the end
 * position from Oooo0O0, and then OooOo00 is called with that end.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0O0O00_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.Oooo0O0(p);
        // Both booleans default to false and the references to null, so a parcel with no fields
        // before its end yields LaunchOptions(false, null, false, null).
        boolean z = false;
        String s = null;
        boolean android_capture_common = false;
        CredentialsData cd = null;

        while (p.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(p);
            int n = SafeParcelReader.getFieldId(header);
            switch (n) {
                case 2:
                    z = SafeParcelReader.readBoolean(p, header);
                    break;
                case 3:
                    s = SafeParcelReader.createString(p, header);
                    break;
                case 4:
                    android_capture_common = SafeParcelReader.readBoolean(p, header);
                    break;
                case 5:
                    // CredentialsData is decoded by its own CREATOR, and a repeated field 5
                    // replaces the earlier object.
                    cd = SafeParcelReader.createParcelable(p, header, CredentialsData.CREATOR);
                    break;
                default:
                    SafeParcelReader.Oooo0(p, header);
            }
        }
        SafeParcelReader.OooOo00(p, end);
        return new LaunchOptions(z, s, android_capture_common, cd);
    }

    @Override
    public final Object[] newArray(int n) {
        return new LaunchOptions[n];
    }
}
