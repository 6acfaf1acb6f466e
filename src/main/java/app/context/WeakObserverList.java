/*
 * Keeps weakly referenced observers with the same add, remove and copy-then-notify behavior as
 * WeakListenerList, without the debug rethrow. Adding prunes cleared references and skips an
 * object already present, and removal drops only the first identity match.
 */
package app.context;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WeakObserverList<T> {

    public interface WeakObserverCallback<T> {
        void onNotify(T observer);
    }

    /**
     * Every change synchronizes on this queue, even though it is concurrent, so the duplicate
     * check and the insert happen as one step.
     */
    public final ConcurrentLinkedQueue<WeakReference<T>> refs = new ConcurrentLinkedQueue<>();

    public void addObserver(T observer) {
        if (observer == null) {
            return;
        }
        synchronized (refs) {
            boolean exist = false;
            Iterator<WeakReference<T>> iterator = refs.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> weakReference = iterator.next();
                T tmp = weakReference.get();
                if (tmp == null) {
                    iterator.remove();
                } else if (tmp == observer) {
                    exist = true;
                }
            }
            if (!exist) {
                refs.add(new WeakReference<>(observer));
            }
        }
    }

    public void removeObserver(T observer) {
        if (observer == null) {
            return;
        }
        synchronized (refs) {
            Iterator<WeakReference<T>> iterator = refs.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> weakReference = iterator.next();
                T tmp = weakReference.get();
                if (tmp == observer) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    /**
     * Copies the queue under the lock and invokes callbacks outside it, so an observer can
     * register or unregister others during dispatch; each callback exception is printed and the
     * loop goes on.
     */
    public void notifyObservers(final WeakObserverCallback<T> callback) {
        ConcurrentLinkedQueue<WeakReference<T>> list = null;
        synchronized (refs) {
            if (refs.size() > 0) {
                list = new ConcurrentLinkedQueue<>(refs);
            }
        }
        if (list != null) {
            Iterator<WeakReference<T>> iterator = list.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> weakReference = iterator.next();
                // Null when the observer was collected after the copy was taken; such entries are
                // skipped here and pruned by the next addObserver.
                final T observer = weakReference.get();
                if (observer != null) {
                    try {
                        callback.onNotify(observer);
                    } catch (final Throwable ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }
}
