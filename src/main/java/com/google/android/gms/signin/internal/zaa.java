/*
 * Carries a sign-in account result across a Parcel in SafeParcelable form. writeToParcel writes
 * field 2, the status code, and field 3, the intent, inside an object header. The Creator reads
 * the fields back in any order until the header's end and then checks that it stopped there.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The result of an account lookup of a sign-in: its status code and an intent to resolve it. */
public class zaa extends AbstractSafeParcelable {
    /**
     * The Creator that the Parcelable contract requires under this name.
     */
    public static final Parcelable.Creator<zaa> CREATOR = new Creator();

    private final int connectionResultCode;
    private final android.content.Intent rawAuthResolutionIntent;

    public zaa(int connectionResultCode, android.content.Intent rawAuthResolutionIntent) {
        this.connectionResultCode = connectionResultCode;
        this.rawAuthResolutionIntent = rawAuthResolutionIntent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, connectionResultCode);
        ParcelWriter.writeParcelable(parcel, 3, rawAuthResolutionIntent, flags, false);
        // Closes the header begun at start; the reader stops at the end that validateObjectHeader
        // gives from it.
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<zaa> {
        @Override
        public zaa createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // These defaults stand for fields the parcel lacks: code 0 and no intent.
            int connectionResultCode = 0;
            android.content.Intent rawAuthResolutionIntent = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    // A repeated field id overwrites the earlier value, so the last one wins.
                    case 2 -> connectionResultCode = SafeParcelReader.readInt(parcel, header);
                    case 3 -> rawAuthResolutionIntent = SafeParcelReader.createParcelable(parcel, header, android.content.Intent.CREATOR);
                    // Unknown field ids are skipped, so a parcel that also carries other fields
                    // still reads.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Checks that reading ended exactly at end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zaa(connectionResultCode, rawAuthResolutionIntent);
        }

        @Override
        public zaa[] newArray(int size) {
            return new zaa[size];
        }
    }
}
