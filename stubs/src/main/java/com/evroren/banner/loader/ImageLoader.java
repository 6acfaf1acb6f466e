// Stand-in for the banner library (a renamed Youth Banner 1.4 fork, not served here): makes and
// fills the view that shows one banner entry.
package com.evroren.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the entry path (one object of the banner's list) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view for the entry path; a plain ImageView unless a subclass makes its own. */
    public ImageView createImageView(Context context, Object path) {
        return new ImageView(context);
    }
}
