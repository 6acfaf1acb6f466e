/*
 * Deprecated interface with no methods; CastRemoteDisplay.remoteDisplay is declared with this
 * type.
 */
package app.cast2;

@Deprecated
public interface RemoteDisplayClient {

}
