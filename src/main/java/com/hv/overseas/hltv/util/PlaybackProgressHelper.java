/*
 * Drives a player's seek bars and time labels through one shared instance. bindPlayer must run
 * first: it stores the player and views, reads the duration and sets it as the seek bar maximum
 * and the duration text. startUpdates then polls the player position once a second on the main
 * looper until stopUpdates is called. updateProgress and seekTo let callers push a position to the
 * views or to the player. All values are handled in the units formatTime treats as milliseconds.
 */
package com.hv.overseas.hltv.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import java.text.MessageFormat;

import app.sce.LivePlayController;
import app.sce.PlayerConfig2;

public class PlaybackProgressHelper {
    public static PlaybackProgressHelper instance = new PlaybackProgressHelper();
    public static PlaybackProgressHelper getInstance() {
        return instance;
    }
    private LivePlayController player;
    private SeekBar seekBar;
    private SeekBar seekBarBottom;
    private TextView currentTimeView;
    private TextView totalTimeView;
    private static int millisPerSecond = 1000;
    private float duration = 0f;

    /**
     * Integer-divides milliseconds into hh:mm:ss with each part padded to two digits, so 3725000
     * becomes 3725 s and then 01:02:05.
     */
    public static String formatTime(long time) {
        time = time / millisPerSecond;
        return MessageFormat.format("{0,number,00}:{1,number,00}:{2,number,00}", time / 60 / 60, (time / 60) % 60, time % 60);
    }

    public void seekTo(int progress) {
        // Negative positions are ignored, and so are calls made before bindPlayer.
        if (progress >= 0 && player != null) {
            player.seekTo(progress);
        }
    }

    public void updateProgress(int progress) {
        if (seekBar != null) {
            seekBar.setProgress(progress);
        }
        if (seekBarBottom != null) {
            seekBarBottom.setProgress(progress);
        }
        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(progress));
        }
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(progress));
        }
    }

    public void bindPlayer(LivePlayController player, int mode, SeekBar seekBar, SeekBar seekBarBottom, TextView currentTimeView, TextView durationView, TextView totalTimeView, TextView totalTimeViewBottom, boolean live, PlayerConfig2 config) {
        this.player = player;
        this.seekBar = seekBar;
        this.seekBarBottom = seekBarBottom;
        this.currentTimeView = currentTimeView;
        this.totalTimeView = totalTimeView;
        // Throws if player is null. The duration is read only here and cast to int, so a later
        // change in length shows only after bindPlayer runs again.
        duration = player.getDuration();
        if (durationView != null) {
            durationView.setText(formatTime((int) duration));
        }
        if (totalTimeViewBottom != null) {
            totalTimeViewBottom.setText(formatTime((int) duration));
        }
        if (seekBar != null) {
            this.seekBar.setMax((int) duration);
        }
        if (this.seekBarBottom != null) {
            this.seekBarBottom.setMax((int) duration);
        }
    }

    // Polls the player position once a second while updates are running
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && msg.what == 0) {
                int position = 0;
                try {
                    if (player != null) {
                        position = player.getCurrentPosition();
                    }
                } catch (IllegalStateException ignored) {}
                // A zero position, including the one left by a caught IllegalStateException,
                // leaves every view at its last value.
                if (position != 0) {
                    if (seekBar != null) {
                        seekBar.setProgress(position);
                    }
                    if (currentTimeView != null) {
                        currentTimeView.setText(formatTime(position));
                    }
                    if (seekBarBottom != null) {
                        seekBarBottom.setProgress(position);
                    }
                    if (totalTimeView != null) {
                        totalTimeView.setText(formatTime(position));
                    }
                }
                // Reschedules itself whatever the player state, so the loop runs until stopUpdates
                // removes the message.
                sendEmptyMessageDelayed(0, 1000L);
            }
        }
    };

    public void startUpdates() {
        // Each call queues another self-rescheduling message, so two calls without stopUpdates in
        // between run two parallel chains.
        handler.sendEmptyMessage(0);
    }

    public void stopUpdates() {
        // Removes every pending message 0, which ends all chains. Called from the main thread, no
        // re-post can follow.
        handler.removeMessages(0);
    }
}
