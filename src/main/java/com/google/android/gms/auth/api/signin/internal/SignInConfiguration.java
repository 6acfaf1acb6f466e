/*
 * Pairs the package name of the app that signs in with the GoogleSignInOptions it uses, so both
 * travel together as one safe parcel.
 */
package com.google.android.gms.auth.api.signin.internal;

import android.os.Parcel;
import android.os.Parcelable;
import app.signin.SignInConfigurationCreator;
import cast.parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** The package that signs in and the options it signs in with. */
public class SignInConfiguration extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInConfiguration> CREATOR = new SignInConfigurationCreator();

    private final String consumerPackageName;
    private final com.google.android.gms.auth.api.signin.GoogleSignInOptions googleSignInOptions;

    public SignInConfiguration(String consumerPackageName, com.google.android.gms.auth.api.signin.GoogleSignInOptions googleSignInOptions) {
        this.consumerPackageName = consumerPackageName;
        this.googleSignInOptions = googleSignInOptions;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter.beginObjectHeader(parcel);
        // The package name goes under id 2 and the options under id 5 as a nested parcelable that
        // receives the same flags; a reader must use these ids.
        ParcelWriter.writeString(parcel, 2, consumerPackageName, false);
        ParcelWriter.writeParcelable(parcel, 5, googleSignInOptions, flags, false);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
