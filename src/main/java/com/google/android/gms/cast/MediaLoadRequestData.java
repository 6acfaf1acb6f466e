/*
 * Carries a load request: a media item and a queue, playback settings, credentials and a request
 * id. These are held as immutable fields and written into a Parcel under numbers 2 to 13. Both the
 * item and the queue are nested parcelables, so writing this object also runs their writeToParcel
 * methods.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A request to load a media item or a queue. */
public class MediaLoadRequestData extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaLoadRequestData> CREATOR = new o00000_2();

    private final MediaInfo mediaInfo;
    private final MediaQueueData queueData;
    /**
     * Boxed so that null can stand for "not set", apart from true and false. writeBooleanObject
     * writes the boxed value.
     */
    private final Boolean autoplay;
    private final long currentTime;
    private final double playbackRate;
    /**
     * The array is stored as passed, not copied, so later changes by the caller show up in what
     * gets written.
     */
    private final long[] activeTrackIds;
    private final String customDataJson;
    private final String credentials;
    private final String credentialsType;
    private final String atvCredentials;
    private final String atvCredentialsType;
    private final long requestId;

    public MediaLoadRequestData(MediaInfo mediaInfo, MediaQueueData queueData, Boolean autoplay, long currentTime, double playbackRate, long[] activeTrackIds, String customDataJson, String credentials, String credentialsType, String atvCredentials, String atvCredentialsType, long requestId) {
        this.mediaInfo = mediaInfo;
        this.queueData = queueData;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
        this.activeTrackIds = activeTrackIds;
        this.customDataJson = customDataJson;
        this.credentials = credentials;
        this.credentialsType = credentialsType;
        this.atvCredentials = atvCredentials;
        this.atvCredentialsType = atvCredentialsType;
        this.requestId = requestId;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public long getRequestId() {
        return requestId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, mediaInfo, flags, false);
        ParcelWriter.writeParcelable(parcel, 3, queueData, flags, false);
        ParcelWriter.writeBooleanObject(parcel, 4, autoplay, false);
        ParcelWriter.writeLong(parcel, 5, currentTime);
        // Written as a double, so a fractional rate such as 1.5 passes through unchanged.
        ParcelWriter.writeDouble(parcel, 6, playbackRate);
        ParcelWriter.writeLongArray(parcel, 7, activeTrackIds, false);
        ParcelWriter.writeString(parcel, 8, customDataJson, false);
        ParcelWriter.writeString(parcel, 9, credentials, false);
        ParcelWriter.writeString(parcel, 10, credentialsType, false);
        ParcelWriter.writeString(parcel, 11, atvCredentials, false);
        ParcelWriter.writeString(parcel, 12, atvCredentialsType, false);
        // The request id goes last, under 13, after the four credential strings.
        ParcelWriter.writeLong(parcel, 13, requestId);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
