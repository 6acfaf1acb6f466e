/*
 * Shows paged search results for a keyword and opens the chosen item in a live or on-demand
 * player. A search starts at page 1 when a sticky TextHolder event arrives, between onStart and
 * onStop, or when the fragment becomes visible with a keyword already set. Pulling up to load more
 * bumps pageIndex and searches again with the same keyword. search records the keyword in history
 * and posts a JSON request. Its callback either replaces the adapter's items (page 1) or appends
 * them, and requestSeq lets only the latest request's success update the views.
 */
package com.hv.overseas.hltv.ui.fragment.sub;


import com.hv.overseas.hltv.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.SearchResultData;
import com.hv.overseas.hltv.model.bean.VodInfoData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.adapter.SearchListAdapter;
import com.hv.overseas.hltv.ui.detail.LiveNewActivity;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.FilterDataCache;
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

import app.model.TextHolder;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.EventLogger;

public class SearchVodListFragment extends LazyFragment {
    private SearchListAdapter adapter;
    @BindView(R.id.e_iv_image)
    ImageView ivImage;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;
    @BindView(R.id.refreshFooter)
    CircleFooter refreshFooter;
    @BindView(R.id.rv_list)
    SafeRecyclerView rvList;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /**
     * Never changed in this class, so every request sends 1 as the "flag" value.
     */
    private int page = 1;
    /**
     * Collects every item received since the last paging reset, and is emptied whenever paging
     * restarts at page 1.
     */
    private List<VodInfoData> vodList = new ArrayList<>();
    private String keyword = "";
    /**
     * One-based page number sent as "page". It is reset to 1 for each new search, raised by
     * load-more and lowered again when that request fails.
     */
    private int pageIndex = 1;
    /**
     * Also serves as the full-page threshold: a page with fewer items than this ends load-more.
     */
    private int pageSize = 20;
    /**
     * Incremented for each request. On success, a response whose captured sequence differs from
     * this value is treated as stale and ignored.
     */
    private int requestSeq = 0;

