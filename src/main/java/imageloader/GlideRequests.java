/*
 * Extends Glide's RequestManager so that every builder it hands out is a GlideRequestBuilder and
 * every stored default options object is a GlideRequestOptions. The override of as is the base for
 * the rest. The parent's asDrawable, asBitmap and asGif build their builders through as, so their
 * results can be cast here. loadObject and loadString use the parent's load, which also goes
 * through asDrawable.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances.
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {

  public GlideRequests(@NonNull com.bumptech.glide.Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Wraps options that are not already {@link GlideRequestOptions} before passing them on.
   *
   * @param requestOptions The default options to apply to all loads.
   */
  @Override
  protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions requestOptions) {
    // Options already of this class are stored as given; any others are copied into a new
    // GlideRequestOptions through apply, so the defaults always have this type.
    if (requestOptions instanceof GlideRequestOptions) {
      super.setRequestOptions(requestOptions);
    } else {
      super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }
  }

  @CheckResult
  @Override
  @NonNull
  public <ResourceType> GlideRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass){
    // Each call creates a new builder bound to this manager, so options set on one builder never
    // reach another.
    return new GlideRequestBuilder<>(glide, this, resourceClass, context);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestBuilder<Drawable> asDrawable(){
    return (GlideRequestBuilder<Drawable>) super.asDrawable();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestBuilder<Bitmap> asBitmap(){
    return (GlideRequestBuilder<Bitmap>) super.asBitmap();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestBuilder<GifDrawable> asGif(){
    return (GlideRequestBuilder<GifDrawable>) super.asGif();
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadObject(@Nullable Object model) {
    // The parent's load builds a Drawable builder through asDrawable, which the override of as
    // makes a GlideRequestBuilder.
    return (GlideRequestBuilder<Drawable>) super.load(model);
  }

  @CheckResult
  @NonNull
  public GlideRequestBuilder<Drawable> loadString(@Nullable String string) {
    return (GlideRequestBuilder<Drawable>) super.load(string);
  }

}
