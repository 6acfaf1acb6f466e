/*
 * Keeps static Cast button state and prepares media route buttons. setDialogFactory stores a
 * factory and, through the host it wraps, turns discovery off on the Cast service.
 * setUpMediaRouteButton copies the cast context's merged route selector onto a button when a cast
 * context exists.
 */
package app.cast3;

import android.content.Context;
import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.mediarouter.app.MediaRouteButton;

import java.util.ArrayList;
import java.util.List;

import app.cast.CastLogger;

public final class CastButtonFactory {
    private static final CastLogger logger = new CastLogger("CastButtonFactory");
    private static final List pendingCallbacks = new ArrayList();
    private static final List buttons = new ArrayList();
    @Nullable
    private static Marker dialogFactory = null;

    static void setDialogFactory(final Marker dialogFactory) {
        CastButtonFactory.dialogFactory = dialogFactory;
        // A RemoteException is only logged at debug level, and the factory stays stored even when
        // the remote call fails.
        try {
            CastContext.getService(((ListenerWrapper)dialogFactory).host).setDiscoveryEnabled(false);
        } catch (RemoteException ex) {
            CastContext.getLogger().debugWithThrowable((Throwable)ex, "Unable to call %s on %s.", "setCustomMediaRouteDialogFactorySetUp", CastContext2.class.getSimpleName());
        }
    }

    /** Makes the button offer the Cast devices of the cast context; without one it offers none. */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {
        CastContext castContext = CastContext.tryGetInstance(context);
        if (castContext != null) {
            button.setRouteSelector(castContext.getMergedSelector());
        }
    }
}
