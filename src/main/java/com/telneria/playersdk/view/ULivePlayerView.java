/*
 * Holds a LivePlayController supplied from outside through setPlayController. When the
 * controller's view is an IjkVideoView, it exposes that view as the video player.
 */
package com.telneria.playersdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralredor.player.ijkwidget.IjkVideoView;

import app.sce.LivePlayController;

public class ULivePlayerView extends FrameLayout {

    private FrameLayout controlLayout;
    private LivePlayController playController;
    private String from;




    public ULivePlayerView(@NonNull Context context) {
        super(context);
    }

    public ULivePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ULivePlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FrameLayout getControlFrameLayout() {
        return controlLayout;
    }

    public LivePlayController getPlayController() {
        return playController;
    }

    /**
     * Returns null when no controller has been set, or when the controller's view is some other
     * type.
     */
    public IjkVideoView getVideoPlayer() {
        if (getPlayController() != null) {
            View view = getPlayController().getView();
            if (view instanceof IjkVideoView) {
                return (IjkVideoView) view;
            }
        }
        return null;
    }


    public void setFrom(String from) {
        this.from = from;

    }



    /**
     * Replaces any previous controller. getVideoPlayer reads whichever controller is current at
     * the time of the call.
     */
    public void setPlayController(LivePlayController playController) {
        this.playController = playController;

    }
}
