/*
 * Holds the media load request and custom data that describe a session state, and writes both into
 * a safe parcel. Custom data goes in as JSON text under field id 3, and the load request as a
 * nested parcelable under field id 2.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import org.json.JSONObject;

/** The state of a session to hand to another receiver. */
public class SessionState extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SessionState> CREATOR = new o0000O0_2();

    private final MediaLoadRequestData loadRequestData;
    private final JSONObject customData;

    public SessionState(MediaLoadRequestData loadRequestData, JSONObject customData) {
        this.loadRequestData = loadRequestData;
        this.customData = customData;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeParcelable(parcel, 2, loadRequestData, flags, false);
        // A null customData writes a null string; otherwise the object's JSON text is written, so
        // {"a":1} travels as the string {"a":1}.
        ParcelWriter.writeString(parcel, 3, customData == null ? null : customData.toString(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
