/*
 * Full-player loading overlay that inflates a container holding a FloatLoadingView and shows or
 * hides the whole container by play state code. Code 17 raises it above its siblings and shows it,
 * a fixed list of other codes hides it, and any remaining code leaves it unchanged. It ignores the
 * ControlWrapper and every other controller callback.
 */
package com.telneria.playersdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telneria.playersdk.R;
import com.telneria.playersdk.control.ControlWrapper;
import com.telneria.playersdk.control.ControllerListener;

public class VideoLoadingView extends FrameLayout implements ControllerListener {

    private FloatLoadingView floatLoadingView;

    public VideoLoadingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vbplayer_float_container, this, true);
        floatLoadingView = findViewById(R.id.float_loading);
    }

    @Override
    public void attachControlWrapper(ControlWrapper controlWrapper) {

    }

    @Override
    public void onVisibilityChanged(boolean visibility, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Codes not listed here, such as 7 or 8, keep the visibility the overlay already had, so
        // it stays up until one of the hiding codes arrives.
        switch (playState) {
            case 0:
            case 3:
            case 4:
            case 9:
            case 11:
            case 12:
            case 13:
            case 14:
            case 16:
            case 18:
                setVisibility(GONE);
                break;
            case 17:
                // Raising before showing puts the overlay above siblings that were added after it
                // in the parent.
                bringToFront();
                setVisibility(VISIBLE);
                break;
            default:
                break;
        }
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
