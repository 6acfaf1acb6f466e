/*
 * Bottom control bar for on-demand playback, made of a play button, a full-screen toggle, a seek
 * bar with time labels and a thin bottom progress bar, and starting hidden. The controller
 * attaches a ControlWrapper, then drives the bar through onPlayStateChanged (reset, hide, play
 * button, progress polling), onPlayerStateChanged (full-screen button, cutout padding),
 * onVisibilityChanged (panel show or hide with an optional animation) and onProgressChanged2 (bar
 * positions, time labels). Seek bar drags block player updates through trackingTouch, pause
 * polling and the auto-dismiss timer, and seek on release.
 */
package com.telneria.playersdk.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telneria.playersdk.R;
import com.telneria.playersdk.control.ControlWrapper;
import com.telneria.playersdk.control.ControllerListener;
import com.telneria.playersdk.utils.DisplayUtils;

/**
 * 底部控制栏
 */
public class VodBottomControlView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, ControllerListener {

    protected ControlWrapper control;

    protected ImageView playButton;
    protected TextView totalTimeView;
    protected TextView currTimeView;
    protected SeekBar seekBar;
    protected ProgressBar bottomProgress;
    protected ImageView fullscreenButton;
    protected LinearLayout bottomContainer;

    /**
     * When true, the thin bottomProgress bar swaps places with the panel: it is hidden while the
     * panel shows and fades in over 300 ms when the panel hides.
     */
    private boolean progressFollowsPanel;
    private boolean keepControlsVisible;
    private boolean trackingTouch;

    public VodBottomControlView(@NonNull Context context) {
        super(context);
        initView();
    }

    public VodBottomControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VodBottomControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        progressFollowsPanel = false;
        keepControlsVisible = false;
        // Starts hidden; no play state code here sets the view VISIBLE, only onVisibilityChanged
        // does.
        setVisibility(GONE);
        // getLayoutId runs from the constructor, before an overriding subclass's own fields are
        // initialised.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);

        fullscreenButton = findViewById(R.id.fullscreen);
        fullscreenButton.setOnClickListener(this);

        bottomContainer = findViewById(R.id.bottom_container);

        seekBar = findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(this);

        totalTimeView = findViewById(R.id.total_time);
        currTimeView = findViewById(R.id.curr_time);

        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(this);

