/*
 * Wraps an IjkVideoView behind a small facade. The constructor creates the view on the application
 * context, initializes its player with a mapped aspect ratio and installs one forwarding listener
 * per event. The forwarders read the listener fields only when an event arrives, so callers may
 * set listeners at any time. Control calls pass straight to the view. On prepare the wrapper
 * starts playback itself, and on error it releases the player before notifying.
 */
package com.ralredor.player.ijkwidget;

import android.content.Context;
import android.view.View;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class VideoPlayerView {
    /**
     * Created once in the constructor; getView hands it out for layout.
     */
    private final IjkVideoView videoView;

    private CompletionListener completionListener;

    private ErrorListener errorListener;

    private InfoListener infoListener;

    private PreparedListener preparedListener;

    private RenderListener renderCallback;

    public VideoPlayerView(Context context, int playerType, int aspectRatio, boolean captureFrame) {
        // The application context replaces the passed one before reaching the view.
        context = context.getApplicationContext();
        videoView = new IjkVideoView(context);
        videoView.initPlayer(context, playerType, mapAspectRatio(aspectRatio), captureFrame, false);
        setupListeners();
    }

    // maps the caller's aspect ratio option to the view's aspect ratio mode
    private int mapAspectRatio(int aspectRatio) {
        // Example: option 2 becomes mode 5, while 0 or any value outside 1 to 3 becomes mode 3.
        return switch (aspectRatio) {
            case 1 -> 0;
            case 2 -> 5;
            case 3 -> 4;
            default -> 3;
        };
    }

    /**
     * Called once from the constructor; each forwarder null-checks its field per event.
     */
    private void setupListeners() {
        videoView.setOnRenderCallback(new RenderListener() {
            @Override
            public void onSurfaceCreated() {
                if (renderCallback != null) renderCallback.onSurfaceCreated();
            }

            @Override
            public void onSurfaceDestroyed() {
                if (renderCallback != null) renderCallback.onSurfaceDestroyed();
            }
        });

        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                // Playback starts even when no prepared listener is set.
                videoView.start();
                if (preparedListener != null) preparedListener.onPrepared(mp);
            }
        });

        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                if (infoListener != null) return infoListener.onInfo(mp, what, extra);
                // Without a listener, info events are reported as not handled.
                return false;
            }
        });

        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer mp) {
                if (completionListener != null) completionListener.onCompletion(mp);
            }
        });

        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer mp, int what, int extra) {
                // The player is released before the callback runs, and the callback's return value
                // is passed back.
                videoView.releasePlayer();
                if (errorListener != null) return errorListener.onError(mp, what, extra);
                return false;
            }
        });
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getDuration() {
        return videoView.getDuration();
    }

    public View getView() {
        return videoView;
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
    }

    public void pause() {
        videoView.pause();
    }

    public void setSpeed(float speed) {
        videoView.setSpeed(speed);
    }

    public void setDataSource(String path, Map<String, String> headers, int playerType) {
        // playerType here is passed per source and can differ from the constructor's value.
        videoView.setVideoPath(path, headers, playerType);
    }

    public void release() {
        videoView.releasePlayer();
    }

    public void start() {
        videoView.start();
    }

    public void setAspectRatio(int aspect) {
        // Uses the same mapping as the constructor.
        videoView.setVideoAspectRatio(mapAspectRatio(aspect));
    }

    public void setOnCompletionListener(CompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    public void setOnErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setOnInfoListener(InfoListener infoListener) {
        this.infoListener = infoListener;
    }

    public void setOnPreparedListener(PreparedListener preparedListener) {
        this.preparedListener = preparedListener;
    }

    public void setOnRenderCallback(RenderListener renderCallback) {
        this.renderCallback = renderCallback;
    }

    public interface RenderListener {
        void onSurfaceCreated();

        void onSurfaceDestroyed();
    }

    public interface PreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    public interface InfoListener {
        boolean onInfo(IMediaPlayer mp, int what, int extra);
    }

    public interface CompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    public interface ErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
