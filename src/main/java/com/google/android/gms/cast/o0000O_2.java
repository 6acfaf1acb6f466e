/*
 * Rebuilds a VideoInfo from a parcel from three int fields numbered 2 to 4, with newArray giving
 * typed arrays.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0000O_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.Oooo0O0(in);
        int width = 0, height = 0, aspectRatio = 0;
        // Reads until the Oooo0O0 bound; ints never sent stay 0, other numbers go to Oooo0, and a
        // repeated number keeps its last value.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(header)) {
                case 2 -> width = SafeParcelReader.OooOoo(in, header);
                case 3 -> height = SafeParcelReader.OooOoo(in, header);
                case 4 -> aspectRatio = SafeParcelReader.OooOoo(in, header);
                default -> SafeParcelReader.Oooo0(in, header);
            }
        }
        SafeParcelReader.OooOo00(in, end);
        return new VideoInfo(width, height, aspectRatio);
    }

    @Override
    public final Object[] newArray(int size) {
        return new VideoInfo[size];
    }
}
