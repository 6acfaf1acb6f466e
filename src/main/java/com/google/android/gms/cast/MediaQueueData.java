/*
 * Describes a queue to play: its ids, type, name, container metadata, repeat mode, items, and
 * where to start. These are held as immutable fields and written into a Parcel under numbers 2 to
 * 11. Each item and the container metadata are nested parcelables, written by their own
 * writeToParcel.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;

/** A queue of media items. */
public class MediaQueueData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaQueueData> CREATOR = new o0000Ooo_2();

    private final String queueId;
    private final String entity;
    private final int queueType;
    private final String name;
    private final MediaQueueContainerMetadata containerMetadata;
    private final int repeatMode;
    private final List<MediaQueueItem> items;
    /**
     * startIndex is an int position into items and startTime is a long. Nothing here checks the
     * index against the size of the list.
     */
    private final int startIndex;
    private final long startTime;
    private final boolean shuffle;

    public MediaQueueData(String queueId, String entity, int queueType, String name, MediaQueueContainerMetadata containerMetadata, int repeatMode, List<MediaQueueItem> items, int startIndex, long startTime, boolean shuffle) {
        this.queueId = queueId;
        this.entity = entity;
        this.queueType = queueType;
        this.name = name;
        this.containerMetadata = containerMetadata;
        this.repeatMode = repeatMode;
        // Stored as passed. getItems returns this same list, which may be null.
        this.items = items;
        this.startIndex = startIndex;
        this.startTime = startTime;
        this.shuffle = shuffle;
    }

    public String getName() {
        return name;
    }

    public List<MediaQueueItem> getItems() {
        return items;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, queueId, false);
        ParcelWriter.writeString(parcel, 3, entity, false);
        ParcelWriter.writeInt(parcel, 4, queueType);
        ParcelWriter.writeString(parcel, 5, name, false);
        ParcelWriter.writeParcelable(parcel, 6, containerMetadata, flags, false);
        ParcelWriter.writeInt(parcel, 7, repeatMode);
        ParcelWriter.writeParcelableList(parcel, 8, items, false);
        ParcelWriter.writeInt(parcel, 9, startIndex);
        ParcelWriter.writeLong(parcel, 10, startTime);
        // shuffle goes last, under 11.
        ParcelWriter.writeBoolean(parcel, 11, shuffle);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
