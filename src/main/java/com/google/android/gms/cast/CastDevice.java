/*
 * Describes a Cast receiver device with its id, address, names, port, icons, capability bits and
 * further status values, and lets it pass as a safe parcel or inside a Bundle. The package-private
 * constructor turns null strings and a null icon list into empty values, so equals, hashCode,
 * Oooo0oo and toString use those fields without null checks. Identity rests on the id with its
 * prefix removed by Oooo0oo, plus the host address and port. Oooo00o stores the device in a Bundle
 * under one key, and getFromBundle reads it back from there.
 */
package com.google.android.gms.cast;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import cast.parcel.ParcelWriter;

import com.google.android.gms.cast.internal.zzz;
import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.List;

/** A Cast receiver device: its id, address, names, port, icons and capabilities. */
public class CastDevice extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CastDevice> CREATOR = new o000O0o_2();

    /**
     * Each capability is a single bit, and bits are ORed together: capabilities 5 means video out
     * and audio out (1 | 4).
     */
    public static final int CAPABILITY_VIDEO_OUT = 1;
    public static final int CAPABILITY_VIDEO_IN = 2;
    public static final int CAPABILITY_AUDIO_OUT = 4;
    public static final int CAPABILITY_AUDIO_IN = 8;

    /**
     * The one Bundle key shared by Oooo00o and getFromBundle.
     */
    private static final String EXTRA_CAST_DEVICE = "com.google.android.gms.cast.EXTRA_CAST_DEVICE";

    private final String deviceId;
    private final String hostAddress;
    private final String friendlyName;
    private final String modelName;
    private final String deviceVersion;
    private final int servicePort;
    private final List<WebImage> icons;
    private final int capabilities;
    private final int status;
    private final String serviceInstanceName;
    private final String receiverMetricsId;
    private final int rcnEnabledStatus;
    private final String hotspotBssid;
    private final byte[] ipLowestTwoBytes;
    private final String cloudDeviceId;
    private final boolean cloudOnlyDevice;
    @Nullable
    private final zzz eurekaInfo;

    CastDevice(String deviceId, String hostAddress, String friendlyName, String modelName, String deviceVersion, int servicePort, List<WebImage> icons, int capabilities, int status, String serviceInstanceName, String receiverMetricsId, int rcnEnabledStatus, String hotspotBssid, byte[] ipLowestTwoBytes, String cloudDeviceId, boolean cloudOnlyDevice, @Nullable zzz eurekaInfo) {
        // Null becomes "" for deviceId, hostAddress, friendlyName, modelName, deviceVersion and
        // serviceInstanceName, and icons becomes an empty list; the remaining strings, the byte
        // array and eurekaInfo may stay null.
        this.deviceId = deviceId == null ? "" : deviceId;
        this.hostAddress = hostAddress == null ? "" : hostAddress;
        this.friendlyName = friendlyName == null ? "" : friendlyName;
        this.modelName = modelName == null ? "" : modelName;
        this.deviceVersion = deviceVersion == null ? "" : deviceVersion;
        this.servicePort = servicePort;
        this.icons = icons == null ? new ArrayList<>() : icons;
        this.capabilities = capabilities;
        this.status = status;
        this.serviceInstanceName = serviceInstanceName == null ? "" : serviceInstanceName;
        this.receiverMetricsId = receiverMetricsId;
        this.rcnEnabledStatus = rcnEnabledStatus;
        this.hotspotBssid = hotspotBssid;
        this.ipLowestTwoBytes = ipLowestTwoBytes;
        this.cloudDeviceId = cloudDeviceId;
        this.cloudOnlyDevice = cloudOnlyDevice;
        this.eurekaInfo = eurekaInfo;
    }

    /** A device at the address and port, with its id, name, model and capabilities. */
    public CastDevice(String deviceId, String hostAddress, int servicePort, String friendlyName, String modelName, int capabilities) {
        // Fills the remaining fields with fixed values: empty version and icon list, status -1,
        // rcnEnabledStatus 0, cloudOnlyDevice false, and null for the rest.
        this(deviceId, hostAddress, friendlyName, modelName, "", servicePort, new ArrayList<>(), capabilities, -1, "", null, 0, null, null, null, false, null);
    }

    /** The device kept in the bundle by Oooo00o, or null. */
    @Nullable
    public static CastDevice getFromBundle(@Nullable Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        // Sets this class's loader on the bundle before reading, so the parcelled device can be
        // rebuilt as a CastDevice; without a loader the bundle keeps its own.
        ClassLoader loader = CastDevice.class.getClassLoader();
        if (loader != null) {
            bundle.setClassLoader(loader);
        }
        // Returns null when the bundle has no entry under the key.
        return bundle.getParcelable(EXTRA_CAST_DEVICE);
    }

    /** Keeps this device in the bundle. */
    public void Oooo00o(Bundle bundle) {
        // A null bundle is ignored rather than treated as an error.
        if (bundle != null) {
            bundle.putParcelable(EXTRA_CAST_DEVICE, this);
        }
    }

    /** The device id. */
    public String Oooo0oo() {
        // An id starting with the 15-character "__cast_nearby__" loses its first 16 characters,
        // the prefix and the one after it, so "__cast_nearby__:abc" gives "abc"; other ids come
        // back whole.
        return deviceId.startsWith("__cast_nearby__") ? deviceId.substring(16) : deviceId;
    }

    public int getServicePort() {
        return servicePort;
    }

    /** The name shown to the user. */
    public String OooOOo() {
        return friendlyName;
    }

    /** The model name. */
    public String OooOoO0() {
        return modelName;
    }

    /** The capability flags. */
    public int Oooo0() {
        return capabilities;
    }

    /** Whether the device has the capability. */
    public boolean OooOoOO(int capability) {
        // Every bit of the argument must be set: with capabilities 5, asking 4 gives 5 & 4 = 4,
        // true, while asking 6 gives 5 & 6 = 4, not 6, false.
        return (capabilities & capability) == capability;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CastDevice)) {
            return false;
        }
        CastDevice other = (CastDevice) obj;
        // Compares the stripped ids, so "__cast_nearby__:abc" and "abc" at the same host and port
        // are equal.
        return Oooo0oo().equals(other.Oooo0oo()) && hostAddress.equals(other.hostAddress) && servicePort == other.servicePort;
    }

    @Override
    public int hashCode() {
        // Uses only the stripped id, which equal devices share, so hashCode agrees with equals.
        return Oooo0oo().hashCode();
    }

    @Override
    public String toString() {
        // Shows the raw id with any prefix, unlike Oooo0oo.
        return "\"" + friendlyName + "\" (" + deviceId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Writes the normalized values, so a string the constructor replaced with "" goes out as
        // "" rather than null; ids 2 to 18 follow the constructor's order.
        ParcelWriter.writeString(parcel, 2, deviceId, false);
        ParcelWriter.writeString(parcel, 3, hostAddress, false);
        ParcelWriter.writeString(parcel, 4, friendlyName, false);
        ParcelWriter.writeString(parcel, 5, modelName, false);
        ParcelWriter.writeString(parcel, 6, deviceVersion, false);
        ParcelWriter.writeInt(parcel, 7, servicePort);
        ParcelWriter.writeParcelableList(parcel, 8, icons, false);
        ParcelWriter.writeInt(parcel, 9, capabilities);
        ParcelWriter.writeInt(parcel, 10, status);
        ParcelWriter.writeString(parcel, 11, serviceInstanceName, false);
        ParcelWriter.writeString(parcel, 12, receiverMetricsId, false);
        ParcelWriter.writeInt(parcel, 13, rcnEnabledStatus);
        ParcelWriter.writeString(parcel, 14, hotspotBssid, false);
        ParcelWriter.writeByteArray(parcel, 15, ipLowestTwoBytes, false);
        ParcelWriter.writeString(parcel, 16, cloudDeviceId, false);
        ParcelWriter.writeBoolean(parcel, 17, cloudOnlyDevice);
        ParcelWriter.writeParcelable(parcel, 18, eurekaInfo, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
