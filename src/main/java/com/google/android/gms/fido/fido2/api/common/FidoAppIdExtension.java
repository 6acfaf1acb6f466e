/*
 * Parcel form of the AppID extension: one string, the app id, written as field id 2 inside an
 * object header.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import fido.parcel.FidoAppIdExtensionCreator;

/** The FIDO AppID extension: the U2F application id to sign in with. */
public class FidoAppIdExtension extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FidoAppIdExtension> CREATOR = new FidoAppIdExtensionCreator();

    private final String appId;

    public FidoAppIdExtension(String appId) {
        this.appId = appId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // The creator must match on id 2, not 1; no field 1 is written.
        ParcelWriter.writeString(parcel, 2, appId, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
