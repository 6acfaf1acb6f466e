/*
 * Empty final class with no members; nothing here can be used.
 */
package app.cast2;

public final class Constants {
}
