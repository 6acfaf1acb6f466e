/*
 * Base for classes that create sessions of one category. It keeps the application context, a
 * category that must not be empty, and a binder wrapper built around itself. Subclasses decide
 * whether sessions can resume and create them, and createSession may return null.
 */
package app.cast3;

import android.content.Context;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

public abstract class SessionProvider {
	private final SessionProviderWrapper binder;
	@NonNull
	private final Context context;
	@NonNull
	private final String sessionCategory;
		protected SessionProvider(@NonNull Context context, @NonNull String category) {
			this.binder = new SessionProviderWrapper(this, null);
			// A null context fails here, and only the application context is kept.
			this.context = Preconditions.checkNotNull(context).getApplicationContext();
			// A null or empty category is rejected with an exception, so getSessionCategory always
			// returns a non-empty string.
			this.sessionCategory = Preconditions.checkNotEmpty(category);
		}

		public abstract boolean canResume();

		@Nullable
		public abstract CastSession2 createSession(@Nullable String opt_message);
	
	@NonNull
	public final String getSessionCategory() {
		return sessionCategory;
	}

	@NonNull
	public final Context getContext() {
		return context;
	}
	
	@NonNull
	public final IBinder getBinder() {
		return binder;
	}
}
