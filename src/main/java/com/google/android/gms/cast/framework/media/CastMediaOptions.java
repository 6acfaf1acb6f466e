package com.google.android.gms.cast.framework.media;

import androidx.annotation.Nullable;

/** The media options of casting: the expanded controller, the notification and the media session. */
public class CastMediaOptions {
    @Nullable
    private final String expandedControllerActivityClassName;
    @Nullable
    private final NotificationOptions notificationOptions;
    private final boolean mediaSessionEnabled;

    public CastMediaOptions(@Nullable String expandedControllerActivityClassName, @Nullable NotificationOptions notificationOptions, boolean mediaSessionEnabled) {
        this.expandedControllerActivityClassName = expandedControllerActivityClassName;
        this.notificationOptions = notificationOptions;
        this.mediaSessionEnabled = mediaSessionEnabled;
    }

    /** The class name of the expanded controller activity. */
    @Nullable
    public String OooOOOo() {
        return expandedControllerActivityClassName;
    }

    /** The notification options, null for no notification. */
    @Nullable
    public NotificationOptions OooOo0o() {
        return notificationOptions;
    }

    /** Whether a media session is kept for the remote media. */
    public boolean OooOoO0() {
        return mediaSessionEnabled;
    }
}
