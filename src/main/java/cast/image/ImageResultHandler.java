/*
 * Bridges an ImageFetcher result into a SessionListener. It stores the loaded bitmap in its
 * ImageResult first, so the listener sees it when it receives that result. It then signals the
 * listener that the result changed.
 */
package cast.image;

import android.graphics.Bitmap;

final class ImageResultHandler implements BitmapCallback {

    final SessionListener owner;
    final ImageResult holder;

    ImageResultHandler(SessionListener owner, ImageResult imageResult) {
        this.owner = owner;
        this.holder = imageResult;
    }

    @Override // cast.image.BitmapCallback
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.holder.bitmap = bitmap;
        SessionListener.setImageResult(this.owner, this.holder);
        SessionListener.onImageResultUpdated(this.owner);
    }
}
