/*
 * One entry of a queue: the media it plays, its item id, an autoplay flag, three timing values,
 * active track ids and custom JSON text. All are written into a Parcel under numbers 2 to 9.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** An item of a media queue. */
public class MediaQueueItem extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaQueueItem> CREATOR = new o0000_2();

    private final MediaInfo media;
    /**
     * getItemId returns this value, and MediaStatus.getQueueItemById matches queue items against
     * it.
     */
    private final int itemId;
    private final boolean autoplay;
    /**
     * startTime, playbackDuration and preloadTime are doubles here, unlike the long start time of
     * MediaQueueData.
     */
    private final double startTime;
    private final double playbackDuration;
    private final double preloadTime;
    /**
     * Stored as passed, without a copy.
     */
    private final long[] activeTrackIds;
    /**
     * The custom data is already kept as JSON text, so writeToParcel writes it with writeString
     * and no conversion.
     */
    private final String customDataJson;

    public MediaQueueItem(MediaInfo media, int itemId, boolean autoplay, double startTime, double playbackDuration, double preloadTime, long[] activeTrackIds, String customDataJson) {
        this.media = media;
        this.itemId = itemId;
        this.autoplay = autoplay;
        this.startTime = startTime;
        this.playbackDuration = playbackDuration;
        this.preloadTime = preloadTime;
        this.activeTrackIds = activeTrackIds;
        this.customDataJson = customDataJson;
    }

    /** The media item. */
    public MediaInfo OooOo0o() {
        return media;
    }

    public int getItemId() {
        return itemId;
    }

    public double getStartTime() {
        return startTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, media, flags, false);
        ParcelWriter.writeInt(parcel, 3, itemId);
        ParcelWriter.writeBoolean(parcel, 4, autoplay);
        ParcelWriter.writeDouble(parcel, 5, startTime);
        ParcelWriter.writeDouble(parcel, 6, playbackDuration);
        ParcelWriter.writeDouble(parcel, 7, preloadTime);
        ParcelWriter.writeLongArray(parcel, 8, activeTrackIds, false);
        ParcelWriter.writeString(parcel, 9, customDataJson, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
