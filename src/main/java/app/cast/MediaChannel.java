/*
 * Each command method builds a JSON message with request, gives it a request id, starts that id on
 * the command's tracker and sends the text. Replies come back through onMessageReceived, which
 * keeps the first MEDIA_STATUS entry as mediaStatus, stamps statusTime, and passes the reply's id
 * to every tracker. Every command except LOAD and GET_STATUS needs a current status for its
 * mediaSessionId, so a status must be received before pause, seek or the others can be sent.
 */
package app.cast;

import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaStatus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The media namespace of a Cast receiver: sends LOAD, PLAY, PAUSE, STOP, SEEK, EDIT_TRACKS_INFO,
 * QUEUE_UPDATE and GET_STATUS as JSON messages and keeps the MEDIA_STATUS the receiver answers.
 * Each request is tracked by its request id until a reply with that id arrives.
 */
public final class MediaChannel extends MediaControlChannel {
    public static final String NAMESPACE = "urn:x-cast:com.google.cast.media";
    /** A request the receiver failed (LOAD_FAILED, INVALID_REQUEST, ...). */
    public static final int STATUS_FAILED = 2100;
    /**
     * 86,400,000 ms is 24 hours, the timeout given to every tracker.
     */
    private static final long REQUEST_TIMEOUT_MS = 86400000L;

    /**
     * One tracker per command type, so that a reply id is completed on whichever tracker started
     * it.
     */
    private final RequestTracker loadTracker = new RequestTracker(REQUEST_TIMEOUT_MS);
    private final RequestTracker playTracker = new RequestTracker(REQUEST_TIMEOUT_MS);
    private final RequestTracker pauseTracker = new RequestTracker(REQUEST_TIMEOUT_MS);
    private final RequestTracker stopTracker = new RequestTracker(REQUEST_TIMEOUT_MS);
    private final RequestTracker seekTracker = new RequestTracker(REQUEST_TIMEOUT_MS);
    private final RequestTracker tracksTracker = new RequestTracker(REQUEST_TIMEOUT_MS);
    private final RequestTracker queueTracker = new RequestTracker(REQUEST_TIMEOUT_MS);
    private final RequestTracker statusTracker = new RequestTracker(REQUEST_TIMEOUT_MS);

    @Nullable
    private MediaStatus mediaStatus;
    /**
     * Elapsed-realtime clock value taken when mediaStatus was last set;
     * getApproximateStreamPosition measures the time played since then.
     */
    private long statusTime;
    @Nullable
    private Listener listener;

    /** Told when the receiver's media status changes. */
    public interface Listener {
        void onStatusUpdated();

        void onMetadataUpdated();
    }

    public MediaChannel(@Nullable String extra) {
        super(NAMESPACE, "MediaControlChannel", extra);
        // Registers each tracker with the base channel; completeAll walks getPendingRequests and
        // casts each entry to RequestTracker.
        trackRequest(loadTracker);
        trackRequest(playTracker);
        trackRequest(pauseTracker);
        trackRequest(stopTracker);
        trackRequest(seekTracker);
        trackRequest(tracksTracker);
        trackRequest(queueTracker);
        trackRequest(statusTracker);
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
    }

    @Nullable
    public MediaStatus getMediaStatus() {
        return mediaStatus;
    }

    @Nullable
    public MediaInfo getMediaInfo() {
        return mediaStatus == null ? null : mediaStatus.getMediaInfo();
    }

    /** The stream position now, moved on from the last status while playing. */
    public long getApproximateStreamPosition() {
        // Reads the field once so that the whole calculation uses one status even if a reply
        // replaces it meanwhile.
        MediaStatus status = mediaStatus;
        if (status == null) {
            return 0;
        }
        long position = status.getStreamPosition();
        if (status.getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING && status.getPlaybackRate() != 0) {
            // Adds elapsed time scaled by the rate: position 10,000 ms, 3,000 ms since the status,
            // rate 2.0 gives 16,000 ms, cut down to the duration when that is known and shorter.
            position += (long) ((SystemClock.elapsedRealtime() - statusTime) * status.getPlaybackRate());
            long duration = getStreamDuration();
            if (duration > 0 && position > duration) {
                position = duration;
            }
        }
        // A negative rate can move the estimate below zero; it is clamped to 0.
        return Math.max(position, 0);
    }

    public long getStreamDuration() {
        MediaInfo info = getMediaInfo();
        // The duration comes from Oooo0oo() on the current MediaInfo, and is 0 when there is no
        // media.
        return info == null ? 0 : info.Oooo0oo();
    }

    public long load(@Nullable RequestCallback callback, MediaInfo mediaInfo, boolean autoplay, long positionMs) throws JSONException {
        // LOAD carries no mediaSessionId, so it works before any status, and it takes a fresh id
        // from nextRequestId, whereas the other commands use the id the caller passes.
        JSONObject message = request("LOAD", false);
        message.put("media", toJson(mediaInfo));
        message.put("autoplay", autoplay);
        // Milliseconds become seconds for the receiver: 90,500 ms is sent as 90.5.
        message.put("currentTime", positionMs / 1000.0);
        return send(message, loadTracker, callback);
    }

