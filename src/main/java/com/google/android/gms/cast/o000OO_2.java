/*
 * Reads a VastAdsRequest from a SafeParcelReader-encoded Parcel: field 2 becomes the first string,
 * field 3 the second, and any other id goes to Oooo0. newArray returns a VastAdsRequest array of
 * the requested length.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000OO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.Oooo0O0(p);
        String s = null, s1 = null;

        while (p.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(p);
            int n = SafeParcelReader.getFieldId(header);
            // The nested ifs act as a two-case switch, and a string whose field is absent stays
            // null.
            if (n != 2) {
                if (n != 3) {
                    SafeParcelReader.Oooo0(p, header);
                } else {
                    s1 = SafeParcelReader.createString(p, header);
                }
            } else {
                s = SafeParcelReader.createString(p, header);
            }
        }
        SafeParcelReader.OooOo00(p, end);
        return new VastAdsRequest(s, s1);
    }

    @Override
    public final Object[] newArray(int n) {
        return new VastAdsRequest[n];
    }
}
