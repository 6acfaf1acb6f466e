/*
 * An abstract Android bound service that owns at most one media player at a time and drives it
 * through integer state codes. The player is either the platform player or an ijk player, chosen
 * by the subclass's getPlayerType and tuned in createPlayer. onCreate runs init; a client then
 * sets a surface through the binder, and resume2 reaches openVideo, which needs both a uri and a
 * surface. openVideo tears down the old player, builds a new one, attaches the internal listeners
 * and prepares asynchronously. The internal listeners update currentState and forward to optional
 * external listeners. Every control method checks currentState through isInPlaybackState.
 */
package com.ralredor.player.ijkwidget;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.MediaController;

import java.io.IOException;
import java.util.Map;

import app.view.MemoryUtil;

import app.player.aidl.IMediaPlayer2;
import app.player.aidl.IMediaListener;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Subclasses must supply getPlayerType and applySurface; context is only set once init has run, so
 * audio focus and data source calls depend on onCreate having completed.
 */
public abstract class MediaService extends Service implements MediaController.MediaPlayerControl {
    // -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 playback completed
    private int currentState = 0;

    /**
     * Null until openVideo builds a player, and again after release2 or stop2; callers check for
     * null before using it.
     */
    private IMediaPlayer mediaPlayer = null;

    /**
     * Set only by the binder's setSurface; openVideo returns early while this or videoUri is null.
     */
    private Surface surface;
    protected Uri videoUri;
    /**
     * Kept so a player built later by openVideo starts with the last value passed to setVolume.
     */
    private float volume = 1f;

    /**
     * A value of 0 means nothing is pending, so a request to seek to 0 made before preparation is
     * not replayed.
     */
    private int seekWhenPrepared;  // recording the seek position while preparing
    /**
     * Written by internalBufferingListener and reset to 0 for each new player in openVideo.
     */
    private int bufferPercent;

    /**
     * Passed with videoUri to setDataSource.
     */
    private Map<String, String> headers;
    /**
     * 0 selects the platform player; 1 selects ijk with MediaCodec options on; 2 or any other
     * value selects ijk with those options off.
     */
    private int playerType;

    /**
     * Application context from init, used for audio focus and setDataSource.
     */
    private Context context;

    /**
     * Runs when prepareAsync finishes: state 2 makes isInPlaybackState pass, then the external
     * listener is told, any pending seek is applied and playback starts.
     */
    IMediaPlayer.OnPreparedListener internalPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            currentState = 2;
            if (preparedListener != null)
                preparedListener.onPrepared(mediaPlayer);

            int seekToPosition = seekWhenPrepared;  // seekWhenPrepared may be changed by the seekTo() call
            if (seekToPosition != 0) {
                // State is already 2, so seekTo goes straight to the player and clears
                // seekWhenPrepared; for example, seekTo(30000) called while in state 1 takes
                // effect here.
                seekTo(seekToPosition);
            }

