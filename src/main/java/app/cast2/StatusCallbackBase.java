/*
 * Base class whose four methods all do throw null, which raises NullPointerException unless a
 * subclass overrides them.
 */
package app.cast2;

public class StatusCallbackBase {

    public void onConnected() {
        throw null;
    }

    public void onConnectionFailed(int i) {
        throw null;
    }

    public void onStatus(int i) {
        throw null;
    }

    public void onRequestFailed(int i) {
        throw null;
    }
}
