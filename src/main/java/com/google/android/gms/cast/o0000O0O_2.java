/*
 * Rebuilds a TextTrackStyle from a parcel: a float scale (2), nine ints (3 to 9, 11, 12) and two
 * strings (10, 13), handed to the constructor in field-number order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0000O0O_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.Oooo0O0(in);
        String fontFamily = null, extraData = null;
        float fontScale = 0.0f;
        // All ints start at 0 and the float at 0.0f, so any field that never arrives reaches the
        // constructor as zero; the strings start null.
        int foregroundColor = 0,  backgroundColor = 0,  edgeType = 0,  edgeColor = 0,
                windowColor = 0,  windowType = 0,  windowRoundedCornerRadius = 0,  fontStyle = 0, fontGenericFamily = 0;
        while (in.dataPosition() < end) {
            int mask = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(mask)) {
                // Field 2 is the only one read with OooOoO; the ints share OooOoo and the strings
                // OooOOOO.
                case 2 -> fontScale = SafeParcelReader.OooOoO(in, mask);
                case 3 -> foregroundColor = SafeParcelReader.OooOoo(in, mask);
                case 4 -> backgroundColor = SafeParcelReader.OooOoo(in, mask);
                case 5 -> edgeType = SafeParcelReader.OooOoo(in, mask);
                case 6 -> edgeColor = SafeParcelReader.OooOoo(in, mask);
                case 7 -> windowColor = SafeParcelReader.OooOoo(in, mask);
                case 8 -> windowType = SafeParcelReader.OooOoo(in, mask);
                case 9 -> windowRoundedCornerRadius = SafeParcelReader.OooOoo(in, mask);
                case 10 -> fontFamily = SafeParcelReader.OooOOOO(in, mask);
                case 11 -> fontStyle = SafeParcelReader.OooOoo(in, mask);
                case 12 -> fontGenericFamily = SafeParcelReader.OooOoo(in, mask);
                case 13 -> extraData = SafeParcelReader.OooOOOO(in, mask);
                // Other numbers go to Oooo0; a repeated number keeps its last value.
                default -> SafeParcelReader.Oooo0(in, mask);
            }
        }
        SafeParcelReader.OooOo00(in, end);
        // The argument order follows field numbers 2 to 13, so reordering cases is harmless but
        // reordering arguments is not.
        return new TextTrackStyle(fontScale, foregroundColor, backgroundColor, edgeType, edgeColor, windowColor, windowType, windowRoundedCornerRadius, fontFamily, fontStyle,
                fontGenericFamily, extraData);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextTrackStyle[size];
    }
}
