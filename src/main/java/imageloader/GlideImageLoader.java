/*
 * Loads images into views with Glide, driven by a DisplayOptions object. display() checks its
 * inputs, picks a Glide request manager from the view's context and chooses the decode type. It
 * then sets the source and applies the stored RequestOptions, transition, caching, thumbnail and
 * listeners. Finally it either submits the request or loads it into an ImageView. clearCache() and
 * trimMemory() act on the app-wide Glide instance, catching and logging any failure.
 */
package imageloader;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hv.overseas.hltv.TelneRiaApp;
import com.telneria.playersdk.utils.DisplayUtils;
import com.hv.overseas.hltv.util.TelneRiaLogger;

import java.util.List;

import com.bumptech.glide.load.model.GlideUrl;

import app.image.DrawableTransitionOptions;

/**
 * Glide图片加载库
 */
public class GlideImageLoader implements ImageLoader3 {
    private static final String TAG = "OooOOO";

    @SuppressLint("CheckResult")
    @Override
    public void display(View view, DisplayOptions options) {
        // A null view or options only logs and returns, so the call never throws for them.
        if (view == null || options == null) {
            TelneRiaLogger.logWithTag(TAG, "View | DSJImgLoaderConfig is null !");
            return;
        }

        Context context = view.getContext();
        // Without a context no request manager can be chosen, so the call ends without logging.
        if (context == null) {
            return;
        }
        String text = options.getText();
        int resId = options.getResId();
        Uri uri = options.getUri();
        Bitmap bitmap = options.getBitmap();
        int errorResId = options.getErrorResId();

        com.bumptech.glide.request.BaseRequestOptions<?> request = options.getRequest();
        boolean centercrop = options.isCenterCrop();
        boolean crossFade = options.isCrossFade();

        // Stays null if Glide.with throws; the catch below logs the error and the null check then
        // ends the call.
        com.bumptech.glide.RequestBuilder requestBuilder = null;
        try {
            // An Application context has no lifecycle to check, but any other context must resolve
            // to a live Activity. Both branches make the same choice: asGif for centercrop,
            // otherwise asBitmap with crossFade, otherwise asDrawable.
            if (context instanceof Application) {
                if (!centercrop) {
                    if (crossFade) {
                        requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap();
                    } else {

                        requestBuilder = com.bumptech.glide.Glide.with(context).asDrawable();
                    }

                } else {
                    requestBuilder = com.bumptech.glide.Glide.with(context).asGif();
                }
            } else {
                // Glide.with rejects a destroyed Activity, so finishing or destroyed screens are
                // skipped with a log entry before any request is built.
                Activity activity = DisplayUtils.getActivity(context);
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    TelneRiaLogger.logWithTag(TAG, "Activity is null or finishing or desteoyed !");
                    return;
                }
                if (!centercrop) {
                    if (crossFade) {
                        requestBuilder = com.bumptech.glide.Glide.with(activity).asBitmap();
                    } else {
                        requestBuilder = com.bumptech.glide.Glide.with(activity).asDrawable();
                    }
                } else {
                    requestBuilder = com.bumptech.glide.Glide.with(activity).asGif();
                }
            }
        } catch (Throwable e) {
            TelneRiaLogger.logError(e);
        }
        if (requestBuilder == null) {
            return;
        }

        // Source priority is a GlideUrl tag, then non-empty text, then resId > 0, then
        // uri. Otherwise bitmap is used, which may be null.
        if (options.getTag() instanceof GlideUrl) {
            requestBuilder.load((GlideUrl) options.getTag());
        } else if (!TextUtils.isEmpty(text)) {
            requestBuilder.load(text);
        } else if (resId > 0) {
            requestBuilder.load(resId);
        } else if (uri != null) {
            requestBuilder.load(uri);
        } else {
            requestBuilder.load(bitmap);
        }

        // dontAnimate() changes the RequestOptions held by options itself, so it stays in effect
        // for later loads that reuse the same DisplayOptions.
        if (request != null) {
            request.dontAnimate();

            requestBuilder.apply(request);
        }

        // The transition is set on the request builder directly, apart from the RequestOptions
        // applied above.
        if (errorResId > 0) {
            requestBuilder.transition(DrawableTransitionOptions.forResource(errorResId));
        }

        // One of the two DiskCacheStrategy constants is always set, chosen by isSkipCache.
        requestBuilder.diskCacheStrategy(options.isSkipCache() ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL);
        requestBuilder.skipMemoryCache(options.isAnimate());

        // The thumbnail value is a size multiplier; for example 0.25f first shows a quarter-size
        // load while the full image arrives.
        if (options.getThumbnail() > 0.0f) {
            requestBuilder.thumbnail(options.getThumbnail());
        }

        List<com.bumptech.glide.request.RequestListener> listeners = options.getListeners();
        // Listeners are added in list order; a null or empty list adds none.
        if (listeners != null && !listeners.isEmpty()) {
            for (com.bumptech.glide.request.RequestListener listener : listeners) requestBuilder.addListener(listener);
        }

        // For asBitmap options the returned future is discarded, so results reach callers only
        // through the listeners. Otherwise only an ImageView is loaded into.
        if (options.isAsBitmap()) {
            requestBuilder.submit();
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            // Errors from into() are logged here instead of reaching the caller.
            try {
                requestBuilder.into(imageView);
            } catch (Throwable e) {
                TelneRiaLogger.logWithTag(TAG, Log.getStackTraceString(e));
            }
        } else {
            // 其他类型的View暂不加载
            TelneRiaLogger.logWithTag(TAG, "Other Type View should be handled !");
        }
    }

    @Override
    public void clearCache() {
        try {
            // All failures, including getting the instance, are caught and logged, so this method
            // never throws.
            GlideUtils.getGlide(TelneRiaApp.getInstance()).clearMemory();
        } catch (Throwable e) {
            TelneRiaLogger.logWithTag(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void trimMemory(int level) {
        try {
            // When the UI is hidden, memory is cleared completely first. trimMemory(level) still
            // runs afterwards for every level, including this one.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
                GlideUtils.getGlide(TelneRiaApp.getInstance()).clearMemory();

            GlideUtils.getGlide(TelneRiaApp.getInstance()).trimMemory(level);
        } catch (Throwable e) {
            TelneRiaLogger.logWithTag(TAG, Log.getStackTraceString(e));
        }
    }
}
