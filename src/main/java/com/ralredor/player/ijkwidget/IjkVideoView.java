/*
 * Keeps one player paired with one render surface, whichever of the two appears first. initPlayer
 * has to run before setVideoPath, because the player's size and rotation callbacks write straight
 * into renderView. setVideoPath replaces the player and binds it at once when a surface already
 * exists. Otherwise the render callback binds it once the texture becomes available, and unbinds
 * it when the texture goes. The outer listener fields are read when each event arrives, so setting
 * them after setVideoPath still takes effect. Speed and aspect mode are held here and in the
 * render view, so they outlast each player.
 */
package com.ralredor.player.ijkwidget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The view between VideoPlayerView and the engine: a FrameLayout holding a TextureView render
 * target (its frames can be read back, hence captureFrame) and at most one IMediaPlayer. Player
 * type 0 is AndroidMediaPlayer, 1 IjkMediaPlayer with MediaCodec AVC, anything else IjkMediaPlayer
 * decoding in software. The source is opened at once; the surface is bound whenever it exists.
 * Aspect modes: 0 fit inside, 1 fill (crop), 2 video size, 3 stretch to the view, 4 16:9 fit,
 * 5 4:3 fit.
 */
public class IjkVideoView extends FrameLayout {
    /**
     * Read only by TextureRenderView.onMeasure; a value outside 0 to 5 is measured the same way as
     * mode 0, fitting inside the bounds.
     */
    public static final int AR_ASPECT_FIT_PARENT = 0;
    public static final int AR_ASPECT_FILL_PARENT = 1;
    public static final int AR_ASPECT_WRAP_CONTENT = 2;
    public static final int AR_MATCH_PARENT = 3;
    public static final int AR_16_9_FIT_PARENT = 4;
    public static final int AR_4_3_FIT_PARENT = 5;

    /**
     * Focus is requested on each setVideoPath and abandoned in releasePlayer, but only when a
     * player existed there.
     */
    private final AudioManager audioManager;
    private TextureRenderView renderView;
    /**
     * Non-null only between the render view's surface-created and surface-destroyed callbacks;
     * setVideoPath binds a new player through it only while it is set.
     */
    private VideoRenderView.RenderHolder surfaceHolder;
    /**
     * Null before the first setVideoPath and after releasePlayer; every public control method
     * checks for that and falls back to doing nothing or returning 0 or false.
     */
    private IMediaPlayer mediaPlayer;
    /**
     * setVideoPath overwrites the value initPlayer stored before each createPlayer, so the later
     * call decides the engine.
     */
    private int playerType;
    /**
     * Survives player changes; the prepared handler reapplies it only when it is not 1.
     */
    private float speed = 1f;

    /**
     * The player's own listeners forward to these fields, each one null-checked at the moment of
     * the event.
     */
    private VideoPlayerView.RenderListener renderListener;
    private IMediaPlayer.OnPreparedListener preparedListener;
    private IMediaPlayer.OnInfoListener infoListener;
    private IMediaPlayer.OnCompletionListener completionListener;
    private IMediaPlayer.OnErrorListener errorListener;

