/*
 * Sets up a client for the credentials service reached over a binder. The constructor hands
 * context, looper, settings and listeners to the superclass and builds the options once, adding a
 * new random token to the given or default options. The overridden hooks give the service
 * descriptor and start action, turn a connected IBinder into a CredentialsService, and return the
 * options as a Bundle.
 */
package auth.credentials;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.Nullable;

import app.auth.Auth.CredentialsOptions;

public final class CredentialsClient extends com.google.android.gms.common.internal.OooOO0_2 {

   /**
    * Built once in the constructor, so the token inside it stays fixed for this client.
    */
   private final CredentialsOptions options;

   public CredentialsClient(final Context context,
                            final Looper looper,
                            final com.google.android.gms.common.internal.OooO_2 connectionSettings,
                            final @Nullable CredentialsOptions credentialsOptions,
                            final com.google.android.gms.common.api.OooO0o_2.OooO00o_2 connectionSuccessListener,
                            final com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 connectionFailureListener) {

      super(context, looper, 68, connectionSettings, connectionSuccessListener, connectionFailureListener);

      // A null credentialsOptions falls back to NO_OPTIONS, so the builder always starts from a
      // non-null value.
      CredentialsOptions.SettingsBuilder credentialsBuilder = new CredentialsOptions.SettingsBuilder(credentialsOptions == null ? CredentialsOptions.NO_OPTIONS : credentialsOptions);
      // Each client gets its own token, because generateToken draws fresh random bytes on every
      // call.
      credentialsBuilder.setToken(TokenGenerator.generateToken());

      this.options = new CredentialsOptions(credentialsBuilder);
   }

   /**
    * Returns the fixed value 12800000.
    */
   @Override
   public final int OooOO0() {
      return 12800000;
   }

   @Override
   protected final IInterface OooOOOo(IBinder binder) {
      // A null binder yields a null interface instead of a proxy.
      if (binder == null) {
         return null;
      }
      else {
         IInterface remoteInterface = binder.queryLocalInterface("com.google.android.gms.auth.api.credentials.internal.ICredentialsService");
         // Reuses a CredentialsService already registered locally under this descriptor; otherwise
         // wraps the binder in a new one.
         return remoteInterface instanceof CredentialsService ? (CredentialsService) remoteInterface : new CredentialsService(binder);
      }
   }

   @Override
   protected final Bundle OooOo() {
      // Every call reads the same options object, so the token sent does not change between calls.
      return this.options.toBundle();
   }

   @Override
   protected final String OooOoo() {
      // Must match the descriptor passed to queryLocalInterface above.
      return "com.google.android.gms.auth.api.credentials.internal.ICredentialsService";
   }

   @Override
   protected final String OooOooO() {
      return "com.google.android.gms.auth.api.credentials.service.START";
   }

}
