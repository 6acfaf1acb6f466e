/*
 * Holds two optional Vector3 values and compares each slot with its counterpart through
 * ErrorTypeParser.objectsEqual. It parcels them as nested objects under field ids 2 and 3 for
 * PairCreator.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.cast.ErrorTypeParser;
import app.cast2.PairCreator;
import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Vector3Pair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Vector3Pair> CREATOR = new PairCreator();

    @Nullable
    private final Vector3 first;
    @Nullable
    private final Vector3 second;

    /**
     * Either argument may be null; the values are stored as given.
     */
    public Vector3Pair(@Nullable Vector3 first, @Nullable Vector3 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vector3Pair)) {
            return false;
        }
        Vector3Pair other = (Vector3Pair) obj;
        return ErrorTypeParser.objectsEqual(first, other.first) && ErrorTypeParser.objectsEqual(second, other.second);
    }

    @Override
    public final int hashCode() {
        // Both slots go into the hash in order, mirroring the slot-by-slot comparison in equals.
        return Objects.hashCode(first, second);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        // The flags argument is passed through to each nested Vector3 write, in field order 2 then
        // 3.
        ParcelWriter.writeParcelable(parcel, 2, this.first, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, this.second, flags, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
