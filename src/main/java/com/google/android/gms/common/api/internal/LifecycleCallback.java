/*
 * Lets code attach callbacks to an Activity's start, stop and destroy. getFragment keeps one
 * ActivityFragment per activity in a static map and registers it with the Application's lifecycle
 * callbacks; callbacks are then added to it under string keys. Because the Application reports
 * every activity, each fragment acts only on events for its own activity. On destroy it notifies
 * its callbacks, unregisters itself and drops its map entry.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import app.auth.connect.LifecycleFragment;

/** Work tied to an activity's life: told when the activity starts, stops and is destroyed. */
public abstract class LifecycleCallback {
    /**
     * Weak keys let an activity be collected without removing its entry. Both getFragment and the
     * destroy handler synchronize on this map before touching it.
     */
    private static final Map<Activity, ActivityFragment> FRAGMENTS = new WeakHashMap<>();

    protected final LifecycleFragment lifecycleFragment;

    protected LifecycleCallback(LifecycleFragment lifecycleFragment) {
        this.lifecycleFragment = lifecycleFragment;
    }

    /** The holder of the callbacks of this activity. */
    public static LifecycleFragment getFragment(Activity activity) {
        synchronized (FRAGMENTS) {
            ActivityFragment fragment = FRAGMENTS.get(activity);
            if (fragment == null) {
                fragment = new ActivityFragment(activity);
                FRAGMENTS.put(activity, fragment);
                // Registered only when the fragment is first created, so an activity has one
                // registration until it is destroyed.
                activity.getApplication().registerActivityLifecycleCallbacks(fragment);
            }
            return fragment;
        }
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** Keeps the callbacks of one activity and tells them of its life. */
    private static final class ActivityFragment implements LifecycleFragment, Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final Map<String, LifecycleCallback> callbacks = new HashMap<>();

        ActivityFragment(Activity activity) {
            this.activity = activity;
        }

        @Nullable
        @Override
        public <T extends LifecycleCallback> T getCallbackOrNull(@NonNull String key, @NonNull Class<T> type) {
            // Returns null when no callback has the key. A callback of another type stored under
            // the key makes the cast throw ClassCastException.
            return type.cast(callbacks.get(key));
        }

        @Override
        public void addCallback(@NonNull String key, @NonNull LifecycleCallback callback) {
            // Keys are unique per activity: a second callback under the same key throws instead of
            // replacing the first.
            if (callbacks.containsKey(key)) {
                throw new IllegalArgumentException("LifecycleCallback with tag " + key + " already added to this fragment.");
            }
            callbacks.put(key, callback);
        }

        @Override
        public void startActivityForResult(@NonNull Intent intent, int requestCode) {
            activity.startActivityForResult(intent, requestCode);
        }

        @Nullable
        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void onActivityStarted(@NonNull Activity started) {
            // The Application calls this for every activity in the process, so events for other
            // activities are ignored.
            if (started == activity) {
                for (LifecycleCallback callback : callbacks.values()) {
                    callback.onStart();
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity stopped) {
            if (stopped == activity) {
                for (LifecycleCallback callback : callbacks.values()) {
                    callback.onStop();
                }
            }
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity destroyed) {
            if (destroyed == activity) {
                for (LifecycleCallback callback : callbacks.values()) {
                    callback.onDestroy();
                }
                // The fragment stops listening and leaves the map, so a later getFragment for the
                // same activity object creates and registers a new one.
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                synchronized (FRAGMENTS) {
                    FRAGMENTS.remove(activity);
                }
            }
        }

        /**
         * Creation, resume, pause and state saving are not passed on to callbacks.
         */
        @Override
        public void onActivityCreated(@NonNull Activity created, @Nullable Bundle state) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity resumed) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity paused) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity saved, @NonNull Bundle state) {
        }
    }
}
