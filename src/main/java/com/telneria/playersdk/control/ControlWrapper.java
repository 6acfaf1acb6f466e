/*
 * Bridges a player and a controller view by implementing both interfaces and routing each call to
 * one side. Playback, position, full-screen, lock-state and speed calls go to the player, while
 * visibility, dismiss-timer, progress, lock-flag and cutout calls go to the controller. Every
 * forward checks for null and returns 0, 0f or false when its target is missing. Listeners receive
 * an instance from BaseVideoController.setMediaPlayer, which lets them drive both sides through
 * one object.
 */
package com.telneria.playersdk.control;

import androidx.annotation.NonNull;

/**
 * 主要是封装了控制器界面跟播放器的通信，实现控制器界面对播放器的控制等。
 */
public class ControlWrapper implements ControllerView, PlaybackControl {
    private PlaybackControl mediaPlayer;
    private ControllerView controller;

    public ControlWrapper(@NonNull PlaybackControl media, @NonNull ControllerView controller) {
        this.mediaPlayer = media;
        this.controller = controller;
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public int getDuration() {
        return mediaPlayer != null ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int pos) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 锁屏状态改变
     */
    public void toggleLock() {
        // Reads the lock flag from the controller, then sets the inverse through setLocked, which
        // updates both the controller and the player.
        setLocked(!isLocked());
    }

    /**
     * 控制器显示或隐藏
     */
    public void toggleVisibility() {
        // Chooses by the controller's current showing flag; with no controller, isShowing returns
        // false and show does nothing.
        if (isShowing()) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public int getBufferPercentage() {
        return mediaPlayer != null ? mediaPlayer.getBufferPercentage() : 0;
    }

    @Override
    public void stopProgressUpdate() {
        if (controller != null) {
            controller.stopProgressUpdate();
        }
    }

    @Override
    public void startProgressUpdate() {
        if (controller != null) {
            controller.startProgressUpdate();
        }
    }

    @Override
    public boolean hasCutout() {
        return controller != null && controller.hasCutout();
    }

    @Override
    public int getCutoutHeight() {
        return controller != null ? controller.getCutoutHeight() : 0;
    }

    @Override
    public void show() {
        if (controller != null) {
            controller.show();
        }
    }

    @Override
    public void hide() {
        if (controller != null) {
            controller.hide();
        }
    }

    @Override
    public boolean isShowing() {
        if (controller != null) {
            return controller.isShowing();
        }
        return false;
    }


    @Override
    public void setLocked(boolean locked) {
        if (controller != null) {
            controller.setLocked(locked);
        }
        // The controller is updated first, so its listeners are told before the player receives
        // the flag through setLockState.
        setLockState(locked);
    }

    @Override
    public boolean isLocked() {
        // The lock state is read from the controller only, never from the player.
        return controller != null && controller.isLocked();
    }

    @Override
    public boolean isFullScreen() {
        return mediaPlayer != null && mediaPlayer.isFullScreen();
    }

    @Override
    public void setFullScreen(boolean fullScreen) {
        if (mediaPlayer != null) {
            mediaPlayer.setFullScreen(fullScreen);
        }
    }

    @Override
    public void setLockState(boolean locked) {
        if (mediaPlayer != null) {
            mediaPlayer.setLockState(locked);
        }
    }

    @Override
    public float getSpeed() {
        // Returns 0f when there is no player; BaseVideoController divides by speed only while
        // isPlaying is true, and isPlaying is false in that case.
        return mediaPlayer != null ? mediaPlayer.getSpeed() : 0f;
    }

    @Override
    public int getBufferedPosition() {
        return mediaPlayer != null ? mediaPlayer.getBufferedPosition() : 0;
    }

    @Override
    public void cancelDismissTimeout() {
        if (controller != null) {
            controller.cancelDismissTimeout();
        }
    }

    @Override
    public void startDismissTimeout() {
        if (controller != null) {
            controller.startDismissTimeout();
        }
    }

    /**
     * Forwarded to the player, not the controller; BaseVideoController.onUserInteraction restarts
     * the dismiss timer itself.
     */
    @Override
    public void notifyUserAction() {
        if (mediaPlayer != null) {
            mediaPlayer.notifyUserAction();
        }
    }
}
