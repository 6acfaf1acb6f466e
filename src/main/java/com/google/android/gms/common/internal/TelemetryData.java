/*
 * Parcel form of the telemetry config version. writeToParcel writes the value as field id 1 inside
 * an object header. The private creator walks the fields with SafeParcelReader, reads id 1 and
 * skips any other id. It then checks that it stopped exactly at the object's end.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Telemetry sent to Play services: the version of the telemetry configuration it follows. */
public class TelemetryData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TelemetryData> CREATOR = new Creator();

    private final int telemetryConfigVersion;

    public TelemetryData(int telemetryConfigVersion) {
        this.telemetryConfigVersion = telemetryConfigVersion;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Field id 1 must match case 1 in the creator; if one is changed without the other, the
        // reader skips the value and yields 0.
        ParcelWriter.writeInt(parcel, 1, telemetryConfigVersion);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<TelemetryData> {
        @Override
        public TelemetryData createFromParcel(Parcel parcel) {
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // Stays 0 when the parcel carries no field 1.
            int telemetryConfigVersion = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 1 -> telemetryConfigVersion = SafeParcelReader.readInt(parcel, header);
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Throws if the last field read ran past the end that the object header declared.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new TelemetryData(telemetryConfigVersion);
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    }
}
