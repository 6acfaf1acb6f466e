/*
 * Wraps a non-null Activity and lets callers test and cast it either as a plain Activity or as a
 * FragmentActivity.
 */
package app.auth.connect;

import com.google.android.gms.common.internal.Preconditions;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public class ActivityHolder {
    public ActivityHolder(@NonNull Activity activity) {
        Preconditions.checkNotNull(activity, "Activity must not be null");
        this.host = activity;
    }

    private final Object host;

    /**
     * The constructor accepts only a non-null Activity, so this returns true for every instance.
     */
    public final boolean isActivity() {
        return host instanceof android.app.Activity;
    }

    @NonNull
    public final Activity getActivity() {
        return (Activity) host;
    }

    public final boolean isFragmentActivity() {
        return host instanceof FragmentActivity;
    }

    @NonNull
    public final FragmentActivity getFragmentActivity() {
        // Throws ClassCastException unless isFragmentActivity() returns true, so check that first.
        return (FragmentActivity) host;
    }
}
