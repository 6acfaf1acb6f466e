package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.zzat;
import com.google.android.gms.cast.zzav;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzav[size];
    }

    /**
     * Id 2 fills first and id 3 fills second. Both are read through zzat.CREATOR.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Either value stays null if its id is absent. Other ids go to Oooo0, so the loop still
        // reaches end.
        int end = SafeParcelReader.Oooo0O0(parcel);
        zzat first = null;
        zzat second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.Oooo0(parcel, header);
                } else {
                    second = SafeParcelReader.OooOOO(parcel, header, zzat.CREATOR);
                }
            } else {
                first = SafeParcelReader.OooOOO(parcel, header, zzat.CREATOR);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new zzav(first, second);
    }
}
