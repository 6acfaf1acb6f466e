/*
 * Rebuilds an AdBreakInfo from a Parcel laid out as numbered fields, and supplies typed arrays for
 * Parcelable.Creator. createFromParcel reads headers until the parcel position reaches the bound
 * returned by Oooo0O0 and stores each field into a local by id. It then passes that bound to
 * OooOo00 and builds the object.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AdBreakInfoCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int i) {
        return new AdBreakInfo[i];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        // Locals keep these defaults when their id is absent, so a parcel with no fields yields
        // AdBreakInfo(0, null, 0, false, null, false, false).
        long j = 0;
        String str = null;
        long j2 = 0;
        boolean z = false;
        String[] strArr = null;
        boolean z2 = false;
        boolean z3 = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            // A repeated id overwrites the earlier value, so the last occurrence wins.
            switch (SafeParcelReader.OooOo0(header)) {
                case 2:
                    j = SafeParcelReader.OooOooo(parcel, header);
                    break;
                case 3:
                    str = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 4:
                    j2 = SafeParcelReader.OooOooo(parcel, header);
                    break;
                case 5:
                    z = SafeParcelReader.OooOo0O(parcel, header);
                    break;
                case 6:
                    strArr = SafeParcelReader.OooOOOo(parcel, header);
                    break;
                case 7:
                    z2 = SafeParcelReader.OooOo0O(parcel, header);
                    break;
                case 8:
                    z3 = SafeParcelReader.OooOo0O(parcel, header);
                    break;
                default:
                    SafeParcelReader.Oooo0(parcel, header);
                    break;
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        // Arguments follow ascending id order, 2 through 8.
        return new AdBreakInfo(j, str, j2, z, strArr, z2, z3);
    }
}
