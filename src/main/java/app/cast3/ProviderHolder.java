/*
 * Holds the non-null SessionManager passed in and exposes nothing else.
 */
package app.cast3;

import androidx.annotation.NonNull;

public class ProviderHolder {
	private final SessionManager provider;
		public ProviderHolder(@NonNull SessionManager provider) {
			this.provider = provider;
		}
}
