/*
 * Empty final class with no members, so nothing in it runs.
 */
package app.update;

public final class Placeholder {
}
