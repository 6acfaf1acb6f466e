/*
 * Fans each activity lifecycle, configuration and input callback out to a list of
 * ActivityCallbacks listeners, and is itself an ActivityCallbacks so it can stand wherever a
 * single listener is expected. Each instance starts from a snapshot of the static sharedCallbacks
 * taken in its constructor, then keeps its own separate callbacks list. Void callbacks go through
 * dispatch; the boolean touch, key and generic-motion callbacks go through dispatchUntilHandled
 * and return its result as the handled flag. Every override builds an anonymous callback that
 * captures the method's arguments and forwards them to each listener unchanged.
 */
package app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tg.virtualbox.activity.VBBaseActivity;

import app.context3.ObserverList;

public class ActivityCallbackDispatcher extends ActivityCallbacks {

    /**
     * Listeners meant for every dispatcher; only the constructor reads this list, so listeners
     * added to it later do not reach dispatchers that were already built.
     */
    public final static ObserverList<ActivityCallbacks> sharedCallbacks = new ObserverList<>();

    /**
     * Per-instance listeners; public, so callers can add listeners to one dispatcher without
     * touching sharedCallbacks or other dispatchers.
     */
    public final ObserverList<ActivityCallbacks> callbacks = new ObserverList<>();

    public ActivityCallbackDispatcher() {
        // Copies the shared listeners in first, so they are already present before any listener is
        // added directly to this instance.
        callbacks.addAll(sharedCallbacks.snapshot());
    }

    /**
     * Common path for every void override below; how the listeners are walked is left to
     * ObserverList.dispatch.
     */
    private void dispatch(ObserverList.Callback<ActivityCallbacks> callback) {
        callbacks.dispatch(callback);
    }

    /**
     * Common path for the touch, key and generic-motion overrides; whatever
     * ObserverList.dispatchUntilTrue returns is handed straight back to the caller as the handled
     * result.
     */
    private boolean dispatchUntilHandled(ObserverList.BooleanCallback<ActivityCallbacks> callback) {
        return callbacks.dispatchUntilTrue(callback);
    }

