package com.google.android.gms.cast.framework.media;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.OooO00o_2;
import com.google.android.gms.cast.internal.CastRequestException;
import com.google.android.gms.cast.o000O000_2;
import com.google.android.gms.common.internal.Preconditions;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import app.cast.CastLogger;
import app.cast.CastMessageChannel;
import app.cast.MediaChannel;
import app.cast2.ResultData;

/**
 * Controls the media on the receiver of a Cast session: plays, pauses, seeks and stops it through
 * the media namespace of the session's Cast client, and reports the media status it answers.
 */
public class RemoteMediaClient implements OooO00o_2.OooO_2 {
    private static final CastLogger LOG = new CastLogger("RemoteMediaClient");

    private final MediaChannel channel;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicLong requestIds = new AtomicLong();
    @Nullable
    private o000O000_2 castClient;

    /** Told of changes of the media status. */
    public interface Listener {
        /** The status changed. */
        void OooO00o();

        /** The media item changed. */
        void OooO0O0();

        /** The queue changed. */
        void OooO0OO();

        /** The preloaded item changed. */
        void OooO0oo();

        /** A request is being sent. */
        void OooOO0O();

        /** The ad-break status changed. */
        void OooOOOO();
    }

    public RemoteMediaClient(MediaChannel channel) {
        this.channel = Preconditions.checkNotNull(channel);
        channel.setListener(new MediaChannel.Listener() {
            @Override
            public void onStatusUpdated() {
                for (Listener listener : listeners) {
                    listener.OooO00o();
                }
            }

            @Override
            public void onMetadataUpdated() {
                for (Listener listener : listeners) {
                    listener.OooO0O0();
                }
            }
        });
    }

    /** The media channel of the client, which MediaTask sends through. */
    static MediaChannel getMediaChannel(RemoteMediaClient client) {
        return client.channel;
    }

    /** Sends through the given Cast client, or stops sending where it is null. */
    public final void OooooOO(@Nullable o000O000_2 client) {
        o000O000_2 old = castClient;
        if (old == client) {
            return;
        }
        if (old != null) {
            old.OooOO0o(channel.getNamespace());
            channel.attachSink(null);
        }
        castClient = client;
        if (client != null) {
            channel.attachSink(new CastMessageChannel() {
                @Override
                public long getRequestId() {
                    return requestIds.incrementAndGet();
                }

                @Override
                public void sendMessage(String namespace, String message, long requestId, @Nullable String destinationId) {
                    o000O000_2 sender = castClient;
                    if (sender == null) {
                        throw new IllegalStateException("No connection");
                    }
                    sender.OooOO0O(namespace, message).addOnFailureListener(e -> LOG.warn("Media request %d failed: %s", requestId, e.getMessage()));
                }
            });
            client.OooOOO0(channel.getNamespace(), this);
        }
    }

    /** Asks the receiver for its media status. */
    public final void Ooooo0o() {
        send(requestId -> channel.requestStatus(requestId));
    }

    /** The connection to the device came back: asks for the media status again. */
    public final void onConnected() {
        Ooooo0o();
    }

    @Override
    public final void OooO00o(CastDevice castDevice, String namespace, String message) {
        channel.onMessageReceived(message);
    }

    public final void OooO0O0(Listener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public final void OooOooO(Listener listener) {
        listeners.remove(listener);
    }

    /** Whether the receiver has a media session. */
    public final boolean OooOOOO() {
        return channel.getMediaStatus() != null;
    }

    /** Whether the media is a live stream. */
    public final boolean OooOOo0() {
        MediaInfo info = OooOO0();
        return info != null && info.getStreamType() == 2;
    }

    /** Whether an ad plays. */
    public final boolean OooOOo() {
        MediaStatus status = OooOO0O();
        return status != null && status.isPlayingAd();
    }

    /** Whether a range of the live stream can be sought. */
    public final boolean OoooooO() {
        MediaStatus status = OooOO0O();
        return status != null && status.Oooo00o() != null;
    }

    /** The stream position now, in milliseconds. */
    public final long OooO0oO() {
        return channel.getApproximateStreamPosition();
    }

    /** The stream duration, in milliseconds. */
    public final long OooOOO() {
        return channel.getStreamDuration();
    }

    /** The media item. */
    @Nullable
    public final MediaInfo OooOO0() {
        return channel.getMediaInfo();
    }

    /** The media status. */
    @Nullable
    public final MediaStatus OooOO0O() {
        return channel.getMediaStatus();
    }

    /** The queue item that plays. */
    @Nullable
    public final MediaQueueItem OooO() {
        MediaStatus status = OooOO0O();
        return status == null ? null : status.getQueueItemById(status.getCurrentItemId());
    }

    /** The start of the seekable live range, in milliseconds. */
    public final long OooO0o() {
        MediaStatus status = OooOO0O();
        MediaLiveSeekableRange range = status == null ? null : status.Oooo00o();
        return range == null ? 0 : range.getStartTime();
    }

    /** The end of the seekable live range, in milliseconds. */
    public final long OooO0o0() {
        MediaStatus status = OooOO0O();
        MediaLiveSeekableRange range = status == null ? null : status.Oooo00o();
        return range == null ? 0 : range.getEndTime();
    }

    /** Loads the media item on the receiver and plays it from the position, in milliseconds, where autoplay is set. */
    public void load(MediaInfo mediaInfo, boolean autoplay, long position) {
        send(requestId -> channel.load(null, mediaInfo, autoplay, position));
    }

    /** Plays the paused media. */
    public void play() {
        run(new ResumeTask(this));
    }

    /** Pauses the media. */
    public void pause() {
        run(new PauseTask(this, true));
    }

    /** Stops the media. */
    public void stop() {
        send(requestId -> channel.stop(requestId));
    }

    /** Seeks to the position, in milliseconds. */
    public final void Oooo00O(long position) {
        send(requestId -> channel.seek(requestId, position, 0));
    }

    /** Seeks as the options say: the position and whether to play or pause there. */
    public final void Oooo0(ResultData options) {
        send(requestId -> channel.seek(requestId, options.getDurationMillis(), options.getCount()));
    }

    /** Moves to the next item of the queue. */
    public final void OooOoOO(@Nullable JSONObject customData) {
        send(requestId -> channel.jumpQueue(requestId, 1));
    }

    /** Moves to the previous item of the queue. */
    public final void OooOoo0(@Nullable JSONObject customData) {
        send(requestId -> channel.jumpQueue(requestId, -1));
    }

    private interface Request {
        void send(long requestId) throws JSONException;
    }

    private void run(MediaTask task) {
        for (Listener listener : listeners) {
            listener.OooOO0O();
        }
        try {
            task.execute();
        } catch (CastRequestException | IllegalStateException e) {
            LOG.warn("Media request not sent: %s", e.getMessage());
        }
    }

    private void send(Request request) {
        for (Listener listener : listeners) {
            listener.OooOO0O();
        }
        try {
            request.send(channel.newRequestId());
        } catch (JSONException | IllegalStateException e) {
            LOG.warn("Media request not sent: %s", e.getMessage());
        }
    }
}
