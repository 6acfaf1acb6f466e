package com.google.android.gms.cast.framework.media;

/** Options of the media notification of a Cast session; present means the notification is on. */
public class NotificationOptions {
}
