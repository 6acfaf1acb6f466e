/*
 * Adds gesture bookkeeping to the base controller. It creates a Handler and an AudioManager during
 * view setup and remembers the latest play state to decide whether the player is active. It also
 * sets whether gestures are allowed when the player state becomes 10 or 11. Each constructor
 * resets the tap and gesture flags after the base constructor, so those defaults win over any
 * values set during initView.
 */
package com.telneria.playersdk.control;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class GestureVideoController extends BaseVideoController {
    /**
     * 单击与双击的判定间隔（毫秒）
     */
    protected static int tapDelay = 400;
    /**
     * 当前播放器状态下是否允许手势操作
     */
    private boolean gestureAllowed;
    /**
     * 是否允许通过手势改变播放进度
     */
    private boolean canChangePosition;

    /**
     * 按下次数，用于区分单击与双击
     */
    protected int tapCount;
    /**
     * 是否开启双击播放或暂停
     */
    protected boolean doubleTapTogglePlay;

    private boolean gestureEnabled;
    /**
     * 非全屏时是否允许手势操作
     */
    private boolean enableInNormal;

    protected Handler handler;

    public void setGestureEnabled(boolean gestureEnabled) {
        this.gestureEnabled = gestureEnabled;
    }

    public void setDoubleTapTogglePlayEnabled(boolean enabled) {
        this.doubleTapTogglePlay = enabled;
    }

    public void setEnableInNormal(boolean enableInNormal) {
        this.enableInNormal = enableInNormal;
    }

    public void setCanChangePosition(boolean canChangePosition) {
        this.canChangePosition = canChangePosition;
    }


    private AudioManager audioManager;

    /**
     * Runs after super(), overriding anything set earlier: gestures start off, while position
     * changes and double-tap play toggling start on.
     */
    private void resetGestureState() {
        tapCount = 0;
        gestureEnabled = false;
        canChangePosition = true;
        doubleTapTogglePlay = true;
    }

    public GestureVideoController(@NonNull Context context) {
        super(context);
        resetGestureState();
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        resetGestureState();
    }

    public GestureVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetGestureState();
    }

    @Override
    protected void initView() {
        super.initView();
        if (getContext() != null) {
            // The no-argument Handler binds to the calling thread's Looper, so construction must
            // happen on a thread that has one, normally the main thread.
            handler = new Handler();
            audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        }
    }

    /**
     * 是否处于工作状态
     */
    protected boolean isPlayStateActive() {
        // Returns false with no wrapper or for any listed code; every other code, including
        // unlisted ones, counts as active.
        if (controlWrapper == null) return false;
        switch (playState) {
            case 0:
            case 1:
            case 5:
            case 12:
            case 13:
            case 14:
            case 16:
            case 17:
                return false;
            default:
                return true;
        }
    }

    /**
     * 当前的播放状态
     */
    private int playState;

    @Override
    public void setPlayState(int playState) {
        // Stored after dispatch, so listeners calling isPlayStateActive during setPlayState still
        // see the previous state.
        super.setPlayState(playState);
        this.playState = playState;
    }

    @Override
    public void setPlayerState(int playerState) {
        super.setPlayerState(playerState);
        // Codes other than 10 and 11 leave gestureAllowed unchanged.
        switch (playerState) {
            case 10:
                gestureAllowed = enableInNormal;
                break;
            case 11:
                gestureAllowed = true;
                break;
        }
    }

}
