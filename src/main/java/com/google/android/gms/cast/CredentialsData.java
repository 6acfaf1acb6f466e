/*
 * Carries a credentials string and its type for a receiver launch, written as a safe parcel.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast2.CredentialsDataCreator;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Credentials handed to a receiver at launch, and their type. */
public class CredentialsData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialsData> CREATOR = new CredentialsDataCreator();

    private final String credentials;
    private final String credentialsType;

    public CredentialsData(String credentials, String credentialsType) {
        this.credentials = credentials;
        this.credentialsType = credentialsType;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Unlike the other parcelables here, the field ids start at 1: credentials under 1 and the
        // type under 2, and a reader must use the same ids.
        ParcelWriter.writeString(parcel, 1, credentials, false);
        ParcelWriter.writeString(parcel, 2, credentialsType, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
