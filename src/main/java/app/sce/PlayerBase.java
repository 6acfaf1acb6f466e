/*
 * Holds the VideoPlayerView that subclasses drive, plus a playing flag kept by start, pause and
 * release. Every view call checks for a missing view and returns 0, null or nothing in that case.
 * isPlaying reports the flag while isStarted asks the view, so the two can differ, for example
 * after a stream completes without a pause.
 */
package app.sce;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.ralredor.player.ijkwidget.VideoPlayerView;

abstract class PlayerBase {
    protected Context context;
    private AudioManager audioManager;

    protected VideoPlayerView playerView;

    protected String originUrl;
    private boolean playing = false;
    private int seekTarget = 0;


    public PlayerBase(Context context) {
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

        playerView = new VideoPlayerView(this.context,0,0,true);
    }

    /**
     * Clears the flag first and swallows any Throwable from the view, so callers such as
     * LivePlayController.release go on to their own cleanup.
     */
    public void release() {
        playing = false;
        if (playerView != null) {
            try {
                playerView.release();
            } catch (Throwable throwable) {
                //Ignored
            }
        }
    }

    public int getCurrentPosition() {
        return playerView != null ? playerView.getCurrentPosition() : 0;
    }

    public int getDuration() {
        return playerView != null ? playerView.getDuration() : 0;
    }

    public View getView() {
        return playerView != null ? playerView.getView() : null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (playerView != null) {
            playerView.start();
            playing = true;
        }
    }

    public boolean isStarted() {
        return playerView != null && playerView.isPlaying();
    }

    public void seekTo(int progress) {
        if (playerView != null) {
            playerView.seekTo(progress);
        }
    }

    public void pause() {
        if (playerView != null) {
            playerView.pause();
            playing = false;
        }
    }
}
