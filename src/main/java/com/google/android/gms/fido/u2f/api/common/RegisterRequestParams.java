/*
 * Bundles the parameters of a U2F registration and writes them into one headed parcel object under
 * ids 2 to 8, in this order: a boxed request id, a boxed timeout, an application Uri, a list of
 * RegisterRequest, a list of RegisteredKey, a ChannelIdValue and a display string. Each nested
 * value is written through its own writeToParcel, so its layout becomes part of this object.
 */
package com.google.android.gms.fido.u2f.api.common;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import java.util.List;

/** The parameters of a U2F registration: the request id, timeout, application, requests, keys already registered, channel id and a hint. */
public class RegisterRequestParams extends AbstractSafeParcelable {
    public static final Parcelable.Creator<RegisterRequestParams> CREATOR = new OooOOO0();

    /**
     * requestId and timeoutSeconds are boxed, so each may be null, and they go through the Integer
     * and Double object writers rather than the primitive ones.
     */
    private final Integer requestId;
    private final Double timeoutSeconds;
    private final android.net.Uri appId;
    private final List<RegisterRequest> registerRequests;
    private final List<RegisteredKey> registeredKeys;
    private final ChannelIdValue channelIdValue;
    private final String displayHint;

    public RegisterRequestParams(Integer requestId, Double timeoutSeconds, android.net.Uri appId, List<RegisterRequest> registerRequests, List<RegisteredKey> registeredKeys, ChannelIdValue channelIdValue, String displayHint) {
        this.requestId = requestId;
        this.timeoutSeconds = timeoutSeconds;
        this.appId = appId;
        this.registerRequests = registerRequests;
        this.registeredKeys = registeredKeys;
        this.channelIdValue = channelIdValue;
        this.displayHint = displayHint;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeIntegerObject(parcel, 2, requestId, false);
        ParcelWriter.writeDoubleObject(parcel, 3, timeoutSeconds, false);
        // The flags received here are passed on to the nested Uri and ChannelIdValue writes.
        ParcelWriter.writeParcelable(parcel, 4, appId, flags, false);
        ParcelWriter.writeParcelableList(parcel, 5, registerRequests, false);
        ParcelWriter.writeParcelableList(parcel, 6, registeredKeys, false);
        ParcelWriter.writeParcelable(parcel, 7, channelIdValue, flags, false);
        ParcelWriter.writeString(parcel, 8, displayHint, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
