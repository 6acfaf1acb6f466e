/*
 * RxJava Observable base class carrying a key fixed at construction.
 */
package rx.base;

public abstract class KeyedObservable<K, T> extends io.reactivex.rxjava3.core.Observable<T> {
    final K key;

    protected KeyedObservable(K key) {
        this.key = key;
    }
}
