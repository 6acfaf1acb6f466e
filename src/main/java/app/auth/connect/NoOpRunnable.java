/*
 * Shared Runnable that does nothing; the private constructor means callers use INSTANCE instead of
 * creating objects.
 */
package app.auth.connect;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();
    private NoOpRunnable() {}
    @Override
    public final void run() {}
}
