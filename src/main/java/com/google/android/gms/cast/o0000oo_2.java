/*
 * Builds an ApplicationMetadata from a SafeParcelReader-encoded Parcel and supplies typed
 * ApplicationMetadata arrays. Field ids 2 to 9 fill five strings, a WebImage list, a string list
 * and a Uri. Each is read in the loop up to the end position from Oooo0O0, and OooOo00 is called
 * with that end before construction.
 */
package com.google.android.gms.cast;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class o0000oo_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.Oooo0O0(p);
        String s = null, s1 = null;
        ArrayList l = null, l1 = null;
        String s2 = null;
        Uri u = null;
        // Every local starts null, so any field absent from the parcel reaches the constructor as
        // null.
        String s3 = null, s4 = null;

        while (p.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(p);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    s = SafeParcelReader.createString(p, header);
                    break;
                case 3:
                    s1 = SafeParcelReader.createString(p, header);
                    break;
                case 4:
                    // Elements of this list are rebuilt through WebImage.CREATOR, while field 5
                    // holds plain strings.
                    l = SafeParcelReader.createTypedList(p, header, WebImage.CREATOR);
                    break;
                case 5:
                    l1 = SafeParcelReader.createStringList(p, header);
                    break;
                case 6:
                    s2 = SafeParcelReader.createString(p, header);
                    break;
                case 7:
                    u = SafeParcelReader.createParcelable(p, header, Uri.CREATOR);
                    break;
                case 8:
                    s3 = SafeParcelReader.createString(p, header);
                    break;
                case 9:
                    s4 = SafeParcelReader.createString(p, header);
                    break;
                default:
                    // Unknown field ids go to Oooo0 with their header instead of being stored.
                    SafeParcelReader.Oooo0(p, header);
            }
        }
        SafeParcelReader.OooOo00(p, end);
        return new ApplicationMetadata(s, s1, l, l1, s2, u, s3, s4);
    }

    @Override
    public final Object[] newArray(int n) {
        return new ApplicationMetadata[n];
    }
}
