/*
 * Mutable holder for one device's identifiers, token, creation time and checksum. Every string
 * field starts empty and every number at zero, so a fresh instance returns null from a getter only
 * after a setter stored null.
 */
package app.device;

public class DeviceInfo {

    public String primaryId = "";

    public String secondaryId = "";

    public String deviceId = "";

    public String token = "";

    public long timestamp = 0;

    /**
     * No getter reads this back here; DeviceInfoCache fills it from the other five fields.
     */
    public long checksum = 0;

    public String getDeviceId() {
        return this.deviceId;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setChecksum(long cs) {
        this.checksum = cs;
    }

    public void setPrimaryId(String id) {
        this.primaryId = id;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public void setSecondaryId(String id) {
        this.secondaryId = id;
    }

    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    public String getToken() {
        return this.token;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSecondaryId() {
        return secondaryId;
    }
}
