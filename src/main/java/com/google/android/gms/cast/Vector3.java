/*
 * An immutable triple of floats that parcels as fields 2, 3 and 4 and is rebuilt by
 * TripleFloatCreator.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import app.cast2.TripleFloatCreator;
import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class Vector3 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Vector3> CREATOR = new TripleFloatCreator();

    private final float x;
    private final float y;
    private final float z;

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Vector3)) {
            return false;
        }
        Vector3 other = (Vector3) obj;
        // Float == treats 0.0f as equal to -0.0f and makes any NaN component unequal, even to
        // itself, so a vector containing NaN equals only itself through the identity check.
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public final int hashCode() {
        // Adding 0.0f turns -0.0f into 0.0f, so two vectors that equals accepts, such as (-0,1,2)
        // and (0,1,2), also get the same hash.
        return Objects.hashCode(x + 0.0f, y + 0.0f, z + 0.0f);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeFloat(parcel, 2, x);
        ParcelWriter.writeFloat(parcel, 3, y);
        ParcelWriter.writeFloat(parcel, 4, z);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
