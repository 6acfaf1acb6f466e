package cast.image;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.internal.cast.o0OO00O_2;

/**
 * Follows the media of the current Cast session for the media notification: the session's remote
 * media client and device while it is connected. The notification itself has no options to show
 * here, so none is posted.
 */
public final class SessionListener {
    private final Context context;
    private final CastOptions castOptions;
    private final o0OO00O_2 storage;
    @Nullable
    private RemoteMediaClient remoteMediaClient;
    @Nullable
    private CastDevice castDevice;
    @Nullable
    private ImageResult artwork;

    public SessionListener(Context context, CastOptions castOptions, o0OO00O_2 storage) {
        this.context = context.getApplicationContext();
        this.castOptions = castOptions;
        this.storage = storage;
    }

    /** The session connected with this media client to the device. */
    public void onSessionConnected(@Nullable RemoteMediaClient remoteMediaClient, @Nullable CastDevice castDevice) {
        this.remoteMediaClient = remoteMediaClient;
        this.castDevice = castDevice;
    }

    /** The device of the session changed, e.g. its name. */
    public void onDeviceChanged(@Nullable CastDevice castDevice) {
        this.castDevice = castDevice;
    }

    /** The session ended with the status. */
    public void onSessionEnded(int status) {
        this.remoteMediaClient = null;
        this.castDevice = null;
    }

    /** Keeps the artwork of the media. */
    static void setImageResult(SessionListener owner, ImageResult imageResult) {
        owner.artwork = imageResult;
    }

    /** The artwork loaded; there is no notification to show it in. */
    static void onImageResultUpdated(SessionListener owner) {
    }

    @Nullable
    public RemoteMediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    @Nullable
    public CastDevice getCastDevice() {
        return castDevice;
    }
}
