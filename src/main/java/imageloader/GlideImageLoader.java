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

import com.bumptech.glide.load.engine.OooOOOO_2;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.TelneRiaLogger;

import java.util.List;

import cast.CastClientHolder;

import imagetransition.ImageTransitions;

/**
 * Glide图片加载库
 */
public class GlideImageLoader implements ImageLoader3 {
    private static final String TAG = "OooOOO";

    /**
     * Loads one image into view. Returns quietly on a null view, options or context, on a
     * finishing or destroyed Activity, or when no request builder could be created.
     */
    @SuppressLint("CheckResult")
    @Override
    public void display(View view, DisplayOptions options) {
        if (view == null || options == null) {
            TelneRiaLogger.log(TAG, "View | DSJImgLoaderConfig is null !");
            return;
        }

        Context context = view.getContext();
        if (context == null) {
            return;
        }
        String text = options.getText();
        int resId = options.getResId();
        Uri uri = options.getUri();
        Bitmap bitmap = options.getBitmap();
        int errorResId = options.getErrorResId();

        com.bumptech.glide.request.OooO00o_2 request = options.getRequest();
        boolean centercrop = options.isCenterCrop();
        boolean crossFade = options.isCrossFade();

        com.bumptech.glide.OooOO0_2 requestBuilder = null;
        try {
            // An Application context has no lifecycle to check, but any other context must resolve
            // to a live Activity. Both branches make the same choice: OooOO0o for centercrop,
            // otherwise OooO0o with crossFade, otherwise OooOO0O.
            if (context instanceof Application) {
                if (!centercrop) {
                    if (crossFade) {
                        requestBuilder = com.bumptech.glide.OooO0OO_2.OooOo0(context).OooO0o();
                    } else {

                        requestBuilder = com.bumptech.glide.OooO0OO_2.OooOo0(context).OooOO0O();
                    }

                } else {
                    requestBuilder = com.bumptech.glide.OooO0OO_2.OooOo0(context).OooOO0o();
                }
            } else {
                Activity activity = DensityUtil.getActivity(context);
                if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                    TelneRiaLogger.log(TAG, "Activity is null or finishing or desteoyed !");
                    return;
                }
                if (!centercrop) {
                    if (crossFade) {
                        requestBuilder = com.bumptech.glide.OooO0OO_2.OooOo00(activity).OooO0o();
                    } else {
                        requestBuilder = com.bumptech.glide.OooO0OO_2.OooOo00(activity).OooOO0O();
                    }
                } else {
                    requestBuilder = com.bumptech.glide.OooO0OO_2.OooOo00(activity).OooOO0o();
                }
            }
        } catch (Throwable e) {
            TelneRiaLogger.logException(e);
        }
        // Any exception while creating the builder leaves it null, and the load ends here.
        if (requestBuilder == null) {
            return;
        }

        // Source priority is a CastClientHolder tag, then non-empty text, then resId > 0, then
        // uri. Otherwise bitmap is used, which may be null.
        if (options.getTag() instanceof CastClientHolder) {
            requestBuilder.o0000o0((CastClientHolder) options.getTag());
        } else if (!TextUtils.isEmpty(text)) {
            requestBuilder.o0000o0O(text);
        } else if (resId > 0) {
            requestBuilder.o0000OoO(resId);
        } else if (uri != null) {
            requestBuilder.o0000Oo(uri);
        } else {
            requestBuilder.o0000Oo0(bitmap);
        }

        if (request != null) {
            request.OooO();

            requestBuilder.OooO00o(request);
        }

        if (errorResId > 0) {
            requestBuilder.o0000oo0(ImageTransitions.forResource(errorResId));
        }

        // One of the two OooOOOO_2 constants is always set, chosen by isSkipCache.
        requestBuilder.OooO0oO(options.isSkipCache() ? OooOOOO_2.OooO00o : OooOOOO_2.OooO0O0);
        requestBuilder.o00000O(options.isAnimate());

        // A thumbnail is requested only for a positive value; the default 0 skips it.
        if (options.getThumbnail() > 0.0f) {
            requestBuilder.o0000oOo(options.getThumbnail());
        }

        List<com.bumptech.glide.request.OooOO0_2> listeners = options.getListeners();
        if (listeners != null && !listeners.isEmpty()) {
            for (com.bumptech.glide.request.OooOO0_2 listener : listeners) requestBuilder.o00000oo(listener);
        }

        // With asBitmap the load starts without binding to view. Otherwise only an ImageView is
        // loaded into, and any other view is just logged.
        if (options.isAsBitmap()) {
            requestBuilder.o0000oO0();
        } else if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            try {
                requestBuilder.o0000OOO(imageView);
            } catch (Throwable e) {
                TelneRiaLogger.log(TAG, Log.getStackTraceString(e));
            }
        } else {
            // 其他类型的View暂不加载
            TelneRiaLogger.log(TAG, "Other Type View should be handled !");
        }
    }

    @Override
    public void clearCache() {
        try {
            GlideUtils.getGlide(TelneRiaApp.getInstance()).OooO0O0();
        } catch (Throwable e) {
            TelneRiaLogger.log(TAG, Log.getStackTraceString(e));
        }
    }

    @Override
    public void trimMemory(int level) {
        try {
            // When the UI is hidden, the same call clearCache makes runs first. After that, the
            // level is passed on for every level.
            if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN)
                GlideUtils.getGlide(TelneRiaApp.getInstance()).OooO0O0();

            GlideUtils.getGlide(TelneRiaApp.getInstance()).OooOOo(level);
        } catch (Throwable e) {
            TelneRiaLogger.log(TAG, Log.getStackTraceString(e));
        }
    }
}
