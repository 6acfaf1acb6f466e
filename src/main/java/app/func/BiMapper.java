/*
 * Two-argument function mapping a key and a second value to a result.
 */
package app.func;

public interface BiMapper<K, R, H> {
    H apply(K k, R r);
}
