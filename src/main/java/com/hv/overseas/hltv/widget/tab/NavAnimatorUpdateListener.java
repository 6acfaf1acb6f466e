/*
 * Does the per-frame work of a RecyclerNav focus animation: each update lets every attached
 * NavViewHolder react to the fraction, scrolls the nav toward where the target view should sit,
 * and reports the fraction to the state listener. The nav, target view and state listener are held
 * weakly; the offset listener is held strongly and defaults to centring.
 */
package com.hv.overseas.hltv.widget.tab;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public class NavAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    private WeakReference<RecyclerNav> recyclerNavWeakRef = null;
    private WeakReference<View> viewWeakRef = null;
    private WeakReference<RecyclerNav.NavAnimationStateListener> navAnimationStateListenerRef = null;
    private RecyclerNav.NavFocusItemOffsetListener navFocusItemOffsetListener = null;

    private int position;

    public NavAnimatorUpdateListener(RecyclerNav recyclerNav, View targetView, RecyclerNav.NavFocusItemOffsetListener offsetListener, int position, RecyclerNav.NavAnimationStateListener navAnimationStateListener) {
        this.recyclerNavWeakRef = new WeakReference<>(recyclerNav);
        this.viewWeakRef = new WeakReference<>(targetView);

        if (offsetListener == null) {
            this.navFocusItemOffsetListener = new NavDefaultFocusItemOffsetListener();
        } else {
            this.navFocusItemOffsetListener = offsetListener;
        }
        this.position = position;
        this.navAnimationStateListenerRef = new WeakReference<>(navAnimationStateListener);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        RecyclerNav recyclerNav = (recyclerNavWeakRef != null && recyclerNavWeakRef.get() != null) ? recyclerNavWeakRef.get() : null;
        View targetView = (viewWeakRef != null && viewWeakRef.get() != null) ? viewWeakRef.get() : null;
        RecyclerNav.NavAnimationStateListener navAnimationStateListener = (navAnimationStateListenerRef != null && navAnimationStateListenerRef.get() != null) ? navAnimationStateListenerRef.get() : null;

        // If the nav or target view has been collected, holders and scrolling are skipped but the
        // fraction is still reported.
        if (recyclerNav != null && targetView != null) {
            for (int i = 0; i < recyclerNav.getChildCount(); ++i) {
                View view = recyclerNav.getChildAt(i);
                // The cast holds because NavAdapter, the adapter RecyclerNav installs, only
                // creates NavViewHolder instances.
                NavViewHolder vh = (NavViewHolder) recyclerNav.getChildViewHolder(view);
                vh.onAnim(fraction, position, recyclerNav);
            }
            int offsetDiff = targetView.getLeft() - navFocusItemOffsetListener.getFocusItemOffset(targetView, recyclerNav);
            // scrollBy is relative and getLeft already reflects earlier frames, so each frame
            // moves a fraction of the distance still left: 300 px left at fraction 0.5 scrolls
            // 150, and at fraction 1 the rest is scrolled so the target lands on its offset. The
            // int cast truncates toward zero.
            int distance = (int) ((offsetDiff - 0) * fraction + 0);
            recyclerNav.scrollBy(distance, 0);
        }

        if (navAnimationStateListener != null) {
            navAnimationStateListener.onScrollAnimFraction(this.position, fraction);
        }
    }
}