        bottomProgress = findViewById(R.id.bottom_progress);
        // On API 22 and below, the seek bar's inflated layout params are changed in place so its
        // height wraps its content.
        if (Build.VERSION.SDK_INT <= 22) {
            seekBar.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    @Override
    public void attachControlWrapper(ControlWrapper controlWrapper) {
        this.control = controlWrapper;
    }

    @Override
    public void onVisibilityChanged(boolean visibility, Animation anim) {
        // Showing makes both this view and the panel visible; hiding only hides bottomContainer,
        // so this view itself stays VISIBLE and the thin bottom bar can still be drawn.
        if (visibility) {
            setVisibility(VISIBLE);
            bottomContainer.setVisibility(VISIBLE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (progressFollowsPanel) {
                bottomProgress.setVisibility(GONE);
            }
        } else {
            bottomContainer.setVisibility(GONE);
            if (anim != null) {
                bottomContainer.startAnimation(anim);
            }
            if (progressFollowsPanel) {
                bottomProgress.setVisibility(VISIBLE);
                // Fades the bottom progress bar from transparent to opaque over 300 ms as the
                // panel goes away.
                AlphaAnimation animation = new AlphaAnimation(0, 1);
                animation.setDuration(300);
                bottomProgress.startAnimation(animation);
            }
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        new StringBuilder().append("onPlayStateChanged playState =").append(playState);
        // Codes 0, 2, 3, 4, 11 and 12 hide the view and zero both tracks of both bars; 5 and 13
        // hide without resetting; 7, 8 and 9 only update the play button, and 8 also starts
        // progress polling.
        switch (playState) {
            case 0:
            case 2:
            case 3:
            case 4:
            case 11:
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            case 5:
            case 13:
                setVisibility(GONE);
                break;
            case 8:
                playButton.setSelected(true);
                control.startProgressUpdate();
                break;
            case 9:
                playButton.setSelected(false);
                break;
            case 7:
                // Code 7 asks the wrapper, so the button shows as selected only if playback is
                // running at that moment.
                playButton.setSelected(control.isPlaying());
                break;
            case 12:
                setVisibility(GONE);
                bottomProgress.setProgress(0);
                bottomProgress.setSecondaryProgress(0);
                seekBar.setProgress(0);
                seekBar.setSecondaryProgress(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
        // Codes 10 and 11 clear or set the full-screen button's selected state, 14 and 15 set or
        // clear keepControlsVisible, and any other code only runs the cutout padding below.
        switch (playerState) {
            case 10:
                fullscreenButton.setSelected(false);
                break;
            case 11:
                fullscreenButton.setSelected(true);
                break;
            case 14:
                keepControlsVisible = true;
                break;
            case 15:
                keepControlsVisible = false;
                break;
        }

        //刘海屏全面屏幕适配相关
        Activity activity = DisplayUtils.getActivity(getContext());
        // Portrait clears the padding, landscape insets the left edge and reverse landscape insets
        // the right edge by the cutout height, for both the panel and the thin bar; other
        // orientations keep their padding.
        if (activity != null && control.hasCutout()) {
            int orientation = activity.getRequestedOrientation();
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                bottomContainer.setPadding(0, 0, 0, 0);
                bottomProgress.setPadding(0, 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                bottomContainer.setPadding(control.getCutoutHeight(), 0, 0, 0);
                bottomProgress.setPadding(control.getCutoutHeight(), 0, 0, 0);
            } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                bottomContainer.setPadding(0, 0, control.getCutoutHeight(), 0);
                bottomProgress.setPadding(0, 0, control.getCutoutHeight(), 0);
            }
        }
    }

    @Override
    public void onProgressChanged2(int duration, int position) {
        if (trackingTouch) {
            return;
        }
        if (seekBar != null) {
            if (duration > 0) {
                seekBar.setEnabled(true);
                // Both bars get the same scaled value, e.g. position 45000 of 90000 with max 1000
                // gives 500; when the duration is 0 or less the seek bar is disabled and neither
                // bar moves.
                int pos = (int) (position * 1.0 / duration * seekBar.getMax());
                seekBar.setProgress(pos);
                bottomProgress.setProgress(pos);
            } else {
                seekBar.setEnabled(false);
            }
            // Secondary progress on both bars is the buffer percent times 10, e.g. 60 gives 600,
            // and the track is full from 95 upward.
            int percent = control.getBufferPercentage();
            if (percent >= 95) { //缓冲接近完成时直接显示满
                seekBar.setSecondaryProgress(seekBar.getMax());
                bottomProgress.setSecondaryProgress(bottomProgress.getMax());
            } else {
                seekBar.setSecondaryProgress(percent * 10);
                bottomProgress.setSecondaryProgress(percent * 10);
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
        // Locking hides only the panel, while unlocking makes this view and the panel visible,
        // both without animation.
        onVisibilityChanged(!isLocked, null);
    }

    protected int getLayoutId() {
        return R.layout.vbplayer_layout_vod_control_view;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.fullscreen) {
            // Toggles full screen based on the wrapper's current state; the button's selected look
            // is set separately by onPlayerStateChanged codes 10 and 11.
            control.setFullScreen(!control.isFullScreen());
        } else if (i == R.id.iv_play) {
            control.notifyUserAction();
        }
    }

    @Nullable
    public View getView() {
        return this;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        // Reads the duration from the wrapper and scales by bottomProgress's max, so the preview
        // matches the seek bar only while both bars share one max; long arithmetic keeps duration
        // times progress from overflowing int.
        long newPosition = (long) control.getDuration() * progress / bottomProgress.getMax();
        if (null != currTimeView) {
            currTimeView.setText(DisplayUtils.formatTime((int) newPosition));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Blocks onProgressChanged2 updates and stops polling and the dismiss timeout, so the
        // panel stays on screen during the drag.
        trackingTouch = true;
        control.stopProgressUpdate();
        control.cancelDismissTimeout();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks to the released progress on the same scale as onProgressChanged, then reverses
        // each step of onStartTrackingTouch.
        control.seekTo((int) (((long) control.getDuration() * seekBar.getProgress()) / bottomProgress.getMax()));
        trackingTouch = false;
        control.startProgressUpdate();
        control.startDismissTimeout();
    }
}
