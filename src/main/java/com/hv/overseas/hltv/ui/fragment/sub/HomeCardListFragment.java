/*
 * Displays one home tab's cards in a vertical RecyclerView, filled by a single getTabDetail
 * request. handlePageParams reads the tab from the arguments and initViews wires the list to a
 * HomeCardListAdapter. lazyLoad hides the list and starts a spinning loading icon; the callback
 * stops the spinner, then either appends the returned items and shows the list, or hides it and
 * shows the error state.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.HomeTabData;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.ui.adapter.HomeCardListAdapter;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;

import app.api.ResultCallback;
import app.api.ApiClient;

public class HomeCardListFragment extends LazyFragment {

    private HomeTabData.HomeTab homeTab;

    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private ImageView loadingIcon;

    private HomeCardListAdapter adapter;

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_home_card_list;
    }

    @Override
    protected void handlePageParams(Bundle arguments) {
        super.handlePageParams(arguments);
        // The arguments must hold a HomeTab under this key; a missing entry leaves homeTab null,
        // while an object of another type makes the cast throw ClassCastException.
        homeTab = (HomeTabData.HomeTab) arguments.getSerializable("key_home_card_params");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        recyclerView = view.findViewById(R.id.recycleView);
        loadingLayout = view.findViewById(R.id.loading_layout);
        loadingIcon = view.findViewById(R.id.loading_icon);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeCardListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        recyclerView.setVisibility(View.GONE);
        showLoading2();

        ApiClient.getInstance().getTabDetail(getPageKey(), new ResultCallback<TabDetailData>() {
            @Override
            public void onSuccess(TabDetailData data) {
                // The spinner is stopped before either outcome is handled, so it never stays
                // visible after a response.
                hideLoading3();
                // Any exception while adding items, such as a null data object, is caught and
                // turned into the error state instead of a crash.
                try {
                    adapter.addItems(data.getData());
                    ViewVisibilityUtils.showViews(recyclerView);
                    hideError();
                } catch (Throwable e) {
                    showError();
                    ViewVisibilityUtils.hideViews(recyclerView);
                }
            }

            @Override
            public void onFailure(int status, String errMsg) {
                hideLoading3();
                ViewVisibilityUtils.hideViews(recyclerView);
                showError();
            }
        });
    }

    // ---------------------------------------- 加载动画 -----------------------------------------------

    /**
     * 旋转动画
     */
    private AnimationSet refreshAnimation;

    private void showLoading2() {
        // A fresh AnimationSet is built on every call, so repeated loads never reuse a finished
        // animation.
        initAnimation();
        ViewVisibilityUtils.showViews(loadingLayout);
        loadingIcon.startAnimation(refreshAnimation);
    }

    private void initAnimation() {
        refreshAnimation = new AnimationSet(true);
        // Rotates from 0 to 359 degrees around the icon's center; stopping short of 360 keeps the
        // wrap from drawing the same angle twice in a row.
        RotateAnimation rotate = new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Repeats without end at one full turn per 1000 ms, so only clearAnimation in hideLoading3
        // stops it.
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setStartOffset(0);
        rotate.setDuration(1000);
        LinearInterpolator lin = new LinearInterpolator();
        // The set was created with shareInterpolator true, so this linear interpolator drives the
        // rotation at constant speed.
        refreshAnimation.setInterpolator(lin);
        refreshAnimation.addAnimation(rotate);
    }

    private void hideLoading3() {
        ViewVisibilityUtils.hideViews(loadingLayout);
        // Clearing stops the endless rotation; hiding the layout alone does not cancel it.
        loadingIcon.clearAnimation();
    }

}
