/*
 * Rebuilds a SessionState from a parcel holding a nested MediaLoadRequestData (2) and a string
 * (3), which is passed through ErrorTypeParser.parse first; newArray gives typed arrays.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import app.cast.ErrorTypeParser;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0000O0_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.Oooo0O0(in);
        MediaLoadRequestData queueLoadRequestData = null;
        String entityObj = null;
        while (in.dataPosition() < end) {
            int first = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(first)) {
                case 2 -> queueLoadRequestData = SafeParcelReader.OooOOO(in, first, MediaLoadRequestData.CREATOR);
                // Other numbers go to Oooo0; absent fields leave both values null, so parse may
                // receive null.
                case 3 -> entityObj = SafeParcelReader.OooOOOO(in, first);
                default -> SafeParcelReader.Oooo0(in, first);
            }
        }
        SafeParcelReader.OooOo00(in, end);
        return new SessionState(queueLoadRequestData, ErrorTypeParser.parse(entityObj));
    }

    @Override
    public final Object[] newArray(int size) {
        return new SessionState[size];
    }
}
