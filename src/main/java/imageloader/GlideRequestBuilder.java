/*
 * Wraps Glide's RequestBuilder so that every chained call keeps returning GlideRequestBuilder
 * rather than the parent type. This lets callers such as ImageLoadHelper chain project methods
 * like dontTransition after library ones. Each override only forwards to the parent method and
 * casts the result back, and no state is held here beyond what the parent keeps. Instances come
 * from GlideRequests.as, so the builder's runtime class is this one. The parent returns either
 * this builder or a clone of it, which is why the casts succeed.
 */
package imageloader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request builder whose methods return this type so calls can be chained.
 *
 * @param <TranscodeType> The type of resource that will be decoded,
 *                        and that resource will be transcoded.
 */
public class GlideRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> {
  /**
   * Package-private, so builders are created through GlideRequests and not directly; all four
   * arguments go straight to the parent.
   */
  GlideRequestBuilder(@NonNull com.bumptech.glide.Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> requestOptions){
    // Merges the given options into this builder's options; the parent returns this builder or a
    // clone, and a clone keeps the runtime class, so the cast to this type succeeds.
    return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> addListener(@Nullable com.bumptech.glide.request.RequestListener<TranscodeType> transitionOptions){
    // Adds the listener next to any listeners already registered instead of replacing them, so
    // each one is told about the outcome of the load.
    return (GlideRequestBuilder<TranscodeType>) super.addListener(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> override(int width, int height) {
    // Sizes are in pixels and replace the size the target view would report; for example
    // override(200, 100) decodes for a 200 by 100 target whatever size the view later takes.
    return (GlideRequestBuilder<TranscodeType>) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Uri url){
    // Each load overload sets the model for this builder, replacing any model set earlier, so only
    // the last load call before into takes effect.
    return (GlideRequestBuilder<TranscodeType>) super.load(url);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> placeholder(@DrawableRes int drawableRes){
    return (GlideRequestBuilder<TranscodeType>) super.placeholder(drawableRes);
  }

  /**
   * Sets no transition, so the image appears without an animation, and keeps this builder type.
   */
  @CheckResult
  @NonNull
  public GlideRequestBuilder<TranscodeType> dontTransition() {
    // GenericTransitionOptions is used because it accepts any TranscodeType, whereas drawable- or
    // bitmap-specific options would not fit every builder; calling transition later in the chain
    // replaces this choice.
    return (GlideRequestBuilder<TranscodeType>) super.transition(GenericTransitionOptions.<TranscodeType>withNoTransition());
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Bitmap bitmap){
    // A Bitmap model is already in memory, so the parent also turns off disk caching for this
    // request.
    return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> dontAnimate(){
    // Asks decoders for a static resource, so animated images do not play; this is separate from
    // the transition chosen by transition or dontTransition.
    return (GlideRequestBuilder<TranscodeType>) super.dontAnimate();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable String string){
    return (GlideRequestBuilder<TranscodeType>) super.load(string);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId){
    return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestBuilder<TranscodeType> decode(@NonNull Class<?> clazz){
    // Sets the class the data is decoded into before it is transcoded to TranscodeType.
    return (GlideRequestBuilder<TranscodeType>) super.decode(clazz);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> centerCrop() {
    return (GlideRequestBuilder<TranscodeType>) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> circleCrop(){
    return (GlideRequestBuilder<TranscodeType>) super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> centerInside() {
    return (GlideRequestBuilder<TranscodeType>) super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> error(@DrawableRes int resourceId){
    // The two error overloads clear each other, so only the last one set is shown when the load
    // fails.
    return (GlideRequestBuilder<TranscodeType>) super.error(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> load(@Nullable Object model){
    return (GlideRequestBuilder<TranscodeType>) super.load(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> priority(@NonNull Priority priority){
    return (GlideRequestBuilder<TranscodeType>) super.priority(priority);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestBuilder<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y y) {
    // Stores a typed value under its Option key; setting the same key again overwrites the earlier
    // value.
    return (GlideRequestBuilder<TranscodeType>) super.set(option, y);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> signature(@NonNull Key transformation){
    // The key becomes part of the cache key, so changing it makes earlier cached results for the
    // same model miss.
    return (GlideRequestBuilder<TranscodeType>) super.signature(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    // Scales the target size before decoding; for example 0.5 with a 400 by 200 view decodes at
    // 200 by 100, and the annotation limits the value to 0.0 through 1.0.
    return (GlideRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions){
    return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> downsample(@NonNull DownsampleStrategy strategy){
    return (GlideRequestBuilder<TranscodeType>) super.downsample(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> skipMemoryCache(boolean flag){
    return (GlideRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier){
    // Starts a second request for the same model at this fraction of the size, which is shown
    // until the full image arrives; for example 0.1 on a 400 by 400 target first loads 40 by 40.
    return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation){
    return (GlideRequestBuilder<TranscodeType>) super.transform(transformation);
  }

  @CheckResult
  @Override
  public GlideRequestBuilder<TranscodeType> clone() {
    // Returns an independent copy whose options can change without affecting this builder; the
    // copy keeps this class, so the cast succeeds.
    return (GlideRequestBuilder<TranscodeType>) super.clone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> useAnimationPool(boolean isRequired){
    return (GlideRequestBuilder<TranscodeType>) super.useAnimationPool(isRequired);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy){
    // Chooses which forms of the image, source data or transformed resource, are written to the
    // disk cache for this request.
    return (GlideRequestBuilder<TranscodeType>) super.diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestBuilder<TranscodeType> error(@Nullable Drawable drawable){
    return (GlideRequestBuilder<TranscodeType>) super.error(drawable);
  }
}
