/*
 * An empty final class that declares no fields or methods.
 */
package app.cast3;

public final class SessionConstants {}
