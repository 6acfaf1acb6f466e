/*
 * Passes an already loaded Drawable through Glide unchanged: handles accepts every source, and
 * decode ignores the target size and options and wraps the source in a DrawableResource.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

/**
 * A simple ResourceDecoder that always successfully decodes {@link android.graphics.drawable.Drawable}s.
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {
    @Override
    @Nullable
    public Resource<Drawable> decode(@NonNull Drawable source,
            int width, int height, @NonNull Options options) {
        // Yields null only for a null source, which the annotation rules out.
        return DrawableResource.of(source);
    }

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        return true;
    }
}
