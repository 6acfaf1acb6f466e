/*
 * Holder for the token-binding status enum and its exception. The outer class has a private
 * constructor and no state. Each status carries a lower-case wire string that is used for parsing,
 * printing and parceling.
 */
package com.google.android.gms.fido.fido2.api.common;

import android.os.Parcel;
import android.os.Parcelable;

/** Token binding of a FIDO2 client: its status. */
public final class TokenBinding {
    private TokenBinding() {
    }

    /** Whether the client uses token binding. */
    public enum TokenBindingStatus implements Parcelable {
        PRESENT("present"),
        SUPPORTED("supported"),
        NOT_SUPPORTED("not-supported");

        public static final Parcelable.Creator<TokenBindingStatus> CREATOR = new OooOOO0();

        private final String value;

        TokenBindingStatus(String value) {
            this.value = value;
        }

        /**
         * An exact, case-sensitive scan over the three values. "not-supported", with its hyphen,
         * maps to NOT_SUPPORTED; any other string, null included, throws.
         */
        public static TokenBindingStatus fromString(String value) throws UnsupportedTokenBindingStatusException {
            for (TokenBindingStatus status : values()) {
                if (status.value.equals(value)) {
                    return status;
                }
            }
            throw new UnsupportedTokenBindingStatusException(value);
        }

        @Override
        public String toString() {
            // Prints the wire string, so NOT_SUPPORTED shows as "not-supported".
            return value;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Only the wire string goes into the parcel, so the constant's ordinal plays no part
            // in the written form.
            parcel.writeString(value);
        }
    }

    /** A token-binding status that is not known. */
    public static class UnsupportedTokenBindingStatusException extends Exception {
        public UnsupportedTokenBindingStatusException(String status) {
            super(String.format("TokenBindingStatus %s not supported", status));
        }
    }
}
