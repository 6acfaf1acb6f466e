// Stand-in for a Cast TV (a device, which is not rebuilt) as the device controller service of
// Google Play services hands it to the app: a binder answering ICastDeviceController in-process,
// with no network. It launches and stops the receiver application, acknowledges each message and
// plays the media namespace's LOAD, PLAY, PAUSE, SEEK, STOP and GET_STATUS on a clock, answering
// MEDIA_STATUS. It decodes nothing. A test hands it to bindService for the controller's action.
package com.google.android.gms.cast.framework.internal;

import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.CastDevice;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

public final class StubCastDevice extends Binder {
    /** The action the app binds to reach the device controller. */
    public static final String ACTION = "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    /** The TV the stand-in Cast module offers as a route. */
    public static final CastDevice DEVICE = new CastDevice("stub-tv", "127.0.0.1", 8009, "Stub TV", "Stub Cast TV", CastDevice.CAPABILITY_VIDEO_OUT | CastDevice.CAPABILITY_AUDIO_OUT);

    private static final String DESCRIPTOR = "com.google.android.gms.cast.internal.ICastDeviceController";
    private static final String LISTENER = "com.google.android.gms.cast.internal.ICastDeviceControllerListener";
    private static final String MEDIA = "urn:x-cast:com.google.cast.media";

    private final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    private IBinder listener;
    @Nullable
    private String applicationId;
    private int sessions;
    private long mediaSessionId;
    @Nullable
    private JSONObject media;
    private String playerState = "IDLE";
    private String idleReason = "";
    private long positionMs;
    private long since;

    /** The id of the receiver application that runs, or null. */
    @Nullable
    public synchronized String getApplicationId() {
        return applicationId;
    }

    /** The URL of the loaded media, or null. */
    @Nullable
    public synchronized String getContentId() {
        return media == null ? null : media.optString("contentId", null);
    }

    /** IDLE, PLAYING or PAUSED. */
    public synchronized String getPlayerState() {
        return playerState;
    }

    /** The position now, in milliseconds. */
    public synchronized long getPositionMs() {
        return "PLAYING".equals(playerState) ? positionMs + SystemClock.elapsedRealtime() - since : positionMs;
    }

    @Override
    protected synchronized boolean onTransact(int code, Parcel data, @Nullable Parcel reply, int flags) throws RemoteException {
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 18: // registerListener: the client is connected once it is heard
                listener = data.readStrongBinder();
                reply(14, p -> p.writeInt(0));
                return true;
            case 13: // launch the receiver application
            case 14: // join it
                String id = data.readString();
                if (applicationId == null || !applicationId.equals(id)) {
                    applicationId = id;
                    sessions++;
                }
                String sessionId = "stub-session-" + sessions;
                ApplicationMetadata metadata = new ApplicationMetadata(id, "Default Media Receiver", null, Collections.singletonList(MEDIA), null, null, null, null);
                reply(2, p -> {
                    p.writeInt(1);
                    metadata.writeToParcel(p, 0);
                    p.writeString("Ready To Cast");
                    p.writeString(sessionId);
                    p.writeInt(code == 13 ? 1 : 0);
                });
                return true;
            case 5: // stop the receiver application
                applicationId = null;
                media = null;
                playerState = "IDLE";
                reply(7, p -> p.writeInt(0));
                return true;
            case 9: // a text message: namespace, message, request id
                String namespace = data.readString();
                String message = data.readString();
                long requestId = data.readLong();
                reply(10, p -> {
                    p.writeString(namespace);
                    p.writeLong(requestId);
                    p.writeInt(0);
                });
                if (MEDIA.equals(namespace) && applicationId != null) {
                    String answer = onMediaMessage(message);
                    reply(5, p -> {
                        p.writeString(MEDIA);
                        p.writeString(answer);
                    });
                }
                return true;
            case 19: // disconnect
                listener = null;
                return true;
            default: // status requests, volume, namespaces: nothing to answer
                return true;
        }
    }

    private String onMediaMessage(String message) {
        try {
            JSONObject request = new JSONObject(message);
            long requestId = request.optLong("requestId");
            long now = SystemClock.elapsedRealtime();
            positionMs = getPositionMs();
            since = now;
            switch (request.optString("type")) {
                case "LOAD":
                    media = request.getJSONObject("media");
                    mediaSessionId++;
                    positionMs = (long) (request.optDouble("currentTime", 0) * 1000);
                    playerState = request.optBoolean("autoplay", true) ? "PLAYING" : "PAUSED";
                    idleReason = "";
                    break;
                case "PLAY":
                    playerState = "PLAYING";
                    break;
                case "PAUSE":
                    playerState = "PAUSED";
                    break;
                case "SEEK":
                    positionMs = (long) (request.optDouble("currentTime", 0) * 1000);
                    if ("PLAYBACK_START".equals(request.optString("resumeState"))) {
                        playerState = "PLAYING";
                    } else if ("PLAYBACK_PAUSE".equals(request.optString("resumeState"))) {
                        playerState = "PAUSED";
                    }
                    break;
                case "STOP":
                    playerState = "IDLE";
                    idleReason = "CANCELLED";
                    break;
                case "GET_STATUS":
                    break;
                default:
                    return new JSONObject().put("type", "INVALID_REQUEST").put("requestId", requestId).toString();
            }
            JSONArray status = new JSONArray();
            if (media != null) {
                JSONObject s = new JSONObject()
                        .put("mediaSessionId", mediaSessionId)
                        .put("playbackRate", 1)
                        .put("playerState", playerState)
                        .put("currentTime", positionMs / 1000.0)
                        .put("supportedMediaCommands", 15)
                        .put("volume", new JSONObject().put("level", 1).put("muted", false))
                        .put("media", media);
                if (!idleReason.isEmpty()) {
                    s.put("idleReason", idleReason);
                }
                status.put(s);
            }
            return new JSONObject().put("type", "MEDIA_STATUS").put("requestId", requestId).put("status", status).toString();
        } catch (JSONException e) {
            return "{\"type\":\"INVALID_REQUEST\"}";
        }
    }

    private interface Writer {
        void write(Parcel p);
    }

    /** Calls the listener later on the main thread, as the service answers after the call returned. */
    private void reply(int code, Writer writer) {
        IBinder target = listener;
        if (target == null) {
            return;
        }
        handler.post(() -> {
            Parcel p = Parcel.obtain();
            try {
                p.writeInterfaceToken(LISTENER);
                writer.write(p);
                target.transact(code, p, null, FLAG_ONEWAY);
            } catch (RemoteException e) {
                // the app went away
            } finally {
                p.recycle();
            }
        });
    }
}
