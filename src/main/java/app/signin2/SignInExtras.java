/*
 * An empty final class; SignInOptions takes one as its last constructor parameter.
 */
package app.signin2;

public final class SignInExtras {}