    public IjkVideoView(Context context) {
        super(context);
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The last flag is false from the only caller and changes nothing here.
     */
    public void initPlayer(Context context, int playerType, int aspectRatio, boolean captureFrame, boolean unused) {
        this.playerType = playerType;
        renderView = new TextureRenderView(context);
        renderView.setAspectRatio(aspectRatio);
        // This callback is the path that pairs a surface with a player opened before it, and that
        // unpairs them when the surface goes.
        renderView.addRenderCallback(new VideoRenderView.RenderCallback() {
            @Override
            public void onSurfaceCreated(VideoRenderView.RenderHolder holder, int width, int height) {
                surfaceHolder = holder;
                // Binds a player opened before the surface existed; a player opened later is bound
                // by setVideoPath instead.
                if (mediaPlayer != null) holder.bindPlayer(mediaPlayer);
                if (renderListener != null) renderListener.onSurfaceCreated();
            }

            @Override
            public void onSurfaceChanged(VideoRenderView.RenderHolder holder, int format, int width, int height) {
            }

            @Override
            public void onSurfaceDestroyed(VideoRenderView.RenderHolder holder) {
                surfaceHolder = null;
                // Runs before the texture's Surface is released, so the player stops drawing into
                // a surface about to be freed; the next onSurfaceCreated rebinds it.
                if (mediaPlayer != null) mediaPlayer.setSurface(null);
                if (renderListener != null) renderListener.onSurfaceDestroyed();
            }
        });
        // WRAP_CONTENT lets onMeasure choose the size within the frame's bounds, and centre
        // gravity leaves equal bars on both sides in fit modes.
        addView(renderView.getView(), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setOnRenderCallback(VideoPlayerView.RenderListener listener) {
        renderListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * Drops the current player and opens path (a URL or a local file) with the given headers on a
     * new player of playerType. A source that can't be opened reaches the error listener.
     */
    public void setVideoPath(String path, Map<String, String> headers, int playerType) {
        this.playerType = playerType;
        // Resets and releases any earlier player first, also abandoning its audio focus, so only
        // the new player will hold the surface.
        releasePlayer();
        mediaPlayer = createPlayer();
        mediaPlayer.setOnPreparedListener(mp -> {
            // A speed chosen for an earlier source carries over to this one here; at 1 the call is
            // skipped.
            if (speed != 1f) applySpeed();
            if (preparedListener != null) preparedListener.onPrepared(mp);
        });
        // Each report of frame size or sample aspect ratio makes the render view measure itself
        // again.
        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height, sarNum, sarDen) -> {
            renderView.setVideoSize(width, height);
            renderView.setVideoSampleAspectRatio(sarNum, sarDen);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // A rotation from the stream turns the render view before the outer listener sees the
            // event; without an outer listener the result is false.
            if (what == IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) renderView.setVideoRotation(extra);
            return infoListener != null && infoListener.onInfo(mp, what, extra);
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            if (completionListener != null) completionListener.onCompletion(mp);
        });
        // Returns false when no outer listener is set.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> errorListener != null && errorListener.onError(mp, what, extra));
        // Focus is requested before the source is set and stays held if opening fails, until
        // releasePlayer runs.
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(path), headers);
            // Bound after the data source and before prepareAsync; with no surface yet, the render
            // callback binds the player later.
            if (surfaceHolder != null) surfaceHolder.bindPlayer(mediaPlayer);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            // Any failure to open is reported as an unknown error with the IO extra; the player
            // stays assigned, so releasePlayer still frees it.
            if (errorListener != null) errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, IMediaPlayer.MEDIA_ERROR_IO);
        }
    }

    private IMediaPlayer createPlayer() {
        // Type 0 skips every ijkplayer option below.
        if (playerType == 0) return new AndroidMediaPlayer();
        IjkMediaPlayer player = new IjkMediaPlayer();
        // A static call, so the log level applies to every ijkplayer in the process.
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_ERROR);
        // Example: type 1 sets mediacodec-avc to 1 (hardware AVC decoding); type 2 or any other
        // value sets 0 (software).
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-avc", playerType == 1 ? 1 : 0);
        // Turned off, so an ijkplayer waits for start() after preparing instead of playing on its
        // own.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
        // Lets the format layer reconnect a dropped network stream.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "reconnect", 1);
        return player;
    }

    public void start() {
        if (mediaPlayer != null) mediaPlayer.start();
    }

    public void pause() {
        if (mediaPlayer != null) mediaPlayer.pause();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null) mediaPlayer.seekTo(msec);
    }

    public int getCurrentPosition() {
        // Narrows the player's long milliseconds to int; 0 when there is no player.
        return mediaPlayer != null ? (int) mediaPlayer.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return mediaPlayer != null ? (int) mediaPlayer.getDuration() : 0;
    }

    /**
     * Kept for the next player too. Only ijkplayer changes its speed.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
        // Applied at once only to a current ijkplayer; an AndroidMediaPlayer keeps normal speed
        // both now and on later prepares.
        applySpeed();
    }

    private void applySpeed() {
        if (mediaPlayer instanceof IjkMediaPlayer) ((IjkMediaPlayer) mediaPlayer).setSpeed(speed);
    }

    public void setVideoAspectRatio(int aspectRatio) {
        // Ignored before initPlayer; otherwise the render view measures again under the new mode.
        if (renderView != null) renderView.setAspectRatio(aspectRatio);
    }

    /**
     * Stops and frees the player; the view and its surface stay for the next source.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            // reset stops playback before release frees it; the field is cleared so the control
            // methods see no player.
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            audioManager.abandonAudioFocus(null);
        }
    }

    /**
     * TextureView target that sizes itself from the video size, sample aspect ratio, rotation and
     * aspect mode.
     */
    private static final class TextureRenderView extends TextureView implements VideoRenderView,
            TextureView.SurfaceTextureListener, VideoRenderView.RenderHolder {
        /**
         * Each surface event iterates over a copy, so a callback may add or remove callbacks while
         * it is being notified.
         */
        private final List<RenderCallback> callbacks = new ArrayList<>();
        /**
         * Wraps the SurfaceTexture while it is available; null otherwise, which isReady reports
         * and bindPlayer passes on to the player.
         */
        private Surface surface;
        /**
         * All zero until the player reports them; onMeasure uses the full bounds while width or
         * height is 0 and ignores a sample ratio with a zero part.
         */
        private int videoWidth, videoHeight, sarNum, sarDen, rotation;
        private int aspectRatio = AR_ASPECT_FIT_PARENT;

        TextureRenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        public View getView() {
            return this;
        }

        @Override
        public boolean isReady() {
            return surface != null;
        }

        @Override
        public void setVideoSize(int width, int height) {
            videoWidth = width;
            videoHeight = height;
            requestLayout();
        }

        @Override
        public void setVideoSampleAspectRatio(int num, int den) {
            sarNum = num;
            sarDen = den;
            requestLayout();
        }

        @Override
        public void setVideoRotation(int degree) {
            rotation = degree;
            // Turns the view itself; onMeasure then swaps the bounds for 90 and 270 degrees.
            setRotation(degree);
            requestLayout();
        }

        @Override
        public void setAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }

        @Override
        public void addRenderCallback(RenderCallback callback) {
            callbacks.add(callback);
            // A callback added after the surface exists is told at once, so it never waits for a
            // texture event that has already passed.
            if (surface != null) callback.onSurfaceCreated(this, getWidth(), getHeight());
        }

        @Override
        public void removeRenderCallback(RenderCallback callback) {
            callbacks.remove(callback);
        }

        @Override
        public VideoRenderView getRenderView() {
            return this;
        }

        @Override
        public void bindPlayer(IMediaPlayer mp) {
            // Passes the current surface, which is null before the texture exists, so binding too
            // early leaves the player without output until it is bound again.
            if (mp != null) mp.setSurface(surface);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
            // One Surface per texture; every registered callback then hears of it, which is how
            // IjkVideoView binds a player it already holds.
            surface = new Surface(texture);
            for (RenderCallback c : new ArrayList<>(callbacks)) c.onSurfaceCreated(this, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            // The format is passed as 0; IjkVideoView does nothing with this event.
            for (RenderCallback c : new ArrayList<>(callbacks)) c.onSurfaceChanged(this, 0, width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
            for (RenderCallback c : new ArrayList<>(callbacks)) c.onSurfaceDestroyed(this);
            // Callbacks run first, while the Surface is still valid; returning true lets the
            // TextureView release the SurfaceTexture itself.
            surface.release();
            surface = null;
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture texture) {
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A view turned by 90 or 270 degrees shows its width as height, so the bounds swap.
            boolean turned = rotation == 90 || rotation == 270;
            int maxW = MeasureSpec.getSize(turned ? heightMeasureSpec : widthMeasureSpec);
            int maxH = MeasureSpec.getSize(turned ? widthMeasureSpec : heightMeasureSpec);
            // Example: before the first size report, a 1920x1080 bound measures as 1920x1080 in
            // any mode.
            if (aspectRatio == AR_MATCH_PARENT || videoWidth <= 0 || videoHeight <= 0) {
                setMeasuredDimension(maxW, maxH);
                return;
            }
            float ratio;
            // The fixed ratios ignore the video's shape; otherwise the frame ratio is widened by
            // the sample ratio, as in 720x576 with SAR 16:15 giving 1.25 × 16/15 ≈ 1.333.
            if (aspectRatio == AR_16_9_FIT_PARENT) {
                ratio = 16f / 9f;
            } else if (aspectRatio == AR_4_3_FIT_PARENT) {
                ratio = 4f / 3f;
            } else {
                ratio = (float) videoWidth / videoHeight;
                if (sarNum > 0 && sarDen > 0) ratio = ratio * sarNum / sarDen;
            }
            int w, h;
            // Each side is capped on its own, so a capped side can change the shape: 1920x1080
            // video in a 1280x1000 bound gives 1280x1000.
            if (aspectRatio == AR_ASPECT_WRAP_CONTENT) {
                w = Math.min(videoWidth, maxW);
                h = Math.min(videoHeight, maxH);
            } else if (maxH > 0 && (maxW <= 0 || (maxW / (float) maxH > ratio) != (aspectRatio == AR_ASPECT_FILL_PARENT))) {
                // Fitting a box wider than the video, or filling one narrower, takes its height.
                h = maxH;
                // Example: fitting 16:9 video in 2000x1000, the bound ratio 2 exceeds 1.778, so h
                // is 1000 and w is 1777; a zero width bound also lands here.
                w = (int) (maxH * ratio);
            } else {
                // Example: fitting 16:9 in 1000x1000 gives w 1000 and h 562; filling the same
                // bound takes the branch above, 1777x1000, which is larger than the bound.
                w = maxW;
                h = (int) (maxW / ratio);
            }
            setMeasuredDimension(w, h);
        }
    }
}
