/*
 * Base layer for player controls: a FrameLayout that inflates a subclass layout and holds the
 * shown and locked flags. It sends play-state, player-state, lock, visibility and progress events
 * to registered ControllerListener objects, then calls its own overridable hook. setMediaPlayer
 * wraps the player in a ControlWrapper and hands it to the listeners, and must come before
 * progress updates, which read the wrapper. Two timed tasks run on the view's message queue: an
 * auto-hide runnable, restarted on each show or user interaction, and a progress runnable that
 * reschedules itself at each whole second of media position while playing.
 */
package com.telneria.playersdk.control;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telneria.playersdk.utils.DisplayUtils;
import com.telneria.playersdk.utils.Logger;
import com.telneria.playersdk.utils.OrientationUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout implements ControllerView {
    private static final String TAG = BaseVideoController.class.getSimpleName();

    @Nullable
    protected Activity activity;
    /**
     * 控制器的View是否是显示的
     */
    protected boolean showing;
    /**
     * 是否处于锁定状态
     */
    protected boolean locked;
    /**
     * 显示或隐藏动画
     */
    private Animation fadeInAnimation;
    private Animation fadeOutAnimation;
    /**
     * 播放过程中控制器界面自动隐藏的超时时长
     */
    protected int dismissTimeout = 4000;
    /**
     * 是否支持屏幕旋转
     */
    private boolean enableOrientation;
    /**
     * 是否适配刘海屏
     */
    private boolean adaptCutout;
    /**
     * 是否有刘海屏
     */
    private Boolean hasCutout;

    /**
     * 是否正在更新进度
     */
    private boolean progressRunning;
    /**
     * Assigned only inside updateCutout; stays 0 when no cutout is found or adaptation is off.
     */
    private int cutoutHeight;

    /**
     * 事件分发器，值为true的组件在IDLE状态时被移除
     */
    protected LinkedHashMap<ControllerListener, Boolean> listeners = new LinkedHashMap<>();
    /**
     * 控制器控制层
     */
    protected ControlWrapper controlWrapper;

    /**
     * Each dispatch method walks the listeners in insertion order, since the map is a
     * LinkedHashMap, and then calls the matching hook on this class, so a subclass hook sees the
     * event after all listeners.
     */
    private void dispatchPlayerState(int playerState) {
        for (Map.Entry<ControllerListener, Boolean> next : listeners.entrySet()) {
            ControllerListener listener = next.getKey();
            listener.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    /**
     * Detects the cutout lazily: the null check on hasCutout means the lookup runs once, and only
     * when adaptation is on and an Activity was found. It runs from onAttachedToWindow, so
     * setAdaptCutout must be called before attaching to take effect on that attach.
     */
    private void updateCutout() {
        if (!adaptCutout) return;
        if (activity != null && hasCutout == null) {
            hasCutout = OrientationUtils.hasCutout(activity);
            if (hasCutout) {
                cutoutHeight = (int) DisplayUtils.getCutoutHeight(activity);
            }
        }
        Logger.debug(TAG, "hasCutout: " + hasCutout + " cutout height: " + cutoutHeight);
    }

    private void dispatchLockState(boolean isLocked) {
        for (Map.Entry<ControllerListener, Boolean> next : listeners.entrySet()) {
            ControllerListener listener = next.getKey();
            listener.onLockStateChanged(isLocked);
        }
        onLockStateChanged(isLocked);
    }

    private void dispatchPlayState(int playState) {
        for (Map.Entry<ControllerListener, Boolean> next : listeners.entrySet()) {
            ControllerListener listener = next.getKey();
            listener.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }

    /**
     * While locked, listeners get no visibility events, but the subclass hook onVisibilityChanged
     * still runs.
     */
    private void dispatchVisibility(boolean isVisible, Animation anim) {
        if (!locked) {
            for (Map.Entry<ControllerListener, Boolean> next : listeners.entrySet()) {
                ControllerListener listener = next.getKey();
                listener.onVisibilityChanged(isVisible, anim);
            }
        }
        onVisibilityChanged(isVisible, anim);
    }

    private void dispatchProgress(int duration, int position) {
        for (Map.Entry<ControllerListener, Boolean> next : listeners.entrySet()) {
            ControllerListener listener = next.getKey();
            listener.onProgressChanged2(duration, position);
        }
        onProgressChanged(duration, position);
    }

    /**
     * Reads position before duration and returns the position so progressRunnable can compute its
     * next delay; controlWrapper must already be set.
     */
    private int updateProgress() {
        int position = controlWrapper.getCurrentPosition();
        dispatchProgress(controlWrapper.getDuration(), position);
        return position;
    }


    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView runs here, inside the base constructor and before any subclass field initializers,
     * so a subclass field that has an initializer and is also assigned in an overridden initView
     * would be overwritten afterwards.
     */
    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 重写此方法返回布局资源
     */
    protected abstract int getLayoutId();

    public void setEnableOrientation(boolean enableOrientation) {
        this.enableOrientation = enableOrientation;
    }

    public void setDismissTimeout(int dismissTimeout) {
        // Zero or negative values are ignored, keeping the previous timeout (4000 unless changed).
        if (dismissTimeout > 0) {
            this.dismissTimeout = dismissTimeout;
        }
    }

    protected void initView() {
        // A layout id of 0 skips inflation, leaving the view empty for subclasses that add
        // children in code.
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext())
                    .inflate(getLayoutId(), this, true);
        }
        fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setDuration(300);
        // activity is nullable; when it is null, updateCutout skips detection and hasCutout stays
        // false.
        activity = DisplayUtils.getActivity(getContext());
    }

    /**
     * 设置PlayerView的各个控制功能组件
     */
    @CallSuper
    public void setMediaPlayer(PlaybackControl playerControl) {
        // A new wrapper replaces any earlier one, and only listeners already in the map receive it
        // here.
        this.controlWrapper = new ControlWrapper(playerControl, this);
        //将控制层分发给各组件
        for (Map.Entry<ControllerListener, Boolean> next : listeners.entrySet()) {
            ControllerListener listener = next.getKey();
            listener.attachControlWrapper(controlWrapper);
        }
    }

    @Override
    public void hide() {
        // The pending auto-hide is cancelled first so it cannot fire on hidden controls; showing
        // is cleared only after dispatch, so listeners calling isShowing during the callback still
        // see true.
        if (showing) {
            cancelDismissTimeout();
            dispatchVisibility(false, fadeOutAnimation);
            showing = false;
        }
    }

    /**
     * 锁屏状态改变
     *
     * @param isLocked 是否锁屏
     */
    protected void onLockStateChanged(boolean isLocked) {
    }

    /**
     * 播放器状态改变
     *
     * @param playerState 播放器状态
     */
    @CallSuper
    protected void onPlayerStateChanged(int playerState) {
        // Only codes 10 and 11 act here, and each changes cutout full screen only when a cutout
        // was detected; other codes are ignored.
        switch (playerState) {
            case 10: // 普通模式
                if (hasCutout()) {
                    OrientationUtils.setCutoutFullScreen(getContext(), false);
                }
                break;
            case 11: // 全屏模式
                if (hasCutout()) {
                    OrientationUtils.setCutoutFullScreen(getContext(), true);
                }
                break;
        }
    }

    /**
     * 播放状态改变
     *
     * @param playState 播放状态
     */
    @CallSuper
    protected void onPlayStateChanged(int playState) {
        // Only local flags are reset; no visibility event is dispatched, so listeners are not told
        // the controls were hidden. Code 0 also drops every listener registered with the value
        // true.
        switch (playState) {
            case 0:
                stateCounter = 0;
                locked = false;
                showing = false;
                Logger.debug(TAG, "gesture  onPlayStateChanged IDLE mShowing " + showing);
                removeTransientListeners();
                break;
            case 13:
                showing = false;
                Logger.debug(TAG, "gesture  onPlayStateChanged STATE_ERROR mShowing " + showing);
                break;
            case 11:
                locked = false;
                showing = false;
                Logger.debug(TAG, "gesture  onPlayStateChanged COMPLETE mShowing " + showing);
                break;
            default:
                break;
        }
    }

    /**
     * 设置是否处于锁定状态
     *
     * @param locked 是否锁定
     */
    @Override
    public void setLocked(boolean locked) {
        // The flag is set before dispatch, so listeners calling isLocked see the new value;
        // dispatchVisibility also reads it to decide whether listeners are told.
        this.locked = locked;
        dispatchLockState(locked);
    }

    /**
     * 设置播放状态
     *
     * @param playState 播放状态
     */
    @CallSuper
    public void setPlayState(int playState) {
        dispatchPlayState(playState);
    }

    /**
     * 设置播放器状态，如全屏与非全屏
     *
     * @param playerState 播放器状态
     */
    @CallSuper
    public void setPlayerState(int playerState) {
        dispatchPlayerState(playerState);
    }

    /**
     * 进度改变
     *
     * @param duration 总时长
     * @param position 当前时长
     */
    protected void onProgressChanged(int duration, int position) {
    }

    /**
     * 显示/隐藏状态改变
     *
     * @param isVisible 是否可见
     * @param anim      显示/隐藏动画
     */
    protected void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void show() {
        // Dispatch happens before showing is set, so isShowing still returns false inside listener
        // callbacks; the auto-hide timer is armed only after the fade-in has been dispatched.
        if (!showing) {
            dispatchVisibility(true, fadeInAnimation);
            startDismissTimeout();
            showing = true;
        }
    }

    @Override
    public boolean hasCutout() {
        // Null means detection has not run or was skipped, which counts as no cutout.
        return hasCutout != null && hasCutout;
    }

    @Override
    public int getCutoutHeight() {
        return cutoutHeight;
    }

    @Override
    public boolean isShowing() {
        Logger.debug(TAG, "gesture  base.isShowing() " + showing);
        return showing;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void cancelDismissTimeout() {
        removeCallbacks(dismissRunnable);
    }

    @Override
    public void startDismissTimeout() {
        // Cancelling first keeps at most one pending dismiss. With the 4000 default, a show at 0
        // and a user action at 3000 hide the controls at 7000, not 4000.
        cancelDismissTimeout();
        postDelayed(dismissRunnable, dismissTimeout);
    }

    protected final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismissWhenPlaying();
        }
    };

    /**
     * Runs when the auto-hide fires. If playback is not playing, the timer is cancelled and the
     * controls stay visible, with no reschedule until startDismissTimeout is called again.
     */
    public void dismissWhenPlaying() {
        //仅在播放中自动隐藏控制器view
        if (showing) {
            cancelDismissTimeout();
            if (controlWrapper != null && controlWrapper.isPlaying()) {
                dispatchVisibility(false, fadeOutAnimation);
                showing = false;
            }
        }
    }

    @Override
    public void startProgressUpdate() {
        // The flag stops a second post, so at most one progress chain runs; stopProgressUpdate
        // clears it, and so does the runnable when it sees playback stopped.
        if (progressRunning) return;
        post(progressRunnable);
        progressRunning = true;
    }

    protected Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int pos = updateProgress();
            // Once playback is not playing, the chain ends without rescheduling, and
            // startProgressUpdate can post it again.
            if (!controlWrapper.isPlaying()) {
                progressRunning = false;
            } else {
                // Waits until the next whole second of media position, scaled by speed: at
                // position 2350 and speed 1.0 the delay is 650, and at speed 2.0 it is 325.
                long delayMillis = (long) ((1000 - (pos % 1000)) / controlWrapper.getSpeed());
                postDelayed(this, delayMillis);
            }
        }
    };

    @Override
    public void stopProgressUpdate() {
        if (!progressRunning) return;
        removeCallbacks(progressRunnable);
        progressRunning = false;
    }

    private int stateCounter = 0;

    /**
     * Removing through the iterator lets entries be dropped during the walk without a
     * ConcurrentModificationException; entries with the value false stay.
     */
    public void removeTransientListeners() {
        for (Iterator<Map.Entry<ControllerListener, Boolean>> iterator = listeners.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<ControllerListener, Boolean> next = iterator.next();
            if (next.getValue()) {
                iterator.remove();
            }
        }
    }

    public void setLockButtonVisibility(int visibility) {

    }

    /**
     * For subclasses to call on a touch action: it restarts the auto-hide countdown and tells the
     * player through the wrapper, and skips the player call before setMediaPlayer.
     */
    protected void onUserInteraction() {
        startDismissTimeout();
        if (controlWrapper != null) {
            controlWrapper.notifyUserAction();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cutout detection runs on each attach; after one successful detection, later attaches
        // reuse the stored result.
        updateCutout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    public void setAdaptCutout(boolean adaptCutout) {
        this.adaptCutout = adaptCutout;
    }

}
