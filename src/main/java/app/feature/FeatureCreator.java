/*
 * Rebuilds a Feature from a Parcel of numbered fields: id 1 is the name string, id 2 an int and id
 * 3 a long. It reads them until the parcel position reaches the end bound from Oooo0O0.
 */
package app.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        String str = null;
        int version = 0;
        // Starts at -1 rather than 0, so a parcel with only ids 1 and 2 yields Feature(str,
        // version, -1).
        long longVersion = -1;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            if (fieldId == 1) {
                str = SafeParcelReader.OooOOOO(parcel, header);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.Oooo0(parcel, header);
                } else {
                    longVersion = SafeParcelReader.OooOooo(parcel, header);
                }
            } else {
                version = SafeParcelReader.OooOoo(parcel, header);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new Feature(str, version, longVersion);
    }
}
