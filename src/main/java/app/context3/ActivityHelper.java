package app.context3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds the activities that already exist when ActivityStack starts tracking, and tells whether
 * an activity is shown.
 */
public class ActivityHelper {

    /**
     * The activities the process's ActivityThread holds, read by reflection; empty when they
     * can't be read.
     */
    @SuppressLint("PrivateApi")
    public static List<Activity> getActivities() {
        List<Activity> result = new ArrayList<>();
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method current = threadClass.getMethod("currentActivityThread");
            Object thread = current.invoke(null);
            Field field = threadClass.getDeclaredField("mActivities");
            field.setAccessible(true);
            Object records = field.get(thread);
            if (!(records instanceof Map)) {
                return result;
            }
            for (Object record : ((Map<?, ?>) records).values()) {
                Field activityField = record.getClass().getDeclaredField("activity");
                activityField.setAccessible(true);
                Object activity = activityField.get(record);
                if (activity instanceof Activity) {
                    result.add((Activity) activity);
                }
            }
        } catch (Throwable e) {
            Logger.error("ActivityHelper", "getActivities failed", e);
        }
        return result;
    }

    /**
     * True for a live activity that has window focus or whose window is shown.
     */
    public static boolean isTopOrVisible(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return false;
        }
        if (activity.hasWindowFocus()) {
            return true;
        }
        View decor = activity.getWindow() == null ? null : activity.getWindow().peekDecorView();
        return decor != null && decor.isShown();
    }
}
