/*
 * Declares no members, so implementing it only marks a type.
 */
package app.display;

public interface Marker {
}
