/*
 * Base callbacks for session state changes, events and errors. Each default does nothing, so
 * subclasses override only the ones they need.
 */
package app.cast3;

import androidx.annotation.NonNull;

import com.google.android.gms.cast.SessionState;

public abstract class SessionCallbacks {
	public void onSessionStateChanged(int sessionState, @NonNull SessionState oldState) {
	}

	public void onSessionEvent(int sessionEvent, int data) {
	}

	public void onSessionError(int error) {
	}
}
