/*
 * Rebuilds RegisterRequestParams from a field-tagged parcel. It reads the end position, then loops
 * over field headers and routes ids 2 to 8 into an Integer, a Double, a Uri, two typed lists, a
 * ChannelIdValue and a String. It passes them to the constructor in that order.
 */
package com.google.android.gms.fido.u2f.api.common;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class OooOOO0 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        Integer num = null;
        Double d = null;
        Uri uri = null;
        ArrayList arrayList = null;
        ArrayList arrayList2 = null;
        ChannelIdValue channelIdValue = null;
        String str = null;
        // Each header carries the field id, and the loop stops once the read position reaches end,
        // so fields may arrive in any order.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            switch (SafeParcelReader.OooOo0(header)) {
                case 2:
                    num = SafeParcelReader.OooOooO(parcel, header);
                    break;
                case 3:
                    d = SafeParcelReader.OooOoO0(parcel, header);
                    break;
                case 4:
                    uri = SafeParcelReader.OooOOO(parcel, header, Uri.CREATOR);
                    break;
                case 5:
                    arrayList = SafeParcelReader.OooOOoo(parcel, header, RegisterRequest.CREATOR);
                    break;
                case 6:
                    arrayList2 = SafeParcelReader.OooOOoo(parcel, header, RegisteredKey.CREATOR);
                    break;
                case 7:
                    channelIdValue = SafeParcelReader.OooOOO(parcel, header, ChannelIdValue.CREATOR);
                    break;
                case 8:
                    str = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                // Id 1 and any unknown id are skipped without being stored.
                default:
                    SafeParcelReader.Oooo0(parcel, header);
                    break;
            }
        }
        // Called with end once every field has been read; any field never seen reaches the
        // constructor as null.
        SafeParcelReader.OooOo00(parcel, end);
        return new RegisterRequestParams(num, d, uri, arrayList, arrayList2, channelIdValue, str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new RegisterRequestParams[i];
    }
}
