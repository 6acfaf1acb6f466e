/*
 * Thin bottom progress bar for the immersive player, made of a seek bar with current and total
 * time labels and hidden until playback starts. The controller drives it through
 * onPlayStateChanged, which either shows it and starts progress polling or hides and resets it,
 * and through onProgressChanged2, which moves the bar and updates the labels. While the user
 * drags, trackingTouch blocks those updates, and the SeekBar callbacks pause polling and the
 * auto-dismiss timer, then seek the player using the duration cached from the last progress
 * update.
 */
package com.telneria.playersdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.telneria.playersdk.R;
import com.telneria.playersdk.control.ControlWrapper;
import com.telneria.playersdk.control.ControllerListener;
import com.telneria.playersdk.utils.DisplayUtils;

/**
 * 底部进度控制栏
 */
public class ImmerBottomControlView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ControllerListener {

    protected ControlWrapper control;
    private SeekBar seekBar;
    private TextView currTimeView;
    private TextView totalTimeView;
    private LinearLayout bottomContainer;
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, player progress
     * updates are dropped so they do not move the bar under the user's finger.
     */
    private boolean trackingTouch;
    /**
     * Duration from the last onProgressChanged2 call; the drag callbacks scale seek bar progress
     * by it, so it is 0 until the first update and a drag before then seeks to 0.
     */
    private int duration;

    public ImmerBottomControlView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ImmerBottomControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImmerBottomControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
        setVisibility(View.INVISIBLE);
        // getLayoutId is called from the constructor, so an overriding subclass runs it before
        // that subclass's own fields are initialised.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        bottomContainer = findViewById(R.id.bottom_container);
        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);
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
        // Codes 0, 2, 3, 4 and 12 hide the bar and clear both progress tracks; code 8 shows it and
        // starts periodic progress updates; any other code changes nothing.
        switch (playState) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 12:
                setVisibility(INVISIBLE);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 8:
                setVisibility(VISIBLE);
                control.startProgressUpdate();
                break;

        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        Activity activity = DisplayUtils.getActivity(getContext());
        // Padding changes only when an Activity is found and the wrapper reports a cutout, and
        // control must already be attached; orientations other than the three checked keep their
        // current padding.
        if (activity != null && control.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                seekBar.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                // Landscape insets the left edge by the cutout height and reverse landscape insets
                // the right edge, moving the bar and its labels clear of the cutout.
                bottomContainer.setPadding(control.getCutoutHeight(), 0, 0, 0);
                seekBar.setPadding(control.getCutoutHeight(), 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, control.getCutoutHeight(), 0);
                seekBar.setPadding(0, 0, control.getCutoutHeight(), 0);
            }
        }
    }

    @Override
    public void onProgressChanged2(int duration, int position) {
        // During a drag the bar shows the user's position, so the update is dropped, cached
        // duration included.
        if (trackingTouch) {
            return;
        }
        this.duration = duration;
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Converts position to the bar's scale; e.g. position 30000 of duration 120000 on
                // a bar with max 1000 gives 250. The duration > 0 check avoids dividing by zero
                // and disables dragging while the length is unknown.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            // Buffer percent is multiplied by 10, e.g. 40 gives secondary progress 400; from 95
            // upward the buffer track is drawn full.
            int percent = control.getBufferPercentage();
            if (percent >= 95) { //缓冲接近完成时直接显示满
                seekBar.setSecondaryProgress(seekBar.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
            }
        }
        if (totalTimeView !=null){
            totalTimeView.setText(DisplayUtils.formatTime(duration));
        }
        if (currTimeView != null) {
            currTimeView.setText(DisplayUtils.formatTime(position));
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
        // Lock changes go through onVisibilityChanged with no animation; that method has an empty
        // body in this class, so only an overriding subclass reacts to them.
        onVisibilityChanged(!isLocked, null);
    }

    protected int getLayoutId() {
        return R.layout.vbplayer_layout_immer_botttom_control_view;
    }

    @Nullable
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fullscreen) {
            control.setFullScreen(true);
        } else if (i == R.id.iv_mute) {
            control.notifyUserAction();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        // Casting to long before multiplying keeps a one-hour duration of 3,600,000 times progress
        // 1000 from overflowing int; this only previews the time, and the seek happens on release.
        long newPosition = (long) duration * progress / this.seekBar.getMax();
        if (null != getContext()) {
            // The drag thumb is set on each user move and cleared in onStopTrackingTouch, so it
            // shows only while dragging.
            this.seekBar.setThumb(ContextCompat.getDrawable(getContext(), R.drawable.ic_seek_bar));
        }
        if (null != currTimeView) {
            currTimeView.setText(DisplayUtils.formatTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        trackingTouch = true;
        // Stopping updates and the dismiss timeout keeps the bar still and on screen while the
        // user drags.
        control.stopProgressUpdate();
        control.cancelDismissTimeout();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the released progress scaled by the cached duration, then clears trackingTouch
        // and restarts the polling and dismiss timer that onStartTrackingTouch stopped.
        control.seekTo((int) (((long) duration * seekBar.getProgress()) / this.seekBar.getMax()));
        trackingTouch = false;
        control.startProgressUpdate();
        control.startDismissTimeout();
        this.seekBar.setThumb(null);
    }
}
