/*
 * Empty final class: it declares no members and cannot be subclassed.
 */
package app.cast3;

public final class Helpers {
}
