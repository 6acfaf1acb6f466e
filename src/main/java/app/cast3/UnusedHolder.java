/*
 * Empty final class with no fields, methods or declared constructor.
 */
package app.cast3;

public final class UnusedHolder {
}
