/*
 * Contract for the controller view: showing and hiding, the auto-dismiss timer, progress updates,
 * the lock flag and cutout information. BaseVideoController implements it, and ControlWrapper
 * forwards these calls to it.
 */
package com.telneria.playersdk.control;

public interface ControllerView {

    void cancelDismissTimeout();

    void startDismissTimeout();

    /**
     * 启动进度控制
     */
    void startProgressUpdate();

    void stopProgressUpdate();

    /**
     * 显示控制视图与隐藏的设置方法
     */

    void hide();

    void show();

    boolean isShowing();

    /**
     * 设置当前控制器view是否处于锁定状态
     *
     * @param locked 控制器view是否锁定
     */
    void setLocked(boolean locked);

    /**
     * 当前控制器view是否处于锁定状态
     *
     * @return 控制器view是否锁定
     */
    boolean isLocked();

    /**
     * 是否有刘海或挖孔屏
     */
    boolean hasCutout();

    /**
     * 如果有刘海屏或者挖孔屏，则返回挖孔屏的高度，否则高度为0
     */
    int getCutoutHeight();

}
