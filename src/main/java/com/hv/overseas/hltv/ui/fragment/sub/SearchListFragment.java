/*
 * Shows paged search results for a keyword delivered as a sticky TextHolder event, asking the
 * server for every result kind (flag 0). A keyword event, or becoming visible with a keyword set,
 * resets page to 1 and calls search; the load-more footer bumps page and calls search again.
 * search saves the keyword to history and posts a JSON request, and its callbacks fill or extend
 * the adapter and swap the loading, list and no-data views. page, keyword and requestSeq are
 * shared with those async callbacks, so page must be set before search runs. Tapping a result
 * opens a live or on-demand detail screen, or a dialog when AccessConfig hides that module.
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
import com.hv.overseas.hltv.widget.toast.CommonToast;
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

public class SearchListFragment extends LazyFragment {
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
     * Sent as the request's "flag" field; 0 here asks for all result kinds.
     */
    private int flag = 0;   //类型：0 或者不输入-查全部  1-查点播  2-查直播
    /**
     * Collects every non-empty page returned for the current keyword; cleared whenever paging
     * restarts at page 1.
     */
    private List<VodInfoData> vodList = new ArrayList<>();
    private String keyword = "";
    /**
     * page is 1-based, raised before a load-more request and lowered again if it fails; pageSize
     * also marks the end of data, since a page with fewer than 20 items means there is nothing
     * more to fetch.
     */
    private int page = 1, pageSize = 20;
    /**
     * Raised once per request; onSuccess ignores any response whose captured number is no longer
     * the latest, so an older, slower reply cannot overwrite a newer search.
     */
    private int requestSeq = 0;

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.activity_result_details_list;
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
        // Load-more only: page is incremented before search so the request asks for the next page;
        // onFailure undoes the increment so the next pull retries it.
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //弹出剩余的ProgressBar
                ViewVisibilityUtils.showViews(refreshFooter);
                page++;
                search(keyword);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Carries the tapped result to the detail screen; image and name are copied only
                // when non-empty, so blank values are left unset.
                FavoriteVideoData item = new FavoriteVideoData();
                VodInfoData value = (VodInfoData) adapter.getItem(position);
                item.setId(value.getId());
                if (!TextUtils.isEmpty(value.getPicurl())) {
                    item.setImg(value.getPicurl());
                }
                if (!TextUtils.isEmpty(value.getName())) {
                    item.setName(value.getName());
                }
                //判断类型
                if (!TextUtils.isEmpty(value.getCountStr())) {
                    //--此处的逻辑是当后台返回的 countStr 为直播则跳转的是直播，否则跳的是点播
                    if (value.getCountStr().equals("直播")) {
                        // A result whose countStr is the live label takes this branch; when
                        // flagTwo is set only the hidden-module dialog appears, otherwise the item
                        // is typed 1, a channel_click event is logged with the search source, and
                        // the live screen opens.
                        if (AccessConfig.getInstance().flagTwo) {
                            HideModuleDialogHelper.showHideModuleDialog(getHostActivity(), AccessConfig.getInstance().secondaryModule, getParentFragmentManager());
                        } else {
                            item.setType(1);
                            Map<String, Object> objectObjectHashMap1 = new HashMap<>();
                            objectObjectHashMap1.put("group_name", "");
                            objectObjectHashMap1.put("channel_name", value.getName());
                            objectObjectHashMap1.put("channelclick_source", "搜索");
                            EventLogger.logEvent("channel_click", objectObjectHashMap1);
                            LiveNewActivity.launch(getContext(), value.getId(), item);
                        }
                    } else {
                        // Any other non-empty countStr counts as on-demand: with flagThree set
                        // only the dialog shows, otherwise the item is typed 2 and VodActivity
                        // opens with the search source.
                        if (AccessConfig.getInstance().flagThree) {
                            HideModuleDialogHelper.showHideModuleDialog(getHostActivity(), AccessConfig.getInstance().tertiaryModule, getParentFragmentManager());
                        } else {
                            item.setType(2);
                            VodActivity.launch(getContext(), value.getId(), item, "搜索", "");
                        }
                    }
                } else {
                    // An empty or missing countStr is also handled as on-demand, under the same
                    // flagThree check.
                    if (AccessConfig.getInstance().flagThree) {
                        HideModuleDialogHelper.showHideModuleDialog(getHostActivity(), AccessConfig.getInstance().tertiaryModule, getParentFragmentManager());
                    } else {
                        item.setType(2);
                        VodActivity.launch(getContext(), value.getId(), item, "搜索", "");
                    }
                }
            }
        });
    }

    @Override
    public void lazyLoad() {
    }

    /**
     * Hides the loading layout and reveals the list; showList below does the opposite and is used
     * while a first page is fetched.
     */
    private void showLoading4() {
        ViewVisibilityUtils.hideViews(llLoading);
        ViewVisibilityUtils.showViews(rvList);
    }

    private void showList() {
        ViewVisibilityUtils.showViews(llLoading);
        ViewVisibilityUtils.hideViews(rvList);
    }

    /**
     * Runs for every page, so a load-more also moves the keyword to the front of the history; page
     * must already hold the page to fetch.
     */
    public void search(String keyword) {
        ViewVisibilityUtils.hideViews(llNoData);
        //保存历史搜索
        List<String> historyList = FilterDataCache.getSearchHistory();
        if (historyList != null) {
            // Removing an existing copy keeps the history free of duplicates: searching "b" in [a,
            // b, c] gives [b, a, c].
            if (historyList.contains(keyword)) {
                historyList.remove(keyword);
            }
            historyList.add(0, keyword);
            // Caps the history at 10: with 10 entries, a new keyword makes 11 and the oldest, last
            // entry is dropped.
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
        }
        FilterDataCache.saveSearchHistory(historyList);

        // Only the first page swaps the list for the loading view; later pages show progress in
        // the footer instead.
        if (page == 1) {
            showList();
        }

        // Body looks like {"word":"abc","page":2,"pageSize":20,"flag":0}; a JSONException is only
        // printed and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("word", keyword);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("flag", flag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        final int seq = ++requestSeq;
        ApiClient.getInstance().searchResults(requestBody, new ResultCallback<SearchResultData>() {

            @Override
            public void onFailure(int errCode, String errMsg) {
                // Undoes the load-more increment so the same page is requested again next time;
                // page 1 is never lowered below 1.
                if (page > 1) {
                    page--;
                }
                ViewVisibilityUtils.hideViews(refreshFooter);
                showLoading4();
                ViewVisibilityUtils.showViews(llNoData);
                if (srlRefresh != null) {
                    srlRefresh.finishLoadMore();
                }
                // Hidden after showLoading4 revealed it, so a failure ends with only the no-data
                // view showing, even when earlier pages had loaded.
                ViewVisibilityUtils.hideViews(rvList);
            }

            @Override
            public void onSuccess(SearchResultData data) {
                // A newer search has started since this request, so its reply is dropped.
                if (seq != requestSeq) {
                    return;
                }
                ViewVisibilityUtils.hideViews(refreshFooter);
                showLoading4();
                ViewVisibilityUtils.hideViews(llNoData);
                if (srlRefresh != null) {
                    srlRefresh.finishLoadMore();
                }
                if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() != 0) {
                    ViewVisibilityUtils.showViews(rvList);
                    vodList.addAll(data.getData().getList());
                    // The first page replaces the adapter contents and scrolls to the top; later
                    // pages are appended.
                    if (page == 1) {
                        adapter.setNewData(data.getData().getList());
                        rvList.scrollToPosition(0);
                    } else {
                        adapter.addData(data.getData().getList());
                        adapter.loadMoreComplete();
                    }
                    // A short page ends paging: with pageSize 20, a reply of 7 items disables
                    // further load-more, while exactly 20 leaves it on and the next, empty reply
                    // only closes the footer.
                    if (data.getData().getList().size() < pageSize) {
                        adapter.loadMoreEnd();
                        srlRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    //没有数据了
                    if (page == 1) {
                        //第一页就没有数据
                        adapter.setNewData(new ArrayList<VodInfoData>());
                        // An empty first page clears old results and shows the no-data view; an
                        // empty later page leaves the list as it is.
                        ViewVisibilityUtils.hideViews(rvList);
                        ViewVisibilityUtils.showViews(llNoData);
                    }
                }
            }
        });
    }

    /**
     * Sticky, so a keyword posted before registration in onStart is still delivered once
     * registered. A blank text only shows a toast and keeps the current keyword and results.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(TextHolder data) {
        if (data.getText() != null && !data.getText().isEmpty()) {
            keyword = data.getText();
            // Resetting page, vodList and the no-more-data state before search makes a new keyword
            // start from page 1.
            page = 1;
            vodList.clear();
            if (srlRefresh != null) {
                srlRefresh.resetNoMoreData();
            }
            search(keyword);
        } else {
            CommonToast.showToast("请输入您要搜索的内容");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; keyword events are received between the two.
        EventBusUtils.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removes the sticky TextHolder before unregistering; the keyword field still keeps the
        // last search for setUserVisibleHint.
        EventBusUtils.removeStickyEvent(TextHolder.class);
        EventBusUtils.unregister(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        new StringBuilder().append("setUserVisibleHint: ").append(isVisibleToUser);
        if (isVisibleToUser) {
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
