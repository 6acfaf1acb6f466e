/*
 * Connects to the Cast service. It supplies the ICastService descriptor and the bind action used
 * to reach the service, reports the features from FeatureConstants.ALL_FEATURES, and wraps the
 * returned binder in a CastServiceProxy. The constructor passes a fixed 161 along with the given
 * looper and callbacks to the base class.
 */
package app.cast;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.cast2.FeatureConstants;

import com.google.android.gms.common.Feature;

public final class CastClient extends com.google.android.gms.common.internal.OooOO0_2 {
    public CastClient(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 oooo_2, com.google.android.gms.common.api.OooO0o_2.OooO00o_2 oooO00o_2, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 oooO0O0_2) {
        super(context, looper, 161, oooo_2, oooO00o_2, oooO0O0_2);
    }

    @Override
    public final int OooOO0() {
        return 12451000;
    }

    @Override
    public final IInterface OooOOOo(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
            return queryLocalInterface instanceof CastServiceProxy ? (CastServiceProxy) queryLocalInterface : new CastServiceProxy(iBinder);
        }
    }

    @Override
    public final Feature[] OooOOoo() {
        return FeatureConstants.ALL_FEATURES;
    }

    @Override
    protected final String OooOoo() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    protected final String OooOooO() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }

    @Override
    public final boolean Oooo() {
        return true;
    }
}
