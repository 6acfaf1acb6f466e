/*
 * Resizes itself between full-screen and a 16:9 box as the configuration's orientation changes,
 * and sets the host Activity's requested orientation from the system auto-rotate setting.
 * onConfigurationChanged posts the new configuration to handleConfigurationChanged. That method
 * compares it with the stored orientation and displayRotation, then calls updateLayoutParams,
 * which saves and zeroes the margins in landscape and restores them in portrait. A
 * RotationObserver on the accelerometer-rotation setting is registered at most once, after attach
 * or after init's posted step, and is unregistered on detach; it drives refreshAutoRotate on the
 * UI thread. While orientationBusy is true, configuration handling and auto-rotate refresh are
 * skipped.
 */
package com.telneria.playersdk.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telneria.playersdk.utils.DeviceUtils;
import com.telneria.playersdk.utils.DisplayUtils2;

import java.lang.ref.WeakReference;

public class ScreenOrientationContainer extends FrameLayout {

    /**
     * Static, so it applies to every instance: while true, updateLayoutParams returns at once and
     * the size and margins stay as they are across rotations.
     */
    public static boolean layoutDisabled = false;
    //是否正在改变中，禁用其他入口
    public boolean orientationBusy = false;
    //当前屏幕方向
    public int orientation;
    /**
     * Holds 0 to 3 from getDisplayRotation. It lets handleConfigurationChanged react to a 180
     * degree flip even when the orientation itself stays the same.
     */
    protected int displayRotation;

