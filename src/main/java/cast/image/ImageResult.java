/*
 * Holds the URL taken from a WebImage, or null when no image is given, together with the bitmap
 * loaded for it later.
 */
package cast.image;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.gms.common.images.WebImage;

final class ImageResult {

    @Nullable
    public final Uri imageUri;
    public Bitmap bitmap;

    public ImageResult(@Nullable WebImage webImage) {
        this.imageUri = webImage == null ? null : webImage.getUrl();
    }
}
