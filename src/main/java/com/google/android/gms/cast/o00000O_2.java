/*
 * Rebuilds a MediaMetadata from a parcel from a WebImage list (2), a Bundle (3) and an int (4),
 * with newArray giving typed arrays.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class o00000O_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        // Despite its name, first holds the end bound of the read, used by the loop and by OooOo00
        // afterwards, not a field header.
        int first = SafeParcelReader.Oooo0O0(in);
        ArrayList imagesMeta = null;
        Bundle map = null;
        int asInt = 0;

        while (in.dataPosition() < first) {
            int n = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(n)) {
                case 2 -> imagesMeta = SafeParcelReader.OooOOoo(in, n, WebImage.CREATOR);
                case 3 -> map = SafeParcelReader.OooO0o(in, n);
                case 4 -> asInt = SafeParcelReader.OooOoo(in, n);
                // Other field numbers go to Oooo0; values never read stay null or 0.
                default -> SafeParcelReader.Oooo0(in, n);
            }
        }

        SafeParcelReader.OooOo00(in, first);
        return new MediaMetadata(imagesMeta, map, asInt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaMetadata[size];
    }
}
