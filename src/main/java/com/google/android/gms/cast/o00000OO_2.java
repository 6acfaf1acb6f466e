/*
 * Rebuilds a MediaQueueContainerMetadata from a parcel: an int (2), a string (3), a list read with
 * MediaMetadata.CREATOR (4), a list read with WebImage.CREATOR (5) and a double (6), passed to the
 * constructor in that order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class o00000OO_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.Oooo0O0(in);
        int first = 0;
        String label = null;
        ArrayList sections = null, imagesObj = null;
        double b = 0;
        // Loops until the position reaches the Oooo0O0 bound; absent lists stay null and absent
        // numbers stay 0, and other field numbers go to Oooo0.
        while (in.dataPosition() < end) {
            int n = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(n)) {
                case 2 -> first = SafeParcelReader.OooOoo(in, n);
                case 3 -> label = SafeParcelReader.OooOOOO(in, n);
                case 4 -> sections = SafeParcelReader.OooOOoo(in, n, MediaMetadata.CREATOR);
                case 5 -> imagesObj = SafeParcelReader.OooOOoo(in, n, WebImage.CREATOR);
                case 6 -> b = SafeParcelReader.OooOo(in, n);
                default -> SafeParcelReader.Oooo0(in, n);
            }
        }
        SafeParcelReader.OooOo00(in, end);
        return new MediaQueueContainerMetadata(first, label, sections, imagesObj, b);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaQueueContainerMetadata[size];
    }
}
