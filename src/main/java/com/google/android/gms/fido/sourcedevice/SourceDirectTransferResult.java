/*
 * Pairs a Status with an int and writes both into one headed parcel object: the Status as a nested
 * parcelable under id 1 and the int under id 2. Both fields are written between the begin and
 * finish header calls.
 */
package com.google.android.gms.fido.sourcedevice;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import fido.transfer.SourceDirectTransferResultCreator;

/** The result of a direct transfer of accounts from this device: its status and a count. */
public class SourceDirectTransferResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SourceDirectTransferResult> CREATOR = new SourceDirectTransferResultCreator();

    private final com.google.android.gms.common.api.Status status;
    private final int value;

    public SourceDirectTransferResult(com.google.android.gms.common.api.Status status, int value) {
        this.status = status;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // The flags passed in are handed on to the nested Status, so it is written with the same
        // parcelable flags as its container.
        ParcelWriter.writeParcelable(parcel, 1, status, flags, false);
        ParcelWriter.writeInt(parcel, 2, value);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
