/*
 * Holds a U2F registration request as a version string, challenge bytes and an application id
 * string, and writes them into the parcel under field ids 2, 3 and 4. The nested Creator reads
 * headers up to the object's end, dispatches on the id, skips any other id, and then builds the
 * request from whatever fields it found.
 */
package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** A U2F registration request: the protocol version, the challenge and the application. */
public class RegisterRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RegisterRequest> CREATOR = new Creator();

    private final String version;
    private final byte[] challengeValue;
    private final String appId;

    public RegisterRequest(String version, byte[] challengeValue, String appId) {
        this.version = version;
        this.challengeValue = challengeValue;
        this.appId = appId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Id 1 is not used here, and ids 2 to 4 must match the cases in Creator.createFromParcel.
        ParcelWriter.writeString(parcel, 2, version, false);
        ParcelWriter.writeByteArray(parcel, 3, challengeValue, false);
        ParcelWriter.writeString(parcel, 4, appId, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<RegisterRequest> {
        @Override
        public RegisterRequest createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            String version = null;
            // Any field missing from the parcel stays null, so a parcel holding only id 2 gives a
            // request whose challenge and application id are both null.
            byte[] challengeValue = null;
            String appId = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> version = SafeParcelReader.createString(parcel, header);
                    // The challenge is read as a byte array, which matches the writeByteArray call
                    // on the writing side.
                    case 3 -> challengeValue = SafeParcelReader.createByteArray(parcel, header);
                    case 4 -> appId = SafeParcelReader.createString(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Reading must end exactly at end or this throws, and a skipped unknown field still
            // counts toward that position.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new RegisterRequest(version, challengeValue, appId);
        }

        @Override
        public RegisterRequest[] newArray(int size) {
            return new RegisterRequest[size];
        }
    }
}
