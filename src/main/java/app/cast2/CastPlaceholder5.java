/*
 * Empty final class that declares no fields, methods or constructors.
 */
package app.cast2;

public final class CastPlaceholder5 {}
