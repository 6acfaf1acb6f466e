package com.google.android.gms.cast;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;

/**
 * The entry to the Cast device API (Cast): the options a connection is made with, its listener,
 * the result of launching or joining an application, and the callback of a message namespace.
 */
public final class OooO00o_2 {
    private OooO00o_2() {
    }

    /** A client of the device the options name, not yet connected. */
    public static o000O000_2 OooO00o(Context context, OooO0OO_2 options) {
        return new CastClient(context, options);
    }

    /** The result of launching or joining a receiver application (ApplicationConnectionResult). */
    public interface OooO00o_3 extends com.google.android.gms.common.api.OooOOO_2 {
        /** Whether the application was launched. */
        boolean OooO00o();

        /** The application status text. */
        String OooO0O0();

        /** The application. */
        ApplicationMetadata OooO0oo();

        @Override
        Status OooOO0o();

        /** The session id. */
        String OooOOO0();
    }

    /** A client of the Cast API. */
    public interface OooO0O0_2 {
    }

    /** What a connection to a device is made with (CastOptions). */
    public static final class OooO0OO_2 implements com.google.android.gms.common.api.OooO00o_2.OooO0o_2 {
        /** The device. */
        public final CastDevice OooOO0O;
        /** The listener told of the device and application. */
        public final OooO0o_2 OooOO0o;
        /** Extras handed to the device controller. */
        public final Bundle OooOOO0;
        /** Flags of the connection. */
        public final int OooOOO;
        @Nullable
        public final String sessionId;

        private OooO0OO_2(Builder builder) {
            this.OooOO0O = builder.castDevice;
            this.OooOO0o = builder.castListener;
            this.OooOOO = builder.flags;
            this.OooOOO0 = builder.extras;
            this.sessionId = builder.sessionId;
        }

        /** Builds the options for a device and a listener. */
        public static final class Builder {
            final CastDevice castDevice;
            final OooO0o_2 castListener;
            int flags;
            @Nullable
            Bundle extras;
            @Nullable
            String sessionId;

            public Builder(CastDevice castDevice, OooO0o_2 castListener) {
                this.castDevice = Preconditions.checkNotNull(castDevice, "CastDevice parameter cannot be null");
                this.castListener = Preconditions.checkNotNull(castListener, "CastListener parameter cannot be null");
            }

            public Builder setExtras(Bundle extras) {
                this.extras = extras;
                return this;
            }

            /** The options. */
            public com.google.android.gms.cast.OooO00o_2.OooO0OO_2 OooO00o() {
                return new com.google.android.gms.cast.OooO00o_2.OooO0OO_2(this);
            }
        }
    }

    /** Told of changes on the device and in its application (Cast.Listener); each does nothing by default. */
    public abstract static class OooO0o_2 {
        /** The active-input state changed. */
        public void OooO00o(int activeInputState) {
        }

        /** The application disconnected, for the reason. */
        public void OooO0O0(int reason) {
        }

        /** The application's metadata changed. */
        public void OooO0OO(@Nullable ApplicationMetadata metadata) {
        }

        /** The application's status changed. */
        public void OooO0Oo() {
        }

        /** The device's name changed. */
        public void OooO0o0() {
        }

        /** The standby state changed. */
        public void OooO0o(int standbyState) {
        }

        /** The volume or mute changed. */
        public void OooO0oO() {
        }
    }

    /** Told of each message that arrives on a namespace (MessageReceivedCallback). */
    public interface OooO_2 {
        void OooO00o(CastDevice castDevice, String namespace, String message);
    }
}
