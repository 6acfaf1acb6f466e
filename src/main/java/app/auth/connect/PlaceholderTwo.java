/*
 * Empty final class declaring nothing, so it cannot be subclassed.
 */
package app.auth.connect;

    public final class PlaceholderTwo {}
