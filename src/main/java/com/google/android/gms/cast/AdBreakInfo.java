/*
 * Describes one ad break: its start position and duration in milliseconds, its id, whether it was
 * watched, the ids of its clips, and the embedded and expanded flags. It only writes itself as a
 * safe parcel, and getId is its one getter.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast2.AdBreakInfoCreator;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** An ad break in a media item: where it plays, how long, and its clips. */
public class AdBreakInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdBreakInfo> CREATOR = new AdBreakInfoCreator();

    private final long playbackPositionInMs;
    private final String id;
    private final long durationInMs;
    private final boolean watched;
    private final String[] breakClipIds;
    private final boolean embedded;
    private final boolean expanded;

    public AdBreakInfo(long playbackPositionInMs, String id, long durationInMs, boolean watched, String[] breakClipIds, boolean embedded, boolean expanded) {
        this.playbackPositionInMs = playbackPositionInMs;
        this.id = id;
        this.durationInMs = durationInMs;
        this.watched = watched;
        this.breakClipIds = breakClipIds;
        this.embedded = embedded;
        this.expanded = expanded;
    }

    public String getId() {
        return id;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Ids 2 to 8 follow the constructor's order and form the parcel layout a reader must
        // match; the clip ids go as a string array under 6 and the three flags as booleans under
        // 5, 7 and 8.
        ParcelWriter.writeLong(parcel, 2, playbackPositionInMs);
        ParcelWriter.writeString(parcel, 3, id, false);
        ParcelWriter.writeLong(parcel, 4, durationInMs);
        ParcelWriter.writeBoolean(parcel, 5, watched);
        ParcelWriter.writeStringArray(parcel, 6, breakClipIds, false);
        ParcelWriter.writeBoolean(parcel, 7, embedded);
        ParcelWriter.writeBoolean(parcel, 8, expanded);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
