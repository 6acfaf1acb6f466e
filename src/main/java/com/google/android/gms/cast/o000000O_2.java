/*
 * Builds an AdBreakStatus from a parcel: reads fields numbered 2 to 6 in whatever order they
 * arrive, then passes them to the constructor in number order, and newArray supplies typed arrays
 * of the same class.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000000O_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.Oooo0O0(in);
        long otherTime = 0, finalTime = 0, duration = 0;
        String breakId = null, breakClipId = null;
        // Reads until the parcel position reaches the bound from Oooo0O0; a field that never
        // arrives keeps its zero or null default.
        while (in.dataPosition() < end) {
            int first = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(first)) {
                case 2 -> duration = SafeParcelReader.OooOooo(in, first);
                case 3 -> otherTime = SafeParcelReader.OooOooo(in, first);
                case 4 -> breakId = SafeParcelReader.OooOOOO(in, first);
                case 5 -> breakClipId = SafeParcelReader.OooOOOO(in, first);
                case 6 -> finalTime = SafeParcelReader.OooOooo(in, first);
                default -> SafeParcelReader.Oooo0(in, first);
            }
        }
        SafeParcelReader.OooOo00(in, end);
        return new AdBreakStatus(duration, otherTime, breakId, breakClipId, finalTime);
    }

    @Override
    public final Object[] newArray(int size) {
        return new AdBreakStatus[size];
    }
}
