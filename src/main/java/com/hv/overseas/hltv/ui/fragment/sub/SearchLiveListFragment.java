/*
 * Shows paged search results for a keyword delivered as a sticky TextHolder event, asking the
 * server for live results only (flag 2). Paging, history saving, request sequencing and view
 * switching follow the same path as in SearchListFragment: keyword events and becoming visible
 * restart at page 1, load-more bumps page, and search posts the request and fills the adapter.
 * Taps differ: flagTwo is checked before any item is read, so every tap shows the dialog when it
 * is set; otherwise the countStr label alone picks the live or on-demand screen. A keyword event
 * is used without any emptiness check.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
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

import app.analytics.EventLogger;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchLiveListFragment extends LazyFragment {
    @BindView(R.id.rv_list)
    SafeRecyclerView rvList;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.refresh_footer)
    CircleFooter refreshFooter;
    @BindView(R.id.srlRefresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_noData)
    LinearLayout llNoData;

    private SearchListAdapter adapter;
    /**
     * Sent as the request's "flag"; 2 here asks the server for live results only.
     */
    private int flag = 2;   //类型：0 或者不输入-查全部  1-查点播  2-查直播
    private List<VodInfoData> vodList = new ArrayList<>();
    private String keyword = "";
    /**
     * page is 1-based and raised before each load-more; a reply shorter than pageSize ends paging.
     */
    private int page = 1, pageSize = 20;
    /**
     * Raised per request; onSuccess drops any reply whose captured number is no longer the latest.
     */
    private int requestSeq = 0;

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_search_result_list;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        //关闭下拉刷新功能
        srlRefresh.setEnableRefresh(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(20.0F)));
        adapter = new SearchListAdapter();
        rvList.setAdapter(adapter);
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //弹出剩余的ProgressBar
                ViewVisibilityUtils.showViews(refreshFooter);
                // Incremented before search so the next page is requested; onFailure lowers it
                // again.
                page++;
                search(keyword);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Checked before anything else, so with flagTwo set a tap on any result, live or
                // not, only shows the hidden-module dialog.
                if (AccessConfig.getInstance().flagTwo) {
                    HideModuleDialogHelper.showHideModuleDialog(SearchLiveListFragment.this.getHostActivity(), AccessConfig.getInstance().secondaryModule, SearchLiveListFragment.this.getParentFragmentManager());
                    return;
                }
                FavoriteVideoData item = new FavoriteVideoData();
                // Image and name are copied only when non-empty, leaving them unset otherwise.
                VodInfoData value = (VodInfoData) adapter.getItem(position);
                item.setId(value.getId());
                if (!TextUtils.isEmpty(value.getPicurl())) {
                    item.setImg(value.getPicurl());
                }
                if (!TextUtils.isEmpty(value.getName())) {
                    item.setName(value.getName());
                }
                // Only a countStr equal to the live label opens the live screen (type 1, with a
                // channel_click event logged); empty or other labels open VodActivity as type 2.
                if (!TextUtils.isEmpty(value.getCountStr()) && value.getCountStr().equals("直播")) {
                    item.setType(1);
                    Map<String, Object> objectObjectHashMap1 = new HashMap<>();
                    objectObjectHashMap1.put("group_name", "");
                    objectObjectHashMap1.put("channel_name", value.getName());
                    objectObjectHashMap1.put("channelclick_source", "搜索");
                    EventLogger.logEvent("channel_click", objectObjectHashMap1);
                    LiveNewActivity.launch(getContext(), value.getId(), item);
                } else {
                    item.setType(2);
                    VodActivity.launch(getContext(), value.getId(), item, "搜索", "");
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Hides the loading layout and shows the list; showList does the reverse for a first-page
     * fetch.
     */
    private void showLoading5() {
        ViewVisibilityUtils.hideViews(llLoading);
        ViewVisibilityUtils.showViews(rvList);
    }

    private void showList() {
        ViewVisibilityUtils.showViews(llLoading);
        ViewVisibilityUtils.hideViews(rvList);
    }

    /**
     * Called for each page, so load-more also pushes the keyword to the front of the saved
     * history.
     */
    public void search(String keyword) {
        ViewVisibilityUtils.hideViews(llNoData);
        //保存历史搜索
        List<String> historyList = FilterDataCache.getSearchHistory();
        if (historyList != null) {
            // Keyword goes first after any older copy is removed; past 10 entries the last one is
            // dropped, e.g. 10 entries plus a new keyword leaves the oldest out.
            if (historyList.contains(keyword)) {
                historyList.remove(keyword);
            }
            historyList.add(0, keyword);
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
        }
        FilterDataCache.saveSearchHistory(historyList);

        // Only the first page replaces the list with the loading view.
        if (page == 1) {
            showList();
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("word", keyword);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            // Sends e.g. {"word":"news","page":1,"pageSize":20,"flag":2}; a JSONException is only
            // printed.
            jsonObject.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        final int seq = ++requestSeq;
        ApiClient.getInstance().searchResults(requestBody, new ResultCallback<SearchResultData>() {

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Rolls back the load-more increment so the same page is retried; page 1 stays 1.
                if (page > 1) {
                    page--;
                }
                ViewVisibilityUtils.hideViews(refreshFooter);
                showLoading5();
                ViewVisibilityUtils.showViews(llNoData);
                if (srlRefresh != null) {
                    srlRefresh.finishLoadMore();
                }
                // After showLoading5 revealed it, the list is hidden again so a failure leaves
                // only the no-data view.
                ViewVisibilityUtils.hideViews(rvList);
            }

            @Override
            public void onSuccess(SearchResultData data) {
                // A newer request has been made since, so this reply is dropped.
                if (seq != requestSeq) {
                    return;
                }
                ViewVisibilityUtils.hideViews(refreshFooter);
                showLoading5();
                ViewVisibilityUtils.hideViews(llNoData);
                if (srlRefresh != null) {
                    srlRefresh.finishLoadMore();
                }
                if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() != 0) {
                    ViewVisibilityUtils.showViews(rvList);
                    vodList.addAll(data.getData().getList());
                    // First page replaces the contents and scrolls to top; later pages append.
                    if (page == 1) {
                        adapter.setNewData(data.getData().getList());
                        rvList.scrollToPosition(0);
                    } else {
                        adapter.addData(data.getData().getList());
                        adapter.loadMoreComplete();
                    }
                    // E.g. 20 per page and 12 returned: load-more is marked finished with no more
                    // data.
                    if (data.getData().getList().size() < pageSize) {
                        adapter.loadMoreEnd();
                        if (srlRefresh != null) {
                            srlRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                } else {
                    //没有数据了
                    if (page == 1) {
                        //第一页就没有数据
                        adapter.setNewData(new ArrayList<>());
                        // An empty first page clears the adapter and shows the no-data view while
                        // rvList stays visible; an empty later page changes nothing in the list.
                        ViewVisibilityUtils.showViews(llNoData);
                    }
                }
            }
        });
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(TextHolder data) {
        // The text is taken as-is, and page, vodList and the no-more-data state are reset so the
        // new keyword starts at page 1.
        keyword = data.getText();
        page = 1;
        vodList.clear();
        if (srlRefresh != null) {
            srlRefresh.resetNoMoreData();
        }
        search(keyword);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the sticky TextHolder before unregistering; keyword still holds the last search
        // for setUserVisibleHint.
        EventBusUtils.removeStickyEvent(TextHolder.class);
        EventBusUtils.unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        new StringBuilder().append("setUserVisibleHint: ").append(isVisibleToUser);
        if (isVisibleToUser) {
            // On becoming visible with a keyword, the search reruns from page 1; with none,
            // nothing is loaded.
            if (!TextUtils.isEmpty(keyword)) {
                page = 1;
                vodList.clear();
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                search(keyword);
            }
        }
    }
}
