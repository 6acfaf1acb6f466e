/*
 * Draws a filled downward-pointing arrow that fills the bounds, rebuilding its path only when the
 * bounds size changes and reusing the cached path on other draws.
 */
package app.graphics;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawables.BaseDrawable;

public class ArrowDrawable extends BaseDrawable {
    private final Path path = new Path();
    /**
     * Starting at 0 means empty bounds never build a path, so nothing is drawn until the drawable
     * gets a real size.
     */
    private int cachedWidth = 0;
    private int cachedHeight = 0;

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();

        // Update arrow only if dimensions have changed
        if (cachedWidth != width || cachedHeight != height) {
            // Integer division on purpose: the tail width is a whole number of pixels
            final float tailWidth = 30 * width / 225;
            // 0.70710678118 is cos 45 degrees, giving the offsets of a 45-degree barb edge; a
            // 225-pixel square yields tailWidth 30, turn about 21.2 and shiftedTip about 42.4.
            final float turn = tailWidth * 0.70710678118f;
            final float shiftedTip = tailWidth / 0.70710678118f;

            // Update arrow
            path.reset();
            path.moveTo((float) width / 2, (float) height);
            path.lineTo(0, (float) height / 2);
            path.lineTo(turn, (float) height / 2 - turn);
            // Inner corner where the left barb meets the tail; in the 225 square it sits at x
            // 97.5, y about 167.6.
            path.lineTo((float) width / 2 - tailWidth / 2, (float) height - shiftedTip - tailWidth / 2);
            path.lineTo((float) width / 2 - tailWidth / 2, 0);
            path.lineTo((float) width / 2 + tailWidth / 2, 0);
            path.lineTo((float) width / 2 + tailWidth / 2, (float) height - shiftedTip - tailWidth / 2);
            path.lineTo((float) width - turn, (float) height / 2 - turn);
            path.lineTo(width, (float) height / 2);
            path.close();

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.drawPath(path, paint);
    }
}
