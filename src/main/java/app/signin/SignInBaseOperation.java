/*
 * Base for the sign-in operations that binds each one to Auth.GOOGLE_SIGN_IN_API and the given
 * client.
 */
package app.signin;

import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.internal.OooO0O0_2;

import app.auth.Auth;

abstract class SignInBaseOperation extends OooO0O0_2 {
  public SignInBaseOperation(OooO0o_2 apiClient) {
    super(Auth.GOOGLE_SIGN_IN_API, apiClient);
  }

  @Override
  public final void OooO00o(Object obj) {
    // Narrows the result to OooOOO_2 before passing it to the parent. Any other type throws
    // ClassCastException.
    super.OooO00o((com.google.android.gms.common.api.OooOOO_2) obj);
  }
}
