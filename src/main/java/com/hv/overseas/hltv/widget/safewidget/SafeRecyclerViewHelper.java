package com.hv.overseas.hltv.widget.safewidget;

import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.widget.lifecycle.TelneRiaLifeCycleObserver;

import java.lang.ref.WeakReference;

/**
 * Follows the host activity of a SafeRecyclerView: when the activity is destroyed while the list
 * is still attached, the adapter is taken off so that it and its data no longer hold the screen.
 */
public class SafeRecyclerViewHelper {
    /** Set by SafeRecyclerView while it is attached to a live activity's window. */
    boolean isAttached;
    private final WeakReference<RecyclerView> recyclerViewRef;

    /** Registered on the host's binding fragment; held strongly here, weakly by the observer. */
    final TelneRiaLifeCycleObserver.FragmentLifeCycleCallback lifeCycleCallback =
            new TelneRiaLifeCycleObserver.FragmentLifeCycleCallback() {
                @Override
                public void onAttach() {
                }

                @Override
                public void onCreate() {
                }

                @Override
                public void onCreateView() {
                }

                @Override
                public void onActivityCreated() {
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onResume() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onStop() {
                }

                @Override
                public void onDestroyView() {
                }

                @Override
                public void onDestroy() {
                    RecyclerView recyclerView = recyclerViewRef.get();
                    if (isAttached && recyclerView != null) {
                        recyclerView.setAdapter(null);
                    }
                }

                @Override
                public void onDetach() {
                }
            };

    public SafeRecyclerViewHelper(RecyclerView recyclerView) {
        recyclerViewRef = new WeakReference<>(recyclerView);
    }
}