    /**
     * Read only by the orientation listener. When false, a near-landscape angle schedules a sensor
     * request; when true, a near-portrait angle does.
     */
    private boolean fullscreenLocked;
    private boolean autoRotateEnabled;
    /**
     * Created in init. It is disabled on detach and also right after it acts once.
     */
    protected OrientationEventListener orientationListener;
    /**
     * Set to true in init. Every setActivityOrientation call and refreshAutoRotate are gated on
     * it.
     */
    private boolean supportChangeOrientation;
    public ScreenOrientationContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ScreenOrientationContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ScreenOrientationContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Pins the Activity to the current orientation. Landscape maps to SENSOR_LANDSCAPE, which
     * allows either landscape side; anything else maps to PORTRAIT.
     */
    private void applyAutoOrientation() {
        if (isLandscape()) {
            setActivityOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            setActivityOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private boolean isSupportChangeOrientation() {
        return supportChangeOrientation;
    }

    /**
     * Lets removeView ignore views that are not direct children.
     */
    private boolean hasChild(View view) {
        return indexOfChild(view) >= 0;
    }



    /**
     * Defaults are set before the edit-mode check, so the layout preview still gets a portrait
     * state with rotation 0. An Activity that already requests LANDSCAPE starts this view in
     * landscape.
     */
    private void init(Context context) {
        supportChangeOrientation = true;
        needChangeScreenMode = true;
        orientation = Configuration.ORIENTATION_PORTRAIT;
        displayRotation = 0;
        if (isInEditMode()) {
            return;
        }
        if (context instanceof Activity
                && ((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        displayRotation = getDisplayRotation();
        // post defers the auto-rotate refresh and the observer registration until the view is
        // attached and its message queue runs.
        post(new Runnable() {
            @Override
            public void run() {
                refreshAutoRotate();
                // 注册监听系统自动旋转屏幕
                registerRotationObserver();
            }
        });
        orientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int angle) {
                // Angles come in degrees from 0 to 359. For example, 100 gives |100-90| = 10 < 45,
                // which counts as near landscape, and 20 falls through to the portrait branch. An
                // unknown reading of -1 also lands in the portrait branch.
                if (listenerActive) {
                    // 接近横屏角度
                    if (Math.abs(angle - 90) < 45 || Math.abs(angle - 270) < 45) {
                        if (!fullscreenLocked) {
                            if (!DeviceUtils.isPhoneDevice(getContext()) || !DeviceUtils.isTabletDevice() || !DeviceUtils.isRotationLocked(getContext())) {
                                // The request waits one second before handing rotation to the
                                // sensor.
                                postDelayed(
                                        new Runnable() {
                                            public void run() {
                                                setActivityOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                            }
                                        },
                                        1000L);
                            }
                        } else {
                            return;
                        }
                    } else if (angle >= 45 && angle <= 315) {
                        // Exactly 45, 135 to 225, and 315 are neither band. The listener returns
                        // without disabling itself and keeps waiting.
                        return;
                    } else {
                        if (fullscreenLocked) {
                                if (!DeviceUtils.isPhoneDevice(getContext()) || !DeviceUtils.isTabletDevice() || !DeviceUtils.isRotationLocked(getContext())) {
                                    postDelayed(
                                                new Runnable() {
                                                        public void run() {
                                                                setActivityOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                                            }
                                                    },
                                                1000L);
                                    }
                        } else {
                            return;
                        }
                    }
                    // One-shot: after a request has been scheduled, or skipped by the device
                    // checks, the listener switches itself off.
                    listenerActive = false;
                    orientationListener.disable();
                }
            }
        };

    }

    /**
     * Both init's posted step and onAttachedToWindow call this, and the flag keeps the observer
     * from being registered twice. Passing true also reports changes to descendant URIs.
     */
    private void registerRotationObserver() {
        if (!rotationObserverRegistered) {
            rotationObserverRegistered = true;
            getContext().getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true, rotationObserver);
        }
    }

    private void logConfigurationChange() {
        new StringBuilder().append("onConfigurationChanged 33 ").append(displayRotation).append(" ").append(orientation);
    }


    /**
     * Takes effect only for an Activity context, and only while orientation changes are supported.
     */
    private void setActivityOrientation(Context context, int orientation) {
        if (context instanceof Activity && isSupportChangeOrientation()) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }
    /**
     * 定义是否需要自动切换横竖屏
     */
    private boolean needChangeScreenMode = true;
    /**
     * 自动旋转设置改变
     */
    private final RotationObserver rotationObserver = new RotationObserver(this, null);

    /**
     * Reached from RotationObserver.onChange. The post makes the refresh run on the view's UI
     * thread, whatever thread delivered the notification.
     */
    public void onRotationSettingChanged() {
        post(new Runnable() {
            @Override
            public void run() {
                refreshAutoRotate();
            }
        });
    }

    public boolean isLandscape() {
        return orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Landscape: the margins are saved once, zeroed, the size becomes MATCH_PARENT, and
     * full-screen is switched on. Portrait: the saved margins are restored and the width is capped
     * by the parent, with height at 16:9.
     */
    protected void updateLayoutParams() {
        if (layoutDisabled) {
            return;
        }
        try {
            // 当前为横屏
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    // marginsSaved stops a second landscape pass from overwriting the saved
                    // margins with the zeros written below.
                    if (!marginsSaved) {
                        savedLeftMargin = marginLayoutParams.leftMargin;
                        savedTopMargin = marginLayoutParams.topMargin;
                        savedRightMargin = marginLayoutParams.rightMargin;
                        savedBottomMargin = marginLayoutParams.bottomMargin;
                        marginsSaved = true;
                    }
                    marginLayoutParams.bottomMargin = 0;
                    marginLayoutParams.rightMargin = 0;
                    marginLayoutParams.topMargin = 0;
                    marginLayoutParams.leftMargin = 0;
                }
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    setLayoutParams(layoutParams);
                    if (needChangeScreenMode && getContext() instanceof Activity) {
                        DisplayUtils2.setFullScreen((Activity) getContext(), true);
                    }
                }
            } else {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                if (layoutParams instanceof MarginLayoutParams) {
                    MarginLayoutParams marginLayoutParams = (MarginLayoutParams) layoutParams;
                    marginLayoutParams.leftMargin = savedLeftMargin;
                    marginLayoutParams.topMargin = savedTopMargin;
                    marginLayoutParams.rightMargin = savedRightMargin;
                    marginLayoutParams.bottomMargin = savedBottomMargin;
                    // Clearing the flag lets the next landscape pass save the current margins
                    // again.
                    marginsSaved = false;
                }
                if (layoutParams != null) {
                    // 取屏幕宽度
                    int measuredW = DisplayUtils2.getScreenWidth(getContext());
                    if (DeviceUtils.isPhoneDevice(getContext()) && DeviceUtils.isTabletDevice()) {
                        // When both device checks pass, the parent's width replaces the screen
                        // width as the cap.
                        measuredW = ((View)getParent()).getWidth();
                    }
                    int maxWidth = -1;
                    int maxHeight = -1;
                    if (getParent() instanceof  View) {
                        maxWidth = ((View)getParent()).getWidth();
                        maxHeight = ((View)getParent()).getHeight();
                    }
                    // 按 16:9 计算高度
                    if (maxWidth > 0 && maxHeight > 0) {
                        layoutParams.width = Math.min(maxWidth, measuredW);
                        // For example, a parent of 1080x2000 with a 1080 screen gives width 1080
                        // and height 1080*9/16 = 607, since integer division truncates 607.5.
                        layoutParams.height = layoutParams.width * 9 / 16;
                    } else {
                        // Before layout, the shorter screen side is used, so the box fits
                        // whichever way the device is held.
                        layoutParams.width = Math.min(DisplayUtils2.getScreenHeight(getContext()), DisplayUtils2.getScreenWidth(getContext()));
                        layoutParams.height = layoutParams.width * 9 / 16;
                    }
                    setLayoutParams(layoutParams);

                    if (needChangeScreenMode && getContext() instanceof Activity) {
                        DisplayUtils2.setFullScreen((Activity) getContext(), false);
                    }
                }
            }
            logConfigurationChange();
        } catch (Throwable e) {
            // Any exception is printed and swallowed, so the layout may be left partly updated.
            e.printStackTrace();
        }
    }

