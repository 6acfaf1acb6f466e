/*
 * Shows the user's favorite channels in a list and opens one when a row is tapped. loadVideos
 * chooses its source by login state: logged-out users get one full list from getFavoriteVideos,
 * and logged-in users get pages of pageSize from getFavorites. page is shared by the load-more
 * listener, onResume and the callbacks. videos holds the rows the adapter shows so that taps can
 * index it by position. onResume resets to page 1 and reloads, so the list is rebuilt each time
 * the fragment resumes.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.FavoriteData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.adapter.LiveWatchListAdapter;
import com.hv.overseas.hltv.ui.detail.LiveNewActivity;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.HideModuleDialogHelper;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.CircleFooter;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.session.SettingsPrefs;

import app.analytics.EventLogger;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * 收藏频道
 */

public class LiveWatchListFragment extends LazyFragment {
    private static final String TAG = LiveWatchListFragment.class.getSimpleName() + "_TAG";
    SafeRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    CircleFooter footer;
    LinearLayout progressLayout;
    private LiveWatchListAdapter adapter;
    /**
     * Holds the rows in adapter order; page 1 replaces its contents and later pages are appended.
     */
    private List<FavoriteVideoData> videos = new ArrayList<>();
    private int page = 1;
    /**
     * A page shorter than this is taken as the last one.
     */
    private int pageSize = 10;


    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_layout_watch_live_list;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        recyclerView = view.findViewById(R.id.rv_content);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        footer = (CircleFooter) view.findViewById(R.id.footer);
        progressLayout = (LinearLayout) view.findViewById(R.id.progressLayout);

        ViewVisibilityUtils.hideViews(footer);
        // Refresh is disabled; load-more moves page forward before loading, and the logged-in
        // failure path moves it back.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ViewVisibilityUtils.showViews(footer);
                page++;
                loadVideos();
            }
        });
    }

    @Override
    public void lazyLoad() {
        //开始异步加载
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(8f)));
        recyclerView.setHasFixedSize(false);
        adapter = new LiveWatchListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With AccessConfig flagOne set, the tap only shows the dialog for primaryModule,
                // so nothing is launched or logged.
                if (AccessConfig.getInstance().flagOne) {
                    HideModuleDialogHelper.showHideModuleDialog(getHostActivity(), AccessConfig.getInstance().primaryModule, getParentFragmentManager());
                    return;
                }
                // The row's FavoriteVideoData is passed along with its id.
                LiveNewActivity.launch(getContext(), videos.get(position).getId(), videos.get(position));
                //收藏：点击频道
                Map<String, Object> analytics1 = new HashMap<>();
                analytics1.put("group_name", "");//分类名称
                analytics1.put("channel_name", videos.get(position).getName());//频道名称
                analytics1.put("channelclick_source", "收藏");//频道点击来源
                EventLogger.logEvent("channel_click", analytics1);
            }
        });
        showProgressLayout();
        loadVideos();
    }

    private void loadVideos() {
        hideError();
        // The logged-out branch ignores page and asks for the full list with 1 and true; success
        // replaces videos and marks load-more as finished.
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            ApiClient.getInstance().getFavoriteVideos(1, true, new ResultCallback<List<FavoriteVideoData>>() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    // Any failure in this branch shows the empty-collection state.
                    hideProgressLayout();
                    showError(R.drawable.icon_error_3, R.string.no_collect_data);
                }

                @Override
                public void onSuccess(List<FavoriteVideoData> result) {
                    hideProgressLayout();
                    if (result.size() == 0) {
                        showError(R.drawable.icon_error_3, R.string.no_collect_data);
                    } else {
                        hideError();
                        videos.clear();
                        videos.addAll(result);
                        adapter.setNewData(videos);
                        if (refreshLayout != null)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        adapter.loadMoreEnd();
                    }
                }
            });
        } else {
            // The logged-in branch requests the current page at pageSize.
            ApiClient.getInstance().getFavorites(page, pageSize, new ResultCallback<FavoriteData>() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    hideProgressLayout();
                    // finishLoadMore(false) ends the load-more spinner as failed, and the footer
                    // is hidden again.
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore(false);
                    ViewVisibilityUtils.hideViews(footer);
                    // The empty-state is shown only for the first page, so a failed later page
                    // keeps the rows already shown and is requested again on the next load-more.
                    if (page == 1)
                        showError(R.drawable.icon_error_3, R.string.no_collect_data);
                    else
                        page--;
                }

                @Override
                public void onSuccess(FavoriteData result) {
                    // list may be null; a null list and an empty list both follow the empty-page
                    // path.
                    List<FavoriteVideoData> list = result.getList();
                    hideProgressLayout();
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore();
                    ViewVisibilityUtils.hideViews(footer);
                    if (list != null && list.size() > 0) {
                        // A non-empty page 1 replaces videos and later pages are appended. Page 1
                        // goes to adapter.setNewData and later pages to adapter.addData.
                        if (page == 1)
                            videos.clear();
                        videos.addAll(list);
                        if (page == 1) {
                            hideError();
                            // The adapter gets list, and videos holds the same items through
                            // addAll, so positions line up.
                            adapter.setNewData(list);
                            // Returns to the top, since page 1 means a fresh list such as after a
                            // resume.
                            recyclerView.scrollToPosition(0);
                        } else {
                            adapter.addData(list);
                            adapter.loadMoreComplete();
                        }

                    } else {
                        // An empty first page shows the empty-state. An empty later page only
                        // calls adapter.loadMoreEnd.
                        if (page == 1) {
                            showError(R.drawable.icon_error_3, R.string.no_collect_data);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                    // With pageSize 10, a page 1 of 10 items leaves load-more on; a page 2 of 4
                    // items is appended, and since 4 < 10 load-more is ended with no more data. A
                    // null or empty page ends it as well.
                    if (list == null || list.size() < pageSize) {
                        adapter.loadMoreEnd();
                        if (refreshLayout != null)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            });
        }
    }

    /**
     * 显示进度条
     */
    private void showProgressLayout() {
        ViewVisibilityUtils.showViews(progressLayout);
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressLayout() {
        ViewVisibilityUtils.hideViews(progressLayout);
    }

    /**
     * Shows progress and reloads on every resume, starting again from the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        showProgressLayout();
        page = 1;
        // Clears the no-more-data state left by an earlier short page; otherwise load-more would
        // stay off after page goes back to 1.
        if (refreshLayout != null) refreshLayout.resetNoMoreData();
        loadVideos();
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration is paired with onStop, so events reach the fragment only while it
        // is started.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }
}
