/*
 * Empty final class; CastOptionsBuilder's constructor takes one as its parameter.
 */
package app.cast2;

public final class CastPlaceholder4 {}
