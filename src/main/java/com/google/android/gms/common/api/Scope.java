/*
 * Wraps one scope URI string. Ordering, equality, hashing and text all use that URI alone and
 * ignore versionCode, so two scopes with the same URI and different version codes are equal.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** An OAuth scope that sign-in asks for, by its URI. */
public final class Scope extends AbstractSafeParcelable implements Comparable<Scope> {
    public static final Parcelable.Creator<Scope> CREATOR = new ScopeCreator();

    private final int versionCode;
    private final String scopeUri;

    Scope(int versionCode, String scopeUri) {
        // The URI is checked here so that compareTo, equals and hashCode can use scopeUri without
        // their own null checks.
        Preconditions.checkNotEmpty(scopeUri, "scopeUri must not be null or empty");
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }

    public Scope(String scopeUri) {
        // Scopes built through this public constructor start at version code 1.
        this(1, scopeUri);
    }

    /** The scope URI. */
    public String OooOOOo() {
        return scopeUri;
    }

    @Override
    public int compareTo(Scope other) {
        // Plain String ordering, which agrees with equals, so a sorted set keeps one entry per
        // URI.
        return scopeUri.compareTo(other.scopeUri);
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof Scope && scopeUri.equals(((Scope) obj).scopeUri));
    }

    @Override
    public int hashCode() {
        return scopeUri.hashCode();
    }

    @Override
    public String toString() {
        return scopeUri;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 1, versionCode);
        ParcelWriter.writeString(parcel, 2, scopeUri, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
