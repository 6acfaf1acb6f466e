/*
 * Base Glide resource over a non-null Drawable: get hands each caller its own copy when the
 * drawable has a constant state, and initialize prepares the underlying bitmap for drawing for
 * bitmap and GIF drawables.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.util.Preconditions;

/**
 * A base Resource wrapper for Drawables.
 *
 * @param <T> a specific subclass of Drawable.
 */
public abstract class DrawableResourceWrapper<T extends Drawable> implements Resource<T>, Initializable {

    protected final T drawable;

    public DrawableResourceWrapper(T drawable) {
        // Rejects a null drawable at construction, so the other methods can dereference it without
        // checks.
        this.drawable = (T) Preconditions.checkNotNull(drawable);
    }

    @NonNull
    @Override
    public final T get() {
        Drawable.ConstantState cs = drawable.getConstantState();
        if (cs == null) {
            return drawable;
        } else {
            // Hand out a new instance when the drawable can be copied
            return (T) cs.newDrawable();
        }
    }


    @Override
    public void initialize() {
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof GifDrawable) {
            // For a GIF only the first frame is prepared.
            bitmap = ((GifDrawable) drawable).getFirstFrame();
        } else {
            // Other drawable types have no bitmap to prepare.
            return;
        }
        bitmap.prepareToDraw();
    }
}
