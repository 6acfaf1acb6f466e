package com.google.android.gms.internal.cast;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

/** Told when the media art of a bound image view has loaded, null where none could be. */
public interface o0000O00_2 {
    void OooO00o(@Nullable Bitmap bitmap);
}