    public long pause(long requestId) throws JSONException {
        return sendWithId(request("PAUSE", true), requestId, pauseTracker);
    }

    public long resume(long requestId) throws JSONException {
        return sendWithId(request("PLAY", true), requestId, playTracker);
    }

    public long stop(long requestId) throws JSONException {
        return sendWithId(request("STOP", true), requestId, stopTracker);
    }

    public long seek(long requestId, long positionMs, int resumeState) throws JSONException {
        JSONObject message = request("SEEK", true);
        message.put("currentTime", positionMs / 1000.0);
        // A resumeState of 1 or 2 is named in the message; any other value sends no resumeState
        // field.
        if (resumeState == 1) {
            message.put("resumeState", "PLAYBACK_START");
        } else if (resumeState == 2) {
            message.put("resumeState", "PLAYBACK_PAUSE");
        }
        return sendWithId(message, requestId, seekTracker);
    }

    public long setActiveTracks(long requestId, int[] trackIds) throws JSONException {
        JSONObject message = request("EDIT_TRACKS_INFO", true);
        JSONArray ids = new JSONArray();
        // Track ids are copied in order; an empty array sends an empty activeTrackIds list.
        for (int trackId : trackIds) {
            ids.put(trackId);
        }
        message.put("activeTrackIds", ids);
        return sendWithId(message, requestId, tracksTracker);
    }

    /** Moves through the queue by the jump (1 next, -1 previous). */
    public long jumpQueue(long requestId, int jump) throws JSONException {
        JSONObject message = request("QUEUE_UPDATE", true);
        message.put("jump", jump);
        return sendWithId(message, requestId, queueTracker);
    }

    public long requestStatus(long requestId) throws JSONException {
        // Sent without a session id, so it can be used to get a first status.
        return sendWithId(request("GET_STATUS", false), requestId, statusTracker);
    }

    /** A new request id from the sink, 0 where no sink is attached. */
    public long newRequestId() {
        return nextRequestId();
    }

    /** Handles a message of the media namespace from the receiver. */
    public void onMessageReceived(String message) {
        try {
            JSONObject json = new JSONObject(message);
            String type = json.optString("type");
            // A reply without requestId gets -1, which completeAll skips, so unrequested status
            // updates complete no request.
            long requestId = json.optLong("requestId", -1);
            if ("MEDIA_STATUS".equals(type)) {
                JSONArray statuses = json.optJSONArray("status");
                // Only the first entry of the status array is used; a missing or empty array
                // clears mediaStatus.
                boolean metadataChanged = updateStatus(statuses != null && statuses.length() > 0 ? statuses.getJSONObject(0) : null);
                // A MEDIA_STATUS reply completes the matching request with code 0, whatever the
                // command was.
                completeAll(requestId, 0);
                if (listener != null) {
                    listener.onStatusUpdated();
                    // Metadata listeners are called only after the status listener, and only when
                    // updateStatus saw a different MediaInfo.
                    if (metadataChanged) {
                        listener.onMetadataUpdated();
                    }
                }
            } else if ("LOAD_FAILED".equals(type) || "LOAD_CANCELLED".equals(type) || "INVALID_REQUEST".equals(type) || "INVALID_PLAYER_STATE".equals(type)) {
                // These four error types complete the request with STATUS_FAILED; any other
                // message type changes nothing.
                completeAll(requestId, STATUS_FAILED);
            }
        } catch (JSONException e) {
            // Bad JSON, in the message or inside a status entry, is logged and dropped without
            // completing any request.
            logger.warn("Message is malformed (%s); ignoring: %s", e.getMessage(), message);
        }
    }

    @Override
    public void onChannelDetached() {
        // Once detached no replies arrive, so every pending request is cancelled here.
        cancelAllRequests();
    }

    private void completeAll(long requestId, int statusCode) {
        if (requestId == -1) {
            return;
        }
        for (Object tracker : getPendingRequests()) {
            ((RequestTracker) tracker).completeRequest(requestId, statusCode, null);
        }
    }

    private JSONObject request(String type, boolean withSession) throws JSONException {
        JSONObject message = new JSONObject();
        message.put("type", type);
        if (withSession) {
            // Throws IllegalStateException until a status has been received, and again after a
            // status reply that had no entries.
            if (mediaStatus == null) {
                throw new IllegalStateException("No current media session");
            }
            message.put("mediaSessionId", mediaStatus.getMediaSessionId());
        }
        return message;
    }

    private long send(JSONObject message, RequestTracker tracker, @Nullable RequestCallback callback) throws JSONException {
        return sendWithId(message, nextRequestId(), tracker, callback);
    }

    private long sendWithId(JSONObject message, long requestId, RequestTracker tracker) throws JSONException {
        return sendWithId(message, requestId, tracker, null);
    }

    private long sendWithId(JSONObject message, long requestId, RequestTracker tracker, @Nullable RequestCallback callback) throws JSONException {
        // The id is written into the message and started on the tracker before the text is sent,
        // so a reply that comes back at once finds the request already tracked.
        message.put("requestId", requestId);
        tracker.startRequest(requestId, callback);
        sendTextMessage(message.toString(), requestId, null);
        return requestId;
    }

