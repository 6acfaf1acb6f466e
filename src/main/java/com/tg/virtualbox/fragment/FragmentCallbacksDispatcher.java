/*
 * Fans each fragment lifecycle and visibility event out to every listener in an ObserverList. A
 * new dispatcher starts with the entries of the static defaultCallbacks list, and addCallbacks and
 * removeCallbacks change its own list afterwards. Each overridden event method captures its
 * arguments in an anonymous ObserverList.Callback that calls the same method on one listener. It
 * then passes that callback to dispatchCallback, which hands it to the list's dispatch. Because
 * the class is itself a FragmentCallbacks, one dispatcher can be registered as a listener of
 * another.
 */
package com.tg.virtualbox.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import java.util.LinkedList;

import app.context3.ObserverList;

public class FragmentCallbacksDispatcher extends FragmentCallbacks {
    /**
     * This list is static, so every dispatcher in the process shares it. Its listeners are copied
     * into a dispatcher only when that dispatcher is constructed, so they must be added before the
     * dispatchers they should reach are created.
     */
    public static final ObserverList<FragmentCallbacks> defaultCallbacks = new ObserverList<>();
    /**
     * These are the per-instance listeners that receive this dispatcher's events. The field is
     * public, so code can also change the list directly without going through addCallbacks and
     * removeCallbacks.
     */
    public final ObserverList<FragmentCallbacks> callbacks = new ObserverList<>();

    public FragmentCallbacksDispatcher() {
        // The constructor runs only once per instance, so any change to defaultCallbacks after
        // this point is not carried into this instance's list.
        callbacks.addAll(defaultCallbacks.snapshot());
    }

    @Override
    public void onFragmentHiddenChanged(final VBBaseFragment fragment, final boolean hidden) {
        // The fragment and hidden arguments are final so the anonymous callback can capture them.
        // The same capture-and-dispatch pattern repeats in every event method below.
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentHiddenChanged(fragment, hidden);
            }
        });
    }

    @Override
    public void onFragmentPreCreated(final VBBaseFragment fragment, final Bundle savedInstanceState) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentPreCreated(fragment, savedInstanceState);
            }
        });
    }

    /**
     * The request code, result code and intent are forwarded unchanged with no filtering here.
     * Every listener therefore sees every result and must check the codes itself.
     */
    @Override
    public void onFragmentActivityResult(final VBBaseFragment fragment, final int requestCode, final int resultCode, final Intent data) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentActivityResult(fragment, requestCode, resultCode, data);
            }
        });
    }

    @Override
    public void onFragmentAttached(final VBBaseFragment fragment, final Context context) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentAttached(fragment, context);
            }
        });
    }

    @Override
    public void onFragmentConfigurationChanged(final VBBaseFragment fragment, final Configuration newConfig) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentConfigurationChanged(fragment, newConfig);
            }
        });
    }

    @Override
    public void onFragmentPaused(final VBBaseFragment fragment) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentPaused(fragment);
            }
        });
    }

    @Override
    public void onFragmentCreated(final VBBaseFragment fragment, final Bundle savedInstanceState) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentCreated(fragment, savedInstanceState);
            }
        });
    }

    @Override
    public void onFragmentResumed(final VBBaseFragment fragment) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentResumed(fragment);
            }
        });
    }

    @Override
    public void onFragmentStarted(final VBBaseFragment fragment) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentStarted(fragment);
            }
        });
    }

    @Override
    public void onFragmentPrimaryNavigationChanged(final VBBaseFragment fragment, final boolean isPrimaryNavigationFragment) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentPrimaryNavigationChanged(fragment, isPrimaryNavigationFragment);
            }
        });
    }

    @Override
    public void onFragmentStopped(final VBBaseFragment fragment) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentStopped(fragment);
            }
        });
    }

    @Override
    public void onFragmentUserVisibilityChanged(final VBBaseFragment fragment, final boolean isFragmentVisible) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentUserVisibilityChanged(fragment, isFragmentVisible);
            }
        });
    }

    /**
     * The same outState Bundle reference is passed to each listener, so anything one listener
     * writes into it is visible to the listeners notified after it.
     */
    @Override
    public void onFragmentSaveInstanceState(final VBBaseFragment fragment, final Bundle outState) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentSaveInstanceState(fragment, outState);
            }
        });
    }

    @Override
    public void onFragmentDetached(final VBBaseFragment fragment) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentDetached(fragment);
            }
        });
    }

    @Override
    public void onFragmentMenuVisibilityChanged(final VBBaseFragment fragment, final boolean menuVisible) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentMenuVisibilityChanged(fragment, menuVisible);
            }
        });
    }

    @Override
    public void onFragmentDestroyed(final VBBaseFragment fragment) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentDestroyed(fragment);
            }
        });
    }

    /**
     * The view and savedInstanceState are passed through as received, so each listener gets the
     * same View reference that was handed to this method.
     */
    @Override
    public void onFragmentViewCreated(final VBBaseFragment fragment, final View view, final Bundle savedInstanceState) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentViewCreated(fragment, view, savedInstanceState);
            }
        });
    }

    @Override
    public void onFragmentViewDestroyed(final VBBaseFragment fragment) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentViewDestroyed(fragment);
            }
        });
    }

    @Override
    public void onFragmentActivityCreated(final VBBaseFragment fragment, final Bundle savedInstanceState) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentActivityCreated(fragment, savedInstanceState);
            }
        });
    }

    /**
     * The parameter shadows the field of the same name, which is why this.callbacks is needed.
     * Registration goes through ObserverList.addUnique rather than a plain add.
     */
    public void addCallbacks(final FragmentCallbacks callbacks) {
        this.callbacks.addUnique(callbacks);
    }

    /**
     * Returns the list's snapshot, a LinkedList of the current listeners, rather than the
     * ObserverList itself.
     */
    public LinkedList<FragmentCallbacks> getCallbacks() {
        return callbacks.snapshot();
    }

    /**
     * This event is dispatched exactly like the others, even though it is declared after the
     * registration helpers.
     */
    @Override
    public void onFragmentParentVisibilityChanged(final VBBaseFragment fragment, final boolean visible) {
        dispatchCallback(new ObserverList.Callback<FragmentCallbacks>() {
            @Override
            public void onNotify(FragmentCallbacks fragmentCallbacks) {
                fragmentCallbacks.onFragmentParentVisibilityChanged(fragment, visible);
            }
        });
    }

    /**
     * The method is public, so callers can send any custom ObserverList.Callback to every
     * registered listener, including calls that no event method here covers. All the event
     * overrides route through it, so overriding it in a subclass intercepts every event.
     */
    public void dispatchCallback(ObserverList.Callback<FragmentCallbacks> callback) {
        callbacks.dispatch(callback);
    }

    /**
     * As in addCallbacks, the parameter shadows the field, so this.callbacks is required. Without
     * it, the name would resolve to the FragmentCallbacks parameter, which has no remove method.
     */
    public void removeCallbacks(final FragmentCallbacks callbacks) {
        this.callbacks.remove(callbacks);
    }
}
