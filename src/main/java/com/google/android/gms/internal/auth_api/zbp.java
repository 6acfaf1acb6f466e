/*
 * Wraps one Credential and writes it into the parcel as a headed object whose single field, id 1,
 * is the credential written as a nested parcelable with the caller's flags.
 */
package com.google.android.gms.internal.auth_api;

import android.os.Parcel;
import android.os.Parcelable;
import auth.credentials.CredentialCreator;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A credential handed to the credentials service to keep. */
public class zbp extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zbp> CREATOR = new CredentialCreator();

    private final com.google.android.gms.auth.api.credentials.Credential credential;

    public zbp(com.google.android.gms.auth.api.credentials.Credential credential) {
        this.credential = credential;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // The credential's own writeToParcel produces the bytes inside field 1, so its layout is
        // nested here rather than flattened.
        ParcelWriter.writeParcelable(parcel, 1, credential, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
