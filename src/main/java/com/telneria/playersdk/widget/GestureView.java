/*
 * Overlay for gesture feedback that inflates an icon, a percent bar, a percent label and a center
 * container, and starts hidden. Its only behaviour here is visibility: each play state code passed
 * to onPlayStateChanged either hides or shows the whole overlay, while the other controller
 * callbacks have empty bodies.
 */
package com.telneria.playersdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telneria.playersdk.R;
import com.telneria.playersdk.control.ControlWrapper;
import com.telneria.playersdk.control.ControllerListener;

public class GestureView extends FrameLayout implements ControllerListener {

    private ImageView iconView;
    private ProgressBar percentBar;
    private TextView percentText;
    private LinearLayout centerContainer;
    private ControlWrapper control;

    public GestureView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Hidden before inflation, so the overlay stays out of sight until a play state code other
        // than 0, 5, 11 or 13 arrives.
        setVisibility(GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.vbplayer_layout_gesture_control_view, this, true);
        iconView = findViewById(R.id.iv_icon);
        percentBar = findViewById(R.id.pro_percent);
        percentText = findViewById(R.id.tv_percent);
        centerContainer = findViewById(R.id.center_container);
    }

    @Override
    public void attachControlWrapper(ControlWrapper controlWrapper) {
        this.control = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean visibility, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Hides for codes 0, 5, 11 and 13 and shows for every other code, including codes no other
        // view here handles; for example 8 makes it VISIBLE and 13 makes it GONE.
        setVisibility(playState == 0 ||
                playState == 5 ||
                playState == 13 ||
                playState == 11
                ? GONE : VISIBLE);
    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void onProgressChanged2(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Nullable
    public View getView() {
        return this;
    }
}
