/*
 * Gives callers lifecycle events from a host without subclassing it, by adding a
 * TelneRiaBindingFragment to the host's FragmentManager under the tag "_BINDING_FRAGMENT_".
 * createLifeCycleObserver finds or adds that fragment, registers the callback and returns the
 * fragment's observer. getLifeCycleObserver does the same through an activity's support
 * FragmentManager, and removeFragment takes the fragment out. The shared tag is what lets later
 * calls find a fragment added by an earlier one.
 */
package com.hv.overseas.hltv.widget.lifecycle;

import android.annotation.SuppressLint;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 描述：通过无界面的绑定Fragment获取生命周期回调
 */

public class TelneRiaLifeCycle {

    /**
     * 创建或复用绑定Fragment，注册回调并返回其生命周期Observer
     *
     * @param manager          FragmentManager
     * @param lifeCycleCallback lifeCycleCallback
     */
    @SuppressLint("ObsoleteSdkInt")
    public static TelneRiaLifeCycleObserver createLifeCycleObserver(FragmentManager manager, TelneRiaLifeCycleObserver.FragmentLifeCycleCallback lifeCycleCallback) {
        // The cast assumes that only a TelneRiaBindingFragment is stored under this tag.
        TelneRiaBindingFragment fragment = (TelneRiaBindingFragment) manager.findFragmentByTag("_BINDING_FRAGMENT_");
        FragmentTransaction fragmentTransaction;
        if (fragment == null) {
            fragment = new TelneRiaBindingFragment();
            // The callback is registered before the add is committed, so it receives onAttach and
            // every later state of the new fragment.
            fragment.lifeCycleObserver.addFragmentLifeCycleCallback(lifeCycleCallback);
            fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(fragment, "_BINDING_FRAGMENT_");
            // The commit is queued rather than run at once, so a lookup by tag made right after
            // this may not find the fragment yet.
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            // A reused fragment does not replay past events to the new callback; the callback can
            // read mState on the returned observer to see the current stage.
            fragment.lifeCycleObserver.addFragmentLifeCycleCallback(lifeCycleCallback);
            // A detached fragment is attached again so its callbacks start arriving.
            if (fragment.isDetached()) {
                fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.attach(fragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
        return fragment.lifeCycleObserver;
    }

    /**
     * 添加一个新的FragmentLifeCycleCallback
     *
     * @param mHostActivity 对应的Activity
     * @param callback      Callback
     */
    public static TelneRiaLifeCycleObserver getLifeCycleObserver(FragmentActivity mHostActivity, TelneRiaLifeCycleObserver.FragmentLifeCycleCallback callback) {
        FragmentManager fragmentManager = mHostActivity.getSupportFragmentManager();
        return createLifeCycleObserver(fragmentManager, callback);
    }

    /**
     * 移除当前BindingFragment.
     *
     * @param fragmentManager fragmentManager
     */
    public static void removeFragment(FragmentManager fragmentManager) {
        //查找BindingFragment
        TelneRiaBindingFragment fragment = (TelneRiaBindingFragment) fragmentManager.findFragmentByTag("_BINDING_FRAGMENT_");
        // 找到则移除
        if (fragment != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.remove(fragment);
            ft.commitAllowingStateLoss();
            // The removal runs at once here, so a later createLifeCycleObserver call does not find
            // the old fragment and adds a fresh one.
            fragmentManager.executePendingTransactions();
        }
    }


}
