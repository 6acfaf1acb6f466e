/*
 * Rebuilds a MediaQueueItem from a SafeParcelReader-encoded Parcel, and newArray makes typed
 * MediaQueueItem arrays. createFromParcel reads headers up to the end position returned by Oooo0O0
 * and dispatches on each field id. It then calls OooOo00 with that end before passing the gathered
 * values to the constructor.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class o0000_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.Oooo0O0(p);
        MediaInfo info = null;
        long[] l = null;
        String s = null;

        // Fields missing from the parcel keep these defaults: 0.0 for the three doubles, 0 for n,
        // false for b1 and null for the references.
        double d = 0.0, d1 = 0.0, d2 = 0.0;
        int n = 0;
        boolean b1 = false;

        while (p.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(p);
            // Fields may arrive in any order, and if an id repeats, the later value overwrites the
            // earlier one.
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    info = SafeParcelReader.createParcelable(p, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    n = SafeParcelReader.OooOoo(p, header);
                    break;
                case 4:
                    b1 = SafeParcelReader.readBoolean(p, header);
                    break;
                case 5:
                    d = SafeParcelReader.readDouble(p, header);
                    break;
                case 6:
                    d1 = SafeParcelReader.readDouble(p, header);
                    break;
                case 7:
                    d2 = SafeParcelReader.readDouble(p, header);
                    break;
                case 8:
                    l = SafeParcelReader.createLongArray(p, header);
                    break;
                case 9:
                    s = SafeParcelReader.createString(p, header);
                    break;
                default:
                    SafeParcelReader.Oooo0(p, header);
            }
        }
        SafeParcelReader.OooOo00(p, end);
        // Constructor arguments follow field ids 2 to 9 in ascending order.
        return new MediaQueueItem(info, n, b1, d, d1, d2, l, s);
    }

    @Override
    public final Object[] newArray(int n) {
        return new MediaQueueItem[n];
    }
}
