/*
 * A client that starts a remote display through a feature-gated operation and may hold a
 * VirtualDisplay. Its own API descriptor uses a separate factory and key from those in
 * CastRemoteDisplay. Package-private static helpers expose the private logger and release the held
 * display, so other classes in this package can reach that state without instance accessors.
 */
package app.cast2;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.display.VirtualDisplay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooO0OO_2;
import com.google.android.gms.common.api.internal.FeatureGatedOperation;

import app.cast.CastLogger;
import app.cast.CastConstants;

import app.tasks.Task;

@Deprecated
@TargetApi(19)
public class CastRemoteDisplayClient extends OooO0OO_2<com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO0OO_2> {
    private static final com.google.android.gms.common.api.OooO00o_2.OooO00o_3 clientBuilder = new CastClientFactory();
    private static final com.google.android.gms.common.api.OooO00o_2 API = new com.google.android.gms.common.api.OooO00o_2<>("CastRemoteDisplay.API", clientBuilder, CastConstants.remoteDisplayClientKey);
    private final CastLogger logger = new CastLogger("CastRemoteDisplay");
    /**
     * Null whenever no display is held; releaseVirtualDisplay resets it to null after releasing.
     */
    @Nullable
    private VirtualDisplay virtualDisplay;

    CastRemoteDisplayClient(@NonNull Context context) {
        super(context, API, com.google.android.gms.common.api.OooO00o_2.OooO0o_2.OooO00o, OooO0OO_2.OooO00o_2.OooO0OO);
    }

    static CastLogger getLogger(CastRemoteDisplayClient castRemoteDisplayClient) {
        return castRemoteDisplayClient.logger;
    }

    static void releaseVirtualDisplay(CastRemoteDisplayClient castRemoteDisplayClient) {
        if (castRemoteDisplayClient.virtualDisplay != null) {
            // getDisplay can be null, so the display id is logged only when a Display is present;
            // the release below still happens either way.
            if (castRemoteDisplayClient.virtualDisplay.getDisplay() != null) {
                castRemoteDisplayClient.logger.debug("releasing virtual display: " + castRemoteDisplayClient.virtualDisplay.getDisplay().getDisplayId());
            }
            if (castRemoteDisplayClient.virtualDisplay != null) {
                castRemoteDisplayClient.virtualDisplay.release();
                // Clearing the field makes a second call a no-op rather than releasing the same
                // display twice.
                castRemoteDisplayClient.virtualDisplay = null;
            }
        }
    }

    @NonNull
    public Task<Void> startRemoteDisplay() {
        // Wraps a StartDisplayCallback bound to this client in an operation gated on feature
        // version 8402, hands it to the inherited OooOOo, and returns the resulting Task.
        return OooOOo(FeatureGatedOperation.newBuilder().setFeatureVersion(8402).setExecute(new StartDisplayCallback(this)).build());
    }

}
