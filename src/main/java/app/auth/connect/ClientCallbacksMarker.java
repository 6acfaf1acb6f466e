/*
 * Empty marker interface that declares no methods for implementers.
 */
package app.auth.connect;

public interface ClientCallbacksMarker { }
