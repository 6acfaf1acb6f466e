/*
 * Reconstructs a CastDevice from a SafeParcelReader-encoded Parcel, handling field ids 2 to 18:
 * strings, ints, a WebImage list, a byte array, a boolean and a nested zzz. The loop reads each
 * header until the end position returned by Oooo0O0 and routes the value by id. OooOo00 is called
 * with that end before the seventeen values go to the constructor.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.internal.zzz;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class o000O0o_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.Oooo0O0(p);
        String s = null, s1 = null, s2 = null, s3 = null, s4 = null;
        ArrayList l = null;
        String s5 = null, s6 = null, s7 = null;
        byte[] b = null;
        String s8 = null;
        zzz z = null;

        // Only n2 defaults to -1, while the other ints default to 0, so a parcel without field 10
        // yields -1 in that slot and one without field 9 yields 0.
        int n = 0, n1 = 0, n2 = -1, n3 = 0;
        boolean b1 = false;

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
                    s2 = SafeParcelReader.createString(p, header);
                    break;
                case 5:
                    s3 = SafeParcelReader.createString(p, header);
                    break;
                case 6:
                    s4 = SafeParcelReader.createString(p, header);
                    break;
                case 7:
                    n = SafeParcelReader.OooOoo(p, header);
                    break;
                case 8:
                    l = SafeParcelReader.createTypedList(p, header, WebImage.CREATOR);
                    break;
                // Field 9 fills n3 and field 10 fills n2; the local names run out of id order, but
                // the constructor call still passes them in id order.
                case 9:
                    n3 = SafeParcelReader.OooOoo(p, header);
                    break;
                case 10:
                    n2 = SafeParcelReader.OooOoo(p, header);
                    break;
                case 11:
                    s5 = SafeParcelReader.createString(p, header);
                    break;
                case 12:
                    s6 = SafeParcelReader.createString(p, header);
                    break;
                case 13:
                    n1 = SafeParcelReader.OooOoo(p, header);
                    break;
                case 14:
                    s7 = SafeParcelReader.createString(p, header);
                    break;
                case 15:
                    b = SafeParcelReader.createByteArray(p, header);
                    break;
                case 16:
                    s8 = SafeParcelReader.createString(p, header);
                    break;
                case 17:
                    b1 = SafeParcelReader.readBoolean(p, header);
                    break;
                case 18:
                    // The nested zzz is rebuilt through its own CREATOR and stays null when field
                    // 18 is absent.
                    z = SafeParcelReader.createParcelable(p, header, zzz.CREATOR);
                    break;
                default:
                    SafeParcelReader.Oooo0(p, header);
            }
        }
        SafeParcelReader.OooOo00(p, end);
        // Argument order follows field ids: for example, the int from field 13 (n1) is the twelfth
        // argument, after the strings from fields 11 and 12.
        return new CastDevice(s, s1, s2, s3, s4, n, l, n3, n2, s5, s6, n1, s7, b, s8, b1, z);
    }

    @Override
    public final Object[] newArray(int n) {
        return new CastDevice[n];
    }
}
