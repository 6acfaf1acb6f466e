/*
 * Rebuilds a MediaError from a Parcel of numbered fields. Ids 2 to 6 are read into locals until
 * the parcel position reaches the end bound from Oooo0O0, and the string from id 6 is converted by
 * ErrorTypeParser.parse before construction.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.cast.ErrorTypeParser;

public final class MediaErrorCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new MediaError[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        long j = 0;
        String str2 = null;
        // Kept as an Integer so that an absent id 4 reaches MediaError as null rather than 0.
        Integer num = null;
        String str3 = null;
        String str4 = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            int fieldId = SafeParcelReader.OooOo0(header);
            if (fieldId == 2) {
                str2 = SafeParcelReader.OooOOOO(parcel, header);
            } else if (fieldId == 3) {
                j = SafeParcelReader.OooOooo(parcel, header);
            } else if (fieldId == 4) {
                num = SafeParcelReader.OooOooO(parcel, header);
            } else if (fieldId == 5) {
                str3 = SafeParcelReader.OooOOOO(parcel, header);
            } else if (fieldId == 6) {
                str4 = SafeParcelReader.OooOOOO(parcel, header);
            } else {
                // Id 1 is not read here; it goes to Oooo0 along with every other unknown id.
                SafeParcelReader.Oooo0(parcel, header);
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        // Arguments follow id order, 2 to 6; an absent id 6 means parse receives null.
        return new MediaError(str2, j, num, str3, ErrorTypeParser.parse(str4));
    }
}
