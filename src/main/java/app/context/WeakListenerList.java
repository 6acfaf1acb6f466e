/*
 * Keeps listeners through weak references, so registering does not keep them alive. Adding and
 * removing lock on the queue and compare by identity. notifyListeners copies the queue under that
 * lock and calls the callback outside it, so a listener can add or remove listeners during a pass
 * without changing that pass.
 */
package app.context;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class WeakListenerList<T> {

    public final ConcurrentLinkedQueue<WeakReference<T>> refs = new ConcurrentLinkedQueue<>();
    /**
     * When true, a listener exception is rethrown on the main looper so it crashes the app instead
     * of only being printed.
     */
    public static boolean debug = false;

    /**
     * Also prunes cleared references; adding an object already present keeps a single entry, and
     * null is ignored.
     */
    public void addListener(T observer) {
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

    /**
     * Removes only the first matching entry and does not prune cleared references.
     */
    public void removeListener(T observer) {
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

    public void notifyListeners(final WeakListenerCallback<T> callback) {
        ConcurrentLinkedQueue<WeakReference<T>> list = null;
        synchronized (refs) {
            if (refs.size() > 0) {
                list = new ConcurrentLinkedQueue<>(refs);
            }
        }
        if (list != null) {
            try {
                Iterator<WeakReference<T>> iterator = list.iterator();
                while (iterator.hasNext()) {
                    WeakReference<T> weakReference = iterator.next();
                    // The copy holds the same weak references, so a listener collected after the
                    // copy reads as null here and is skipped.
                    final T observer = weakReference.get();
                    if (observer != null) {
                        try {
                            callback.onNotify(observer);
                        } catch (final Throwable ex) {
                            ex.printStackTrace();
                            ex.toString();
                            if (debug) {
                                // Posted rather than thrown here so the remaining listeners are
                                // still notified before the crash.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        throw new RuntimeException(ex);
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public interface WeakListenerCallback<T> {
        void onNotify(T observer);
    }
}
