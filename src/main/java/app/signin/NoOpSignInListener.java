/*
 * Implements SessionApi without declaring members, relying entirely on what the interface defines.
 */
package app.signin;

import app.auth2.SessionApi;

public final class NoOpSignInListener implements SessionApi {
}
