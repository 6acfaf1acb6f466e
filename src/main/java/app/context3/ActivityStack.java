/*
 * Tracks the app's activities in a list that has the most recently created, started or resumed
 * activity first, by registering itself as the Application's lifecycle callbacks in init. Creating
 * or resuming an activity, or starting one while in the foreground, moves it to the front and
 * sends onEnter to the weakly held listeners; destroying it removes it and sends onExit. Start and
 * stop events keep a count of started activities, which drives the foreground/background state
 * reported to the status listener. Disabled Gate activities are left out of the counting, and
 * inactive Gate activities are kept out of the list.
 */
package app.context3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.AbstractCollection;
import java.util.LinkedList;

import app.status.AppStatusListener;

import app.activity.Gate;
import app.activity.ActivityListener;

import app.context.WeakObserverList;

/**
 * 活动记录对象
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared instance; lifecycle events only reach it after init has registered it with an
     * Application.
     */
    public static final ActivityStack INSTANCE = new ActivityStack();
    private static final String TAG = "ActivityStackImpl";
    /**
     * Static, so every instance shares it; init compares against it to decide whether to register
     * again.
     */
    public static Application application;

    /**
     * putTopActivity inserts at index 0, so the front is always the most recent activity.
     */
    public final LinkedList<Activity> activities = new LinkedList<>();
    /**
     * Drops below zero when an activity stops during a configuration change, and the next counted
     * start raises it back instead of counting as a new start; e.g. a rotation takes it to -1 and
     * back to 0 while startedCount stays at 1.
     */
    public int restartingCount = 0;
    /**
     * Started, non-excluded activities; once a stop brings it to zero or below, the app is marked
     * as in the background.
     */
    public int startedCount = 0;
    /**
     * Starts true, so the first qualifying resume reports onBecameForeground.
     */
    public boolean isBackground = true;

    public AppStatusListener statusListener;

    public final WeakObserverList<ActivityListener> listeners = new WeakObserverList<>();

    /**
     * 获取活动队列集合
     *
     * @return 活动集合
     */
    public synchronized LinkedList<Activity> getActivities() {
        // Returns a copy, so callers can iterate while lifecycle callbacks change the list.
        return new LinkedList<Activity>(activities);
    }

    /**
     * 获取栈顶可显示的Activity
     * Gate有效
     *
     * @return 没有可显示的Activity时为null
     */
    public Activity getTopActivity() {
        // Walks a copy from the front, so the most recent activity that
        // ActivityHelper.isTopOrVisible accepts wins; null when none does or the list is empty.
        for (Activity topActivity : getActivities()) {
            if (ActivityHelper.isTopOrVisible(topActivity)) {
                return topActivity;
            }
        }
        return null;
    }

    /**
     * 初始化监听器和当前所有的activity
     *
     * @param app The app don't be null.
     */
    public synchronized void init(@NonNull Application app) {
        // A null app is only logged, and the current registration stays in place.
        if (app == null) {
            Logger.error(TAG, "app is null.", null);
        } else {
            if (application == null) {
                application = app;
            } else if (application.equals(app)) {
                return;
            } else {
                // A different Application: unregister from the old one first so its events stop
                // arriving, then register with the new one.
                uninit();
                application = app;
            }
            initActivities(application);
        }
    }

    /**
     * 当前activity数量
     * Gate 有效
     *
     * @return int
     */
    public int size() {
        return activities.size();
    }

    /**
     * Activity 是否屏蔽
     * Gate 有效
     *
     * @param activity 目标
     * @return boolean
     */
    private boolean isExcluded(Activity activity) {
        // Only a Gate can be excluded, and only while isEnabled returns false; excluded activities
        // are ignored for start/stop counting and cannot trigger foreground.
        return activity instanceof Gate && !((Gate) activity).isEnabled();
    }

    /**
     * 释放并销毁记录
     */
    public synchronized void uninit() {
        // The list is cleared even when no Application was registered.
        activities.clear();
        if (null != application) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
            Logger.debug(TAG, "unInit");
        }
    }

    /**
     * 移除activity并通知监听器
     *
     * @param activity 目标对象
     */
    public synchronized void remove(Activity activity) {
        // Listeners get onExit even if the activity was not in the list.
        activities.remove(activity);
        notifyStopped(activity);
    }

    /**
     * 通知到监听器
     *
     * @param activity 目标
     */
    public void notifyStarted(final Activity activity) {
        // Each non-null listener gets onEnter with the activity.
        listeners.notifyObservers(new WeakObserverList.WeakObserverCallback<ActivityListener>() {
            @Override
            public void onNotify(final ActivityListener listener) {
                if (listener != null) {
                    listener.onEnter(activity);
                }
            }
        });
    }

    /**
     * 通知到监听器
     *
     * @param activity 目标
     */
    public void notifyStopped(final Activity activity) {
        listeners.notifyObservers(new WeakObserverList.WeakObserverCallback<ActivityListener>() {
            @Override
            public void onNotify(final ActivityListener listener) {
                if (listener != null) {
                    listener.onExit(activity);
                }
            }
        });
    }

    /**
     * Rebuilds the list and the started count from ActivityHelper.getActivities, keeping that
     * order, and registers for lifecycle callbacks; reached only from init, with the lock held.
     */
    private void initActivities(Application app) {
        activities.clear();
        startedCount = 0;
        if (app != null) {
            app.registerActivityLifecycleCallbacks(this);
            for (Activity activity : ActivityHelper.getActivities()) {
                // Counts activities that are already visible, so their later stop events bring
                // startedCount back to zero.
                if (!isExcluded(activity) && ActivityHelper.isTopOrVisible(activity)) {
                    startedCount++;
                }
                // Add the Activity if it is not a Gate or the Gate is active, and it is not finishing.
                if ((!(activity instanceof Gate) || ((Gate) activity).isActive())
                        && !activity.isFinishing()) {
                    activities.addLast(activity);
                }
            }
        }
        Logger.debug(TAG, "init activity stack, size=" + size());
    }

    /**
     * Activity is the top of the stack, push it fist.
     *
     * @param activity The target activity.
     */
    public synchronized void putTopActivity(Activity activity) {
        // An inactive Gate is never placed in the stack and triggers no notification.
        if (!(activity instanceof Gate) || ((Gate) activity).isActive()) {
            if (!activities.contains(activity)) {
                activities.addFirst(activity);
                Logger.debug(TAG, "putTopActivity " + activity);
            } else {
                // Already on top: return without notifying, so the start and resume that follow a
                // create send no second onEnter.
                if (activities.getFirst().equals(activity)) {
                    return;
                }
                // Moves it from deeper in the stack to the front, e.g. when the user returns to an
                // earlier activity.
                activities.remove(activity);
                activities.addFirst(activity);
                Logger.debug(TAG, "putTopActivity " + activity);
            }
            notifyStarted(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Logger.debug(TAG, "onActivityCreated " + activity);
        // A new activity is pushed on top at creation, before start and resume.
        putTopActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Logger.debug(TAG, "onActivityStarted " + activity + " mIsBackground=" + isBackground);
        if (isExcluded(activity)) {
            return;
        }

        // While in the background, the push is left to onActivityResumed, which always calls
        // putTopActivity.
        if (!isBackground) {
            putTopActivity(activity);
        }

        // A negative count means a configuration-change restart is pending, so this start balances
        // that stop instead of being counted.
        if (restartingCount < 0) {
            restartingCount++;
        } else {
            startedCount++;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.debug(TAG, "onActivityResumed " + activity + " mIsBackground=" + isBackground);
        putTopActivity(activity);
        // The first resume of a non-excluded activity while in the background flips the state and
        // fires onBecameForeground once.
        if (isBackground && !isExcluded(activity)) {
            isBackground = false;
            if (null != statusListener) {
                statusListener.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (isExcluded(activity)) {
            return;
        }

        // A stop caused by a configuration change leaves startedCount alone, so a rotation does
        // not report the app as going to the background.
        if (activity.isChangingConfigurations()) {
            restartingCount--;
        } else {
            startedCount--;
            // onBecameBackground fires on every counted stop that leaves the count at zero or
            // below, even when already in the background.
            if (0 >= startedCount) {
                isBackground = true;
                if (null != statusListener) {
                    statusListener.onBecameBackground();
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Logger.debug(TAG, "onActivityDestroyed, remove " + activity);
        // Removing it also sends onExit to the listeners.
        remove(activity);
    }

    /**
     * 设置监听
     */
    public void setAppStatusChangedListener(AppStatusListener appListener) {
        // Holds a single listener; setting another replaces it, and null turns off the
        // foreground/background callbacks.
        this.statusListener = appListener;
    }

    @Override
    public String toString() {
        // Works on a copy and lists hash codes from top to bottom, e.g. "Stack:{ 123 456 }".
        AbstractCollection activities = getActivities();
        StringBuilder sb = new StringBuilder();
        sb.append("Stack:{ ");
        for (Object activity : activities) {
            sb.append(activity.hashCode()).append(" ");
        }
        sb.append("}");
        return sb.toString();
    }
}
