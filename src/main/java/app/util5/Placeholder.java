/*
 * Declares an empty final class with no members or behavior.
 */
package app.util5;

public final class Placeholder {
}
