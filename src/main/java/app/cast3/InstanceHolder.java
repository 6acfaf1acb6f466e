/*
 * Singleton holder whose constructor is private, so INSTANCE, created at class initialization, is
 * its only instance.
 */
package app.cast3;

public final class InstanceHolder {
    public static final InstanceHolder INSTANCE = new InstanceHolder();

    private InstanceHolder() {
    }
}
