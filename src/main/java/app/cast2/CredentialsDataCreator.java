/*
 * Rebuilds a CredentialsData from a Parcel of numbered fields. It reads string ids 1 and 2 until
 * the parcel position reaches the end bound from Oooo0O0, then builds CredentialsData(str, str2).
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.CredentialsData;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialsDataCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new CredentialsData[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            // Id 1 goes to str, any id other than 1 or 2 goes to Oooo0, and only id 2 reaches the
            // last branch for str2.
            if (fieldId == 1) {
                str = SafeParcelReader.OooOOOO(parcel, header);
            } else if (fieldId != 2) {
                SafeParcelReader.Oooo0(parcel, header);
            } else {
                str2 = SafeParcelReader.OooOOOO(parcel, header);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new CredentialsData(str, str2);
    }
}
