/*
 * Parcel form of a connection result wrapped as an account-resolution answer. writeToParcel puts
 * the result under field id 2. The private creator reads it back with SafeParcelReader, skipping
 * other ids and checking the object's end. Only the connection result crosses the parcel.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The answer to resolving the account of a sign-in (ResolveAccountResponse): its result and the account access. */
public class zav extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zav> CREATOR = new Creator();

    private final com.google.android.gms.common.ConnectionResult connectionResult;

    public zav(com.google.android.gms.common.ConnectionResult connectionResult) {
        this.connectionResult = connectionResult;
    }

    /** The result. */
    public com.google.android.gms.common.ConnectionResult OooOOOo() {
        return connectionResult;
    }

    /** The access to the account; none is handed across here. */
    public OooOOO_2 OooOOo0() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Field id 2 pairs with case 2 in the creator; no field 1 is written.
        ParcelWriter.writeParcelable(parcel, 2, connectionResult, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<zav> {
        @Override
        public zav createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Stays null when the parcel carries no field 2, and the getter then returns null.
            com.google.android.gms.common.ConnectionResult connectionResult = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    // createParcelable also returns null for a size-0 field; otherwise it bounds
                    // the nested read to the size from the header.
                    case 2 -> connectionResult = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            // The end check has already passed here, so the object is built only from a parcel
            // that ended where its header said.
            return new zav(connectionResult);
        }

        @Override
        public zav[] newArray(int size) {
            return new zav[size];
        }
    }
}
