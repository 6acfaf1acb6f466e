/*
 * Final class with no members at all; it cannot be extended.
 */
package app.auth.connect;

    public final class PlaceholderThree {}
