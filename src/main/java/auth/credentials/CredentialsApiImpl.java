/*
 * Implements CredentialsApi with no members of its own.
 */
package auth.credentials;

import auth.api.CredentialsApi;

public final class CredentialsApiImpl implements CredentialsApi {

}
