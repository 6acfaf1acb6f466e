/*
 * Rebuilds a MediaLiveSeekableRange from a parcel by reading two long fields (2, 3) and two
 * boolean fields (4, 5), with newArray giving typed arrays.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o000000_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.Oooo0O0(in);
        long rangeStart = 0, rangeEnd = 0;
        boolean isMovingWindow = false, isLiveDone = false;
        while (in.dataPosition() < end) {
            int first = SafeParcelReader.OooOoOO(in);
            // Numbers other than 2 to 5 go to Oooo0 and set nothing; if a number repeats, the last
            // value read wins, and missing booleans stay false.
            switch (SafeParcelReader.OooOo0(first)) {
                case 2 -> rangeStart = SafeParcelReader.OooOooo(in, first);
                case 3 -> rangeEnd = SafeParcelReader.OooOooo(in, first);
                case 4 -> isMovingWindow = SafeParcelReader.OooOo0O(in, first);
                case 5 -> isLiveDone = SafeParcelReader.OooOo0O(in, first);
                default -> SafeParcelReader.Oooo0(in, first);
            }
        }
        SafeParcelReader.OooOo00(in, end);
        return new MediaLiveSeekableRange(rangeStart, rangeEnd, isMovingWindow, isLiveDone);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaLiveSeekableRange[size];
    }
}
