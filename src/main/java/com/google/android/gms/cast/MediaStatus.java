/*
 * A snapshot of a receiver's media session: current item, player state, position, rate, volume,
 * active tracks, queue, ad state and live range. These are held as immutable fields and written
 * into a Parcel under numbers 2 to 22. The getters expose part of these fields, and
 * getQueueItemById searches the queue list by item id. The nested MediaInfo, queue items, ad
 * status, video info, range and queue data are written by their own writeToParcel.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast2.MediaStatusCreator;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;

/** The state of the media session on the receiver: the item, player state, position, volume and queue. */
public class MediaStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MediaStatus> CREATOR = new MediaStatusCreator();

    private final MediaInfo mediaInfo;
    private final long mediaSessionId;
    private final int currentItemId;
    private final double playbackRate;
    /**
     * The PLAYER_STATE_ constants below give the values 0 to 5 for this field, but the constructor
     * accepts any int.
     */
    private final int playerState;
    private final int idleReason;
    private final long streamPosition;
    /**
     * Written under number 9, but no getter exposes it here.
     */
    private final long supportedMediaCommands;
    private final double streamVolume;
    private final boolean mute;
    /**
     * Stored as passed, without a copy.
     */
    private final long[] activeTrackIds;
    private final int loadingItemId;
    private final int preloadedItemId;
    private final String customDataJson;
    private final int queueRepeatMode;
    /**
     * Searched by getQueueItemById. The list may be null or hold null entries; that method handles
     * both.
     */
    private final List<MediaQueueItem> queueItems;
    private final boolean playingAd;
    private final AdBreakStatus adBreakStatus;
    private final VideoInfo videoInfo;
    private final MediaLiveSeekableRange liveSeekableRange;
    private final MediaQueueData queueData;

    public MediaStatus(MediaInfo mediaInfo, long mediaSessionId, int currentItemId, double playbackRate, int playerState, int idleReason, long streamPosition, long supportedMediaCommands, double streamVolume, boolean mute, long[] activeTrackIds, int loadingItemId, int preloadedItemId, String customDataJson, int queueRepeatMode, List<MediaQueueItem> queueItems, boolean playingAd, AdBreakStatus adBreakStatus, VideoInfo videoInfo, MediaLiveSeekableRange liveSeekableRange, MediaQueueData queueData) {
        this.mediaInfo = mediaInfo;
        this.mediaSessionId = mediaSessionId;
        this.currentItemId = currentItemId;
        this.playbackRate = playbackRate;
        this.playerState = playerState;
        this.idleReason = idleReason;
        this.streamPosition = streamPosition;
        this.supportedMediaCommands = supportedMediaCommands;
        this.streamVolume = streamVolume;
        this.mute = mute;
        this.activeTrackIds = activeTrackIds;
        this.loadingItemId = loadingItemId;
        this.preloadedItemId = preloadedItemId;
        this.customDataJson = customDataJson;
        this.queueRepeatMode = queueRepeatMode;
        this.queueItems = queueItems;
        this.playingAd = playingAd;
        this.adBreakStatus = adBreakStatus;
        this.videoInfo = videoInfo;
        this.liveSeekableRange = liveSeekableRange;
        this.queueData = queueData;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getMediaSessionId() {
        return mediaSessionId;
    }

    public int getCurrentItemId() {
        return currentItemId;
    }

    public double getPlaybackRate() {
        return playbackRate;
    }

    public int getPlayerState() {
        return playerState;
    }

    public long getStreamPosition() {
        return streamPosition;
    }

    public double getStreamVolume() {
        return streamVolume;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    /**
     * Six states numbered 0 to 5, with UNKNOWN as 0.
     */
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int PLAYER_STATE_LOADING = 5;

    /** The range of a live stream that can be sought, where there is one. */
    public MediaLiveSeekableRange Oooo00o() {
        return liveSeekableRange;
    }

    /** The queue item with the id, or null. */
    public MediaQueueItem getQueueItemById(int itemId) {
        // A null list means there is no queue, and the method falls through to return null.
        if (queueItems != null) {
            for (MediaQueueItem item : queueItems) {
                // Null entries are skipped rather than dereferenced. The first item whose id
                // matches wins, so with item ids [3, 5, 5], a search for 5 returns the earlier of
                // the two.
                if (item != null && item.getItemId() == itemId) {
                    return item;
                }
            }
        }
        // Also reached when no item matches, so null means either that there is no queue or that
        // no item has that id.
        return null;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Twenty-one fields are written between the header calls, numbered 2 to 22 in declaration
        // order.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, mediaInfo, flags, false);
        ParcelWriter.writeLong(parcel, 3, mediaSessionId);
        ParcelWriter.writeInt(parcel, 4, currentItemId);
        ParcelWriter.writeDouble(parcel, 5, playbackRate);
        ParcelWriter.writeInt(parcel, 6, playerState);
        ParcelWriter.writeInt(parcel, 7, idleReason);
        ParcelWriter.writeLong(parcel, 8, streamPosition);
        ParcelWriter.writeLong(parcel, 9, supportedMediaCommands);
        ParcelWriter.writeDouble(parcel, 10, streamVolume);
        ParcelWriter.writeBoolean(parcel, 11, mute);
        ParcelWriter.writeLongArray(parcel, 12, activeTrackIds, false);
        ParcelWriter.writeInt(parcel, 13, loadingItemId);
        ParcelWriter.writeInt(parcel, 14, preloadedItemId);
        ParcelWriter.writeString(parcel, 15, customDataJson, false);
        ParcelWriter.writeInt(parcel, 16, queueRepeatMode);
        ParcelWriter.writeParcelableList(parcel, 17, queueItems, false);
        ParcelWriter.writeBoolean(parcel, 18, playingAd);
        ParcelWriter.writeParcelable(parcel, 19, adBreakStatus, flags, false);
        ParcelWriter.writeParcelable(parcel, 20, videoInfo, flags, false);
        ParcelWriter.writeParcelable(parcel, 21, liveSeekableRange, flags, false);
        ParcelWriter.writeParcelable(parcel, 22, queueData, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
