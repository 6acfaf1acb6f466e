/*
 * Client connection to the ISignInService binder. The constructor fixes the GoogleSignInOptions
 * once: it copies the given options, or starts from defaults when they are null, applies a fresh
 * TokenGenerator token, and adds every scope from the client settings. The sign-out and revoke
 * operations read these options through getSignInOptions and send them with each call.
 */
package app.signin;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.OooO0o_2;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.OooOO0_2;

import java.util.Iterator;

import auth.credentials.TokenGenerator;

public final class SignInClient extends OooOO0_2 {
  private final GoogleSignInOptions options;

  public SignInClient(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 clientSettings, @Nullable GoogleSignInOptions signInOptions, OooO0o_2.OooO00o_2 connectionCallbacks, OooO0o_2.OooO0O0_2 connectionFailedListener) {
    super(context, looper, 91, clientSettings, connectionCallbacks, connectionFailedListener);
    // Later changes to the passed-in options or settings are not reflected, because the built
    // value is stored.
    GoogleSignInOptions.OooO00o_2 builder = signInOptions != null ? new GoogleSignInOptions.OooO00o_2(signInOptions) : new GoogleSignInOptions.OooO00o_2();
    builder.OooO0o0(TokenGenerator.generateToken());
    if (!clientSettings.OooO0Oo().isEmpty()) {
      Iterator<Scope> it = clientSettings.OooO0Oo().iterator();
      while (it.hasNext()) {
        // Each scope from the client settings is added to the builder on top of whatever the
        // copied options already hold.
        builder.OooO0Oo(it.next());
      }
    }
    this.options = builder.OooO00o();
  }

  @Override
  public final int OooOO0() {
    return 12451000;
  }

  @Override
  protected final IInterface OooOOOo(IBinder iBinder) {
    // A null binder gives a null interface.
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.auth.api.signin.internal.ISignInService");
    // A local object that is already a SignInServiceProxy is reused. Otherwise a new proxy is
    // built around the raw binder.
    return queryLocalInterface instanceof SignInServiceProxy ? (SignInServiceProxy) queryLocalInterface : new SignInServiceProxy(iBinder);
  }

  @Override
  protected final String OooOoo() {
    return "com.google.android.gms.auth.api.signin.internal.ISignInService";
  }

  @Override
  protected final String OooOooO() {
    return "com.google.android.gms.auth.api.signin.service.START";
  }

  /**
   * Returns the options built in the constructor.
   */
  public final GoogleSignInOptions getSignInOptions() {
    return this.options;
  }
}
