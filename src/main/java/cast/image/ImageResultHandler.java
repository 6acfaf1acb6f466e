package cast.image;

import android.graphics.Bitmap;

final class ImageResultHandler implements BitmapCallback {

    final ImageResultOwner owner;
    final ImageResult holder;

    ImageResultHandler(ImageResultOwner owner, ImageResult imageResult) {
        this.owner = owner;
        this.holder = imageResult;
    }

    @Override // cast.image.BitmapCallback
    public final void onBitmapLoaded(Bitmap bitmap) {
        this.holder.bitmap = bitmap;
        ImageResultOwner.setImageResult(this.owner, this.holder);
        ImageResultOwner.onImageResultUpdated(this.owner);
    }
}
