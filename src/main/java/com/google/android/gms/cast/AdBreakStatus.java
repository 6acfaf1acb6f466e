/*
 * Reports where playback stands in the current ad break: the elapsed time in the break and in its
 * clip, the break and clip ids, and the time in milliseconds from which the clip can be skipped.
 * The values are only written out as a safe parcel.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The state of the ad break playing now. */
public class AdBreakStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AdBreakStatus> CREATOR = new o000000O_2();

    private final long currentBreakTimeInMs;
    private final long currentBreakClipTimeInMs;
    private final String breakId;
    private final String breakClipId;
    private final long whenSkippableInMs;

    public AdBreakStatus(long currentBreakTimeInMs, long currentBreakClipTimeInMs, String breakId, String breakClipId, long whenSkippableInMs) {
        this.currentBreakTimeInMs = currentBreakTimeInMs;
        this.currentBreakClipTimeInMs = currentBreakClipTimeInMs;
        this.breakId = breakId;
        this.breakClipId = breakClipId;
        this.whenSkippableInMs = whenSkippableInMs;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Ids 2 to 6 in constructor order make up the parcel layout: the three times are longs
        // under 2, 3 and 6, and the two ids are strings under 4 and 5.
        ParcelWriter.writeLong(parcel, 2, currentBreakTimeInMs);
        ParcelWriter.writeLong(parcel, 3, currentBreakClipTimeInMs);
        ParcelWriter.writeString(parcel, 4, breakId, false);
        ParcelWriter.writeString(parcel, 5, breakClipId, false);
        ParcelWriter.writeLong(parcel, 6, whenSkippableInMs);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
