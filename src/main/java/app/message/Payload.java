/*
 * Immutable pairing of an enabled flag with a byte array, exposed through getters as well as
 * public fields.
 */
package app.message;

public final class Payload {

    public final boolean enabled;

    public final byte[] data;

    public Payload(boolean enabled, byte[] data) {
        this.enabled = enabled;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
