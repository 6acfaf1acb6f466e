package com.telneria.playersdk.control;

import android.view.animation.Animation;

/**
 * 控制器组件，接收BaseVideoController分发的事件
 */
public interface ControllerListener {

    /**
     * 与BaseVideoController的listeners字段对应，实现该接口的类，可向listeners中添加实现类，
     * 进而达到BaseVideoController的事件分发目的
     *
     * @param controlWrapper 播放器控制者
     */
    void attachControlWrapper(ControlWrapper controlWrapper);

    /**
     * 播放状态改变
     *
     * @param playState 播放状态
     */
    void onPlayStateChanged(int playState);

    /**
     * 视图显示与隐藏状态改变
     *
     * @param isVisible 是否显示
     * @param anim      显示或隐藏的动画
     */
    void onVisibilityChanged(boolean isVisible, Animation anim);

    /**
     * 播放器状态改变，如全屏与非全屏
     *
     * @param playerState 播放器状态
     */
    void onPlayerStateChanged(int playerState);

    /**
     * 播放进度改变
     *
     * @param duration 总时长
     * @param position 当前进度
     */
    void onProgressChanged2(int duration, int position);

    /**
     * 锁定状态改变
     *
     * @param isLocked 是否锁定状态
     */
    void onLockStateChanged(boolean isLocked);
}
