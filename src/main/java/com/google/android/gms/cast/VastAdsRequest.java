/*
 * Holds a VAST ad request as either an ad tag URL or an ad response, both plain strings, and
 * writes them into a safe parcel under field ids 2 and 3.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** A VAST ad request: its tag URL or its response. */
public class VastAdsRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<VastAdsRequest> CREATOR = new o000OO_2();

    private final String adTagUrl;
    private final String adsResponse;

    public VastAdsRequest(String adTagUrl, String adsResponse) {
        this.adTagUrl = adTagUrl;
        this.adsResponse = adsResponse;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // Both strings are written whether or not the other is set.
        ParcelWriter.writeString(parcel, 2, adTagUrl, false);
        ParcelWriter.writeString(parcel, 3, adsResponse, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