    @Override
    public void onCreate(final VBBaseActivity activity) {
        // The anonymous class captures activity, which is declared final here; the other overrides
        // capture parameters that are effectively final, which Java also allows.
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onCreate(activity);
            }
        });
    }

    @Override
    public void onActivityResult(VBBaseActivity activity, int requestCode, int resultCode, Intent data) {
        // requestCode, resultCode and data are forwarded as received; nothing here filters by
        // requestCode, so each listener must check it to pick out its own results.
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onActivityResult(activity, requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void onAttachBaseContext(VBBaseActivity activity, Context newBase) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onAttachBaseContext(activity, newBase);
            }
        });
    }

    @Override
    public void onStart(VBBaseActivity activity) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onStart(activity);
            }
        });
    }

    @Override
    public void onConfigurationChanged(VBBaseActivity activity, Configuration newConfig) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onConfigurationChanged(activity, newConfig);
            }
        });
    }

    @Override
    public void onPostCreate(VBBaseActivity activity, Bundle savedInstanceState) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onPostCreate(activity, savedInstanceState);
            }
        });
    }

    @Override
    public void onResume(VBBaseActivity activity) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onResume(activity);
            }
        });
    }

    @Override
    public void onPause(VBBaseActivity activity) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onPause(activity);
            }
        });
    }

    @Override
    public boolean onTouchEvent(VBBaseActivity activity, MotionEvent event) {
        // A listener returning true reports the touch as handled; the defaults in
        // ActivityCallbacks return false, so a listener that does not override this never claims
        // the event.
        return dispatchUntilHandled(new ObserverList.BooleanCallback<ActivityCallbacks>() {
            @Override
            public boolean onNotify(ActivityCallbacks listener) {
                return listener.onTouchEvent(activity, event);
            }
        });
    }

    @Override
    public boolean onKeyDown(VBBaseActivity activity, int keyCode, KeyEvent event) {
        // keyCode and event are passed through unchanged; the dispatcher adds no key filtering of
        // its own.
        return dispatchUntilHandled(new ObserverList.BooleanCallback<ActivityCallbacks>() {
            @Override
            public boolean onNotify(ActivityCallbacks listener) {
                return listener.onKeyDown(activity, keyCode, event);
            }
        });
    }

    @Override
    public boolean onKeyMultiple(VBBaseActivity activity, int keyCode, int repeatCount, KeyEvent event) {
        // repeatCount travels alongside keyCode and event, so listeners receive the same three
        // values the caller supplied.
        return dispatchUntilHandled(new ObserverList.BooleanCallback<ActivityCallbacks>() {
            @Override
            public boolean onNotify(ActivityCallbacks listener) {
                return listener.onKeyMultiple(activity, keyCode, repeatCount, event);
            }
        });
    }

    @Override
    public boolean onKeyUp(VBBaseActivity activity, int keyCode, KeyEvent event) {
        return dispatchUntilHandled(new ObserverList.BooleanCallback<ActivityCallbacks>() {
            @Override
            public boolean onNotify(ActivityCallbacks listener) {
                return listener.onKeyUp(activity, keyCode, event);
            }
        });
    }

    @Override
    public void onNewIntent(VBBaseActivity activity, Intent intent) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onNewIntent(activity, intent);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(VBBaseActivity activity, boolean 是否开启小窗) {
        // The boolean is forwarded unchanged under the same parameter name ActivityCallbacks uses
        // for it.
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onWindowFocusChanged(activity, 是否开启小窗);
            }
        });
    }

    @Override
    public void onStop(VBBaseActivity activity) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onStop(activity);
            }
        });
    }

    @Override
    public void onPictureInPictureModeChanged(VBBaseActivity activity, boolean 是否开启小窗, Configuration newConfig) {
        // Both the boolean and newConfig reach each listener exactly as the caller passed them.
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onPictureInPictureModeChanged(activity, 是否开启小窗, newConfig);
            }
        });
    }

    @Override
    public void onRestart(VBBaseActivity activity) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onRestart(activity);
            }
        });
    }

    @Override
    public void onDestroy(VBBaseActivity activity) {
        // Nothing here clears callbacks after onDestroy, so the listener list lives as long as
        // this dispatcher object does.
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onDestroy(activity);
            }
        });
    }

    @Override
    public void onSaveInstanceState(VBBaseActivity activity, Bundle outState) {
        // Every listener is given the same outState Bundle, so they share one key space and a
        // later listener can overwrite a key written by an earlier one.
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onSaveInstanceState(activity, outState);
            }
        });
    }

    @Override
    public void onUserLeaveHint(VBBaseActivity activity) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onUserLeaveHint(activity);
            }
        });
    }

    @Override
    public void onBackPressed(VBBaseActivity activity) {
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onBackPressed(activity);
            }
        });
    }

    @Override
    public boolean onGenericMotionEvent(VBBaseActivity activity, MotionEvent event) {
        // Takes the same handled-result path as the touch and key callbacks.
        return dispatchUntilHandled(new ObserverList.BooleanCallback<ActivityCallbacks>() {
            @Override
            public boolean onNotify(ActivityCallbacks listener) {
                return listener.onGenericMotionEvent(activity, event);
            }
        });
    }

    @Override
    public void onMultiWindowModeChanged(VBBaseActivity activity, boolean isInMultiWindowMode) {
        // Void like the other lifecycle callbacks: there is no handled result, so nothing here
        // stops dispatch early.
        dispatch(new ObserverList.Callback<ActivityCallbacks>() {
            @Override
            public void onNotify(ActivityCallbacks listener) {
                listener.onMultiWindowModeChanged(activity, isInMultiWindowMode);
            }
        });
    }
}
