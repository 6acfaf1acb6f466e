/*
 * Parcel creator that restores an AttestationConveyancePreference from a single string in the
 * parcel and allocates typed arrays of it.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

final class Oooo000_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        String readString = parcel.readString();
        try {
            return AttestationConveyancePreference.fromString(readString);
        } catch (AttestationConveyancePreference.UnsupportedAttestationConveyancePreferenceException e) {
            // An unrecognised preference string is rewrapped as unchecked, because
            // createFromParcel cannot declare checked exceptions.
            throw new RuntimeException(e);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        return new AttestationConveyancePreference[i];
    }
}
