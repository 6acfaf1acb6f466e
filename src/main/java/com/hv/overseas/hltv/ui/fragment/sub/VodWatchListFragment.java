/*
 * Shows the user's favourite videos in a three-column grid, and a tap opens the video's detail
 * screen. loadData chooses its request by login state. The guest path fills the list at once and
 * ends paging. The logged-in path uses the page and pageSize fields: the load-more listener
 * advances page and onResume resets it to 1. Both response callbacks use the adapter created in
 * lazyLoad, and each one hides the progress layout.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.session.SettingsPrefs;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.FavoriteData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.adapter.VodWatchListAdapter;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.HideModuleDialogHelper;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.CircleFooter;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Favorites grid. Guests get the favourites kept on the device in one request; logged-in users get a paged
 * favorites list that loads more on scroll.
 */
public class VodWatchListFragment extends LazyFragment {

    private static final String LOG_TAG = VodWatchListFragment.class.getSimpleName() + "_TAG";

    /**
     * Bound in initViews from the fragment layout. The refresh layout drives load-more paging, and
     * the footer is visible only while a load-more request is pending.
     */
    SafeRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    CircleFooter footer;
    LinearLayout progressLayout;

    private VodWatchListAdapter            adapter;
    /**
     * Cleared by onResume before each reload. The guest path refills it and hands it to the
     * adapter, while the logged-in path appends every received page to it.
     */
    private List<FavoriteVideoData> videoList = new ArrayList<>();

    /**
     * One-based number of the next logged-in page. Load-more increments it before the request, and
     * a failed later page decrements it, so the next load-more retries the same page.
     */
    private int     page     = 1;//首页
    private int     pageSize = 10;//每页个数


    /**
     * Clears any error view, then asks either the guest or the account request for favourites; the
     * callbacks update the grid, the error view and the refresh layout's paging state.
     */
    private void loadData() {
        hideError();

        if(!SettingsPrefs.getInstance().isLoggedIn()) {
            // Guest favourites arrive as a single list, so this path never reads page or pageSize.
            ApiClient.getInstance().getFavoriteVideos(2, true, new ResultCallback<List<FavoriteVideoData>>() {
                @Override
                public void onFailure(int code, String msg) {
                    hideProgress();
                    showError(R.drawable.ic_error_icon, R.string.kzwnr);
                }

                @Override
                public void onSuccess(final List<FavoriteVideoData> list) {
                    hideProgress();
                    // An empty local list is treated like a failure and shows the same
                    // error view.
                    if(list.size() == 0){
                        // 本地没有收藏,出现“没有详情”
                        showError(R.drawable.ic_error_icon, R.string.kzwnr);
                    } else {
                        // 有数据
                        hideError();
                        // 本地收藏列表
                        videoList.clear();
                        videoList.addAll(list);
                        adapter.setNewData(videoList);

                        if (refreshLayout != null) {
                            // The whole guest list is already on screen, so both the refresh
                            // layout and the adapter are told there is nothing more to load.
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }

                        adapter.loadMoreEnd();
                    }
                }
            });
        } else {
            ApiClient.getInstance().getFavoriteCollection(page, pageSize, new ResultCallback<FavoriteData>() {
                @Override
                public void onFailure(int code, String msg) {
                    hideProgress();
                    // A failed first page leaves nothing to show, so it shows the error view.
                    // Example: load-more raises page from 2 to 3 and the request fails, so page
                    // returns to 2.
                    if (page == 1) {
                        showError(R.drawable.ic_error_icon, R.string.kzwnr);

                    } else {
                        page--;
                    }

                    // Ends the refresh layout's loading state and hides the footer that the
                    // load-more listener showed.
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                    ViewVisibilityUtils.hideViews(footer);
                }

                @Override
                public void onSuccess(final FavoriteData favoriteData) {
                    final List<FavoriteVideoData> list = favoriteData.getList();

                    hideProgress();

                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }

                    ViewVisibilityUtils.hideViews(footer);

                    // Page 1 replaces the grid and scrolls back to the top; later pages are
                    // appended and the adapter's load-more state is completed.
                    if (list != null && list.size() > 0) {
                        videoList.addAll(list);
                        if (page == 1) {
                            hideError();
                            adapter.setNewData(list);
                            recyclerView.scrollToPosition(0);
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty first page shows the error view; an empty later page only ends
                        // the adapter's paging.
                        if (page == 1) {
                            showError(R.drawable.ic_error_icon, R.string.kzwnr);

                        } else {
                            adapter.loadMoreEnd();
                        }

                    }

                    // A short or missing page means there is no more data. With pageSize 10, a
                    // page of 7 items stops paging. A full page of 10 keeps load-more on, and the
                    // next request may then come back empty.
                    if (list == null || list.size() < pageSize) {
                        adapter.loadMoreEnd();

                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            });
        }

    }


    private void hideProgress() {
        ViewVisibilityUtils.hideViews(progressLayout);
    }

    private void showProgress() {
        ViewVisibilityUtils.showViews(progressLayout);
    }

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_vod_watchlist;
    }

    /**
     * Binds the views and sets up paging: pull-to-refresh is off, and the load-more gesture drives
     * the requests.
     */
    @Override
    protected void initViews(View fragmentRootView) {
        super.initViews(fragmentRootView);
        recyclerView = fragmentRootView.findViewById(R.id.fragment_vod_listRcv);
        refreshLayout = fragmentRootView.findViewById(R.id.srl_refresh_layout);
        footer = fragmentRootView.findViewById(R.id.footer);
        progressLayout = fragmentRootView.findViewById(R.id.progress_layout);

        ViewVisibilityUtils.hideViews(footer);
        //禁用下拉刷新
        refreshLayout.setEnableRefresh(false);

        //设置载入更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ViewVisibilityUtils.showViews(footer);
                // Incrementing before loadData makes the request ask for the next page; the
                // failure callback undoes it.
                page++;
                loadData();
            }
        });
    }


    /**
     * Creates the grid and its adapter first, because both loadData callbacks write into the
     * adapter. Then it shows the progress layout and loads.
     */
    @Override
    public void lazyLoad() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(manager);

        adapter = new VodWatchListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // While AccessConfig.flagThree is set, a tap shows the hide-module dialog instead
                // of opening the video.
                if (AccessConfig.getInstance().flagThree) {
                    HideModuleDialogHelper.showHideModuleDialog(getHostActivity(), AccessConfig.getInstance().tertiaryModule, getParentFragmentManager());
                    return;
                }

                // The item is read from the adapter's own data, so the position matches what the
                // grid shows; the video opens with its id, the item and a fixed label.
                FavoriteVideoData model = (FavoriteVideoData)adapter.getData().get(position);
                VodActivity.launch(getContext(), model.getId(), model, "收藏", "");
            }
        });
        recyclerView.setAdapter(adapter);

        showProgress();
        loadData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page on every resume.
        page = 1;
        // Clearing the no-more-data state lets load-more work again after an earlier list ended.
        // Clearing videoList stops the logged-in path from stacking a new first page on old items.
        if (refreshLayout != null) refreshLayout.resetNoMoreData();
        videoList.clear();
        showProgress();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Event bus registration spans onStart to onStop and is undone in onStop.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }



}
