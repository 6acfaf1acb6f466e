package com.telneria.playersdk.control;

/**
 * The controller's progress timing treats positions and durations as milliseconds.
 */
public interface PlaybackControl {

    int getDuration();

    int getCurrentPosition();

    void seekTo(int pos);

    void start();

    void pause();

    boolean isPlaying();

    int getBufferPercentage();

    int getBufferedPosition();

    boolean isFullScreen();

    void setFullScreen(boolean fullScreen);

    void setLockState(boolean locked);

    /**
     * 播放速度
     */
    float getSpeed();

    /**
     * 通知用户操作
     */
    void notifyUserAction();
}
