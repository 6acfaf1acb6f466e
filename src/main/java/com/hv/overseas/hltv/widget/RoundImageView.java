/*
 * Sets up a ShapeableImageView once, in its constructor, from three layout attributes. The
 * circular attribute gives a corner size of half of each side, so a square image becomes a circle,
 * and it overrides image_radius. Otherwise image_radius is used as a fixed corner radius. A stroke
 * width is set even though no stroke colour is.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.shape.RelativeCornerSize;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.hv.overseas.hltv.R;

/**
 * Image clipped to a circle (attribute circular) or to rounded corners (image_radius), showing
 * image_placeholder until an image is set. A 2dp outline takes the colour given to
 * setStrokeColor; it is invisible until then.
 */
public class RoundImageView extends ShapeableImageView {

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        boolean circular = ta.getBoolean(R.styleable.RoundImageView_circular, false);
        float radius = ta.getDimension(R.styleable.RoundImageView_image_radius, 0);
        int placeholder = ta.getResourceId(R.styleable.RoundImageView_image_placeholder, 0);
        ta.recycle();
        ShapeAppearanceModel.Builder shape = ShapeAppearanceModel.builder();
        if (circular) {
            // A relative size of 0.5 rounds each corner by half of the side, so a square view
            // becomes a circle.
            shape.setAllCornerSizes(new RelativeCornerSize(0.5f));
        } else {
            shape.setAllCornerSizes(radius);
        }
        setShapeAppearanceModel(shape.build());
        // Sets 2dp only when the style gave no stroke width, so a width set in the style is kept.
        if (getStrokeWidth() <= 0) {
            setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        }
        // The placeholder is set only when the layout gave no image, so an image given in the
        // layout is not replaced.
        if (placeholder != 0 && getDrawable() == null) {
            setImageResource(placeholder);
        }
    }
}
