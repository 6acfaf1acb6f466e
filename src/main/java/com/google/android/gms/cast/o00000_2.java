/*
 * Rebuilds a MediaLoadRequestData from a parcel with twelve fields numbered 2 to 13, read in any
 * order and passed to the constructor in number order; newArray supplies typed arrays.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o00000_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.Oooo0O0(in);
        long position = 0, lastValue = 0;
        // Boxed, so an absent field 4 reaches the constructor as null rather than false, keeping
        // three states.
        Boolean flag = null;
        double startTimeSeconds2 = 0;
        MediaInfo mediaInfoObject = null;
        MediaQueueData mediaQueueData = null;
        long[] ids = null;
        String authToken = null,  authType = null,  altToken = null,  altTokenType = null,  extraInfo = null;
        while (in.dataPosition() < end) {
            int first = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(first)) {
                // Fields 2 and 3 are single nested objects built by the MediaInfo and
                // MediaQueueData creators; each stays null when absent.
                case 2 -> mediaInfoObject = SafeParcelReader.OooOOO(in, first, MediaInfo.CREATOR);
                case 3 -> mediaQueueData = SafeParcelReader.OooOOO(in, first, MediaQueueData.CREATOR);
                case 4 -> flag = SafeParcelReader.OooOo0o(in, first);
                case 5 -> position = SafeParcelReader.OooOooo(in, first);
                case 6 -> startTimeSeconds2 = SafeParcelReader.OooOo(in, first);
                // Field 7 gives a long array, null if the field never arrives.
                case 7 -> ids = SafeParcelReader.OooOO0O(in, first);
                case 8 -> authToken = SafeParcelReader.OooOOOO(in, first);
                case 9 -> authType = SafeParcelReader.OooOOOO(in, first);
                case 10 -> altToken = SafeParcelReader.OooOOOO(in, first);
                case 11 -> altTokenType = SafeParcelReader.OooOOOO(in, first);
                case 12 -> extraInfo = SafeParcelReader.OooOOOO(in, first);
                case 13 -> lastValue = SafeParcelReader.OooOooo(in, first);
                // Numbers above 13 or below 2 go to Oooo0 and change nothing; a repeated number
                // keeps the last value read.
                default -> SafeParcelReader.Oooo0(in, first);
            }
        }
        SafeParcelReader.OooOo00(in, end);
        return new MediaLoadRequestData(mediaInfoObject, mediaQueueData, flag, position, startTimeSeconds2, ids, authToken, authType, altToken, altTokenType, extraInfo, lastValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaLoadRequestData[size];
    }
}
