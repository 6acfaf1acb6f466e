/*
 * Describes a named capability with a version. Equality and hashing use the name plus the
 * effective version, and the feature is written to a Parcel as fields 1 to 3.
 */
package com.google.android.gms.common;

import android.os.Parcel;
import android.os.Parcelable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import app.feature.FeatureCreator;

/** A named, versioned capability that a service offers and a call may need. */
public final class Feature extends AbstractSafeParcelable {
    public static final Parcelable.Creator<Feature> CREATOR = new FeatureCreator();

    private final String name;
    private final int oldVersion;
    private final long version;

    public Feature(String name, int oldVersion, long version) {
        this.name = name;
        this.oldVersion = oldVersion;
        this.version = version;
    }

    public Feature(String name, long version) {
        // Sets oldVersion to -1, so getVersion returns the long version.
        this(name, -1, version);
    }

    public String getName() {
        return name;
    }

    public long getVersion() {
        // A version of -1 falls back to oldVersion. Feature("a", 7, -1) reports 7, and
        // Feature("a", 7L) also reports 7, so the two are equal and hash alike.
        return version == -1 ? oldVersion : version;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Feature)) {
            return false;
        }
        Feature other = (Feature) obj;
        return Objects.equal(name, other.name) && getVersion() == other.getVersion();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name, getVersion());
    }

    @Override
    public String toString() {
        return "Feature{name=" + name + ", version=" + getVersion() + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, name, false);
        ParcelWriter.writeInt(parcel, 2, oldVersion);
        // Field 3 gets the effective version, so a version of -1 is written as oldVersion's value.
        ParcelWriter.writeLong(parcel, 3, getVersion());
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
