/*
 * Holds the settings for one image load. A builder collects values through chained setters, and
 * build() creates an empty instance. It then lets applyBuilder turn the builder into a Glide
 * RequestOptions and copy over the source, caching and listener fields. The loader reads the
 * result back through getters, most of them package-private.
 */
package imageloader;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class DisplayOptions {
    private String text;
    private int resId;
    private Uri uri;
    private Bitmap bitmap;
    private boolean animate;
    private int errorResId;
    private List<RequestListener> listeners;
    private RequestOptions request;
    private boolean skipCache;
    private boolean asBitmap;
    private boolean useCrossFade;
    private float thumbnail;
    private boolean centerCrop;
    private Object tag;

    /**
     * Private, so instances come only from DisplayOptionsBuilder.build(), which fills them right
     * away.
     */
    private DisplayOptions() {
    }

    float getThumbnail() {
        return thumbnail;
    }

    /**
     * CheckResult is suppressed because the RequestOptions calls below are made for their effect
     * on options, and their return values are ignored.
     */
    @SuppressLint("CheckResult")
    public void applyBuilder(DisplayOptionsBuilder builder) {
        RequestOptions options = new RequestOptions();

        // Both dimensions must be positive; a size such as 200x0 leaves the target size to Glide.
        if (builder.width > 0 && builder.height > 0) {
            options.override(builder.width, builder.height);
        }

        Transformation<Bitmap> transformation;
        // At most one transformation is applied. An explicit builder transformation wins, then the
        // crossFade flag picks a circle crop, then a positive errorResId adds center crop plus
        // RoundedCorners built from that value.
        if (builder.transition != null) {
            transformation = builder.transition;
            options.transform(transformation);
        }else if (builder.crossFade) {
            transformation = new CircleCrop();
            options.transform(transformation);
        } else if (builder.errorResId > 0) {
            transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(builder.errorResId));
            options.transform(transformation);
        }

        // If both resId and drawable are set, the drawable's error() call runs second and replaces
        // the resource as the error image.
        if (builder.resId > 0) {
            options.error(builder.resId);
        }

        if (builder.drawable != null) {
            options.error(builder.drawable);
        }

        if (builder.loadingResId > 0) {
            options.placeholder(builder.loadingResId);
        }

        // dontAnimate defaults to false, so dontAnimate() runs unless the flag is set.
        if (!builder.dontAnimate) {
            options.dontAnimate();
        }

        // Some builder fields are copied under other names: imageResId becomes resId and
        // fallbackResId becomes errorResId. The listener list reference is shared with the
        // builder.
        text = builder.text;
        resId = builder.imageResId;
        uri = builder.uri;
        bitmap = builder.bitmap;
        animate = builder.animate;
        errorResId = builder.fallbackResId;
        listeners = builder.listeners;
        request = options;
        skipCache = builder.skipCache;
        asBitmap = builder.asBitmap;
        useCrossFade = builder.useCrossFade;
        centerCrop = builder.centerCrop;
        thumbnail = builder.thumbnail;
        tag = builder.tag;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Uri getUri() {
        return uri;
    }

    int getResId() {
        return resId;
    }

    List<RequestListener> getListeners() {
        return listeners;
    }

    public String getText() {
        return text;
    }

    public RequestOptions getRequest() {
        return request;
    }

    public Object getTag() {
        return tag;
    }

    int getErrorResId() {
        return errorResId;
    }

    boolean isCrossFade() {
        return useCrossFade;
    }

    boolean isCenterCrop() {
        return centerCrop;
    }

    boolean isAsBitmap() {
        return asBitmap;
    }

    boolean isSkipCache() {
        return skipCache;
    }

    boolean isAnimate() {
        return animate;
    }

    /**
     * Setters return the builder itself, so calls can be chained before build().
     */
    public static class DisplayOptionsBuilder {
        private String text;
        private int width;
        private int height;
        private int resId;
        private int imageResId;
        private Uri uri;
        private Bitmap bitmap;
        private boolean animate;
        private List<RequestListener> listeners;
        private boolean skipCache;
        private int errorResId;
        private int fallbackResId;
        private boolean asBitmap;
        private boolean useCrossFade;
        private Transformation<Bitmap> transition;
        private float thumbnail;
        private boolean centerCrop;
        private Drawable drawable;
        private Object tag;
        private boolean dontAnimate;
        private boolean crossFade;
        private int loadingResId;

        public DisplayOptionsBuilder setLoadingResId(int loadingResId) {
            this.loadingResId = loadingResId;
            return this;
        }

        /**
         * Each call makes a new DisplayOptions from the builder's current values, so one builder
         * can produce several option objects.
         */
        public DisplayOptions build() {
            DisplayOptions options = new DisplayOptions();
            options.applyBuilder(this);
            return options;
        }

        /**
         * This resId only feeds the error image in applyBuilder; the image source comes from
         * imageResId.
         */
        public DisplayOptionsBuilder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        /**
         * Values are stored as given; applyBuilder uses them only when both are positive.
         */
        public DisplayOptionsBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public DisplayOptionsBuilder setText(String text) {
            this.text = text;
            return this;
        }

        /**
         * A positive errorResId selects center crop with rounded corners in applyBuilder, unless a
         * transformation or crossFade takes precedence.
         */
        public DisplayOptionsBuilder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }
    }
}
