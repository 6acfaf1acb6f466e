/*
 * Pairs a tab's parsed description with its icons. HomeBottomTabView takes the label from the
 * first and the drawables from the second, and copes with either being null.
 */
package com.hv.overseas.hltv.widget.bottomview;

/** A bottom tab's data with its icons. */
public class HomeBottomTabDataWrapper {
    private HomeBottomTabData homeTabData;
    private DrawableWrapper drawableWrapper;

    public HomeBottomTabData getHomeTabData() {
        return homeTabData;
    }

    public void setHomeTabData(HomeBottomTabData homeTabData) {
        this.homeTabData = homeTabData;
    }

    public DrawableWrapper getDrawableWrapper() {
        return drawableWrapper;
    }

    public void setDrawableWrapper(DrawableWrapper drawableWrapper) {
        this.drawableWrapper = drawableWrapper;
    }
}
