package auth.credentials;

import android.os.IBinder;

/** The credentials service of Play services (ICredentialsService), seen through its binder. */
final class CredentialsService extends app.common.BaseProxy {
    CredentialsService(IBinder binder) {
        super(binder, "com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
    }
}