    /**
     * Example: going from portrait at rotation 0 to upside-down portrait at rotation 2 keeps the
     * orientation but changes the rotation, so a relayout runs. When a landscape or orientation
     * lock is detected, the method proceeds even if nothing changed.
     */
    protected void handleConfigurationChanged(Configuration newConfig) {
        boolean rotationLocked = false;
        if (DeviceUtils.isSensorRotationEnabled()) {
            rotationLocked = DeviceUtils.isLandscapeLocked(getContext()) || DeviceUtils.isOrientationLocked(getContext());
        }
        int newDisplayRotation = getDisplayRotation();
        //允许重复执行
        if (!rotationLocked && newConfig.orientation == orientation && displayRotation == newDisplayRotation) {
            return;
        }
        orientation = newConfig.orientation;
        displayRotation = newDisplayRotation;
        new StringBuilder().append("onConfigurationChanged 22 ").append(newConfig.orientation).append(" ").append(orientation);
        // On these devices the update is posted, so the parent width it reads reflects the new
        // configuration's layout.
        if (DeviceUtils.isPhoneDevice(getContext()) && DeviceUtils.isTabletDevice()) {
            post(new Runnable() {
                @Override
                public void run() {
                    updateLayoutParams();
                }
            });
        } else {
            updateLayoutParams();
        }
    }


    /**
     * 取得自动旋转状态
     */
    public void refreshAutoRotate() {
        // When DisplayUtils2.isAutoRotateOff returns true, the Activity is pinned to its current
        // orientation. Otherwise it follows the sensor. Nothing happens while busy or when
        // orientation changes are unsupported.
        if (getContext() instanceof Activity && !orientationBusy && isSupportChangeOrientation()) {
            boolean b = DisplayUtils2.isAutoRotateOff(getContext());
            autoRotateEnabled = b;
            if (autoRotateEnabled) {
                applyAutoOrientation();
            } else {
                setActivityOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    @SuppressLint("SwitchIntDef")
    protected int getDisplayRotation() {
        Context context = getContext();
        if (context instanceof Activity) {
            int rotation;
            try {
                rotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
            } catch (Exception ignore) {
                ignore.printStackTrace();
                return Surface.ROTATION_0;
            }
            switch (rotation) {
                case Surface.ROTATION_90:
                    return 1;
                case Surface.ROTATION_180:
                    return 2;
                case Surface.ROTATION_270:
                    return 3;
            }
        }
        return Surface.ROTATION_0;
    }

    @Override
    protected void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // While busy, configuration changes are dropped rather than deferred, so orientation and
        // displayRotation keep their old values.
        if (orientationBusy) {
            return;
        }
        new StringBuilder().append("onConfigurationChanged ").append(newConfig.orientation);
        // Posted so the handling runs after the current configuration dispatch has finished.
        post(new Runnable() {
            @Override
            public void run() {
                new StringBuilder().append("onConfigurationChanged 11 ").append(newConfig.orientation);
                handleConfigurationChanged(newConfig);
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            registerRotationObserver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting the flag here lets a later re-attach register the observer again.
        orientationListener.disable();
        if (rotationObserverRegistered) {
            rotationObserverRegistered = false;
            getContext().getContentResolver().unregisterContentObserver(rotationObserver);
        }
    }

    /**
     * Declares no methods, and setOrientationChangeListener does not keep the argument.
     */
    public interface OrientationChangeListener {

    }


    @Override
    public void removeView(View view) {
        if (hasChild(view)) {
            super.removeView(view);
        }
    }


    /**
     * Margins saved on entering landscape and written back on returning to portrait.
     */
    int savedLeftMargin;
    int savedRightMargin;
    int savedTopMargin;
    int savedBottomMargin;
    private boolean marginsSaved;
    private boolean rotationObserverRegistered;


    /**
     * Gate for the orientation listener. It is cleared once the listener has acted.
     */
    private boolean listenerActive;

    /**
     * Static with a WeakReference, so the registered observer does not hold the view alive. If the
     * container has been collected, onChange does nothing.
     */
    public static class RotationObserver extends ContentObserver {
        private final WeakReference<ScreenOrientationContainer> containerRef;

        /**
         * Constructed with a null handler from the field initializer.
         */
        RotationObserver(ScreenOrientationContainer container, Handler handler) {
            super(handler);
            containerRef = new WeakReference<>(container);
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            ScreenOrientationContainer container = containerRef.get();
            if (container != null) {
                container.onRotationSettingChanged();
            }
        }
    }




    public void setOrientationChangeListener(OrientationChangeListener orientationChangeListener) {
    }



    /**
     * Controls whether updateLayoutParams switches the Activity's full-screen mode on and off.
     */
    public void setNeedChangeScreenMode(boolean needChangeScreenMode) {
        this.needChangeScreenMode = needChangeScreenMode;
    }


    public void setSupportChangeOrientation(boolean supportChangeOrientation) {
        this.supportChangeOrientation = supportChangeOrientation;
    }
}
