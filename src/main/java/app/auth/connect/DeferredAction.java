/*
 * Abstract unit of work whose subclasses supply execute(); it holds no state.
 */
package app.auth.connect;

public abstract class DeferredAction {
    public abstract void execute();
}
