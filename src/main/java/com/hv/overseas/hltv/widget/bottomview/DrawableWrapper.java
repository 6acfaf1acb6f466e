/*
 * Holds a tab's icon size and two drawables; HomeBottomTabView takes the selected or normal
 * drawable and sets its bounds from width and height.
 */
package com.hv.overseas.hltv.widget.bottomview;

import android.graphics.drawable.Drawable;

/** A tab's icon size (dp in the asset, pixels once resolved) and its two drawables. */
public class DrawableWrapper {
    private int width;
    private int height;
    /**
     * The drawables are transient, so Java serialization keeps only the size.
     */
    private transient Drawable normalDrawable;
    private transient Drawable selectedDrawable;

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
    }

    public Drawable getSelectedDrawable() {
        return selectedDrawable;
    }

    public void setSelectedDrawable(Drawable selectedDrawable) {
        this.selectedDrawable = selectedDrawable;
    }
}
