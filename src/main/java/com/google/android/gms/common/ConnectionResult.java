/*
 * Carries a connection outcome code, an optional PendingIntent and an optional message, and moves
 * them through a Parcel in the SafeParcel layout of object header, numbered fields and end mark.
 * writeToParcel emits fields 1 to 4, and CREATOR reads back fields 2 to 4, so a round trip keeps
 * the code, intent and message.
 */
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The outcome of connecting to a service: 0 for success, else an error code. */
public final class ConnectionResult extends AbstractSafeParcelable {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    /**
     * Reads each field by its id, in whatever order the fields arrive. A field that is absent
     * keeps its default, so an empty body yields code 0, which OooOo0o reports as success.
     */
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new Parcelable.Creator<ConnectionResult>() {
        @Override
        public ConnectionResult createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int code = 0;
            PendingIntent intent = null;
            String message = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> code = SafeParcelReader.readInt(parcel, header);
                    case 3 -> intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    case 4 -> message = SafeParcelReader.createString(parcel, header);
                    // Field 1, the constant that writeToParcel writes, lands here and is skipped,
                    // as is any id this reader does not know.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new ConnectionResult(code, intent, message);
        }

        @Override
        public ConnectionResult[] newArray(int size) {
            return new ConnectionResult[size];
        }
    };

    private final int statusCode;
    @Nullable
    private final PendingIntent resolution;
    @Nullable
    private final String message;

    public ConnectionResult(int statusCode) {
        this(statusCode, null, null);
    }

    public ConnectionResult(int statusCode, @Nullable PendingIntent resolution, @Nullable String message) {
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    public int getErrorCode() {
        return statusCode;
    }

    @Nullable
    public String getErrorMessage() {
        return message;
    }

    /** Whether the connection succeeded. */
    public boolean OooOo0o() {
        // Only code 0 counts as success here; unlike Status.isSuccess, a negative code does not.
        return statusCode == SUCCESS;
    }

    @Override
    public String toString() {
        // The resolution intent is left out of the text.
        return "ConnectionResult{statusCode=" + statusCode + ", message=" + message + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Field 1 always holds 1, whatever the instance holds.
        ParcelWriter.writeInt(parcel, 1, 1);
        ParcelWriter.writeInt(parcel, 2, statusCode);
        ParcelWriter.writeParcelable(parcel, 3, resolution, flags, false);
        ParcelWriter.writeString(parcel, 4, message, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
