/*
 * Turns Base64-encoded image text into a Drawable. The text is decoded to bytes, and those bytes
 * are decoded as a bitmap that is scaled from a source density to the screen's density. The bitmap
 * is then wrapped with the context's resources. Any exception gives null, and the byte stream is
 * closed on every path.
 */
package app.util;

import codec.Base64Util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.Closeable;

public class DrawableUtil {

    public static Drawable loadDrawable(String data, Context context) {
        // Treats the images as drawn for xxhdpi (480 dpi), so BitmapFactory rescales them; on a
        // 320 dpi screen, for example, a 480 pixel wide image decodes to 320 pixels wide.
        return decodeDrawable(data, context, DisplayMetrics.DENSITY_XXHIGH);
    }


    public static Drawable decodeDrawable(String drawable, Context context, int density) {
        ByteArrayInputStream is = null;
        BitmapDrawable bd = null;

        try {
            is = new ByteArrayInputStream(Base64Util.decode(drawable));

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A zero or negative density falls back to DENSITY_HIGH (240).
            int d = (density <= 0 ? DisplayMetrics.DENSITY_HIGH : density);
            options.inDensity = d;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;

            Bitmap bm = BitmapFactory.decodeStream(is, null, options);
            bd = new BitmapDrawable(context.getResources(), bm);
        } catch (Throwable e) {
        } finally {
            closeQuietly(is);
        }

        // Stays null if anything before the BitmapDrawable constructor threw.
        return bd;
    }


    /**
     * Ignores a null argument and any error from close, so it can be called unconditionally in
     * finally blocks.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Throwable e) {

        }
    }

}
