/*
 * Static helpers that fill a DisplayOptions builder with a url and placeholder resources and pass
 * it to the ImageLoader2 singleton, which forwards it to its delegate. One helper instead calls
 * Glide directly through GlideUtils. The isMin flag picks between the small and the large
 * placeholder drawable. The chosen id is set as both the res id and the loading res id.
 */
package imageloader;

import android.widget.ImageView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.util.DensityUtil;

public class ImageLoadHelper {

    /**
     * Same steps as loadImage, but also passes width and height into the options; nothing here
     * checks that they are positive.
     */
    public static void loadImageSized(ImageView view, String url, int width, int height, boolean isMin) {
        DisplayOptions.DisplayOptionsBuilder builder = new DisplayOptions.DisplayOptionsBuilder();
        builder.setText(url);
        int resId = isMin ? R.drawable.bg_img_placeholder_min : R.drawable.bg_img_placeholder_max;
        builder.setResId(resId);
        builder.setLoadingResId(resId);
        builder.setSize(width, height);
        ImageLoader2.getInstance().display(view, builder.build());
    }


    /**
     * 加载图片Image
     *
     * @param view
     * @param url
     */
    public static void loadImageWidth(ImageView view, String url,int defErrorRes, boolean isMin) {
        // Unlike loadImage, lets the caller pick the error resource alongside the url and
        // placeholder.
        DisplayOptions.DisplayOptionsBuilder builder = new DisplayOptions.DisplayOptionsBuilder();
        builder.setErrorResId(defErrorRes);
        builder.setText(url);
        int resId = isMin ? R.drawable.bg_img_placeholder_min : R.drawable.bg_img_placeholder_max;
        builder.setResId(resId);
        builder.setLoadingResId(resId);
        ImageLoader2.getInstance().display(view, builder.build());

    }

    /**
     * 加载图片Image
     *
     * @param view
     * @param url
     */
    public static void loadImage(ImageView view, String url,boolean isMin) {
        DisplayOptions.DisplayOptionsBuilder builder = new DisplayOptions.DisplayOptionsBuilder();
        builder.setText(url);
        int resId = isMin ? R.drawable.bg_img_placeholder_min: R.drawable.bg_img_placeholder_max;
        builder.setResId(resId);
        builder.setLoadingResId(resId);
        ImageLoader2.getInstance().display(view, builder.build());
    }

    /**
     * Loads the given model into the view with Glide.
     *
     * @param view
     */
    public static void loadImageFromObject(ImageView view, Object obj) {
        // Bypasses DisplayOptions and ImageLoader2, so the model can be any type Glide accepts;
        // into(view) ties the request to the view, so a later load into the same view replaces it.
        GlideUtils.with(view.getContext()).loadObject(obj).dontTransition().into(view);
    }

    /**
     * Loads the url with a value derived from the dp_10 dimension and the anchor default placeholder.
     *
     * @param view
     */
    public static void loadImageWithDimen(ImageView view, String url) {
        DisplayOptions.DisplayOptionsBuilder builder = new DisplayOptions.DisplayOptionsBuilder();
        builder.setErrorResId(DensityUtil.px2dp(view.getContext().getResources().getDimension(R.dimen.dp_10)));
        builder.setText(url);
        // Uses one fixed drawable for both the res id and the loading res id, with no isMin
        // choice.
        int resId = R.drawable.ic_anchor_default;
        builder.setResId(resId);
        builder.setLoadingResId(resId);
        ImageLoader2.getInstance().display(view, builder.build());
    }

}
