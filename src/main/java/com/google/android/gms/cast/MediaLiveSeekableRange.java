/*
 * Holds the start and end of the seekable part of a live stream, plus two flags, and writes all
 * four into a Parcel under numbers 2 to 5.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The range of a live stream that can be sought. */
public class MediaLiveSeekableRange extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaLiveSeekableRange> CREATOR = new o000000_2();

    private final long startTime;
    private final long endTime;
    /**
     * movingWindow and liveDone have no getters here. They only reach the parcel, under numbers 4
     * and 5.
     */
    private final boolean movingWindow;
    private final boolean liveDone;

    public MediaLiveSeekableRange(long startTime, long endTime, boolean movingWindow, boolean liveDone) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.movingWindow = movingWindow;
        this.liveDone = liveDone;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The header is opened first and closed last with its start position, around the four
        // writes.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeLong(parcel, 2, startTime);
        ParcelWriter.writeLong(parcel, 3, endTime);
        ParcelWriter.writeBoolean(parcel, 4, movingWindow);
        ParcelWriter.writeBoolean(parcel, 5, liveDone);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