    /** Takes the status the receiver sent; answers whether the media item changed. */
    private boolean updateStatus(@Nullable JSONObject status) throws JSONException {
        if (status == null) {
            // Returns true only when there was a status to clear, so the metadata listener fires
            // once.
            boolean had = mediaStatus != null;
            mediaStatus = null;
            return had;
        }
        MediaInfo previous = getMediaInfo();
        // A status without "media" keeps the previous MediaInfo object, so the metadata change
        // check sees no change.
        MediaInfo info = status.has("media") ? fromJson(status.getJSONObject("media")) : previous;
        JSONObject volume = status.optJSONObject("volume");
        // Defaults fill missing fields: rate 1.0, volume 1.0 and not muted; currentTime in seconds
        // becomes milliseconds, 12.25 giving 12,250.
        mediaStatus = new MediaStatus(info, status.optLong("mediaSessionId"), status.optInt("currentItemId"),
                status.optDouble("playbackRate", 1.0), playerState(status.optString("playerState")), idleReason(status.optString("idleReason")),
                (long) (status.optDouble("currentTime", 0) * 1000), status.optLong("supportedMediaCommands"),
                volume == null ? 1.0 : volume.optDouble("level", 1.0), volume != null && volume.optBoolean("muted"),
                null, 0, 0, null, 0, null, false, null, null, null, null);
        statusTime = SystemClock.elapsedRealtime();
        // Compared by reference: a status that has "media" always makes a new object and counts as
        // a change, even with the same content.
        return info != previous;
    }

    private static int playerState(String state) {
        switch (state) {
            case "IDLE":
                return MediaStatus.PLAYER_STATE_IDLE;
            case "PLAYING":
                return MediaStatus.PLAYER_STATE_PLAYING;
            case "PAUSED":
                return MediaStatus.PLAYER_STATE_PAUSED;
            case "BUFFERING":
                return MediaStatus.PLAYER_STATE_BUFFERING;
            case "LOADING":
                return MediaStatus.PLAYER_STATE_LOADING;
            default:
                // Any unrecognised or missing state maps to unknown rather than failing.
                return MediaStatus.PLAYER_STATE_UNKNOWN;
        }
    }

    private static int idleReason(String reason) {
        switch (reason) {
            case "FINISHED":
                return 1;
            case "CANCELLED":
                return 2;
            case "INTERRUPTED":
                return 3;
            case "ERROR":
                return 4;
            default:
                // Both a missing reason and an unknown one give 0.
                return 0;
        }
    }

    private static JSONObject toJson(MediaInfo info) throws JSONException {
        JSONObject media = new JSONObject();
        media.put("contentId", info.getContentId());
        if (info.getContentUrl() != null) {
            media.put("contentUrl", info.getContentUrl());
        }
        // Stream type 2 is written as LIVE and 1 as BUFFERED, anything else as NONE; fromJson maps
        // the same strings back.
        media.put("streamType", info.getStreamType() == 2 ? "LIVE" : info.getStreamType() == 1 ? "BUFFERED" : "NONE");
        if (info.getContentType() != null) {
            media.put("contentType", info.getContentType());
        }
        // The duration is sent only when positive, converted from milliseconds to seconds.
        if (info.Oooo0oo() > 0) {
            media.put("duration", info.Oooo0oo() / 1000.0);
        }
        MediaMetadata metadata = info.Oooo0();
        if (metadata != null) {
            JSONObject meta = new JSONObject();
            // Only the metadata type, title and subtitle are written; fromJson reads back exactly
            // these keys.
            meta.put("metadataType", metadata.getMediaType());
            if (metadata.getString(MediaMetadata.KEY_TITLE) != null) {
                meta.put("title", metadata.getString(MediaMetadata.KEY_TITLE));
            }
            if (metadata.getString(MediaMetadata.KEY_SUBTITLE) != null) {
                meta.put("subtitle", metadata.getString(MediaMetadata.KEY_SUBTITLE));
            }
            media.put("metadata", meta);
        }
        return media;
    }

    private static MediaInfo fromJson(JSONObject media) {
        String streamType = media.optString("streamType");
        MediaMetadata metadata = null;
        JSONObject meta = media.optJSONObject("metadata");
        if (meta != null) {
            metadata = new MediaMetadata(meta.optInt("metadataType"));
            if (meta.has("title")) {
                metadata.putString(MediaMetadata.KEY_TITLE, meta.optString("title"));
            }
            if (meta.has("subtitle")) {
                metadata.putString(MediaMetadata.KEY_SUBTITLE, meta.optString("subtitle"));
            }
        }
        // The duration in seconds becomes milliseconds, and contentType and contentUrl are null
        // when absent.
        return new MediaInfo(media.optString("contentId"), "LIVE".equals(streamType) ? 2 : "BUFFERED".equals(streamType) ? 1 : 0,
                media.optString("contentType", null), metadata, (long) (media.optDouble("duration", 0) * 1000),
                null, null, null, null, null, null, null, -1, media.optString("contentUrl", null), null, null, null);
    }
}
