/*
 * Declares the Play services sign-in API and the options of the credentials API.
 * GOOGLE_SIGN_IN_API joins a client key and a client builder under one name, and the builder makes
 * a SignInClient from GoogleSignInOptions. CredentialsOptions is built from a SettingsBuilder, and
 * toBundle turns it into the extras of a service request.
 */
package app.auth;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.OooO00o_2;

import app.signin.SignInClient;

/** The auth APIs of Play services: Google sign-in, and the options of the credentials API. */
public final class Auth {
    /**
     * Client key of the sign-in API, shared by GOOGLE_SIGN_IN_API and its builder.
     */
    private static final OooO00o_2.OooOO0O_2<SignInClient> SIGN_IN_CLIENT_KEY = new OooO00o_2.OooOO0O_2<>();

    /**
     * Builder of the sign-in client: OooO00o passes its six arguments unchanged to a new
     * SignInClient, including options that may be null.
     */
    private static final OooO00o_2.OooO00o_3<SignInClient, GoogleSignInOptions> SIGN_IN_CLIENT_BUILDER = new OooO00o_2.OooO00o_3<SignInClient, GoogleSignInOptions>() {
        @Override
        public SignInClient OooO00o(Context context, Looper looper, com.google.android.gms.common.internal.OooO_2 settings, @Nullable GoogleSignInOptions options,
                                    com.google.android.gms.common.api.OooO0o_2.OooO00o_2 callbacks, com.google.android.gms.common.api.OooO0o_2.OooO0O0_2 failedListener) {
            return new SignInClient(context, looper, settings, options, callbacks, failedListener);
        }
    };

    /** Google sign-in. */
    public static final OooO00o_2<GoogleSignInOptions> GOOGLE_SIGN_IN_API = new OooO00o_2<>("Auth.GOOGLE_SIGN_IN_API", SIGN_IN_CLIENT_BUILDER, SIGN_IN_CLIENT_KEY);

    /**
     * Only static members are used, so no instance is made.
     */
    private Auth() {
    }

    /** The options of the credentials API: the token its requests carry. */
    public static class CredentialsOptions implements OooO00o_2.OooO0o_2 {
        /**
         * Built from an empty builder, so its token is null and toBundle writes a null
         * log_session_id.
         */
        public static final CredentialsOptions NO_OPTIONS = new CredentialsOptions(new SettingsBuilder());

        @Nullable
        private final String token;

        public CredentialsOptions(SettingsBuilder builder) {
            // The token is read once here, so setToken calls made on the builder afterwards do not
            // change these options.
            this.token = builder.token;
        }

        /** The options as the extras of a service request. */
        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            // Always written as null and false; only log_session_id depends on the options.
            bundle.putString("consumer_package", null);
            bundle.putBoolean("force_save_dialog", false);
            bundle.putString("log_session_id", token);
            return bundle;
        }

        /** Builds credentials options. */
        public static class SettingsBuilder {
            @Nullable
            String token;

            public SettingsBuilder() {
            }

            /**
             * Starts a builder from existing options so that one value can be changed and new
             * options built.
             */
            public SettingsBuilder(CredentialsOptions options) {
                this.token = options.token;
            }

            /**
             * Returns the builder so that calls can be chained before passing it to the
             * CredentialsOptions constructor.
             */
            public SettingsBuilder setToken(String token) {
                this.token = token;
                return this;
            }
        }
    }
}
