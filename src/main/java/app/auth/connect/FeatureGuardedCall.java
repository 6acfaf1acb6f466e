/*
 * Adds two abstract checks against a client: whether the call can run, and which Feature array it
 * needs, possibly null. The count passes straight to the superclass.
 */
package app.auth.connect;

import androidx.annotation.Nullable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.o0000Ooo_2;
import com.google.android.gms.common.api.internal.oo000o_2;

public abstract class FeatureGuardedCall extends o0000Ooo_2 {
    public FeatureGuardedCall(int requiredFeatureCount) {
        super(requiredFeatureCount);
    }

    public abstract boolean canRun(oo000o_2<?> client);

    @Nullable
    public abstract Feature[] getRequiredFeatures(oo000o_2<?> client);
}
