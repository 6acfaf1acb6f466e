/*
 * Declares a single abstract no-argument execute hook for subclasses to implement.
 */
package app.cast3;

/**
    Abstract callback.
 */
public abstract class Callback {
    public abstract void execute();
}
