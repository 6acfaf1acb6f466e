package app.activity;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import app.context.ForegroundListeners;
import app.context3.ActivityStack;
import app.status.AppStatusListener;

/**
 * Static access to the shared ActivityStack.
 */
public class ActivityTracker {

    public static Activity getCurrentActivity() {
        return ActivityStack.INSTANCE.getTopActivity();
    }

    /**
     * Synchronized so that concurrent init calls run one at a time. Each call still reaches
     * ActivityStack.init again. The stack's foreground/background changes go to ForegroundListeners.
     */
    public static synchronized void init(@NonNull Application application) {
        ActivityStack.INSTANCE.init(application);
        ActivityStack.INSTANCE.setAppStatusChangedListener(new AppStatusListener() {
            @Override
            public void onBecameForeground() {
                ForegroundListeners.notifySwitchFront();
            }

            @Override
            public void onBecameBackground() {
                ForegroundListeners.notifySwitchBackground();
            }
        });
    }
}
