/*
 * Loads the first image of the session's media metadata into an ImageView through an ImageFetcher,
 * and falls back to a placeholder otherwise. On each status update it picks the URL and asks the
 * fetcher to load it. The fetcher's callback, show, then either displays the bitmap or restores
 * the placeholder. clearSession clears the fetcher and shows the placeholder before the base
 * holder drops the session.
 */
package com.google.android.gms.internal.cast;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.cast.controls.CastSessionHolder;
import cast.image.ImageFetcher;

/**
 * Shows the first image of the remote media in an image view, with the placeholder (a resource
 * or a view) until it has loaded.
 */
public final class o0000oo_2 extends CastSessionHolder {
    private final ImageView imageView;
    private final int placeholderResId;
    @Nullable
    private final View placeholderView;
    @Nullable
    private final o0000O00_2 listener;
    private final ImageFetcher fetcher;

    public o0000oo_2(ImageView imageView, Activity activity, ImageHints hints, int placeholderResId, @Nullable View placeholderView, @Nullable o0000O00_2 listener) {
        this.imageView = imageView;
        this.placeholderResId = placeholderResId;
        this.placeholderView = placeholderView;
        this.listener = listener;
        this.fetcher = new ImageFetcher(activity.getApplicationContext(), hints);
        // show is registered as the callback, so each loaded bitmap, or null, arrives there.
        fetcher.setCallback(this::show);
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient client = getSession();
        MediaInfo info = client == null ? null : client.OooOO0();
        MediaMetadata metadata = info == null ? null : info.Oooo0();
        // Only the first image is used, and an empty image list counts as no image.
        Uri uri = metadata == null || metadata.getImages().isEmpty() ? null : metadata.getImages().get(0).getUrl();
        if (uri == null) {
            showPlaceholder();
        } else if (!fetcher.loadImage(uri)) {
            showPlaceholder();
        }
    }

    @Override
    public void clearSession() {
        fetcher.clear();
        showPlaceholder();
        super.clearSession();
    }

    private void show(@Nullable Bitmap bitmap) {
        // The listener hears every result, null included, before the views change.
        if (listener != null) {
            listener.OooO00o(bitmap);
        }
        if (bitmap == null) {
            showPlaceholder();
            return;
        }
        if (placeholderView != null) {
            placeholderView.setVisibility(View.INVISIBLE);
        }
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(bitmap);
    }

    /**
     * With a placeholder view, that view is shown and the image view hidden; without one, the
     * image view gets placeholderResId, and a resId of 0 leaves the image view as it was.
     */
    private void showPlaceholder() {
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.INVISIBLE);
        } else if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
        }
    }
}
