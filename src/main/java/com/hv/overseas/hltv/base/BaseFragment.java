/*
 * Base fragment that inflates the layout named by getFragmentLayoutResId, binds ButterKnife views
 * and passes its arguments to handlePageParams in onAttach. The error and loading views come from
 * ViewStubs in rootView that are looked up lazily and cached. Each successful inflation clears
 * these caches. showError and showLoading throw IllegalArgumentException when the layout lacks the
 * required stub.
 */
package com.hv.overseas.hltv.base;


import com.hv.overseas.hltv.R;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hv.overseas.hltv.widget.ErrorView;
import com.hv.overseas.hltv.widget.HideView;
import com.tg.virtualbox.fragment.VBBaseFragment;

public class BaseFragment extends VBBaseFragment {
    private ErrorView errorView;
    private HideView hideView;
    /**
     * Assigned only when the layout id is positive.
     */
    private FragmentActivity mHostActivity;
    private ViewStub mLoadingView;
    /**
     * Set from outside through setPageKey and read only by getPageKey.
     */
    private String pageKey;
    protected View rootView;
    private Unbinder unbinder;

    protected int getFragmentLayoutResId() {
        return 0;
    }

    protected FragmentActivity getHostActivity() {
        return mHostActivity;
    }

    public String getPageKey() {
        return pageKey;
    }

    protected void handlePageParams(Bundle bundle) {
    }

    /**
     * Does nothing until showError has inflated and cached the error view.
     */
    protected void hideError() {
        View errorView = this.errorView;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * After the stub has been inflated, ViewStub.setVisibility applies to the inflated view. That
     * means this call hides the loading layout itself.
     */
    protected void hideLoading() {
        ViewStub mLoadingView = this.mLoadingView;
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    protected void initViews(View view) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Arguments are dispatched in onAttach, so handlePageParams runs before onCreateView
            // and initViews.
            handlePageParams(arguments);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getFragmentLayoutResId() > 0) {
            mHostActivity = getActivity();
            // Any Throwable from inflating, binding or initViews is logged, and the superclass
            // view is returned instead.
            try {
                View view = inflater.inflate(getFragmentLayoutResId(), container, false);
                if (view != null) {
                    rootView = view;
                    // Both cached views are cleared because they could belong to an earlier view
                    // hierarchy; showError and showLoading look them up again in the new root.
                    errorView = null;
                    mLoadingView = null;
                    unbinder = ButterKnife.bind(this, view);
                    initViews(view);
                    return view;
                }
            } catch (Throwable e) {
                Log.e("BaseFragment", "onCreateView failed", e);
            }
        }
        // Also reached when the layout id is 0 or when inflate returns null.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are unbound in onDestroy, not in onDestroyView.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public void setPageKey(String pageKey) {
        this.pageKey = pageKey;
    }

    protected void showError() {
        if (errorView == null) {
            View rootView = this.rootView;
            if (rootView == null) {
                throw new IllegalArgumentException("rootView is null");
            }
            // The first call inflates the stub with id v_error. The inflated layout must contain
            // an ErrorView with id error_view, because it is then looked up in rootView and
            // cached.
            ViewStub stub = (ViewStub) rootView.findViewById(R.id.v_error);
            if (stub == null) {
                throw new IllegalArgumentException("layout need add (ViewStub) layout_error.xml");
            }
            stub.setVisibility(View.VISIBLE);
            errorView = (ErrorView) this.rootView.findViewById(R.id.error_view);
        }
        // Later calls reuse the cached view and only switch its visibility.
        if (errorView.getVisibility() != View.VISIBLE) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    protected void showError(int iconRes, int textRes) {
        // showError runs first so that errorView exists before its icon and text are set.
        showError();
        errorView.setIcon(iconRes);
        errorView.setText(textRes);
    }

    protected void showLoading() {
        if (this.mLoadingView == null) {
            // Needs rootView to be set. The stub is looked up once and the reference is kept after
            // inflation, so later calls make the inflated layout visible again.
            this.mLoadingView = (ViewStub) rootView.findViewById(R.id.v_loading);
        }
        ViewStub mLoadingView = this.mLoadingView;
        if (mLoadingView == null) {
            throw new IllegalArgumentException("layout need add (ViewStub) layout_loading.xml");
        }
        mLoadingView.setVisibility(View.VISIBLE);
    }
}
