package app.activity;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import app.context3.ActivityStack;

/**
 * Static access to the shared ActivityStack.
 */
public class ActivityTracker {

    public static Activity getCurrentActivity() {
        return ActivityStack.INSTANCE.getTopActivity();
    }

    /**
     * Synchronized so that concurrent init calls run one at a time. Each call still reaches
     * ActivityStack.init again.
     */
    public static synchronized void init(@NonNull Application application) {
        ActivityStack.INSTANCE.init(application);
    }
}
