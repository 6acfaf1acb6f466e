/*
 * RecyclerView that stops any ongoing scroll or fling whenever the shared TouchListenerRegistry
 * reports a touch-down. It stays registered only while it is attached to a window.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.touch.TouchDownListener;
import app.touch.TouchListenerRegistry;

public class HomeLevelRecyclerView extends RecyclerView implements TouchDownListener {
    public HomeLevelRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public HomeLevelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeLevelRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Keeps up to six off-screen item views cached so they can be reused without rebinding.
        setItemViewCacheSize(6);
    }

    private void stopFling() {
        stopScroll();
        // Also stops the non-touch nested scroll, the phase that carries a fling through
        // nested-scrolling parents.
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        TouchListenerRegistry.INSTANCE.addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach stops the registry from holding and notifying a view that is no
        // longer attached.
        TouchListenerRegistry.INSTANCE.removeListener(this);
    }

    @Override
    public void onTouchDown() {
        stopFling();
    }
}
