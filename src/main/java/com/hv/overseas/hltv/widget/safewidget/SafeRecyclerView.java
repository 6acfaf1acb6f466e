/*
 * A RecyclerView that, on attach, looks up its host FragmentActivity and, only while that activity
 * is neither finishing nor destroyed, marks its helper attached and passes the helper's lifecycle
 * callback to TelneRiaLifeCycle.getLifeCycleObserver. On detach it clears that attached flag and
 * swallows any Throwable from the superclass detach. One helper per view is shared by both paths
 * through its isAttached flag.
 */
package com.hv.overseas.hltv.widget.safewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.widget.lifecycle.TelneRiaLifeCycle;

/**
 * 附着到窗口时通过{@link TelneRiaLifeCycle}注册宿主Activity的生命周期回调，
 * detach时忽略异常
 */
public class SafeRecyclerView extends RecyclerView {
    private final SafeRecyclerViewHelper mSafeRecyclerViewHelper = new SafeRecyclerViewHelper(this);

    public SafeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SafeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        FragmentActivity activity = SafeUtil.getActivityFromView(this);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            mSafeRecyclerViewHelper.isAttached = true;
            TelneRiaLifeCycle.getLifeCycleObserver(activity, mSafeRecyclerViewHelper.lifeCycleCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
            // Runs only after the superclass detach returns normally, so a throw there leaves
            // isAttached as it was.
            mSafeRecyclerViewHelper.isAttached = false;
        } catch (Throwable t) {
            // 忽略detach时的异常
        }
    }
}
