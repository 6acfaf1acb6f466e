/*
 * Turns taps into actions by counting ACTION_DOWN events within tapDelay: one tap toggles the
 * controls' visibility and two toggle play and pause. It installs itself as the touch listener
 * during initView, and onTouch returns false for every event.
 */
package com.telneria.playersdk.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class OnVideoTouchController extends GestureVideoController implements View.OnTouchListener {
    public OnVideoTouchController(@NonNull Context context) {
        super(context);
    }

    public OnVideoTouchController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OnVideoTouchController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        super.initView();
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each down posts its own delayed check, and the first check to fire decides.
                // Example: downs at 0 and 150 with a 400 delay; at 400 tapCount is 2, so playback
                // toggles and the check due at 550 is removed. Three downs give 3, which matches
                // neither branch.
                tapCount++;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tapCount == 1) {
                            if (isPlayStateActive()) {
                                controlWrapper.toggleVisibility();
                            }
                        } else if (tapCount == 2 && doubleTapTogglePlay && !isLocked()) {
                            if (isPlayStateActive()) {
                                onUserInteraction();
                                if (controlWrapper.isPlaying()) controlWrapper.pause(); else controlWrapper.start();
                            }
                        }
                        // Clears every pending callback and message on the shared handler,
                        // including any posted by other code, so later checks from the same burst
                        // never run.
                        handler.removeCallbacksAndMessages(null);
                        tapCount = 0;
                    }
                }, tapDelay);
                break;
            default:
        }
        return false;
    }
}
