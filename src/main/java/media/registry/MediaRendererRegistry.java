/*
 * Keeps one process-wide list of discovered UPnP MediaRenderer devices, each wrapped in a
 * DeviceHolder, plus the holder that has been selected. getInstance creates the registry on first
 * call, addDevice filters by device type and announces additions on the default EventBus, and
 * removeDevice finds a device's holder through getEntry.
 */
package media.registry;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import events.DeviceAddedEvent;

import org.greenrobot.eventbus.EventBus;

import app.upnp.DeviceHolder;

import org.jupnp.model.meta.Device;
import org.jupnp.model.types.DeviceType;
import org.jupnp.model.types.UDADeviceType;

public class MediaRendererRegistry {
    public static final DeviceType MEDIA_RENDERER_TYPE = new UDADeviceType("MediaRenderer");

    private static MediaRendererRegistry instance;

    private List<DeviceHolder> devices;

    private DeviceHolder selectedDevice;

    private MediaRendererRegistry() {
        if (devices == null) {
            devices = new ArrayList<DeviceHolder>();
        }
        devices.clear();
    }

    public static MediaRendererRegistry getInstance() {
        if (instance == null) {
            instance = new MediaRendererRegistry();
        }

        return instance;
    }

    public void addDevice(@NonNull Device device) {
        // Devices of any other type are ignored. There is no duplicate check, so adding one device
        // twice stores two holders and posts two events.
        if (device.getType().equals(MEDIA_RENDERER_TYPE)) {
            DeviceHolder entry = new DeviceHolder(device);
            devices.add(entry);
            EventBus.getDefault().post(new DeviceAddedEvent());
        }
    }

    /**
     * Returns the first holder whose wrapped device equals the given one, or null when none
     * matches.
     */
    public DeviceHolder getEntry(@NonNull Device device) {
        for (DeviceHolder entry : devices) {
            if (device.equals(entry.getDevice())) {
                return entry;
            }
        }
        return null;
    }

    public List<DeviceHolder> getDevices() {
        // Returns the live list, so callers see later additions and removals.
        return devices;
    }

    public DeviceHolder getSelectedDevice() {
        return selectedDevice;
    }

    public void removeDevice(@NonNull Device device) {
        // For an unknown device, entry is null and nothing is removed; otherwise every holder
        // equal to entry is dropped, with no event posted.
        DeviceHolder entry = getEntry(device);
        Iterator<DeviceHolder> iterator = devices.iterator();
        while (iterator.hasNext()) {
            DeviceHolder current = iterator.next();
            if (entry != null && current.equals(entry)) {
                iterator.remove();
            }
        }
    }

    public void setSelectedDevice(DeviceHolder device) {
        this.selectedDevice = device;
    }
}