    private void showLoadingView() {
        ViewVisibilityUtils.showViews(this.llLoading);
        ViewVisibilityUtils.hideViews(this.rvList);
    }

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_search_result_list;
    }

    /**
     * Loads nothing here, because there is no keyword yet; loading starts from onMessageEvent or
     * setUserVisibleHint.
     */
    @Override
    public void lazyLoad() {
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Pull-to-refresh is off, and only the load-more gesture at the bottom is active.
        this.srlRefresh.setEnableRefresh(false);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in normal,
        // non-reversed order.
        this.rvList.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.rvList.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(20.0f)));
        SearchListAdapter searchListAdapter = new SearchListAdapter();
        this.adapter = searchListAdapter;
        this.rvList.setAdapter(searchListAdapter);
        this.srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ViewVisibilityUtils.showViews(SearchVodListFragment.this.refreshFooter);
                // Advances to the next page before searching. onFailure steps it back, so a retry
                // asks for the same page.
                SearchVodListFragment.this.pageIndex++;
                SearchVodListFragment searchVodListFragment = SearchVodListFragment.this;
                searchVodListFragment.search(searchVodListFragment.keyword);
            }
        });
        this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view2, int i) {
                // When this access flag is set, the tap only shows the hide-module dialog and no
                // player opens.
                if (AccessConfig.getInstance().flagThree) {
                    HideModuleDialogHelper.showHideModuleDialog(SearchVodListFragment.this.getHostActivity(), AccessConfig.getInstance().tertiaryModule, SearchVodListFragment.this.getParentFragmentManager());
                    return;
                }
                FavoriteVideoData favoriteVideoData = new FavoriteVideoData();
                VodInfoData vodInfoData = (VodInfoData) baseQuickAdapter.getItem(i);
                favoriteVideoData.setId(vodInfoData.getId());
                // The image and the name are copied only when non-empty; otherwise the
                // FavoriteVideoData defaults stay.
                if (!TextUtils.isEmpty(vodInfoData.getPicurl())) {
                    favoriteVideoData.setImg(vodInfoData.getPicurl());
                }
                if (!TextUtils.isEmpty(vodInfoData.getName())) {
                    favoriteVideoData.setName(vodInfoData.getName());
                }
                // An item whose count string equals this fixed marker is treated as a live channel
                // (type 1): a channel_click event is logged with an empty group and the item name,
                // then LiveNewActivity opens. Every other item, including one with an empty count
                // string, is type 2 and opens VodActivity.
                if (!TextUtils.isEmpty(vodInfoData.getCountStr()) && vodInfoData.getCountStr().equals("\u76f4\u64ad")) {
                    favoriteVideoData.setType(1);
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("group_name", "");
                    hashMap.put("channel_name", vodInfoData.getName());
                    hashMap.put("channelclick_source", "\u641c\u7d22");
                    EventLogger.logEvent("channel_click", hashMap);
                    LiveNewActivity.launch(SearchVodListFragment.this.getContext(), vodInfoData.getId(), favoriteVideoData);
                    return;
                }
                favoriteVideoData.setType(2);
                VodActivity.launch(SearchVodListFragment.this.getContext(), vodInfoData.getId(), favoriteVideoData, "\u641c\u7d22", "");
            }
        });
    }

    private void showContentView() {
        ViewVisibilityUtils.hideViews(this.llLoading);
        ViewVisibilityUtils.showViews(this.rvList);
    }

    public void search(String str) {
        // Clears any earlier no-data state before the new request goes out.
        ViewVisibilityUtils.hideViews(this.llNoData);
        // Move the keyword to the front of the search history, keeping at most 10 entries
        List<String> history = FilterDataCache.getSearchHistory();
        if (history != null) {
            if (history.contains(str)) {
                history.remove(str);
            }
            history.add(0, str);
            if (history.size() > 10) {
                // At most one entry can exceed the limit, since only one was just added, so
                // dropping the last entry keeps the size at 10. For example, 10 entries plus a new
                // keyword make 11, and the oldest is removed; a repeated keyword is moved to the
                // front without growing the list.
                history.remove(history.size() - 1);
            }
        }
        FilterDataCache.saveSearchHistory(history);
        // Only a first-page search swaps the list for the loading view. Later pages keep the list
        // visible and rely on the footer shown in onLoadMore.
        if (this.pageIndex == 1) {
            showLoadingView();
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("word", str);
            jSONObject.put("page", this.pageIndex);
            jSONObject.put("pageSize", this.pageSize);
            // The page field is sent under the key "flag". A JSONException from put is only
            // printed, and the request still goes out with whatever keys were already added.
            jSONObject.put("flag", this.page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Captured for each call, so the callback can tell whether a newer search has started
        // since.
        final int seq = ++requestSeq;
        ApiClient.getInstance().searchResults(RequestBody.create(MediaType.parse("application/json"), jSONObject.toString()), new ResultCallback<SearchResultData>() {
            @Override
            public void onFailure(int code, String msg) {
                // Undoes the increment from onLoadMore, and page 1 is never lowered. For example,
                // a failed request for page 3 leaves pageIndex at 2, and the next load-more asks
                // for page 3 again.
                if (SearchVodListFragment.this.pageIndex > 1) {
                    SearchVodListFragment.this.pageIndex--;
                }
                ViewVisibilityUtils.hideViews(SearchVodListFragment.this.refreshFooter);
                SearchVodListFragment.this.showContentView();
                // A failure on any page, first or later, ends with the no-data view shown and the
                // list hidden.
                ViewVisibilityUtils.showViews(SearchVodListFragment.this.llNoData);
                SmartRefreshLayout smartRefreshLayout = SearchVodListFragment.this.srlRefresh;
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
                ViewVisibilityUtils.hideViews(SearchVodListFragment.this.rvList);
            }

            @Override
            public void onSuccess(SearchResultData searchResultData) {
                // A response to an older search that a later call has superseded is dropped here,
                // before it can touch the views or the list.
                if (seq != requestSeq) {
                    return;
                }
                ViewVisibilityUtils.hideViews(SearchVodListFragment.this.refreshFooter);
                SearchVodListFragment.this.showContentView();
                ViewVisibilityUtils.hideViews(SearchVodListFragment.this.llNoData);
                SmartRefreshLayout smartRefreshLayout = SearchVodListFragment.this.srlRefresh;
                // The field is null once the view binding has been released, so every use of the
                // refresh layout is guarded.
                if (smartRefreshLayout != null) {
                    smartRefreshLayout.finishLoadMore();
                }
                // A missing or empty later page leaves the adapter as it is. An empty first page
                // clears it and shows no-data.
                if (searchResultData.getData() != null && searchResultData.getData().getList() != null && searchResultData.getData().getList().size() != 0) {
                    ViewVisibilityUtils.showViews(SearchVodListFragment.this.rvList);
                    SearchVodListFragment.this.vodList.addAll(searchResultData.getData().getList());
                    // The first page goes to setNewData and the list scrolls to the top. Later pages
                    // go to addData.
                    if (SearchVodListFragment.this.pageIndex == 1) {
                        SearchVodListFragment.this.adapter.setNewData(searchResultData.getData().getList());
                        if (SearchVodListFragment.this.rvList != null) {
                            SearchVodListFragment.this.rvList.scrollToPosition(0);
                        }
                    } else {
                        SearchVodListFragment.this.adapter.addData(searchResultData.getData().getList());
                    }
                    // A short page means there is nothing more to load
                    if (searchResultData.getData().getList().size() >= SearchVodListFragment.this.pageSize || (smartRefreshLayout = SearchVodListFragment.this.srlRefresh) == null) {
                        return;
                    }
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                if (SearchVodListFragment.this.pageIndex == 1) {
                    SearchVodListFragment.this.adapter.setNewData(new ArrayList<VodInfoData>());
                    ViewVisibilityUtils.showViews(SearchVodListFragment.this.llNoData);
                }
            }
        });
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(TextHolder textHolder) {
        // Because the event is sticky, a keyword posted before this fragment registers in onStart
        // is still delivered on registration.
        this.keyword = textHolder.getText();
        this.pageIndex = 1;
        this.vodList.clear();
        SmartRefreshLayout smartRefreshLayout = this.srlRefresh;
        if (smartRefreshLayout != null) {
            // Re-enables load-more in case the previous keyword ended with no more data.
            smartRefreshLayout.resetNoMoreData();
        }
        search(this.keyword);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the sticky TextHolder before unregistering stops the next onStart registration
        // from replaying the same keyword and searching again.
        EventBusUtils.removeStickyEvent(TextHolder.class);
        EventBusUtils.unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        new StringBuilder().append("setUserVisibleHint: ").append(z);
        // Each time the fragment becomes visible with a keyword set, the search restarts from page
        // 1 instead of keeping the pages already loaded.
        if (z && !TextUtils.isEmpty(this.keyword)) {
            this.pageIndex = 1;
            this.vodList.clear();
            SmartRefreshLayout smartRefreshLayout = this.srlRefresh;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.resetNoMoreData();
            }
            search(this.keyword);
        }
    }
}
