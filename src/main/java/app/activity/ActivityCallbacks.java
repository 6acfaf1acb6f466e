/*
 * Base listener type with an empty default for every activity lifecycle, configuration and input
 * callback, so subclasses override only the events they care about. Each method receives the
 * VBBaseActivity the event belongs to; the boolean methods report whether the listener consumed an
 * input event and default to false.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.tg.virtualbox.activity.VBBaseActivity;

/**
 * Abstract but with no abstract methods: it cannot be created directly, yet a subclass compiles
 * without overriding anything.
 */
public abstract class ActivityCallbacks {

    public void onCreate(VBBaseActivity activity) {
    }

    public void onActivityResult(VBBaseActivity activity,int requestCode, int resultCode, Intent data) {
    }

    public void onAttachBaseContext(VBBaseActivity activity, Context newBase) {
    }

    public void onStart(VBBaseActivity activity) {
    }

    public void onConfigurationChanged(VBBaseActivity activity, Configuration newConfig) {
    }

    /**
     * savedInstanceState may be null when there is no saved state, so overrides must check it
     * before reading from it.
     */
    public void onPostCreate(VBBaseActivity activity, @Nullable Bundle savedInstanceState) {
    }

    public void onResume(VBBaseActivity activity) {
    }

    public void onPause(VBBaseActivity activity) {
    }

    public boolean onTouchEvent(VBBaseActivity activity, MotionEvent event) {
        // Default false reports the touch as not consumed; override and return true to claim it.
        return false;
    }

    public boolean onKeyDown(VBBaseActivity activity, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyMultiple(VBBaseActivity activity, int keyCode, int repeatCount, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(VBBaseActivity activity, int keyCode, KeyEvent event) {
        return false;
    }

    public void onNewIntent(VBBaseActivity activity, Intent intent) {
    }

    public void onWindowFocusChanged(VBBaseActivity activity, boolean 是否开启小窗) {
    }

    public void onStop(VBBaseActivity activity) {
    }

    public void onPictureInPictureModeChanged(VBBaseActivity activity, boolean 是否开启小窗, Configuration newConfig) {
    }

    public void onRestart(VBBaseActivity activity) {
    }

    public void onDestroy(VBBaseActivity activity) {
    }

    public void onSaveInstanceState(VBBaseActivity activity, Bundle outState) {
    }

    public void onUserLeaveHint(VBBaseActivity activity) {
    }

    public void onBackPressed(VBBaseActivity activity) {
    }

    /**
     * Same not-consumed default as the touch and key methods.
     */
    public boolean onGenericMotionEvent(VBBaseActivity activity, MotionEvent event) {
        return false;
    }

    public void onMultiWindowModeChanged(VBBaseActivity activity, boolean isInMultiWindowMode) {
    }

}
