/*
 * ListenerBase subclass that only keeps the cast context it was created with.
 */
package app.cast3;

final class ListenerWrapper extends ListenerBase {
    final CastContext host;

    ListenerWrapper(CastContext castContext) {
        this.host = castContext;
    }
}
