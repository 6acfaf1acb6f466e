/*
 * Static entry points that return Glide's singleton and its request managers, typed as
 * GlideRequests.
 */
package imageloader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideUtils {

    /**
     * Get a Glide instance for the specified context.
     */
    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The cast requires Glide.with to return a GlideRequests; any other manager type throws
        // ClassCastException here.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // A manager bound to an activity follows that activity's lifecycle, pausing and clearing
        // its requests along with it.
        return (GlideRequests) Glide.with(activity);
    }
}
