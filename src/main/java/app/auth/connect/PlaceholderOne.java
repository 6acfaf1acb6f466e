/*
 * Empty final class with no fields, methods or subclasses.
 */
package app.auth.connect;

public final class PlaceholderOne {
}
