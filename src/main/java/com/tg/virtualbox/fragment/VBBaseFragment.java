/*
 * Each override calls super and then the dispatcher, always passing the fragment itself. onCreate
 * is the one exception: it reports both before and after super, so callbacks can act before the
 * fragment's own creation work runs. Any return values from the dispatcher are not used, so
 * callbacks observe each step but cannot change or stop it. Subclasses that override these methods
 * must call super, or the dispatcher misses that step.
 */
package com.tg.virtualbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments: hands every lifecycle event to its FragmentCallbacksDispatcher,
 * which fans it out to the registered FragmentCallbacks.
 */
public class VBBaseFragment extends Fragment {
    /**
     * The field initialiser runs at construction, so the dispatcher is ready before onAttach, the
     * first lifecycle call here.
     */
    protected final FragmentCallbacksDispatcher callbacksDispatcher = new FragmentCallbacksDispatcher();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        callbacksDispatcher.onFragmentAttached(this, context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Sent before super.onCreate, while the fragment's own creation work, including restoring
        // child fragments, has not yet run.
        callbacksDispatcher.onFragmentPreCreated(this, savedInstanceState);
        super.onCreate(savedInstanceState);
        // Sent after super, with the same saved state as the pre-create notice, so callbacks can
        // compare the two moments.
        callbacksDispatcher.onFragmentCreated(this, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view passed on is the one just created, before onActivityCreated and onStart.
        callbacksDispatcher.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        callbacksDispatcher.onFragmentActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        callbacksDispatcher.onFragmentStarted(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        callbacksDispatcher.onFragmentResumed(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        callbacksDispatcher.onFragmentPaused(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        callbacksDispatcher.onFragmentStopped(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reported after super.onDestroyView; this is the counterpart of onFragmentViewCreated for
        // the same view.
        callbacksDispatcher.onFragmentViewDestroyed(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        callbacksDispatcher.onFragmentDestroyed(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The last lifecycle notice; the fragment is no longer attached to its context when
        // callbacks receive it.
        callbacksDispatcher.onFragmentDetached(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only on show or hide through a transaction, not on the start and stop calls above.
        callbacksDispatcher.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbacksDispatcher.onFragmentActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        callbacksDispatcher.onFragmentConfigurationChanged(this, newConfig);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        callbacksDispatcher.onFragmentSaveInstanceState(this, outState);
    }

    @Override
    public void onPrimaryNavigationFragmentChanged(boolean isPrimaryNavigationFragment) {
        super.onPrimaryNavigationFragmentChanged(isPrimaryNavigationFragment);
        callbacksDispatcher.onFragmentPrimaryNavigationChanged(this, isPrimaryNavigationFragment);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // These two visibility notices arrive whenever the fragment's owner calls them, which need
        // not follow the lifecycle order above.
        callbacksDispatcher.onFragmentUserVisibilityChanged(this, isVisibleToUser);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        callbacksDispatcher.onFragmentMenuVisibilityChanged(this, menuVisible);
    }
}
