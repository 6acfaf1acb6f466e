/*
 * Carries the status text of a running receiver application across a safe parcel. writeToParcel
 * stores the text under field id 2, and the nested Creator reads it back by the same id, skipping
 * any other field.
 */
package com.google.android.gms.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Vector3Pair;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The status of the running receiver application (ApplicationStatus): its status text. */
public class zza extends AbstractSafeParcelable {
    /**
     * The platform rebuilds instances from a parcel through this creator.
     */
    public static final Parcelable.Creator<zza> CREATOR = new Creator();

    private final String statusText;

    public zza(String statusText) {
        this.statusText = statusText;
    }

    /** The status text. */
    public String OooOOOo() {
        return statusText;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, statusText, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<zza> {
        @Override
        public zza createFromParcel(Parcel parcel) {
            // Returns the end position of this object, which bounds the read loop below.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String statusText = null;
            // Reads fields until the object's end, so fields may come in any order.
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> statusText = SafeParcelReader.createString(parcel, header);
                    // Unknown ids are skipped, so a parcel with extra fields still reads; only id
                    // 2 is kept.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Checks that reading stopped exactly at the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            // statusText stays null when the parcel had no field 2.
            return new zza(statusText);
        }

        @Override
        public zza[] newArray(int size) {
            return new zza[size];
        }
    }
}
