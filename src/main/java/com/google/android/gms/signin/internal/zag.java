/*
 * Holds the granted scope strings and the token and writes them into a Parcel as a safe-parcel
 * object, with the scopes under field id 1 and the token under field id 2. ListStringCreator reads
 * them back, so its field ids must match these.
 */
package com.google.android.gms.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.signin3.ListStringCreator;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;

/** The scopes granted in a sign-in and the token that grants them. */
public class zag extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zag> CREATOR = new ListStringCreator();

    private final List<String> grantedScopes;
    private final String token;

    public zag(List<String> grantedScopes, String token) {
        this.grantedScopes = grantedScopes;
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeStringList(parcel, 1, grantedScopes, false);
        ParcelWriter.writeString(parcel, 2, token, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
