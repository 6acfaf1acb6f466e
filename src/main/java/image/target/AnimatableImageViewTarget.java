/*
 * Displays Glide load results in an ImageView and keeps any Animatable result running in step with
 * the request lifecycle. Each load event goes through updateResource, which hands the resource to
 * the subclass's setResource and then records and starts it if it animates. onStart and onStop
 * resume and pause that recorded animation, while placeholder drawables go straight to the view.
 */
package image.target;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class AnimatableImageViewTarget<Z> extends ViewTarget<ImageView, Z> implements Transition.ViewAdapter {

    /**
     * The animation currently shown, or null when the last resource was not Animatable; onStart
     * and onStop act only on this reference.
     */
    @Nullable
    private Animatable animatable;

    private void startIfAnimatable(@Nullable Z object) {
        if (object instanceof Animatable) {
            animatable = (Animatable) object;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    /**
     * The subclass sets the resource first, so the animation started next is the one on screen;
     * passing null clears both the resource and the reference.
     */
    private void updateResource(@Nullable Z resource) {
        setResource(resource);
        startIfAnimatable(resource);
    }

    public AnimatableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {
        super.onLoadCleared(drawable);
        // Stops the old animation before updateResource(null) drops its reference, after which
        // onStop could no longer reach it.
        if (animatable != null)
            animatable.stop();
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    public void setDrawable(Drawable drawable) {
        view.setImageDrawable(drawable);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable drawable) {
        super.onLoadFailed(drawable);
        updateResource(null);
        setDrawable(drawable);
    }

    @Override
    @Nullable
    public Drawable getCurrentDrawable() {
        return view.getDrawable();
    }

    @Override
    public void onResourceReady(@NonNull Z resource, @Nullable Transition<? super Z> transition) {
        // When the transition handled the resource, only the animation is started here
        if (transition == null || !transition.transition(resource, this)) {
            updateResource(resource);
        } else {
            startIfAnimatable(resource);
        }
    }

    @Override
    public void onStart() {
        if (animatable != null)
            animatable.start();
    }

    @Override
    public void onStop() {
        if (animatable != null)
            animatable.stop();
    }

    /**
     * Subclasses push the resource, or null, into the view here.
     */
    protected abstract void setResource(@Nullable Z resource);

    @Override
    public void onLoadStarted(@Nullable Drawable drawable) {
        super.onLoadStarted(drawable);
        updateResource(null);
        setDrawable(drawable);
    }
}
