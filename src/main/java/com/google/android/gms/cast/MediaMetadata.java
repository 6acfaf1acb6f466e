/*
 * Keeps a media item's type, its image list and a Bundle of keyed values, and writes them into a
 * Parcel under numbers 2 to 4. The Bundle is the only store for titles, times and other values.
 * putString writes into it and the getters read from it, so an instance changes after construction
 * even though its fields are final.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;

/** The metadata of a media item: its type, its images and values under string keys. */
public class MediaMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaMetadata> CREATOR = new o00000O_2();

    public static final int MEDIA_TYPE_GENERIC = 0;
    public static final int MEDIA_TYPE_MOVIE = 1;
    public static final int MEDIA_TYPE_TV_SHOW = 2;
    /**
     * The keys are full strings sharing a prefix and are used as Bundle keys as they stand.
     */
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";

    private final List<WebImage> images;
    private final Bundle values;
    private final int mediaType;

    MediaMetadata(List<WebImage> images, Bundle values, int mediaType) {
        // Null lists and bundles are swapped for empty ones, so images and values are never null
        // and the methods below need no null checks.
        this.images = images == null ? new ArrayList<>() : images;
        this.values = values == null ? new Bundle() : values;
        this.mediaType = mediaType;
    }

    public MediaMetadata(int mediaType) {
        this(new ArrayList<>(), new Bundle(), mediaType);
    }

    public int getMediaType() {
        return mediaType;
    }

    /**
     * Returns the live list, so a caller that adds images changes what writeToParcel writes.
     */
    public List<WebImage> getImages() {
        return images;
    }

    /** Whether a value is kept under the key. */
    public boolean OooOOo0(String key) {
        return values.containsKey(key);
    }

    public void putString(String key, String value) {
        values.putString(key, value);
    }

    public String getString(String key) {
        // Bundle.getString returns null when the key is missing.
        return values.getString(key);
    }

    /** The time in milliseconds kept under the key, 0 where none is. */
    public long OooOo0o(String key) {
        // Bundle.getLong gives 0 for a missing key, so a stored 0 and no value look the same.
        // OooOOo0 tells the two apart.
        return values.getLong(key);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelableList(parcel, 2, images, false);
        ParcelWriter.writeBundle(parcel, 3, values, false);
        ParcelWriter.writeInt(parcel, 4, mediaType);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
