/*
 * Static helpers that keep one fragment visible and RESUMED while hiding the others and capping
 * them at STARTED. Only the shown fragment receives onResume, which is what LazyFragment relies
 * on. Transactions use commitAllowingStateLoss, so they are not rejected after state is saved, but
 * they may be lost on restore.
 */
package com.hv.overseas.hltv.base;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

public class FragmentSwitcher {

    private static void addFragments(@IdRes int containerId, int index, FragmentManager manager, Fragment... fragments) {
        if ((fragments != null) && (fragments.length > 0)) {
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                Fragment fragment = fragments[i];
                // The tag is the class name, so two fragments of the same class share a tag.
                transaction.add(containerId, fragment, fragment.getClass().getName());
                // With index 1 and three fragments, fragment 1 is resumed while 0 and 2 are hidden
                // and capped at STARTED. An index outside the array hides all of them.
                if (index == i) {
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                } else {
                    transaction.hide(fragment);
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public static void setupFragments(FragmentActivity activity, @IdRes int containerId, int index, Fragment... fragments) {
        if (activity != null) {
            addFragments(containerId, index, activity.getSupportFragmentManager(), fragments);
        }
    }

    public static void showFragment(FragmentActivity activity, Fragment fragment) {
        if ((fragment != null) && (activity != null)) {
            showFragment(activity.getSupportFragmentManager(), fragment);
        }
    }

    public static void showFragment(FragmentManager manager, Fragment fromFragment) {
        if ((manager != null) && (fromFragment != null)) {
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.show(fromFragment);
            transaction.setMaxLifecycle(fromFragment, Lifecycle.State.RESUMED);
            // Walks every fragment the manager holds, including fragments in other containers, and
            // hides each one except the target.
            for (Fragment fragment : manager.getFragments()) {
                if (fragment != fromFragment) {
                    transaction.hide(fragment);
                    transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

}
