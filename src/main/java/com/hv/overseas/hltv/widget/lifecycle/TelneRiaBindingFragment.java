/*
 * A fragment with no view of its own that forwards each of its lifecycle callbacks to its
 * TelneRiaLifeCycleObserver as a numbered state, from 0 for attach to 10 for detach, in the order
 * Android delivers them. TelneRiaLifeCycle adds it to a host's FragmentManager and registers
 * listeners on lifeCycleObserver.
 */
package com.hv.overseas.hltv.widget.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hv.overseas.hltv.base.BaseFragment;

public final class TelneRiaBindingFragment extends BaseFragment {

    /**
     * Package-private so TelneRiaLifeCycle can register callbacks on it.
     */
    final TelneRiaLifeCycleObserver lifeCycleObserver = new TelneRiaLifeCycleObserver();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Most callbacks notify after super returns, so listeners run once the fragment has
        // already entered that state.
        lifeCycleObserver.notify(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifeCycleObserver.notify(1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the other callbacks, state 2 is reported before super.onCreateView builds the
        // view.
        lifeCycleObserver.notify(2);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lifeCycleObserver.notify(3);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeCycleObserver.notify(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeCycleObserver.notify(5);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeCycleObserver.notify(6);
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeCycleObserver.notify(7);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lifeCycleObserver.notify(8);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        lifeCycleObserver.notify(9);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 10 is the last state sent; mState keeps that value until the fragment is attached again.
        lifeCycleObserver.notify(10);
    }
}
