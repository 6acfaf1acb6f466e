/*
 * Forwards a scroll animator's start, end and cancel events to a NavAnimationStateListener, tagged
 * with the position fixed at construction; repeats are ignored. The listener is held weakly, so
 * the animator does not keep it alive, and events are dropped once it has been collected.
 */
package com.hv.overseas.hltv.widget.tab;

import android.animation.Animator;

import java.lang.ref.WeakReference;

public class NavAnimatorListener implements Animator.AnimatorListener {

    private WeakReference<RecyclerNav.NavAnimationStateListener> navAnimationStateListenerRef = null;

    private int position;

    public NavAnimatorListener(RecyclerNav.NavAnimationStateListener navAnimationStateListener, int position) {
        this.navAnimationStateListenerRef = new WeakReference<>(navAnimationStateListener);
        this.position = position;
    }

    private RecyclerNav.NavAnimationStateListener getNavAnimationStateListener() {
        return (navAnimationStateListenerRef != null && navAnimationStateListenerRef.get() != null) ? navAnimationStateListenerRef.get() : null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (getNavAnimationStateListener() != null) {
            getNavAnimationStateListener().onScrollAnimStart(position);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (getNavAnimationStateListener() != null) {
            getNavAnimationStateListener().onScrollAnimEnd(position);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after onAnimationCancel, so a cancelled animation reports
        // cancel and then end for the same position.
        if (getNavAnimationStateListener() != null) {
            getNavAnimationStateListener().onScrollAnimCancel(position);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
