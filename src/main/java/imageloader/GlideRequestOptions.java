/*
 * Extends Glide's RequestOptions so that each option method returns GlideRequestOptions, keeping
 * option chains in this type. GlideRequests.setRequestOptions wraps plain RequestOptions into this
 * class. Every method forwards to the parent and casts the result. The parent returns this object
 * or, once autoClone has been enabled, a clone, which keeps the runtime class.
 */
package imageloader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options whose methods return this type so calls can be chained.
 */
public final class GlideRequestOptions extends RequestOptions {

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions dontAnimate(){
    return (GlideRequestOptions) super.dontAnimate();
  }

  @CheckResult
  @Override
  public GlideRequestOptions clone() {
    // The copy comes back unlocked, so it can be modified even when this instance was locked.
    return (GlideRequestOptions) super.clone();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions decode(@NonNull Class<?> clazz){
    return (GlideRequestOptions) super.decode(clazz);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions placeholder(@DrawableRes int resourceId){
    return (GlideRequestOptions) super.placeholder(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy){
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }

  @NonNull
  @Override
  public GlideRequestOptions lock() {
    // Returns this same object; after locking, any further change throws IllegalStateException
    // unless autoClone has been enabled.
    return (GlideRequestOptions) super.lock();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions centerCrop() {
    return (GlideRequestOptions) super.centerCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions circleCrop() {
    return (GlideRequestOptions) super.circleCrop();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions override(int width, int height) {
    // Width and height are in pixels and take the place of the size the target would report.
    return (GlideRequestOptions) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y y) {
    // A later set with the same Option key overwrites the earlier value.
    return (GlideRequestOptions) super.set(option, y);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions error(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.error(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions error(@Nullable Drawable drawable) {
    // error(int) and error(Drawable) clear each other, so only the last one set is shown on
    // failure.
    return (GlideRequestOptions) super.error(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  @NonNull
  public GlideRequestOptions autoClone(){
    // Locks these options and makes every later modifier work on a clone, so a shared default
    // instance stays unchanged when callers chain onto it.
    return (GlideRequestOptions) super.autoClone();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions signature(@NonNull Key transformation) {
    return (GlideRequestOptions) super.signature(transformation);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions skipMemoryCache(boolean b) {
    // true bypasses the memory cache for both reading and writing; the disk cache is still
    // governed by diskCacheStrategy.
    return (GlideRequestOptions) super.skipMemoryCache(b);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> option){
    // Copies only the options that the other object explicitly set, so fields left unset there
    // keep their current values here.
    return (GlideRequestOptions) super.apply(option);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions transform(@NonNull Transformation<Bitmap> option) {
    // Replaces any previously set bitmap transformation instead of adding to it.
    return (GlideRequestOptions) super.transform(option);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions useAnimationPool(boolean b) {
    return (GlideRequestOptions) super.useAnimationPool(b);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

}
