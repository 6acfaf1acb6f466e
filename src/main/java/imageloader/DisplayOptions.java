package imageloader;

import transformation.CombinedTransformation;
import transformation.ImageTransformation;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.OooOO0O_2;
import com.bumptech.glide.request.OooOO0_2;

import java.util.List;

import bitmaptransform.CenterCropTransformation;
import bitmaptransform.CircleCropTransformation;
import bitmaptransform.RoundedCornersTransformation;

/**
 * Load settings whose fields are private. Only DisplayOptionsBuilder.build creates an instance,
 * and applyBuilder sets every field.
 */
public class DisplayOptions {
    private String text;
    private int resId;
    private Uri uri;
    private Bitmap bitmap;
    private boolean animate;
    private int errorResId;
    private List<OooOO0_2> listeners;
    private OooOO0O_2 request;
    private boolean skipCache;
    private boolean asBitmap;
    private boolean useCrossFade;
    private float thumbnail;
    private boolean centerCrop;
    private Object tag;

    /**
     * Private, so the builder is the only way to get an instance.
     */
    private DisplayOptions() {
    }

    float getThumbnail() {
        return thumbnail;
    }

    /**
     * Builds a new request object and overwrites every field, so a second call replaces earlier
     * settings instead of merging with them. Builder fields that were never set keep Java defaults
     * (0, false, null).
     */
    @SuppressLint("CheckResult")
    public void applyBuilder(DisplayOptionsBuilder builder) {
        OooOO0O_2 options = new OooOO0O_2();

        // Size is applied only when both sides are positive. An unset builder leaves the request
        // unsized.
        if (builder.width > 0 && builder.height > 0) {
            options.o0OOO0o(builder.width, builder.height);
        }

        // At most one transformation is applied, in this priority: explicit transition, then
        // crossFade (circle crop), then errorResId > 0 (center crop plus rounded corners built
        // from errorResId). If none matches, no transformation is set.
        ImageTransformation transformation;
        if (builder.transition != null) {
            transformation = builder.transition;
            options.o00000OO(transformation);
        }else if (builder.crossFade) {
            transformation = new CircleCropTransformation();
            options.o00000OO(transformation);
        } else if (builder.errorResId > 0) {
            transformation = new CombinedTransformation<>(new CenterCropTransformation(), new RoundedCornersTransformation(builder.errorResId));
            options.o00000OO(transformation);
        }

        if (builder.resId > 0) {
            options.o0Oo0oo(builder.resId);
        }

        if (builder.drawable != null) {
            options.oo0o0Oo(builder.drawable);
        }

        if (builder.loadingResId > 0) {
            options.OooOO0O(builder.loadingResId);
        }

        // dontAnimate defaults to false, so OooO() runs unless the flag is set.
        if (!builder.dontAnimate) {
            options.OooO();
        }

        // Names differ between the classes. resId here comes from imageResId, and errorResId from
        // fallbackResId. The builder's own resId and errorResId only shape the request above.
        text = builder.text;
        resId = builder.imageResId;
        uri = builder.uri;
        bitmap = builder.bitmap;
        animate = builder.animate;
        errorResId = builder.fallbackResId;
        // The list reference is stored as is, so later changes to it show through getListeners.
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

    List<OooOO0_2> getListeners() {
        return listeners;
    }

    public String getText() {
        return text;
    }

    public OooOO0O_2 getRequest() {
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

    public static class DisplayOptionsBuilder {
        private String text;
        private int width;
        private int height;
        private int resId;
        private int imageResId;
        private Uri uri;
        private Bitmap bitmap;
        private boolean animate;
        private List<OooOO0_2> listeners;
        private boolean skipCache;
        private int errorResId;
        private int fallbackResId;
        private boolean asBitmap;
        private boolean useCrossFade;
        private ImageTransformation transition;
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

        public DisplayOptions build() {
            DisplayOptions options = new DisplayOptions();
            options.applyBuilder(this);
            return options;
        }

        public DisplayOptionsBuilder setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public DisplayOptionsBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public DisplayOptionsBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public DisplayOptionsBuilder setErrorResId(int errorResId) {
            this.errorResId = errorResId;
            return this;
        }
    }
}
