/*
 * Mutable holder pairing an Activity class with a String label; both fields start null and change
 * only through the setters.
 */
package app.navigation;

import android.app.Activity;

public class ActivityRoute {

    private Class<? extends Activity> activityClass;
    private String label;

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public String getLabel() {
        return label;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
