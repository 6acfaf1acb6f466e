/*
 * Holds a status code, an optional message and an optional resolution PendingIntent, and serves as
 * its own call result through OooOO0o. It parcels as SafeParcel fields 1 code, 2 message and 3
 * resolution, and CREATOR reads those same ids back, so a round trip keeps all three. Equality and
 * hashing cover all three fields.
 */
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The status code of an API call, 0 (or below) for success, with an optional message. */
public final class Status extends AbstractSafeParcelable implements OooOOO_2 {
    /** Success. */
    public static final Status OooOOo0 = new Status(0);
    /** An internal error (code 8). */
    public static final Status OooOOoo = new Status(8);

    /**
     * Fields may arrive in any order because each one is chosen by its id. A missing code stays 0,
     * which isSuccess treats as success, and unknown ids are skipped.
     */
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            int code = 0;
            String message = null;
            PendingIntent intent = null;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1 -> code = SafeParcelReader.readInt(parcel, header);
                    case 2 -> message = SafeParcelReader.createString(parcel, header);
                    case 3 -> intent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new Status(code, message, intent);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    private final int statusCode;
    @Nullable
    private final String statusMessage;
    @Nullable
    private final PendingIntent resolution;

    /**
     * Both shorter constructors pass null for the parts they leave out.
     */
    public Status(int statusCode) {
        this(statusCode, null);
    }

    public Status(int statusCode, @Nullable String statusMessage) {
        this(statusCode, statusMessage, null);
    }

    public Status(int statusCode, @Nullable String statusMessage, @Nullable PendingIntent resolution) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.resolution = resolution;
    }

    /** The status code. */
    public int OooOOo() {
        return statusCode;
    }

    @Nullable
    public String getStatusMessage() {
        return statusMessage;
    }

    public boolean isSuccess() {
        // Zero and negative codes succeed: 0 and -1 give true, while OooOOoo, with code 8, gives
        // false.
        return statusCode <= 0;
    }

    public boolean OooOoO0() {
        return isSuccess();
    }

    @Override
    public Status OooOO0o() {
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Status)) {
            return false;
        }
        Status other = (Status) obj;
        // Statuses that differ only in message or resolution are not equal; Status(8) and
        // Status(8, "x") differ. hashCode uses the same three values.
        return statusCode == other.statusCode && Objects.equal(statusMessage, other.statusMessage) && Objects.equal(resolution, other.resolution);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(statusCode, statusMessage, resolution);
    }

    @Override
    public String toString() {
        // The resolution is left out of the text.
        return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // These ids match the reader's switch in CREATOR; changing an id on only one side breaks
        // the round trip.
        ParcelWriter.writeInt(parcel, 1, statusCode);
        ParcelWriter.writeString(parcel, 2, statusMessage, false);
        ParcelWriter.writeParcelable(parcel, 3, resolution, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
