package app.cast3;

/** A listener of the cast context that a Marker can stand for. */
abstract class ListenerBase extends Marker {
}
