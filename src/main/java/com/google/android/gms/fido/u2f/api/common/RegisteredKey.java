/*
 * Holds a registered U2F key as three strings (key handle, challenge and application id) and
 * writes them under ids 2, 3 and 4. Unlike in RegisterRequest, the challenge here is a string on
 * both the writing and the reading side. The nested Creator scans field headers until the object's
 * end, assigns each field by its id and skips any other id.
 */
package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A key registered with U2F: its handle, the challenge and the application. */
public class RegisteredKey extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RegisteredKey> CREATOR = new Creator();

    private final String keyHandle;
    private final String challengeValue;
    private final String appId;

    public RegisteredKey(String keyHandle, String challengeValue, String appId) {
        this.keyHandle = keyHandle;
        this.challengeValue = challengeValue;
        this.appId = appId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // These ids match the Creator's cases 2 to 4, and renumbering only one side would put
        // values in the wrong fields or drop them as unknown.
        ParcelWriter.writeString(parcel, 2, keyHandle, false);
        ParcelWriter.writeString(parcel, 3, challengeValue, false);
        ParcelWriter.writeString(parcel, 4, appId, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<RegisteredKey> {
        @Override
        public RegisteredKey createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Each field stays null when its id is absent from the parcel, and the constructor
            // receives it that way.
            String keyHandle = null;
            String challengeValue = null;
            String appId = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> keyHandle = SafeParcelReader.createString(parcel, header);
                    case 3 -> challengeValue = SafeParcelReader.createString(parcel, header);
                    case 4 -> appId = SafeParcelReader.createString(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws unless reading stopped exactly at end, so a field that overran the object
            // fails here instead of producing a key.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new RegisteredKey(keyHandle, challengeValue, appId);
        }

        @Override
        public RegisteredKey[] newArray(int size) {
            return new RegisteredKey[size];
        }
    }
}
