/*
 * Builds Glide transition options that cross-fade Drawable results; the int flows down a chain:
 * forResource, withResourceId, a DrawableCrossFadeFactory.Builder, its built factory, and finally
 * transition, which records it on this options object.
 */
package app.image;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

/**
 * Transition options for {@link Drawable} results.
 */
public final class DrawableTransitionOptions
        extends TransitionOptions<DrawableTransitionOptions, Drawable> {

    @NonNull
    public static DrawableTransitionOptions forResource(int resourceId) {
        return new DrawableTransitionOptions()
                .withResourceId(resourceId);
    }

    @NonNull
    public DrawableTransitionOptions withTransition(
            @NonNull DrawableCrossFadeFactory transition) {
        // transition is inherited from TransitionOptions; its return value is passed back so calls
        // can be chained.
        return transition(transition);
    }

    @NonNull
    public DrawableTransitionOptions withResourceId(int resourceId) {
        return withTransitionFactory(new DrawableCrossFadeFactory.Builder(resourceId));
    }

    @NonNull
    public DrawableTransitionOptions withTransitionFactory(
            @NonNull DrawableCrossFadeFactory.Builder transitionFactory) {
        return withTransition(transitionFactory.build());
    }
}
