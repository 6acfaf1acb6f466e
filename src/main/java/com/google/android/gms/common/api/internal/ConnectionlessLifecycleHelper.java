/*
 * Keeps an ApiManager told about one activity's lifecycle on behalf of the api keys registered
 * there. register looks up the helper stored on the activity's lifecycle fragment under a fixed
 * tag, creates one if none exists, adds the key and hands the helper to the manager. On start the
 * helper hands itself to the manager again if it holds any key, on stop and destroy it asks the
 * manager to remove it, and resets and connection failures are passed straight to the manager.
 */
package com.google.android.gms.common.api.internal;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.collection.ArraySet;

import app.auth.connect.ApiKey;
import app.auth.connect.LifecycleFragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Lifecycle helper that keeps the {@link ApiManager} informed while api keys are registered.
 */
public final class ConnectionlessLifecycleHelper extends AvailabilityLifecycleHelper {

    /**
     * An ArraySet keeps each key once, so registering the same key twice leaves one entry;
     * getRegisteredApiKeys returns this set itself, so callers see keys added later.
     */
    private final ArraySet<ApiKey<?>> registeredApiKeys = new ArraySet<>();

    private final ApiManager apiManager;

    /**
     * Registers an {@link ApiManager} with an {@link Activity} so that its LifecycleCallback
     * methods can be called.
     */
    @MainThread
    public static void register(
            Activity activity,
            ApiManager apiManager,
            ApiKey<?> apiKey) {
        final LifecycleFragment fragment = LifecycleCallback.getFragment(activity);
        ConnectionlessLifecycleHelper helper =
                fragment.getCallbackOrNull("ConnectionlessLifecycleHelper",
                        ConnectionlessLifecycleHelper.class);
        // A helper found under the tag is reused, so keys from repeated calls for one activity
        // pile up on a single helper rather than spreading over several.
        if (helper == null) {
            helper =
                    new ConnectionlessLifecycleHelper(fragment, apiManager,
                            com.google.android.gms.common.OooO00o_2.OooOO0o());
        }
        // Register the apiKey you used.
        Preconditions.checkNotNull(apiKey, "ApiKey cannot be null");
        // The key is added only after the null check above, so the set never holds null.
        helper.registeredApiKeys.add(apiKey);
        apiManager.addConnectionlessHelper(helper);
    }

    ConnectionlessLifecycleHelper(
            LifecycleFragment fragment,
            ApiManager apiManager,
            com.google.android.gms.common.OooO00o_2 availability) {
        super(fragment, availability);
        this.apiManager = apiManager;
        // Adding itself under the same tag that register looks up is what lets later calls for
        // this activity find this helper instead of building another.
        lifecycleFragment.addCallback("ConnectionlessLifecycleHelper", this);
    }

    /**
     * Announces this helper to the manager again on start, but only while at least one
     * key is registered.
     */
    private void notifyManagerIfNeeded() {
        if (!registeredApiKeys.isEmpty()) {
            this.apiManager.addConnectionlessHelper(this);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        notifyManagerIfNeeded();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Removing here, and again on destroy, undoes the add made in onStart, so the manager
        // drops the helper while the activity is stopped.
        apiManager.removeConnectionlessHelper(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        apiManager.removeConnectionlessHelper(this);
    }

    @Override
    protected final void onReset() {
        apiManager.handleReset();
    }

    @Override
    protected final void onConnectionFailed(ConnectionResult result, int errorCode) {
        apiManager.handleConnectionFailure(result, errorCode);
    }

    final ArraySet<ApiKey<?>> getRegisteredApiKeys() {
        return this.registeredApiKeys;
    }
}
