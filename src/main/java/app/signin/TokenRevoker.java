package app.signin;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.OooOO0O_2;
import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.common.api.Status;

/**
 * Revokes a refresh token without Play services. The revocation server of Google can't be had
 * here, so nothing is sent: without a token there is nothing to revoke and that succeeds; a token
 * can't be revoked and that fails.
 */
final class TokenRevoker {
    private TokenRevoker() {
    }

    static OooOO0_2<Status> revoke(@Nullable String refreshToken) {
        if (refreshToken == null) {
            return OooOO0O_2.OooO0O0(Status.OooOOo0, null);
        }
        return OooOO0O_2.OooO0O0(new Status(8, "The token revocation service is not available"), null);
    }
}
