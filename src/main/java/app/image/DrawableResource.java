/*
 * Wraps a Drawable as a Glide resource sized from its intrinsic dimensions; recycle does nothing,
 * so release frees nothing.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

final class DrawableResource extends DrawableResourceWrapper<Drawable> {

    private DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Nullable
    static Resource<Drawable> of(@Nullable Drawable drawable) {
        return drawable != null ? new DrawableResource(drawable) : null;
    }

    @Override
    @NonNull
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Four bytes per pixel, floored at 1: 100x50 gives 20000, while a drawable reporting -1
        // for its missing intrinsic sides lands on 4 or 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4 /* Bytes per pixel */);
    }

    @Override
    public void recycle() {
    }
}
