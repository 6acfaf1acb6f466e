package com.google.android.gms.internal.cast;

/** The Cast UI features an app uses, as counted for analytics. */
public enum zzln {
    UI_MEDIA_CONTROLLER,
    PAUSE_CONTROLLER,
    SEEK_CONTROLLER
}
