package app.context3;

import androidx.annotation.RestrictTo;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 观察者列表
 *
 * @param <T> 任何类型
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ObserverList<T> {
    /**
     * The queue is thread-safe for single operations. The synchronized blocks on it make the
     * scan-then-modify steps in addUnique and remove atomic with respect to each other and to
     * snapshot.
     */
    public final ConcurrentLinkedQueue<T> items = new ConcurrentLinkedQueue<T>();

    /**
     * 增加所有对象
     *
     * @param ts 对象
     */
    public void addAll(Collection<T> ts) {
        items.addAll(ts);
    }

    /**
     * 对象列表快照
     *
     * @return T list
     */
    public LinkedList<T> snapshot() {
        synchronized (items) {
            // create a new list to reduce lock time.
            return new LinkedList<T>(items);
        }
    }

    /**
     * Add observer
     *
     * @param target The target observer.
     */
    public void addUnique(T target) {
        // Uniqueness is by identity (==), not equals. A null target is ignored.
        boolean contains = false;
        if (target == null) {
            return;
        }
        synchronized (items) {
            for (Iterator<T> ites = items.iterator(); ites.hasNext(); ) {
                T item = ites.next();
                if (item == null) {
                    ites.remove();
                } else if (item == target) {
                    contains = true;
                }
            }

            if (!contains) {
                items.add(target);
            }
        }
    }

    /**
     * Dispatch events to observers until one observer handled this event.
     *
     * @param callback The dispatch my notify the target observer.
     * @return boolean
     */
    public boolean dispatchUntilTrue(BooleanCallback<T> callback) {
        boolean ret = false;

        // create a new list to reduce lock time.
        LinkedList<T> items = snapshot();

        if (items.isEmpty()) {
            return false;
        }

        // Iterates newest to oldest, so the last-added observer gets the first chance to handle
        // the event. An empty list returns false.
        for (int i = items.size() - 1; i >= 0; i--) {
            T item = items.get(i);
            if (item != null) {
                try {
                    ret = callback.onNotify(item);
                    if (ret) {
                        break;
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }

        return ret;
    }

    /**
     * 移除观察者
     *
     * @param target 目标对象
     */
    public void remove(T target) {
        if (target == null) {
            return;
        }

        synchronized (items) {
            for (Iterator<T> iter = items.iterator(); iter.hasNext(); ) {
                // Removes only the first identical entry.
                if (iter.next() == target) {
                    iter.remove();
                    return;
                }
            }
        }
    }

    /**
     * Dispatch events to observers
     *
     * @param callback The dispatch my notify the target observer.
     */
    public void dispatch(Callback<T> callback) {

        // create a new list to reduce lock time.
        Collection<T> objects = snapshot();
        if (objects != null) {
            // Notifies in insertion order, unlike dispatchUntilTrue. An exception from one
            // observer does not stop the rest.
            for (T listener : objects) {
                if (listener != null) {
                    try {
                        callback.onNotify(listener);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 通知回调
     */
    public interface Callback<T> {
        /**
         * Notify the observer.
         *
         * @param t The observer.
         */
        void onNotify(T t);
    }

    /**
     * 返回是否已处理的通知回调
     */
    public interface BooleanCallback<T> {
        /**
         * Callback whether dispatch notify success.
         *
         * @param t The observer.
         * @return If the dispatch notify success to stop dispatching
         */
        boolean onNotify(T t);
    }
}
