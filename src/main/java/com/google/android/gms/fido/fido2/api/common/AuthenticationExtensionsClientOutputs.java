/*
 * Parcel form of the two extension outputs. writeToParcel nests UvmEntries under field id 1 and
 * the zze credential properties under field id 2, each written by its own writeToParcel, inside
 * one object header.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The outputs of the extensions of a FIDO2 request: the user verification methods and the credential properties. */
public class AuthenticationExtensionsClientOutputs extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AuthenticationExtensionsClientOutputs> CREATOR = new Oooo0_2();

    private final UvmEntries uvmEntries;
    private final zze credProps;

    public AuthenticationExtensionsClientOutputs(UvmEntries uvmEntries, zze credProps) {
        this.uvmEntries = uvmEntries;
        this.credProps = credProps;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Ids 1 and 2 are what a reader of this object switches on; swapping them would hand each
        // payload to the wrong creator.
        ParcelWriter.writeParcelable(parcel, 1, uvmEntries, flags, false);
        ParcelWriter.writeParcelable(parcel, 2, credProps, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
