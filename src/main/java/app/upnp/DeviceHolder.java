/*
 * Wraps one UPnP Device given at construction and returns it through its getter.
 */
package app.upnp;

import org.jupnp.model.meta.Device;

public class DeviceHolder {

    private boolean ready = false;
    private Device device;

    public DeviceHolder(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

}
