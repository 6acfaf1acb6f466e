/*
 * Contract for a view that displays video: it reports readiness, accepts video size, sample aspect
 * ratio, rotation and an aspect ratio mode, and notifies registered RenderCallbacks as its surface
 * is created, changed and destroyed. Each callback receives a RenderHolder, through which a media
 * player is bound to that surface.
 */
package com.ralredor.player.ijkwidget;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public interface VideoRenderView {
    View getView();
    boolean isReady();

    void setVideoSize(int width, int height);
    void setVideoSampleAspectRatio(int num, int den);
    void setVideoRotation(int degree);
    void setAspectRatio(int aspectRatio);

    interface RenderCallback {
        void onSurfaceCreated(VideoRenderView.RenderHolder holder, int width, int height);

        void onSurfaceChanged(VideoRenderView.RenderHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(VideoRenderView.RenderHolder holder);
    }

    interface RenderHolder {
        VideoRenderView getRenderView();

        void bindPlayer(IMediaPlayer mp);
    }

    void addRenderCallback(VideoRenderView.RenderCallback callback);

    void removeRenderCallback(VideoRenderView.RenderCallback callback);
}
