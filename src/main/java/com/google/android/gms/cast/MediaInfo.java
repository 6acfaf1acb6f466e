/*
 * Describes one playable media item as immutable fields and writes them into a Parcel under
 * numbers 2 through 18. The full constructor sets every field. The short constructor fills the
 * rest with nulls, -1 and a second copy of the content id, so an object built that way carries no
 * tracks, ads or text style. The nested metadata, track list and ad lists are written as
 * parcelables in turn, each by its own writeToParcel.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;

/** A media item: its content id and type, stream type, metadata, duration and tracks. */
public class MediaInfo extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaInfo> CREATOR = new o000OOo_2();

    private final String contentId;
    private final int streamType;
    private final String contentType;
    private final MediaMetadata metadata;
    private final long streamDuration;
    private final List<MediaTrack> mediaTracks;
    private final TextTrackStyle textTrackStyle;
    private final String customDataJson;
    private final List<AdBreakInfo> adBreaks;
    private final List<AdBreakClipInfo> adBreakClips;
    private final String entity;
    private final VastAdsRequest vmapAdsRequest;
    /**
     * -1 marks an unknown start time; the short constructor sets this value.
     */
    private final long startAbsoluteTime;
    /**
     * The short constructor sets this to the content id, so there both fields hold the same
     * string.
     */
    private final String contentUrl;
    private final String hlsSegmentFormat;
    private final String hlsVideoSegmentFormat;
    private final String atvEntity;

    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, long streamDuration, List<MediaTrack> mediaTracks, TextTrackStyle textTrackStyle, String customDataJson, List<AdBreakInfo> adBreaks, List<AdBreakClipInfo> adBreakClips, String entity, VastAdsRequest vmapAdsRequest, long startAbsoluteTime, String contentUrl, String hlsSegmentFormat, String hlsVideoSegmentFormat, String atvEntity) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.metadata = metadata;
        this.streamDuration = streamDuration;
        this.mediaTracks = mediaTracks;
        this.textTrackStyle = textTrackStyle;
        this.customDataJson = customDataJson;
        this.adBreaks = adBreaks;
        this.adBreakClips = adBreakClips;
        this.entity = entity;
        this.vmapAdsRequest = vmapAdsRequest;
        this.startAbsoluteTime = startAbsoluteTime;
        this.contentUrl = contentUrl;
        this.hlsSegmentFormat = hlsSegmentFormat;
        this.hlsVideoSegmentFormat = hlsVideoSegmentFormat;
        this.atvEntity = atvEntity;
    }

    /** A media item with its content id (the URL to play), stream type, content type, metadata and duration. */
    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, long streamDuration) {
        // With contentId "a.mp4", getContentId() and getContentUrl() both return "a.mp4",
        // Oooo0O0() returns -1, and getMediaTracks() returns null. Callers of an object built this
        // way must check the track list for null.
        this(contentId, streamType, contentType, metadata, streamDuration, null, null, null, null, null, null, null, -1, contentId, null, null, null);
    }

    public String getContentId() {
        return contentId;
    }

    public int getStreamType() {
        return streamType;
    }

    public String getContentType() {
        return contentType;
    }

    /** The metadata. */
    public MediaMetadata Oooo0() {
        return metadata;
    }

    /** The stream duration in milliseconds. */
    public long Oooo0oo() {
        return streamDuration;
    }

    /**
     * Returns the stored list itself. It is null when the short constructor built the object.
     */
    public List<MediaTrack> getMediaTracks() {
        return mediaTracks;
    }

    /** The absolute start time of the stream, -1 where unknown. */
    public long Oooo0O0() {
        return startAbsoluteTime;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Numbers run from 2 to 18 in the order the fields are declared. They make up the layout
        // of the parcel, so renumbering or reordering a write changes what ends up under each
        // number.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, contentId, false);
        ParcelWriter.writeInt(parcel, 3, streamType);
        ParcelWriter.writeString(parcel, 4, contentType, false);
        // The metadata is written as a nested parcelable, so its own writeToParcel runs inside
        // this one, with the same flags.
        ParcelWriter.writeParcelable(parcel, 5, metadata, flags, false);
        ParcelWriter.writeLong(parcel, 6, streamDuration);
        ParcelWriter.writeParcelableList(parcel, 7, mediaTracks, false);
        ParcelWriter.writeParcelable(parcel, 8, textTrackStyle, flags, false);
        ParcelWriter.writeString(parcel, 9, customDataJson, false);
        ParcelWriter.writeParcelableList(parcel, 10, adBreaks, false);
        ParcelWriter.writeParcelableList(parcel, 11, adBreakClips, false);
        ParcelWriter.writeString(parcel, 12, entity, false);
        ParcelWriter.writeParcelable(parcel, 13, vmapAdsRequest, flags, false);
        ParcelWriter.writeLong(parcel, 14, startAbsoluteTime);
        ParcelWriter.writeString(parcel, 15, contentUrl, false);
        ParcelWriter.writeString(parcel, 16, hlsSegmentFormat, false);
        ParcelWriter.writeString(parcel, 17, hlsVideoSegmentFormat, false);
        ParcelWriter.writeString(parcel, 18, atvEntity, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
