/*
 * Carries a ConnectionResult and a resolve-account value across a Parcel and hands them back
 * through two getters. writeToParcel stores them as safe-parcel fields 2 and 3 inside an object
 * header. The nested Creator reads fields by id in whatever order they arrive, so the ids in both
 * methods must stay the same.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The answer to a sign-in (SignInResponse): its result and the resolved account. */
public class zak extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zak> CREATOR = new Creator();

    private final com.google.android.gms.common.ConnectionResult connectionResult;
    private final com.google.android.gms.common.internal.zav resolveAccountResponse;

    public zak(com.google.android.gms.common.ConnectionResult connectionResult, com.google.android.gms.common.internal.zav resolveAccountResponse) {
        this.connectionResult = connectionResult;
        this.resolveAccountResponse = resolveAccountResponse;
    }

    /** The result. */
    public com.google.android.gms.common.ConnectionResult OooOOOo() {
        return connectionResult;
    }

    /** The resolved account. */
    public com.google.android.gms.common.internal.zav OooOOo0() {
        return resolveAccountResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, connectionResult, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, resolveAccountResponse, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<zak> {
        @Override
        public zak createFromParcel(Parcel parcel) {
            // The returned end position bounds the loop below, so reading stops at this object
            // even if more data follows in the parcel.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Both start as null, so a field missing from the parcel reaches the constructor as
            // null.
            com.google.android.gms.common.ConnectionResult connectionResult = null;
            com.google.android.gms.common.internal.zav resolveAccountResponse = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> connectionResult = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.ConnectionResult.CREATOR);
                    case 3 -> resolveAccountResponse = SafeParcelReader.createParcelable(parcel, header, com.google.android.gms.common.internal.zav.CREATOR);
                    // Unrecognised ids are skipped by their encoded size, so a parcel with extra
                    // fields can still be read.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Checks that reading ended exactly at the header's end position; a mismatch means the
            // fields did not fill the object as declared.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zak(connectionResult, resolveAccountResponse);
        }

        @Override
        public zak[] newArray(int size) {
            return new zak[size];
        }
    }
}
