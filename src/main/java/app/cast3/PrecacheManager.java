/*
 * Keeps the options, session manager and callback it is given. It defines no methods, so it only
 * holds these references.
 */
package app.cast3;

import com.google.android.gms.cast.framework.CastOptions;

import app.cast.CastLogger;
import app.cast.CastApiClient;

public class PrecacheManager {
	private final CastApiClient precacheCallback;
	private final SessionManager sessionManager;
	private final CastOptions options;
	private final CastLogger logger = new CastLogger("PrecacheManager");
	
	public PrecacheManager(CastOptions options, SessionManager sessionManager, CastApiClient precacheCallback) {
		this.options = options;
		this.sessionManager = sessionManager;
		this.precacheCallback = precacheCallback;
	}

}
