// Stand-in for SpringView 1.x (not served here): the header that SpringView shows above its
// content while it is pulled down and while it refreshes. Subclasses give the view and may
// follow the drag through the hooks below.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeader {

    public abstract View getView(LayoutInflater inflater, ViewGroup viewGroup);

    /** How far the content must be pulled for a release to start a refresh. */
    public int getDragLimitHeight(View rootView) {
        return rootView.getMeasuredHeight();
    }

    /** A pull has begun. */
    public void onPreDrag(View rootView) {
    }

    /** The content is pulled dy pixels down. */
    public void onDropAnim(View rootView, int dy) {
    }

    /** The pull crossed the limit height: true going past it, false coming back. */
    public void onLimitDes(View rootView, boolean upORdown) {
    }

    /** A refresh has started. */
    public void onStartAnim() {
    }

    /** The refresh has finished and the header is hidden. */
    public void onFinishAnim() {
    }
}
