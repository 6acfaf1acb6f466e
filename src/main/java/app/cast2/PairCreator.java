/*
 * Rebuilds a Vector3Pair from a Parcel of numbered fields. It reads headers until the parcel
 * position reaches the end bound from Oooo0O0, then passes that bound to OooOo00.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.Vector3;
import com.google.android.gms.cast.Vector3Pair;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PairCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new Vector3Pair[size];
    }

    /**
     * Id 2 fills first and id 3 fills second. Both are read through Vector3.CREATOR.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        // An absent id leaves its side null, so Vector3Pair can receive null for either or both.
        Vector3 first = null;
        Vector3 second = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            // The tests are inverted: ids other than 2 and 3 fall to Oooo0, id 3 is handled in the
            // inner else and id 2 in the outer else.
            if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.Oooo0(parcel, header);
                } else {
                    second = SafeParcelReader.OooOOO(parcel, header, Vector3.CREATOR);
                }
            } else {
                first = SafeParcelReader.OooOOO(parcel, header, Vector3.CREATOR);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        return new Vector3Pair(first, second);
    }
}
