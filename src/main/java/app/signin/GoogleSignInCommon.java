/*
 * Signs the user out of, or revokes access for, Google sign-in. Both paths first run clearCache
 * and then either answer at once or queue an operation on apiClient. When direct is true,
 * revokeAccess hands the stored refresh token to TokenRevoker, and signOut returns an
 * already-built result. Otherwise each path queues a RevokeOperation or SignOutOperation through
 * apiClient.OooO00o.
 */
package app.signin;

import android.content.Context;

import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.OooOO0O_2;
import com.google.android.gms.common.api.OooOO0_2;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiManager;

import logging.TagLogger;

public final class GoogleSignInCommon {
  private static final TagLogger logger = new TagLogger("GoogleSignInCommon");

  public static OooOO0_2 revokeAccess(OooO0o_2 apiClient, Context context, boolean direct) {
    logger.debug("Revoking access");
    // The token is read before clearCache runs, so the revoker gets the value that was stored
    // before local state was reset.
    String refreshToken = SignInAccountStore.getInstance(context).getRefreshToken();
    clearCache(context);
    if (direct) {
      return TokenRevoker.revoke(refreshToken);
    }
    return apiClient.OooO00o(new RevokeOperation(apiClient));
  }

  public static OooOO0_2 signOut(OooO0o_2 apiClient, Context context, boolean direct) {
    logger.debug("Signing out");
    clearCache(context);
    return direct ? OooOO0O_2.OooO0O0(Status.OooOOo0, apiClient) : apiClient.OooO00o(new SignOutOperation(apiClient));
  }

  private static void clearCache(Context context) {
    SignInManager.getInstance(context).clearAuth();
    // Calls OooO0o0 on every client that OooO0o_2.OooO0O0() returns, before ApiManager drops all
    // of its connections.
    for (OooO0o_2 apiClient : OooO0o_2.OooO0O0()) {
      apiClient.OooO0o0();
    }
    ApiManager.getInstance().disconnectAll();
  }
}
