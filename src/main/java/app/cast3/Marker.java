/*
 * Package-private empty class with no members, usable only within this package.
 */
package app.cast3;

class Marker {
}
