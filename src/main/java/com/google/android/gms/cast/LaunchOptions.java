/*
 * Holds how a receiver app is to be launched: whether to relaunch it if it is already running, a
 * language, an Android receiver compatibility flag and credentials data, all written out as a safe
 * parcel.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** How a receiver application is launched. */
public class LaunchOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<LaunchOptions> CREATOR = new o0O0O00_2();

    private final boolean relaunchIfRunning;
    private final String language;
    private final boolean androidReceiverCompatible;
    private final CredentialsData credentialsData;

    public LaunchOptions(boolean relaunchIfRunning, String language, boolean androidReceiverCompatible, CredentialsData credentialsData) {
        this.relaunchIfRunning = relaunchIfRunning;
        this.language = language;
        this.androidReceiverCompatible = androidReceiverCompatible;
        this.credentialsData = credentialsData;
    }

    public String getLanguage() {
        return language;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeBoolean(parcel, 2, relaunchIfRunning);
        ParcelWriter.writeString(parcel, 3, language, false);
        ParcelWriter.writeBoolean(parcel, 4, androidReceiverCompatible);
        // The credentials go in as a nested CredentialsData parcelable under id 5, passing on the
        // flags, so its own field ids 1 and 2 sit inside this field.
        ParcelWriter.writeParcelable(parcel, 5, credentialsData, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
