package imageloader;

import glideload.Key;
import glideload.Option;
import glideload.Transformation;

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

  /**
   * Each override here only calls the base method and casts its result, so chained calls keep this
   * type. Every cast relies on the base method returning an instance of this class.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions OooO(){
    return (GlideRequestOptions) super.OooO();
  }

  /**
   * The cast relies on the copy keeping this runtime class, as Object.clone does.
   */
  @CheckResult
  @Override
  public GlideRequestOptions clone() {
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
  public GlideRequestOptions OooOO0O(@DrawableRes int resourceId){
    return (GlideRequestOptions) super.OooOO0O(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy){
    return (GlideRequestOptions) super.downsample(downsampleStrategy);
  }

  @NonNull
  @Override
  public GlideRequestOptions o00o0O() {
    return (GlideRequestOptions) super.o00o0O();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions oo000o() {
    return (GlideRequestOptions) super.oo000o();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o00oO0O() {
    return (GlideRequestOptions) super.o00oO0O();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o00oO0o() {
    return (GlideRequestOptions) super.o00oO0o();
  }

  /**
   * The width and height are passed unchanged to the base class.
   */
  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions override(int width, int height) {
    return (GlideRequestOptions) super.override(width, height);
  }

  @CheckResult
  @NonNull
  @Override
  public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y y) {
    // The type parameter Y ties the value's type to the option's type.
    return (GlideRequestOptions) super.set(option, y);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o0Oo0oo(@DrawableRes int resourceId) {
    return (GlideRequestOptions) super.o0Oo0oo(resourceId);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions oo0o0Oo(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.oo0o0Oo(drawable);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  @NonNull
  public GlideRequestOptions OooO0O0(){
    return (GlideRequestOptions) super.OooO0O0();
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
    // The annotation limits the multiplier to the range 0.0 to 1.0.
    return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o00000O(boolean b) {
    return (GlideRequestOptions) super.o00000O(b);
  }

  /**
   * This merges the given options into these. Its result keeps this type whatever type the
   * argument has.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> option){
    return (GlideRequestOptions) super.apply(option);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o00000OO(@NonNull Transformation<Bitmap> option) {
    return (GlideRequestOptions) super.o00000OO(option);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions o00000oO(boolean b) {
    return (GlideRequestOptions) super.o00000oO(b);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
    return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
  }

}
