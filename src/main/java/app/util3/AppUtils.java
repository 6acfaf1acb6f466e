/*
 * Declares an empty final class with no members.
 */
package app.util3;

public final class AppUtils {
}