            // start moves the state to 3.
            start();
        }
    };

    private IMediaPlayer.OnPreparedListener preparedListener;


    private IMediaPlayer.OnCompletionListener completionListener;
    
    /**
     * State 5 still counts as a playback state, so start and seekTo keep working after completion.
     */
    private final IMediaPlayer.OnCompletionListener internalCompletionListener =
            new IMediaPlayer.OnCompletionListener() {
                public void onCompletion(IMediaPlayer mp) {
                    currentState = 5;
                    if (null != completionListener)
                        completionListener.onCompletion(mediaPlayer);
                }
            };

    private IMediaPlayer.OnInfoListener infoListener;

    private final IMediaPlayer.OnInfoListener internalInfoListener =
            new IMediaPlayer.OnInfoListener() {
                // Forwards to the external listener but ignores its return value, always reporting
                // the event as handled.
                public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
                    if (infoListener != null) {
                        infoListener.onInfo(mp, arg1, arg2);
                    }
                    switch (arg1) {
                        case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                            new StringBuilder().append("MEDIA_INFO_VIDEO_ROTATION_CHANGED: ").append(arg2);
                            break;
                        case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                            new StringBuilder().append("MEDIA_INFO_NETWORK_BANDWIDTH: ").append(arg2);
                            break;
                    }
                    return true;
                }
            };

    private IMediaPlayer.OnErrorListener errorListener;

    private final IMediaPlayer.OnErrorListener internalErrorListener =
            new IMediaPlayer.OnErrorListener() {
                // State -1 blocks start, pause and seekTo until openVideo builds a new player; the
                // error is reported as handled by returning true.
                public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
                    new StringBuilder().append("Error: ").append(framework_err).append(",").append(impl_err);

                    currentState = -1;

                    if (null != errorListener) errorListener.onError(mediaPlayer, framework_err, impl_err);

                    return true;
                }
            };

    private final IMediaPlayer.OnBufferingUpdateListener internalBufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
           // Only stored; getBufferPercentage reads it.
           bufferPercent = percent;
        }
    };

    /**
     * Remote clients registered through the binder; RemoteCallbackList drops entries whose process
     * dies.
     */
    private final RemoteCallbackList<IMediaListener> callbacks = new RemoteCallbackList<>();

    /**
     * Returned from onBind; each call delegates to the service's own methods, so remote and local
     * control share one state.
     */
    private final Binder binder = new IMediaPlayer2.MediaPlayerStub() {
        @Override
        public void start() {
            MediaService.this.start();
        }

        @Override
        public void pause() {
            MediaService.this.pause();
        }

        @Override
        public void setSpeed(float speed) {
            // Speed applies only to ijk players; with the platform player or no player the call
            // does nothing.
            if (mediaPlayer instanceof IjkMediaPlayer) ((IjkMediaPlayer) mediaPlayer).setSpeed(speed);
        }

        @Override
        public void resume() {
            // Resume rebuilds the player from scratch through openVideo rather than restarting a
            // paused one.
            MediaService.this.resume2();
        }

        @Override
        public void stop() {
            MediaService.this.stop2();
        }

        @Override
        public void release() {
            MediaService.this.release2();
        }

        @Override
        public void setSurface(Surface surface) {
            // Stored for the next openVideo, then the subclass is notified through applySurface.
            MediaService.this.surface = surface;
            applySurface();
        }

        @Override
        public void addListener(IMediaListener listener) {
            callbacks.register(listener);
        }

        @Override
        public void removeListener(IMediaListener listener) {
            callbacks.unregister(listener);
        }

        @Override
        public int getState() {
            // Returns the raw state code, -1 to 5.
            return currentState;
        }
    };

    /**
     * Returns null when there is no uri or its text is empty; otherwise a new, unprepared player
     * whose kind and options follow playerType.
     */
    private IMediaPlayer createPlayer() {
        if (videoUri == null || TextUtils.isEmpty(videoUri.toString())) return null;
        new StringBuilder().append("***** Current Player: ").append(playerType).append(" *****");
        IMediaPlayer mediaPlayer;
        switch (playerType) {
            case 0:
                mediaPlayer = new AndroidMediaPlayer();
                break;
            case 1:
            case 2:
            default: {
                // create IjkMediaPlayer
                IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();

                // native log level: errors only
                IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);

                // Only type 1 turns on MediaCodec for AVC, auto rotation and resolution-change
                // handling; the HEVC MediaCodec option is set for every ijk type.
                boolean useMediaCodec = (playerType == 1);

                // 内存是否充足
                boolean enoughMemory = hasEnoughMemory();

                // Turn Mediacodec on or off.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", useMediaCodec ? 1 : 0);

                // Use hevc media codec.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-hevc", 1);

                // let the media codec automatically rotate every frame
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", useMediaCodec ? 1 : 0);

                // let the media codec handle resolution changes
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change", useMediaCodec ? 1 : 0);

                // disable OpenSL ES audio output
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);

                // 如果内存不足，跳过非关键帧
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", (useMediaCodec || enoughMemory) ? 1 : 5);

                // RV32 overlay format
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "overlay-format", IjkMediaPlayer.SDL_FCC_RV32);
                // The ijk player starts by itself once prepared, besides the start call in
                // internalPreparedListener.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 1);

                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "infbuf", 1);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);

                // 如果内存不足，跳过非关键帧
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_frame", (useMediaCodec || enoughMemory) ? 0 : 8);
                // With software decoding and low memory, skip_frame 8 and skip_loop_filter 48 are
                // used together with framedrop 5 above; otherwise the lighter values 0, 0 and 1
                // apply.
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", (useMediaCodec || enoughMemory) ? 0 : 48);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "addrinfo_timeout", 2000000);  // DNS 超时 2秒
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fpsprobesize", 0);
                ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);

                // RTSP streams: no packet buffering, TCP transport
                String scheme = videoUri.getScheme();
                // startsWith also matches schemes such as rtsps.
                if (scheme != null && scheme.startsWith("rtsp")) {
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0);
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_transport", "tcp");
                    ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "rtsp_flags", "prefer_tcp");
                }

                mediaPlayer = ijkMediaPlayer;
                break;
            }
        }
        return mediaPlayer;
    }

    /**
     * True for states 2 to 5 with a player present, so calls made during preparation are ignored,
     * except seekTo, which is queued.
     */
    private boolean isInPlaybackState() {
        return (mediaPlayer != null &&
                currentState != -1 &&
                currentState != 0 &&
                currentState != 1);
    }

    /**
     * Both conditions must hold: max memory at least 100 * 1024 * 1024 = 104857600 and available
     * memory at least 50 * 1024 * 1024 = 52428800, in the units MemoryUtil returns.
     */
    private boolean hasEnoughMemory() {
        long maxMemory = MemoryUtil.getMaxMemory();
        long availableMemory = MemoryUtil.getAvailableMemory();
        // 至少需要 100MB 最大内存和 50MB 可用内存
        return maxMemory >= 100 * 1024 * 1024 && availableMemory >= 50 * 1024 * 1024;
    }

    /**
     * Calling this again restarts the source from the beginning, because the previous player is
     * always torn down first; only seekWhenPrepared carries over.
     */
    private void openVideo() {
        if (videoUri == null || surface == null) {
            // not ready for playback yet
            return;
        }
        release2();

        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Focus is requested with no change listener; release2 and stop2 abandon it the same way.
        am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        try {
            mediaPlayer = createPlayer();
            // An empty uri yields no player, and the state is left as release2 set it.
            if (mediaPlayer == null) return;

            // set up listeners
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(internalBufferingListener);
            // Reset per player so the previous source's percentage is not reported.
            bufferPercent = 0;

            mediaPlayer.setDataSource(context, videoUri, headers);
            mediaPlayer.setSurface(surface);

            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();

            // Set after prepareAsync returns; internalPreparedListener later moves it to 2.
            currentState = 1;
        } catch (IOException | IllegalArgumentException ex) {
            new StringBuilder().append("Unable to open content: ").append(videoUri);
            // Data source failures take the same path as player errors, so the external
            // errorListener hears about them too.
            currentState = -1;
            internalErrorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * Must run before openVideo, release2 or stop2, which read context; the state goes back to
     * idle.
     */
    public void init(Context context, int playerType) {
        this.context = context.getApplicationContext();
        this.playerType = playerType;
        currentState = 0;
    }

    /**
     * Read once in onCreate to pick the player kind.
     */
    public abstract int getPlayerType();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate so context and playerType are set before any binding.
        init(this, getPlayerType());
        super.onCreate();
    }

    /*
     * release the media player in any state
     */
    public void release2() {
        // Does nothing without a player; otherwise it resets and releases it, returns the state to
        // 0 and abandons audio focus, keeping seekWhenPrepared and bufferPercent.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    /**
     * Called by the binder right after a new surface is stored.
     */
    public abstract void applySurface();

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoListener = l;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        preparedListener = l;
    }
    public void setVolume(float volume) {
        // Stored for later players and applied at once to the current one.
        this.volume = volume;
        if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
    }
    public void resume2() {
        openVideo();
    }

    public void stop2() {
        if (mediaPlayer != null) {
            // Same teardown as release2, but the player is stopped instead of reset before
            // release.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = 0;
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            am.abandonAudioFocus(null);
        }
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getAudioSessionId() {
        // Returns 0 whatever player is in use.
        return 0;
    }

    @Override
    public int getBufferPercentage() {
        // Last buffered percent while a player exists, otherwise 0.
        if (mediaPlayer != null) return bufferPercent;
        return 0;
    }

    @Override
    public int getCurrentPosition() {
        if (isInPlaybackState()) return (int) (mediaPlayer.getCurrentPosition());
        return 0;
    }

    @Override
    public int getDuration() {
        if (isInPlaybackState()) return (int) (mediaPlayer.getDuration());
        // -1 while no player is ready, for example during preparation.
        return -1;
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public void pause() {
        if (isInPlaybackState()) {
            // Only a playing player is paused; otherwise the state is left unchanged.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = 4;
            }
        }
    }

    @Override
    public void seekTo(int msec) {
        // Example: seekTo(5000) in state 1 stores 5000 for internalPreparedListener; in states 2
        // to 5 it seeks at once and clears any stored value.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public void start() {
        // Ignored before preparation; after completion it sets state 3 again.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
        }
    }

}
