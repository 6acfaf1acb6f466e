/*
 * Describes the container of a queue (its type, title, section metadata, images and duration) as
 * immutable fields and writes them into a Parcel under numbers 2 to 6.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;

/** The metadata of a queue container: its type, title, sections, images and duration. */
public class MediaQueueContainerMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaQueueContainerMetadata> CREATOR = new o00000OO_2();

    private final int containerType;
    private final String title;
    private final List<MediaMetadata> sections;
    private final List<com.google.android.gms.common.images.WebImage> containerImages;
    /**
     * Held as a double, unlike the long stream duration in MediaInfo, and written with
     * writeDouble.
     */
    private final double containerDuration;

    public MediaQueueContainerMetadata(int containerType, String title, List<MediaMetadata> sections, List<com.google.android.gms.common.images.WebImage> containerImages, double containerDuration) {
        this.containerType = containerType;
        this.title = title;
        // Both lists are stored as passed and may be null; nothing here checks them.
        this.sections = sections;
        this.containerImages = containerImages;
        this.containerDuration = containerDuration;
    }

    /**
     * The only getter. The other fields reach callers only through the parcel.
     */
    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeInt(parcel, 2, containerType);
        ParcelWriter.writeString(parcel, 3, title, false);
        ParcelWriter.writeParcelableList(parcel, 4, sections, false);
        ParcelWriter.writeParcelableList(parcel, 5, containerImages, false);
        ParcelWriter.writeDouble(parcel, 6, containerDuration);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
