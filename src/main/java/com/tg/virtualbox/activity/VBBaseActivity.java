/*
 * Forwards each lifecycle callback after the superclass has run. Back presses are the exception:
 * they reach the dispatcher first. Input events go the other way round, since the dispatcher may
 * consume them. For touch, generic motion and key events, a true result from the dispatcher skips
 * the superclass entirely, bypassing the framework's default handling. The one dispatcher is
 * shared by every forwarding method, and a subclass that overrides any of them must call super to
 * keep it informed.
 */
package com.tg.virtualbox.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityCallbackDispatcher;

/**
 * Base of the app's activities: hands every lifecycle and input event to its
 * ActivityCallbackDispatcher, which fans it out to the registered ActivityCallbacks.
 */
public class VBBaseActivity extends AppCompatActivity {
    /**
     * Built by the field initialiser at construction, so it exists before attachBaseContext, the
     * earliest callback here.
     */
    protected final ActivityCallbackDispatcher callbackDispatcher = new ActivityCallbackDispatcher();

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Runs after super, so the base context is already attached when callbacks see the
        // activity.
        callbackDispatcher.onAttachBaseContext(this, newBase);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // savedInstanceState is not passed on here, unlike in onPostCreate, so callbacks that need
        // the restored state take it there.
        callbackDispatcher.onCreate(this);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        callbackDispatcher.onPostCreate(this, savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        callbackDispatcher.onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        callbackDispatcher.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        callbackDispatcher.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        callbackDispatcher.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        callbackDispatcher.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sent after super.onDestroy, so callbacks see an activity that has finished its own
        // teardown.
        callbackDispatcher.onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackDispatcher.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        callbackDispatcher.onNewIntent(this, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        callbackDispatcher.onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        callbackDispatcher.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        callbackDispatcher.onWindowFocusChanged(this, hasFocus);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        callbackDispatcher.onPictureInPictureModeChanged(this, isInPictureInPictureMode, newConfig);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        // Only the mode flag is passed on; newConfig is dropped here, unlike in
        // onPictureInPictureModeChanged.
        callbackDispatcher.onMultiWindowModeChanged(this, isInMultiWindowMode);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        callbackDispatcher.onUserLeaveHint(this);
    }

    @Override
    public void onBackPressed() {
        // Sent before super, which may finish the activity; the dispatcher's result is not used,
        // so it cannot cancel the back press.
        callbackDispatcher.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A true from the dispatcher means consumed, and then super never sees the event.
        return callbackDispatcher.onTouchEvent(this, event) || super.onTouchEvent(event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        return callbackDispatcher.onGenericMotionEvent(this, event) || super.onGenericMotionEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key methods short-circuit the same way; consuming a key down but not its up hands
        // only the up to the default handling.
        return callbackDispatcher.onKeyDown(this, keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return callbackDispatcher.onKeyUp(this, keyCode, event) || super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
        return callbackDispatcher.onKeyMultiple(this, keyCode, repeatCount, event) || super.onKeyMultiple(keyCode, repeatCount, event);
    }
}
