/*
 * Broadcasts app foreground and background switches to listeners kept in one shared static
 * WeakListenerList. Each notify method wraps the matching interface call in a callback, so a
 * listener that throws is caught and the others still run.
 */
package app.context;

public class ForegroundListeners {

    /**
     * Holds listeners only weakly, so a listener must be strongly referenced elsewhere to keep
     * receiving switches.
     */
    public static WeakListenerList<ForegroundListener> listeners = new WeakListenerList<ForegroundListener>();

    public static boolean enabled = false;

    public interface ForegroundListener {
        void switchFront();

        void switchBackground();
    }

    public static void notifySwitchFront() {
        listeners.notifyListeners(new WeakListenerList.WeakListenerCallback<ForegroundListener>() {
            @Override
            public void onNotify(ForegroundListener listener) {
                listener.switchFront();
            }
        });
    }

    public static void notifySwitchBackground() {
        listeners.notifyListeners(new WeakListenerList.WeakListenerCallback<ForegroundListener>() {
            @Override
            public void onNotify(ForegroundListener listener) {
                listener.switchBackground();
            }
        });
    }

    public static void addListener(ForegroundListener listener) {
        listeners.addListener(listener);
    }
}
