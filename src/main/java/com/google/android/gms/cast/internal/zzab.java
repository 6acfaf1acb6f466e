/*
 * Holds one Cast device status snapshot: volume, mute, active-input state, running application
 * metadata, standby state, a Vector3Pair and a volume step interval. writeToParcel puts the seven
 * values under field ids 2 to 8, and the nested Creator reads them back by id into locals and then
 * builds a new instance. The two sides must use the same id for each value; if they differ, values
 * land in the wrong fields.
 */
package com.google.android.gms.cast.internal;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.Vector3Pair;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** The state of a Cast device (DeviceStatus): volume, mute, active input, standby, the running application. */
public class zzab extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zzab> CREATOR = new Creator();

    /**
     * Stored as a double, written and read with the double calls at field id 2.
     */
    private final double volume;
    private final boolean mute;
    private final int activeInputState;
    /**
     * Nested parcelable at field id 5, rebuilt with ApplicationMetadata.CREATOR.
     */
    private final ApplicationMetadata applicationMetadata;
    private final int standbyState;
    private final Vector3Pair vector3Pair;
    /**
     * Field id 8, the last written, a double like volume.
     */
    private final double stepInterval;

    public zzab(double volume, boolean mute, int activeInputState, ApplicationMetadata applicationMetadata, int standbyState, Vector3Pair vector3Pair, double stepInterval) {
        this.volume = volume;
        this.mute = mute;
        this.activeInputState = activeInputState;
        this.applicationMetadata = applicationMetadata;
        this.standbyState = standbyState;
        this.vector3Pair = vector3Pair;
        this.stepInterval = stepInterval;
    }

    /** The volume. */
    public double OooOOo0() {
        return volume;
    }

    /** Whether it is muted. */
    public boolean OooOoO() {
        return mute;
    }

    /** The active-input state. */
    public int OooOOo() {
        return activeInputState;
    }

    /** The running application. */
    public ApplicationMetadata OooOo0o() {
        return applicationMetadata;
    }

    /** The standby state. */
    public int OooOo00() {
        return standbyState;
    }

    /** The position of the device. */
    public Vector3Pair OooOoO0() {
        return vector3Pair;
    }

    /** The volume step. */
    public double OooOOOo() {
        return stepInterval;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start marks the object's beginning and is passed to finishObjectHeader to close it.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeDouble(parcel, 2, volume);
        ParcelWriter.writeBoolean(parcel, 3, mute);
        ParcelWriter.writeInt(parcel, 4, activeInputState);
        // The nested objects are written with the caller's flags, passed through unchanged.
        ParcelWriter.writeParcelable(parcel, 5, applicationMetadata, flags, false);
        ParcelWriter.writeInt(parcel, 6, standbyState);
        ParcelWriter.writeParcelable(parcel, 7, vector3Pair, flags, false);
        ParcelWriter.writeDouble(parcel, 8, stepInterval);
        ParcelWriter.finishObjectHeader(parcel, start);
    }

    private static final class Creator implements Parcelable.Creator<zzab> {
        @Override
        public zzab createFromParcel(Parcel parcel) {
            // The returned end position bounds the field loop below.
            int end = SafeParcelReader.validateObjectHeader(parcel);
            // These defaults stand for fields the parcel lacks. A parcel holding only field 2 with
            // 0.5 yields volume 0.5, mute false, both states 0, both objects null and step 0.
            double volume = 0;
            boolean mute = false;
            int activeInputState = 0;
            ApplicationMetadata applicationMetadata = null;
            int standbyState = 0;
            Vector3Pair vector3Pair = null;
            double stepInterval = 0;
            while (parcel.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(parcel);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2 -> volume = SafeParcelReader.readDouble(parcel, header);
                    case 3 -> mute = SafeParcelReader.readBoolean(parcel, header);
                    case 4 -> activeInputState = SafeParcelReader.readInt(parcel, header);
                    // Nested objects are rebuilt through their own creators, the same types
                    // written at ids 5 and 7.
                    case 5 -> applicationMetadata = SafeParcelReader.createParcelable(parcel, header, ApplicationMetadata.CREATOR);
                    case 6 -> standbyState = SafeParcelReader.readInt(parcel, header);
                    case 7 -> vector3Pair = SafeParcelReader.createParcelable(parcel, header, Vector3Pair.CREATOR);
                    case 8 -> stepInterval = SafeParcelReader.readDouble(parcel, header);
                    // Unknown ids are skipped, so a parcel with extra fields still reads.
                    default -> SafeParcelReader.skipUnknownField(parcel, header);
                }
            }
            // Checks that reading stopped exactly at the object's end.
            SafeParcelReader.ensureAtEnd(parcel, end);
            return new zzab(volume, mute, activeInputState, applicationMetadata, standbyState, vector3Pair, stepInterval);
        }

        @Override
        public zzab[] newArray(int size) {
            return new zzab[size];
        }
    }
}
