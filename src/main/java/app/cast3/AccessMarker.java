/*
 * Empty final marker class with no fields or methods, so its instances carry no state.
 */
package app.cast3;

public final class AccessMarker {
}
