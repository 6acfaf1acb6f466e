/*
 * Keeps the remote media client of the current cast session for subclasses; setSession stores it,
 * clearSession drops it, and the two status callbacks do nothing unless overridden.
 */
package app.cast.controls;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.cast3.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

public abstract class CastSessionHolder {

   @Nullable
   private RemoteMediaClient session;

   @Nullable
   protected RemoteMediaClient getSession() {
      return this.session;
   }

   public void onMediaStatusUpdated() {
   }

   public void onQueueStatusUpdated() {
   }

   public void clearSession() {
      this.session = null;
   }

   public void setSession(@NonNull CastSession session) {
      // A null session leaves the field null, the same state clearSession produces, so getSession
      // returns null.
      this.session = session != null ? session.getRemoteMediaClient() : null;
   }

}
