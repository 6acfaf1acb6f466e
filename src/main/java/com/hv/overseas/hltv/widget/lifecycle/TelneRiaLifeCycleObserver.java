/*
 * Records the latest lifecycle state of a binding fragment and passes each change on to registered
 * FragmentLifeCycleCallback listeners. notify stores the state number in mState, then calls the
 * matching method on each listener held in a WeakObserverList, mapping 0 to onAttach through 10 to
 * onDetach in the order the interface declares them. Earlier events are never replayed, so a
 * listener added late learns the current stage only from mState, which starts at -1.
 */
package com.hv.overseas.hltv.widget.lifecycle;

import app.context.WeakObserverList;

/**
 * 描述：关联绑定Fragment生命周期的Observer
 */

public class TelneRiaLifeCycleObserver {
    /** 当前生命周期状态，-1 代表未知*/
    public int mState = -1;

    /**
     * This class does not check for duplicates before adding a listener; what happens when one
     * listener is added twice is up to WeakObserverList.
     */
    private final WeakObserverList<FragmentLifeCycleCallback> callbacks = new WeakObserverList<>();

    public final void addFragmentLifeCycleCallback(FragmentLifeCycleCallback callback) {
        callbacks.addObserver(callback);
    }

    /**
     * Values outside 0..10 still overwrite mState but fall to the default branch and notify no
     * one; for example, notify(11) leaves mState at 11 and calls nothing.
     */
    public final void notify(int state) {
        // The state is stored before any listener runs, so a listener that reads mState sees the
        // new value.
        mState = state;
        switch (state) {
            // Each case builds a one-off WeakObserverCallback whose onNotify calls a single
            // interface method on whatever listener notifyObservers passes to it.
            case 0:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onAttach();
                    }
                });
                break;
            case 1:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onCreate();
                    }
                });
                break;
            case 2:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onCreateView();
                    }
                });
                break;
            case 3:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onActivityCreated();
                    }
                });
                break;
            case 4:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onStart();
                    }
                });
                break;
            case 5:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onResume();
                    }
                });
                break;
            case 6:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onPause();
                    }
                });
                break;
            case 7:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onStop();
                    }
                });
                break;
            case 8:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onDestroyView();
                    }
                });
                break;
            case 9:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onDestroy();
                    }
                });
                break;
            // 10 is the highest state TelneRiaBindingFragment sends, from onDetach.
            case 10:
                callbacks.notifyObservers(new WeakObserverList.WeakObserverCallback<FragmentLifeCycleCallback>() {
                    @Override
                    public void onNotify(FragmentLifeCycleCallback callback) {
                        callback.onDetach();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 描述：绑定Fragment的生命周期回调
     */

    public interface FragmentLifeCycleCallback {
        /**
         * The methods carry no arguments, so a listener learns only which stage was reached, in
         * the same 0 to 10 order used by notify.
         */
        void onAttach();

        void onCreate();

        void onCreateView();

        void onActivityCreated();

        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroyView();

        void onDestroy();

        void onDetach();

    }
}
