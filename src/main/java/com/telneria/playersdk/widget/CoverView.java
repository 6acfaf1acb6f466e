/*
 * Draws the pre-play cover over the player, made of a thumbnail, a start-play button, a loading
 * bar and a network-warning panel, all inflated from one layout. The controller attaches a
 * ControlWrapper and reports play state codes through onPlayStateChanged, which chooses which of
 * these pieces show and whether the whole view is visible. Tapping the network warning hides it
 * and starts playback through the attached wrapper, so attachControlWrapper must run before the
 * warning can be tapped.
 */
package com.telneria.playersdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telneria.playersdk.R;
import com.telneria.playersdk.control.ControlWrapper;
import com.telneria.playersdk.control.ControllerListener;

import listener.AutoPlayClickListener;

public class CoverView extends FrameLayout implements ControllerListener {

    private ImageView thumbView;
    private ImageView startPlayView;
    private ProgressBar loadingBar;
    private TextView timeView;
    private FrameLayout netWarningLayout;
    private TextView statusButton;
    private ControlWrapper control;

    public CoverView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.vbplayer_layout_standard_control_view, this, true);
        thumbView = findViewById(R.id.thumb);
        startPlayView = findViewById(R.id.start_play);
        loadingBar = findViewById(R.id.loading);
        // The warning panel keeps the visibility the layout gives it until a play state arrives:
        // only code 14 shows it, and codes 0, 12 and the hide group set it GONE.
        netWarningLayout = (FrameLayout) findViewById(R.id.net_warning_layout);
        statusButton = (TextView) findViewById(R.id.status_btn);
        netWarningLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden first, then playback starts through the wrapper stored by
                // attachControlWrapper.
                netWarningLayout.setVisibility(GONE);
                getAutoPlayClickListener();
                control.start();
            }
        });
        // findViewById returns null when the layout has no view with this id, which is why
        // onPlayStateChanged checks timeView before touching it.
        timeView = (TextView) findViewById(R.id.tv_time);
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
        // Codes not listed below fall to default and leave the cover and every child as they were.
        switch (playState) {
            case 0:
            case 12:
                // bringToFront lifts the cover above its siblings in the parent, so the thumbnail
                // and start button are drawn on top.
                setVisibility(VISIBLE);
                bringToFront();
                loadingBar.setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                //封面显示
                thumbView.setVisibility(VISIBLE);
                startPlayView.setVisibility(VISIBLE);
                break;
            // Code 7 keeps the cover's current children and adds the loading bar, raising the view
            // only if it was GONE, so an already visible cover keeps its place in the drawing
            // order.
            case 7:
                if (getVisibility() == GONE) {
                    setVisibility(VISIBLE);
                    bringToFront();
                }
                if (timeView != null) {
                    timeView.setVisibility(GONE);
                }
                loadingBar.setVisibility(VISIBLE);
                break;
            // Shows the network warning and the thumbnail, with the warning raised above the
            // cover's other children; the start button and loading bar keep their current
            // visibility.
            case 14:
                setVisibility(VISIBLE);
                netWarningLayout.setVisibility(VISIBLE);
                netWarningLayout.bringToFront();
                thumbView.setVisibility(VISIBLE);
                break;
            // Each of these codes hides the whole cover and sets every child except the time view
            // to GONE.
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
            case 11:
            case 13:
            case 16:
                thumbView.setVisibility(GONE);
                setVisibility(GONE);
                netWarningLayout.setVisibility(GONE);
                loadingBar.setVisibility(GONE);
                startPlayView.setVisibility(GONE);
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

    public void setAutoPlayClickListener(AutoPlayClickListener autoPlayClickListener) {
    }

    public AutoPlayClickListener getAutoPlayClickListener() {
        return null;
    }
}
