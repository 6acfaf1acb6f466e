/*
 * Keeps the transport URI, metadata and state of a UPnP AV transport, each written only through
 * setters; the constants are the standard AVTransport TransportState names, but setState stores
 * any string unchecked.
 */
package app.upnp;

public class TransportStates {

    public static String TRANSITIONING = "TRANSITIONING";
    public static String PAUSED_PLAYBACK = "PAUSED_PLAYBACK";
    public static String PLAYING = "PLAYING";
    public static String STOPPED = "STOPPED";

    private String transportUri;
    private String metadata;
    private String state;

    public void setTransportUri(String transportUri) {
        this.transportUri = transportUri;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setState(String state) {
        this.state = state;
    }
}
