/*
 * A single shared dispatcher fans network events out to listeners. Callers register through
 * addListener, and each on-method wraps its arguments in a lambda that
 * WeakListenerList.notifyListeners applies to the registered listeners.
 */
package app.context;

import com.tg.virtualbox.utils.APN;

/**
 * Hands the network changes that NetworkHelper.refreshNetwork detects on to the registered
 * listeners, which are held weakly.
 */
public class NetworkChangeDispatcher {

    public interface NetworkChangeListener {
        void onNetworkConnected(APN apn);

        void onNetworkDisconnected(APN lastApn);

        void onNetworkChanged(APN lastApn, APN apn);
    }

    /**
     * The instance is created when the class loads, so getInstance needs no locking and always
     * returns the same dispatcher.
     */
    private static final NetworkChangeDispatcher INSTANCE = new NetworkChangeDispatcher();

    private final WeakListenerList<NetworkChangeListener> listeners = new WeakListenerList<>();

    public static NetworkChangeDispatcher getInstance() {
        return INSTANCE;
    }

    public void addListener(NetworkChangeListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(NetworkChangeListener listener) {
        listeners.removeListener(listener);
    }

    public void onNetworkConnected(final APN apn) {
        listeners.notifyListeners(l -> l.onNetworkConnected(apn));
    }

    public void onNetworkDisconnected(final APN lastApn) {
        listeners.notifyListeners(l -> l.onNetworkDisconnected(lastApn));
    }

    /**
     * Both the previous and the new APN are passed along, so a listener can tell what the network
     * changed from and what it changed to.
     */
    public void onNetworkChanged(final APN lastApn, final APN apn) {
        listeners.notifyListeners(l -> l.onNetworkChanged(lastApn, apn));
    }
}
