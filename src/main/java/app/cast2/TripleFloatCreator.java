/*
 * Rebuilds a Vector3 from a Parcel of numbered float fields, ids 2, 3 and 4, reading until the
 * parcel position reaches the end bound from Oooo0O0.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.Vector3;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TripleFloatCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new Vector3[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        // Missing components stay 0.0f, so a parcel with only ids 2 and 4 yields Vector3(f, 0.0f,
        // f3).
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            if (fieldId == 2) {
                f = SafeParcelReader.OooOoO(parcel, header);
            } else if (fieldId == 3) {
                f2 = SafeParcelReader.OooOoO(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.Oooo0(parcel, header);
            } else {
                f3 = SafeParcelReader.OooOoO(parcel, header);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new Vector3(f, f2, f3);
    }
}
