/*
 * Holds one error report for a media request as immutable fields and writes them into a Parcel
 * under numbers 2 to 6. The JSON custom data is carried as its string form.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import app.cast2.MediaErrorCreator;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import org.json.JSONObject;

/** An error the receiver reports for a media request. */
public class MediaError extends AbstractSafeParcelable {
    /**
     * The Parcelable.Creator handed out for this type. writeToParcel below is the writing half.
     */
    public static final Parcelable.Creator<MediaError> CREATOR = new MediaErrorCreator();

    private final String type;
    private final long requestId;
    /**
     * Boxed so that it can be null where no detailed code was given. writeIntegerObject takes the
     * boxed value as it is.
     */
    private final Integer detailedErrorCode;
    private final String reason;
    private final JSONObject customData;

    public MediaError(String type, long requestId, Integer detailedErrorCode, String reason, JSONObject customData) {
        this.type = type;
        this.requestId = requestId;
        this.detailedErrorCode = detailedErrorCode;
        this.reason = reason;
        this.customData = customData;
    }

    public String getType() {
        return type;
    }

    public long getRequestId() {
        return requestId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The start position returned here is passed to finishObjectHeader at the end, so every
        // field write must sit between the two calls.
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 2, type, false);
        ParcelWriter.writeLong(parcel, 3, requestId);
        ParcelWriter.writeIntegerObject(parcel, 4, detailedErrorCode, false);
        ParcelWriter.writeString(parcel, 5, reason, false);
        // The JSON object goes out as its toString() text. A null object stays null rather than
        // becoming the text "null".
        ParcelWriter.writeString(parcel, 6, customData == null ? null : customData.toString(), false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
