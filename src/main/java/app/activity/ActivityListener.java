/*
 * Pair of hooks for an activity entering and exiting, each given a non-null Activity.
 */
package app.activity;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityListener {

    void onEnter(@NonNull Activity activity);

    void onExit(@NonNull Activity activity);

}
