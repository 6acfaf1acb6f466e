/*
 * Decodes a MediaInfo from a SafeParcelReader-encoded Parcel, covering field ids 2 to 18. Each
 * header read in the loop selects one slot: strings, the stream type int, two longs, nested
 * MediaMetadata, TextTrackStyle and VastAdsRequest objects, and typed lists of MediaTrack,
 * AdBreakInfo and AdBreakClipInfo. Reading stops at the end position from Oooo0O0, OooOo00 is
 * called with it, and the values go to the constructor in field-id order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class o000OOo_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.Oooo0O0(p);
        String s = null, s1 = null;
        MediaMetadata metadata = null;
        ArrayList l = null;
        TextTrackStyle style = null;
        String s2 = null;
        ArrayList l1 = null, l2 = null;
        String s3 = null;
        VastAdsRequest vr = null;
        String s4 = null, s5 = null, s6 = null, s7 = null;

        // Both longs and streamType default to 0 when their fields are absent, and every reference
        // defaults to null.
        long streamDuration = 0L, lastUpdatedTimeMs = 0L;
        int streamType = 0;

        while (p.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(p);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    s = SafeParcelReader.createString(p, header);
                    break;
                case 3:
                    streamType = SafeParcelReader.OooOoo(p, header);
                    break;
                case 4:
                    s1 = SafeParcelReader.createString(p, header);
                    break;
                case 5:
                    // Nested objects and list elements are each rebuilt by their own type's
                    // CREATOR, so their inner fields are decoded in those creators.
                    metadata = SafeParcelReader.createParcelable(p, header, MediaMetadata.CREATOR);
                    break;
                case 6:
                    streamDuration = SafeParcelReader.readLong(p, header);
                    break;
                case 7:
                    l = SafeParcelReader.createTypedList(p, header, MediaTrack.CREATOR);
                    break;
                case 8:
                    style = SafeParcelReader.createParcelable(p, header, TextTrackStyle.CREATOR);
                    break;
                case 9:
                    s2 = SafeParcelReader.createString(p, header);
                    break;
                case 10:
                    // Fields 10 and 11 hold different element types and must not be swapped, since
                    // each list is built with a specific CREATOR.
                    l1 = SafeParcelReader.createTypedList(p, header, AdBreakInfo.CREATOR);
                    break;
                case 11:
                    l2 = SafeParcelReader.createTypedList(p, header, AdBreakClipInfo.CREATOR);
                    break;
                case 12:
                    s3 = SafeParcelReader.createString(p, header);
                    break;
                case 13:
                    vr = SafeParcelReader.createParcelable(p, header, VastAdsRequest.CREATOR);
                    break;
                case 14:
                    lastUpdatedTimeMs = SafeParcelReader.readLong(p, header);
                    break;
                case 15:
                    s4 = SafeParcelReader.createString(p, header);
                    break;
                case 16:
                    s5 = SafeParcelReader.createString(p, header);
                    break;
                case 17:
                    s6 = SafeParcelReader.createString(p, header);
                    break;
                case 18:
                    s7 = SafeParcelReader.createString(p, header);
                    break;
                // Any field id outside 2 to 18 is handed to Oooo0 rather than stored.
                default:
                    SafeParcelReader.Oooo0(p, header);
            }
        }
        SafeParcelReader.OooOo00(p, end);
        // For example, the long read from field 14 is passed as the thirteenth argument, right
        // after the VastAdsRequest from field 13.
        return new MediaInfo(s, streamType, s1, metadata, streamDuration, l, style, s2, l1, l2, s3, vr, lastUpdatedTimeMs, s4, s5, s6, s7);
    }

    @Override
    public final Object[] newArray(int n) {
        return new MediaInfo[n];
    }
}
