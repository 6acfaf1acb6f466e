/*
 * Declares no members: a final class with only its implicit constructor.
 */
package app.signin;

public final class SignInConstants {
}
