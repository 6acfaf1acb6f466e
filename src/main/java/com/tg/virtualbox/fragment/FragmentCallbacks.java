/*
 * Defines a base listener for the lifecycle and visibility events of a VBBaseFragment, with one
 * method per event that receives the fragment plus any event data. Every method body is empty, so
 * a subclass overrides only the events it needs and inherits no-ops for the rest.
 * FragmentCallbacksDispatcher in the same package extends it to fan each event out to a list of
 * such listeners.
 */
package com.tg.virtualbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The class is abstract although it declares no abstract methods, so it cannot be instantiated
 * directly and listeners must be subclasses, which may be anonymous.
 */
public abstract class FragmentCallbacks {
    public void onFragmentHiddenChanged(VBBaseFragment vBBaseFragment, boolean z) {
    }

    public void onFragmentPreCreated(VBBaseFragment vBBaseFragment, Bundle bundle) {
    }

    public void onFragmentActivityResult(VBBaseFragment vBBaseFragment, int i, int i2, Intent intent) {
    }

    public void onFragmentAttached(VBBaseFragment vBBaseFragment, Context context) {
    }

    public void onFragmentConfigurationChanged(VBBaseFragment vBBaseFragment, Configuration configuration) {
    }

    public void onFragmentPaused(VBBaseFragment vBBaseFragment) {
    }

    public void onFragmentCreated(VBBaseFragment vBBaseFragment, @Nullable Bundle bundle) {
    }

    public void onFragmentResumed(VBBaseFragment vBBaseFragment) {
    }

    public void onFragmentStarted(VBBaseFragment vBBaseFragment) {
    }

    public void onFragmentPrimaryNavigationChanged(VBBaseFragment vBBaseFragment, boolean z) {
    }

    public void onFragmentStopped(VBBaseFragment vBBaseFragment) {
    }

    public void onFragmentUserVisibilityChanged(VBBaseFragment vBBaseFragment, boolean z) {
    }

    public void onFragmentSaveInstanceState(VBBaseFragment vBBaseFragment, Bundle bundle) {
    }

    public void onFragmentDetached(VBBaseFragment vBBaseFragment) {
    }

    public void onFragmentMenuVisibilityChanged(VBBaseFragment vBBaseFragment, boolean z) {
    }

    public void onFragmentDestroyed(VBBaseFragment vBBaseFragment) {
    }

    public void onFragmentViewCreated(VBBaseFragment vBBaseFragment, View view, Bundle bundle) {
    }

    public void onFragmentViewDestroyed(VBBaseFragment vBBaseFragment) {
    }

    public void onFragmentActivityCreated(VBBaseFragment vBBaseFragment, Bundle bundle) {
    }

    public void onFragmentParentVisibilityChanged(VBBaseFragment vBBaseFragment, boolean z) {
    }
}
