/*
 * Forwards media manager events to an ExpandedControllerActivity. Metadata changes refresh its
 * display, load start shows a loading text, and load end hides the indicator. Session changes
 * either refresh the controls or close the activity. Queue and preload updates are ignored.
 */
package com.google.android.gms.cast.framework.media.widget;

import castui.ControllerToken;

import com.google.android.gms.cast.framework.R;
import com.google.android.gms.cast.framework.media.MediaManager;

final class ExpandedControllerCallbacks implements MediaManager.MediaManagerListener {
    final ExpandedControllerActivity activity;

    ExpandedControllerCallbacks(ExpandedControllerActivity expandedControllerActivity, ControllerToken token) {
        this.activity = expandedControllerActivity;
    }

    @Override
    public final void onMetadataUpdated() {
        ExpandedControllerActivity.updateMetadata(this.activity);
    }

    @Override
    public final void onQueueStatusUpdated() {
    }

    @Override
    public final void onMediaLoadStarted() {
        ExpandedControllerActivity.getLoadingTextView(this.activity).setText(this.activity.getResources().getString(R.string.cast_expanded_controller_loading));
    }

    @Override
    public final void onPreloadStatusUpdated() {
    }

    @Override
    public final void onSessionStateChanged() {
        MediaManager mediaManager = ExpandedControllerActivity.getMediaManager(this.activity);
        // While a media session exists the ended flag is cleared, so a later loss of the session
        // will close the activity.
        if (mediaManager != null && mediaManager.hasMediaSession()) {
            this.activity.sessionEnded = false;
            ExpandedControllerActivity.updateControllers(this.activity);
            ExpandedControllerActivity.hideLoadingIndicator(this.activity);
            return;
        }
        // Without a session the activity finishes, unless sessionEnded is already true.
        if (!this.activity.sessionEnded) {
            this.activity.finish();
        }
    }

    @Override
    public final void onMediaLoadFinished() {
        ExpandedControllerActivity.hideLoadingIndicator(this.activity);
    }
}
