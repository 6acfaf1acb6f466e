/*
 * Receives the bitmap that an ImageFetcher loaded, which is null when the fetch failed.
 */
package cast.image;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
