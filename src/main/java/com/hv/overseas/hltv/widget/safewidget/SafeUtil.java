package com.hv.overseas.hltv.widget.safewidget;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Finds the activity a view lives in.
 */
public final class SafeUtil {

    private SafeUtil() {
    }

    /** The FragmentActivity behind the view's context, or null when there is none. */
    public static FragmentActivity getActivityFromView(View view) {
        Context context = view == null ? null : view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
