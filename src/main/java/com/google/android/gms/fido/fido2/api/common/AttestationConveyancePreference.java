/*
 * Enum of the three attestation preferences, each carrying its lower-case wire string. fromString
 * maps a string back to a constant, toString returns that string, and writeToParcel writes only
 * that string.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

/** How much attestation a FIDO2 relying party wants. */
public enum AttestationConveyancePreference implements Parcelable {
    NONE("none"),
    INDIRECT("indirect"),
    DIRECT("direct");

    public static final Parcelable.Creator<AttestationConveyancePreference> CREATOR = new Oooo000_2();

    private final String value;

    AttestationConveyancePreference(String value) {
        this.value = value;
    }

    /**
     * A linear scan over values(). The match is exact and case-sensitive, so "Direct" or null
     * matches nothing and throws, with the input text in the message.
     */
    public static AttestationConveyancePreference fromString(String value) throws UnsupportedAttestationConveyancePreferenceException {
        for (AttestationConveyancePreference preference : values()) {
            if (preference.value.equals(value)) {
                return preference;
            }
        }
        throw new UnsupportedAttestationConveyancePreferenceException(value);
    }

    @Override
    public String toString() {
        // Returns the wire string, not the constant's name, so DIRECT prints as "direct".
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(value);
    }

    /** An attestation preference that is not known. */
    public static class UnsupportedAttestationConveyancePreferenceException extends Exception {
        public UnsupportedAttestationConveyancePreferenceException(String preference) {
            super(String.format("Attestation conveyance preference %s not supported", preference));
        }
    }
}
