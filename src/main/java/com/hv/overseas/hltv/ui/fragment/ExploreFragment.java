/*
 * Shows a filterable, paged three-column grid of content cards for the explore tab. Filter options
 * for each category come from FilterDataCache, or from the filters API when the cache is empty.
 * applyFilterData then sets every selection to the first option of its list and requests page 1
 * from searchDiscover. One FilterView moves between two parents: it sits in the adapter header
 * while the list scrolls, and it is pinned in flContainer after a filter tap, on toggle or in the
 * empty state. A custom label switches to a personalised mode served by getDiscover; both modes
 * share page and cards, and analytics events record load results, clicks and time on screen.
 */
package com.hv.overseas.hltv.ui.fragment;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.DiscoverData;
import com.hv.overseas.hltv.model.bean.FilterData;
import com.hv.overseas.hltv.model.bean.ModuleBean;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.SearchActivity;
import com.hv.overseas.hltv.ui.adapter.FilterContentListAdapter;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.LogUtil;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.CircleFooter;
import com.hv.overseas.hltv.widget.CircleHeader;
import com.hv.overseas.hltv.widget.FilterView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ResultCallback;
import app.api.ApiClient;

import app.analytics.EventLogger;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import imageloader.ImageLoadHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * lazyLoad wires the list through filterView, for example by reading its height in onScrolled.
 * That means initViews must have created the view before any scroll event arrives.
 */
public class ExploreFragment extends LazyFragment {



    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.refresh_header)
    CircleHeader refreshHeader;
    @BindView(R.id.refresh_footer)
    CircleFooter refreshFooter;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;


    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.hide_view)
    ConstraintLayout hideView;

    @BindView(R.id.hide_img)
    ImageView hideImg;
    @BindView(R.id.tv_reset_filter)
    TextView tvResetFilter;

    @BindView(R.id.tv_to_search)
    TextView tvToSearch;
    /**
     * One instance, created in initViews. A view can only have one parent at a time, so each move
     * first takes it out of the adapter header or out of flContainer before adding it to the
     * other.
     */
    private FilterView filterView;
    private FilterContentListAdapter contentAdapter;
    /**
     * Holds the items shown, added one page at a time. onItemClick reads from it by adapter
     * position. Its size being zero is the test that picks the empty state after an empty or
     * failed response.
     */
    private List<Card> cards = new ArrayList<>();


    /**
     * These option lists belong to the category at tabIndex and are replaced by applyFilterLists.
     * Entry 0 of each list is the default selection.
     */
    private List<String> tabNames = new ArrayList<>();
    private List<String> labelOptions = new ArrayList<>();
    private List<String> countryOptions = new ArrayList<>();
    private List<String> timeOptions = new ArrayList<>();
    private List<String> statusOptions = new ArrayList<>();

    private List<String> sortOptions = new ArrayList<>();


    /**
     * These values are the body of the content request. personalTag is different: a non-empty
     * value means the grid shows personalised results, and refresh, load more and item clicks all
     * branch on it.
     */
    private String selectedTab;
    private String selectedLabel;
    private String selectedCountry;
    private String selectedTime;
    private String selectedStatus;
    private String selectedSort;
    private String personalTag;
    /**
     * The page number starts at 1. Load more increments it before sending the request, and a
     * failed load more sets it back, so the same page is asked for again.
     */
    private int page = 1;
    /**
     * A response shorter than this ends paging. For example, 30 items leaves load more open, while
     * 12 items calls finishLoadMoreWithNoMoreData.
     */
    private int pageSize = 30;
    private int total = -1;
    private boolean atTop = true;
    private boolean listReady = true;
    /**
     * Sum of the vertical scroll since the last page-1 load. It is compared with the FilterView
     * height to decide whether the filter icon shows.
     */
    private int scrollDistance = 0;


    /**
     * One entry per category, read by index with tabIndex. Both applyFilterData and
     * applyFilterLists assume it is non-empty and that the index is valid.
     */
    private List<FilterData> filterDataList = new ArrayList<>();

    /**
     * Set by a category tap and reset to 0 when the fragment is shown again.
     */
    private int tabIndex = 0;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Gates toggleFilterView. onScrolled sets it true only when the scroll is past the filter
     * height and the empty view is hidden; the empty-state paths set it false.
     */
    private boolean showFilterButton = false;

    /**
     * Start and end of a default-mode request. The content_get load_time is ceil((lastLoadTime -
     * loadStartTime) / 1000), so 2300 ms is logged as 3.
     */
    private long loadStartTime;
    private long lastLoadTime;
    private boolean loadSucceeded;

    private long resumeTime;       // 页面显示开始时间
    private long pauseTime;  // 页面退出时间
    /**
     * End time of a personalised request. It is measured against personalLoadStartTime, not
     * loadStartTime.
     */
    private long loadEndTime;

    /**
     * Set when a custom label is tapped. It is the start point for the page-1 content_get event in
     * personalised mode.
     */
    private long personalLoadStartTime;

    /**
     * The request callbacks undo this by calling hideLoading2 and then showing either the list or
     * the empty view, depending on the response.
     */
    private void showLoadingState() {
        ViewVisibilityUtils.showViews(llLoading);
        ViewVisibilityUtils.hideViews(rvList);
        ViewVisibilityUtils.hideViews(llEmpty);
    }

    /**
     * Used for the empty state, so the filters stay reachable when the grid has nothing to show.
     * The adapter headers are cleared first so the view has no parent. If the container is already
     * visible, the view is taken out and added back.
     */
    private void attachFilterView() {
        // 重新附加到 flContainer
        clearAdapterHeader();
        if (flContainer.getVisibility() == View.VISIBLE) {
            if (flContainer != null) {
                ViewVisibilityUtils.hideViews(flContainer);
                flContainer.removeView(filterView);
            }

        }
        if (flContainer != null && filterView != null) {
            flContainer.addView(filterView);
            ViewVisibilityUtils.showViews(flContainer);
        }

    }

    /**
     * Any exception from addHeaderView is caught and ignored, so callers carry on either way.
     */
    private void addFilterHeader() {
        try {
            if (contentAdapter != null) {
                contentAdapter.addHeaderView(filterView);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Hides only the loading overlay. The callers decide whether the list or the empty view shows.
     */
    private void hideLoading2() {
        ViewVisibilityUtils.hideViews(llLoading);
    }


    /**
     * Called once filterDataList is non-empty. The tab list is set up first, then the other option
     * lists, and only then is the content requested, so the request carries the fresh defaults.
     */
    private void applyFilterData() {
        // 筛选数据就绪后首先应用 tab 列表
        tabNames = filterDataList.get(tabIndex).getTabName();
        if (tabNames != null && !tabNames.isEmpty()) {
            // 设置默认选中第一个 tab
            selectedTab = tabNames.get(0);
            filterView.initCategoryList(tabNames);
        }

        applyFilterLists();
        updateTitle();
        // Restarts the page-view timer. onPause measures the duration from here.
        resumeTime = System.currentTimeMillis();
        // 然后调用内容列表接口
        selectedTab = (tabNames != null && tabNames.size() > 0) ? tabNames.get(0) : "电影";
        requestContentList();
    }

    /**
     * Sends every current selection together with page and pageSize. One callback serves first
     * load, refresh and load more, so page tells the cases apart.
     */
    private void requestContentList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chName", selectedTab);
            jsonObject.put("label", selectedLabel);
            jsonObject.put("country", selectedCountry);
            jsonObject.put("time", selectedTime);
            jsonObject.put("status", selectedStatus);
            jsonObject.put("sort", selectedSort);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance().searchDiscover(requestBody, new ResultCallback<DiscoverData>() {
            @Override
            public void onSuccess(DiscoverData data) {
                // Both animations are ended because the same callback answers a refresh and a load
                // more.
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                ViewVisibilityUtils.hideViews(refreshHeader);
                ViewVisibilityUtils.hideViews(refreshFooter);
                hideLoading2();
                loadSucceeded = true;
                lastLoadTime = System.currentTimeMillis();
                // Only a non-empty list changes the grid. An empty or null list falls to the else
                // branch below.
                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    // 第一页：重置滚动距离并重新添加筛选头部
                    if (page == 1) {
                        // Page 1 scrolls back to the top, so the distance counter starts again.
                        // The filter is moved out of the container and back into the header so it
                        // scrolls with the grid.
                        scrollDistance = 0;
                        clearAdapterHeader();
                        if (flContainer.getVisibility() == View.VISIBLE) {
                            if (flContainer != null) {
                                ViewVisibilityUtils.hideViews(flContainer);
                                flContainer.removeView(filterView);
                            }
                        }
                        addFilterHeader();
                    }

                    ViewVisibilityUtils.showViews(rvList);
                    ViewVisibilityUtils.hideViews(llEmpty);

                    // Callers clear cards before asking for page 1, so cards and the adapter's
                    // data grow together and their positions match.
                    cards.addAll(data.getList());
                    if (page == 1) {
                        // setNewData replaces everything for page 1; later pages are appended with
                        // addData.
                        contentAdapter.setNewData(data.getList());
                        rvList.scrollToPosition(0);
                    } else {
                        contentAdapter.addData(data.getList());
                        contentAdapter.loadMoreComplete();
                    }
                    total = data.getTotal();
                    // A page shorter than pageSize is taken as the last page. For example, 17
                    // items with a pageSize of 30 ends paging.
                    if (data.getList().size() < pageSize) {
                        contentAdapter.loadMoreEnd();
                        srlRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // The empty state is shown only when nothing has been loaded yet. An empty
                    // later page leaves the existing grid in place.
                    if (cards.size() == 0) {
                        ViewVisibilityUtils.showViews(llEmpty);
                        ViewVisibilityUtils.hideViews(ivFilter);
                        showFilterButton = false;
                        ViewVisibilityUtils.hideViews(rvList);
                        attachFilterView();
                    }

                }
                try {
                    // 打点1：内容接口
                    if (page == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("suc_display", loadSucceeded);
                        map.put("load_time", (int) Math.ceil((lastLoadTime - loadStartTime) / 1000f));
                        EventLogger.logEvent("content_get", map);
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (srlRefresh != null) {
                    srlRefresh.finishRefresh();
                    srlRefresh.finishLoadMore();
                }
                ViewVisibilityUtils.hideViews(refreshHeader);
                ViewVisibilityUtils.hideViews(refreshFooter);
                hideLoading2();

                loadSucceeded = false;
                lastLoadTime = System.currentTimeMillis();

                // Keeps cards that were already loaded when a later page fails, and falls back to
                // the empty state only when there are none.
                if (cards.size() == 0) {
                    ViewVisibilityUtils.showViews(llEmpty);
                    ViewVisibilityUtils.hideViews(ivFilter);
                    showFilterButton = false;
                    ViewVisibilityUtils.hideViews(rvList);
                    attachFilterView();
                }
                try {
                    // 打点1：内容接口
                    if (page == 1) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("suc_display", loadSucceeded);
                        map.put("load_time", "失败");
                        EventLogger.logEvent("content_get", map);
                    }
                } catch (Exception e) {
                }
                // Undoes the increment from onLoadMore. For example, if page 3 fails, page goes
                // back to 2, and the next load more asks for 3 again.
                if (page > 1) {
                    page--;
                }

            }
        });

    }

    /**
     * Does nothing until the list has scrolled past the filter. If the filter is pinned, it goes
     * back into the header; otherwise it is pinned on top of the list.
     */
    private void toggleFilterView() {
        if (!showFilterButton) {
            return;
        }
        try {
            if (flContainer.getVisibility() == View.VISIBLE) {
                // 当前展示 → 隐藏它
                if (flContainer != null) {
                    flContainer.removeView(filterView);
                    ViewVisibilityUtils.hideViews(flContainer);
                }
                addFilterHeader();
                ViewVisibilityUtils.hideViews(flContainer);
            } else {
                // 当前未展示 → 显示它
                if (rvList != null && rvList.getLayoutManager() != null &&
                        rvList.getLayoutManager().getChildCount() > 0) {
                    // The cast works because the grid's GridLayoutManager is a subclass of
                    // LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rvList.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    if (firstVisiblePosition == 0) {
                        return;
                    }
                }

                // A pending load more is finished before the header is removed from the adapter.
                if (srlRefresh.isLoading()) {
                    srlRefresh.finishLoadMore();
                }
                contentAdapter.removeHeaderView(filterView);
                flContainer.addView(filterView);
                ViewVisibilityUtils.showViews(flContainer);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the reset button. resetFilterSelections(false) also resets the tab. loadFilterData
     * then reloads the options, from the cache when possible, and applyFilterData requests content
     * with the first options.
     */
    private void resetAndReload() {
        try {
            // 1. 重置所有筛选选项为默认值（第一个选项）
            resetFilterSelections(false);

            // 2. 调用接口获取新数据
            loadStartTime = System.currentTimeMillis();
            loadFilterData();
            ViewVisibilityUtils.hideViews(llEmpty);
            updateTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Skipped when the adapter reports no items. Any exception is ignored.
     */
    private void clearAdapterHeader() {
        try {
            if (contentAdapter != null && contentAdapter.getItemCount() > 0) {
                contentAdapter.removeAllHeaderView();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 重置所有筛选选项为默认值（第一个选项），并同步重置 FilterView
     * @param updateUI 传给 filterView.resetFilter()；为 true 时保留当前选中的 Tab
     */
    private void resetFilterSelections(boolean updateUI) {
        // 选中第一个 Tab（如果有）
        if (!updateUI && tabNames != null && tabNames.size() > 0) {
            selectedTab = tabNames.get(0);
        }
        // 选中第一个 Label
        if (labelOptions != null && labelOptions.size() > 0) {
            selectedLabel = labelOptions.get(0);
        }
        // 选中第一个 Country
        if (countryOptions != null && countryOptions.size() > 0) {
            selectedCountry = countryOptions.get(0);
        }
        // 选中第一个 Time
        if (timeOptions != null && timeOptions.size() > 0) {
            selectedTime = timeOptions.get(0);
        }
        // 选中第一个 Status
        if (statusOptions != null && statusOptions.size() > 0) {
            selectedStatus = statusOptions.get(0);
        }
        // 选中第一个 Sort
        if (sortOptions != null && sortOptions.size() > 0) {
            selectedSort = sortOptions.get(0);
        }

        // 同步更新 FilterView 的选中状态
        if (filterView != null) {
            // Passes the flag through, so FilterView shows the same defaults that were just chosen
            // here.
            filterView.resetFilter(updateUI);
        }

        }

    /**
     * Refresh always restarts at page 1 in whichever mode is active. Load more keeps the mode and
     * moves to the next page.
     */
    private void setupRefreshListener() {
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ViewVisibilityUtils.showViews(refreshHeader);
                if (!TextUtils.isEmpty(personalTag)) {
                    page = 1;
                    cards.clear();
                    // Personalised mode keeps personalLoadStartTime, so loadStartTime is not
                    // touched here.
                    requestPersonalContent(personalTag);
                } else {
                    cards.clear();
                    page = 1;
                    loadStartTime = System.currentTimeMillis();
                    requestContentList();
                }

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ViewVisibilityUtils.showViews(refreshFooter);
                // Incremented before the request. Both failure callbacks step it back when page is
                // above 1.
                page++;
                if (!TextUtils.isEmpty(personalTag)) {
                    requestPersonalContent(personalTag);
                } else {
                    requestContentList();
                }

            }
        });
    }
    /**
     * The loading state shows first. Cached filters skip the network call completely.
     */
    private void loadFilterData() {
        showLoadingState();  // 显示加载动画
        filterDataList = FilterDataCache.getFilterList();
        if (filterDataList != null && !filterDataList.isEmpty()) {
            applyFilterData();
            return;
        }
        // 2. 缓存没有或为空，调用接口获取
        ApiClient.getInstance().getFilters(new ResultCallback<List<FilterData>>() {
            @Override
            public void onSuccess(List<FilterData> data) {
                // A null or empty filter list is handled like a failure: the empty view shows with
                // the filter pinned, and no content request is made.
                if (data == null || data.isEmpty()) {
                    hideLoading2();
                    ViewVisibilityUtils.showViews(llEmpty);
                    ViewVisibilityUtils.hideViews(ivFilter);
                    showFilterButton = false;
                    ViewVisibilityUtils.hideViews(rvList);
                    attachFilterView();
                    return;
                }
                // 缓存成功数据
                filterDataList = data;
                // Stored so the next loadFilterData, for example after reset, reads the cache
                // instead of the network.
                FilterDataCache.setFilterList(filterDataList);
                applyFilterData();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                hideLoading2();
                ViewVisibilityUtils.showViews(llEmpty);
                ViewVisibilityUtils.hideViews(ivFilter);
                showFilterButton = false;
                ViewVisibilityUtils.hideViews(rvList);
                attachFilterView();

            }
        });
    }

    /**
     * For each option kind, a non-empty list sets the selection to its first entry and fills the
     * matching FilterView row. A null or empty list keeps the previous selection and row, except
     * status. Status is set to an empty string with an empty list, so a category without status
     * options sends an empty status.
     */
    private  void  applyFilterLists (){
        labelOptions = filterDataList.get(tabIndex).getLabel();
        if (labelOptions != null && !labelOptions.isEmpty()) {
            selectedLabel = labelOptions.get(0);
            filterView.initLabelList(labelOptions);
        }

        countryOptions = filterDataList.get(tabIndex).getCountry();
        if (countryOptions != null && !countryOptions.isEmpty()) {
            selectedCountry = countryOptions.get(0);
            filterView.initCountryList(countryOptions);
        }

        timeOptions = filterDataList.get(tabIndex).getTime();
        if (timeOptions != null && !timeOptions.isEmpty()) {
            selectedTime = timeOptions.get(0);
            filterView.initTimeList(timeOptions);
        }

        statusOptions = filterDataList.get(tabIndex).getStatus();
        if (statusOptions != null && !statusOptions.isEmpty()) {
            selectedStatus = statusOptions.get(0);
            filterView.initStatusList(statusOptions);
        }else {
            selectedStatus = "";
            statusOptions = new ArrayList<>();
            filterView.initStatusList(statusOptions);
        }


        sortOptions = filterDataList.get(tabIndex).getSort();
        if (sortOptions != null && !sortOptions.isEmpty()) {
            selectedSort = sortOptions.get(0);
            filterView.initSortList(sortOptions);
        }
    }

    /**
     * Sends only the tab, the tag as label, page and pageSize; the other filter selections are not
     * part of this body.
     */
    private void requestPersonalContent(String tag) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("chName", selectedTab);
            jsonObject.put("label", tag);
            jsonObject.put("page", page);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        ApiClient.getInstance().getDiscover(requestBody, new ResultCallback<DiscoverData>() {
            @Override
            public void onSuccess(DiscoverData data) {
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                ViewVisibilityUtils.hideViews(refreshHeader);
                ViewVisibilityUtils.hideViews(refreshFooter);
                hideLoading2();

                loadSucceeded = true;
                loadEndTime = System.currentTimeMillis();

                if (data != null && data.getList() != null && !data.getList().isEmpty()) {
                    ViewVisibilityUtils.showViews(rvList);
                    ViewVisibilityUtils.hideViews(llEmpty);

                    // Cards are added before the header is reset. This does not change positions,
                    // because callers cleared cards for page 1.
                    cards.addAll(data.getList());
                    if (page == 1) {
                        // 第一页：重置滚动距离 → 清除旧头部 → 重新添加筛选头部
                        scrollDistance = 0;
                        clearAdapterHeader();
                        if (flContainer.getVisibility() == View.VISIBLE) {
                            if (flContainer != null) {
                                ViewVisibilityUtils.hideViews(flContainer);
                                flContainer.removeView(filterView);
                            }
                        }

                        addFilterHeader();
                        ViewVisibilityUtils.showViews(rvList);
                        ViewVisibilityUtils.hideViews(llEmpty);

                    }
                    if (page == 1) {
                        contentAdapter.setNewData(data.getList());
                        rvList.scrollToPosition(0);
                    } else {
                        contentAdapter.addData(data.getList());
                        contentAdapter.loadMoreComplete();
                    }
                    total = data.getTotal();
                    if (data.getList().size() < pageSize) {
                        contentAdapter.loadMoreEnd();
                        srlRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    if (cards.size() == 0) {
                        ViewVisibilityUtils.showViews(llEmpty);
                        ViewVisibilityUtils.hideViews(ivFilter);
                        showFilterButton = false;
                        ViewVisibilityUtils.hideViews(rvList);
                        attachFilterView();
                    }
                }
                // Logged only for page 1. suc_display is always true on this path, and the time is
                // ceil((loadEndTime - personalLoadStartTime) / 1000).
                if (page == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("suc_display", true);
                    map.put("load_time", (int) Math.ceil((loadEndTime - personalLoadStartTime) / 1000f));
                    EventLogger.logEvent("content_get", map);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                if (srlRefresh != null) {
                    srlRefresh.finishRefresh();
                    srlRefresh.finishLoadMore();
                }
                ViewVisibilityUtils.hideViews(refreshHeader);
                ViewVisibilityUtils.hideViews(refreshFooter);
                hideLoading2();

                loadSucceeded = false;
                loadEndTime = System.currentTimeMillis();

                if (cards.size() == 0) {
                    ViewVisibilityUtils.showViews(llEmpty);
                    ViewVisibilityUtils.hideViews(ivFilter);
                    showFilterButton = false;
                    ViewVisibilityUtils.hideViews(rvList);
                    attachFilterView();
                }
                // Failure logs the same event with false, and the load_time value is replaced by a
                // text marker.
                if (page == 1) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("suc_display", false);
                    map.put("load_time", "失败");
                    EventLogger.logEvent("content_get", map);
                }
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    /**
     * The text is posted to the title's message queue, so it runs after the current UI work and
     * reads the selections as they are then. For example, sort "Hot" and tab "Drama" give
     * "Hot·Drama".
     */
    private void updateTitle() {
        try {
            if (tvTitle != null) {
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText(selectedSort + "·"+selectedTab);
                    }
                });
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void lazyLoad() {
        // When flagOne is set, the grid is never built: the content and title are hidden, and an
        // image overlay from primaryModule is shown instead. contentAdapter stays null, and
        // onHiddenChanged uses that to skip reloading.
        if (AccessConfig.getInstance().flagOne) {
            ViewVisibilityUtils.hideViews(flContent, tvTitle);
            if (AccessConfig.getInstance().primaryModule != null &&
                    !TextUtils.isEmpty(AccessConfig.getInstance().primaryModule.getMobilePic())) {

                ModuleBean moduleBean = AccessConfig.getInstance().primaryModule;
                if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getMobilePic())) {
                    // Returns early when the overlay view is null, and skips the click wiring.
                    if (hideView == null) {
                        return;
                    }

                    ImageLoadHelper.loadImage(hideImg, moduleBean.getMobilePic(), true);
                    hideView.setVisibility(View.VISIBLE);
                    // 点击蒙层跳转
                    hideView.setOnClickListener(v -> {
                        LogUtil.log("-----111");
                        if (getHostActivity() instanceof HomeActivity) {
                            ((HomeActivity) getHostActivity()).openUrlPage(moduleBean.getPackageName(), moduleBean.getDownloadUrl(), moduleBean.getLaunchUrl());
                        }
                    });

                    // 点击内容部分（只跳转，不取消）
                    hideImg.setOnClickListener(v -> {
                        // 跳转逻辑
                        if (getHostActivity() instanceof HomeActivity) {
                            ((HomeActivity) getHostActivity()).openUrlPage(moduleBean.getPackageName(), moduleBean.getDownloadUrl(), moduleBean.getLaunchUrl());
                        }
                    });
                }
            }

            return;
        }



        // 其他初始化，如加载分类列表等

        selectedTab = (tabNames != null && tabNames.size() > 0) ? tabNames.get(0) : "电影";
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        rvList.setLayoutManager(layoutManager);
        contentAdapter = new FilterContentListAdapter();
        contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 如果 position 超出实际数据范围，直接忽略
                if (position >= cards.size()) {
                    return;
                }

                Card card = cards.get(position);
                // The mode decides the event. The default list logs every filter selection, and
                // the personalised list logs the tag.
                boolean isDefault = TextUtils.isEmpty(personalTag);
                try {
                    Map<String, Object> param;
                    String eventCode;
                    if (isDefault) {
                        // 默认列表点击
                        param = new HashMap<>();
                        param.put("content_name", card.getName());
                        param.put("tab_name", selectedTab);
                        param.put("c_tag", selectedLabel);          // 类型（未点选时为默认值）
                        param.put("content_country", selectedCountry); // 国家（未点选时为默认值）
                        param.put("content_time", selectedTime);  // 时间（未点选时为默认值）
                        param.put("content_ep", selectedStatus);   // 追更（未点选时为默认值）
                        param.put("content_order", selectedSort); // 排序（未点选时为默认值）
                        eventCode = "screenvod_click";
                    } else {
                        // 个性化推荐列表点击
                        param = new HashMap<>();
                        param.put("content_name", card.getName());
                        param.put("tab_name", selectedTab);
                        param.put("p_tag", personalTag);           // 个性化标签
                        eventCode = "personalvod_click";
                    }
                    EventLogger.logEvent(eventCode, param);

                } catch (Exception e) {

                }

                // Opens the detail screen for the card's id with a new FavoriteVideoData.
                VodActivity.launch(getContext(), card.getId(), new FavoriteVideoData(), "发现", "");
            }
        });
        rvList.setAdapter(contentAdapter);
        rvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                new StringBuilder().append("motionEvent:").append(motionEvent.getAction());
                // A touch while the filter is pinned sends it back into the header before the list
                // handles anything else.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {//手指按下时
                    if (flContainer.getVisibility() == View.VISIBLE) {
                        // 当前展示 → 隐藏它
                        if (flContainer != null) {
                            ViewVisibilityUtils.hideViews(flContainer);
                            flContainer.removeView(filterView);
                        }
                        addFilterHeader();
                    }
                    return true;//return true时rv不能滑动
                }
                return false;
            }
        });

        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                new StringBuilder().append("onScrollStateChanged:").append(newState);
                // When scrolling stops with the filter pinned, the filter goes back into the
                // header.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && flContainer.getVisibility() == View.VISIBLE) {
                    // 当前展示 → 隐藏它
                    if (flContainer != null) {
                        flContainer.removeView(filterView);
                        ViewVisibilityUtils.hideViews(flContainer);

                    }
                    addFilterHeader();
                }

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                new StringBuilder().append("onScrolled:dx:").append(dx).append("dy:").append(dy);
                // 计算滚动累计距离
                scrollDistance += dy;
                // 滚动距离超过筛选栏高度时显示筛选按钮
                if (scrollDistance > filterView.getHeight()) {
                    ViewVisibilityUtils.showViews(ivFilter);
                    // The icon can show while the empty view is visible, but toggling stays off in
                    // that case.
                    if (llEmpty.getVisibility() != View.VISIBLE) {
                        showFilterButton = true;
                    }

                } else {
                    ViewVisibilityUtils.hideViews(ivFilter);
                    showFilterButton = false;
                }
                // 通过判断第一个可见item的位置来确定是否在列表顶部
                boolean reachedTop = false;
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // True only when item 0 is the first visible child and its top edge sits
                    // exactly at the list's top.
                    reachedTop = (firstVisibleItemPosition == 0 &&
                            layoutManager.findViewByPosition(firstVisibleItemPosition).getTop() == 0);
                }
                atTop = reachedTop;

            }
        });
        contentAdapter.openLoadAnimation(1);

        // The listener is set before the first load, so pull gestures during loading are already
        // handled.
        setupRefreshListener();

        // Starts the timer for the first content_get. loadFilterData then leads to the first page
        // request.
        loadStartTime = System.currentTimeMillis();
        loadFilterData();

    }



    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_explore;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        resumeTime = System.currentTimeMillis();

        // 状态栏适配
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getHostActivity());
        // Top padding equal to the status bar height keeps the content below the status bar.
        rootView.setPadding(0, statusBarHeight, 0, 0);

        // 初始化筛选视图
        filterView = new FilterView(getContext());

        // Turning off clipping lets FilterView's children draw outside its bounds and padding.
        filterView.setClipChildren(false);
        filterView.setClipToPadding(false);

        // Hidden until onScrolled finds the list scrolled past the filter.
        ViewVisibilityUtils.hideViews(ivFilter);

        // 设置筛选回调
        filterView.setOnFilterClick(new FilterView.onFilterClick() {
            @Override
            public void onCategoryClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                page = 1;
                cards.clear();
                personalTag = "";
                // The title update is posted, so it runs after this handler. It therefore shows
                // the sort that applyFilterLists chooses below for the new category.
                selectedTab = tabNames.get(position);
                updateTitle();
                showLoadingState();
                clearAdapterHeader();
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        // Emptying the container first means that adding filterView never gives it
                        // two parents.
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                tabIndex = position;
                // applyFilterLists has to run after tabIndex changes. It loads the new category's
                // option lists and resets each selection before the request is built.
                applyFilterLists();
                loadStartTime = System.currentTimeMillis();
                requestContentList();
            }

            @Override
            public void onLabelClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                selectedLabel = labelOptions.get(position);
                page = 1;
                cards.clear();
                personalTag = "";
                loadStartTime = System.currentTimeMillis();
                showLoadingState();
                clearAdapterHeader();
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                requestContentList();

                // Logged after the request is sent, with the label that was just selected.
                Map<String, Object> param = new HashMap<>();
                param.put("content_label", selectedLabel);      // 点选的类型
                param.put("tab_name", selectedTab);          // 当前分类
                EventLogger.logEvent("conditions_click", param);
            }

            @Override
            public void onCountryClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                selectedCountry = countryOptions.get(position);
                page = 1;
                cards.clear();
                personalTag = "";
                loadStartTime = System.currentTimeMillis();
                showLoadingState();
                clearAdapterHeader();
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                requestContentList();

                Map<String, Object> param = new HashMap<>();
                param.put("content_country", selectedCountry);  // 点选的国家
                param.put("tab_name", selectedTab);
                EventLogger.logEvent("country_click", param);
            }

            @Override
            public void onTimeClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                selectedTime = timeOptions.get(position);
                page = 1;
                cards.clear();
                personalTag = "";
                loadStartTime = System.currentTimeMillis();
                showLoadingState();
                clearAdapterHeader();
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                requestContentList();

                Map<String, Object> param = new HashMap<>();
                param.put("content_time", selectedTime);        // 点选的时间
                param.put("tab_name", selectedTab);
                EventLogger.logEvent("time_click", param);
            }

            @Override
            public void onStatusClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                selectedStatus = statusOptions.get(position);
                page = 1;
                cards.clear();
                personalTag = "";
                loadStartTime = System.currentTimeMillis();
                showLoadingState();
                clearAdapterHeader();
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                requestContentList();

                Map<String, Object> param = new HashMap<>();
                param.put("content_status", selectedStatus);    // 点选的追更状态
                param.put("tab_name", selectedTab);
                EventLogger.logEvent("ep_click", param);
            }

            @Override
            public void onSortClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                selectedSort = sortOptions.get(position);
                page = 1;
                cards.clear();

                personalTag = "";
                updateTitle();
                loadStartTime = System.currentTimeMillis();
                showLoadingState();
                clearAdapterHeader();
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                requestContentList();

                Map<String, Object> param = new HashMap<>();
                param.put("content_sort", selectedSort);        // 点选的排序方式
                param.put("tab_name", selectedTab);
                EventLogger.logEvent("sort_click", param);
            }

            @Override
            public void onCustomLabelClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                // true keeps the current tab while the other selections go back to their first
                // options.
                resetFilterSelections(true);
                clearAdapterHeader();
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                showLoadingState();
                personalLoadStartTime = System.currentTimeMillis();
                // The tag is read from the custom label list of the current category, by the
                // tapped position.
                personalTag = filterDataList.get(tabIndex).getCustomLabel().get(position);

                page = 1;
                cards.clear();
                requestPersonalContent(personalTag);
                try {
                    Map<String, Object> param = new HashMap<>();
                    param.put("tab_name", selectedTab);     // 点击时的当前tab
                    param.put("p_tag", personalTag);       // 点击的个性化标签
                    EventLogger.logEvent("personalized_click", param);

                } catch (Exception e) { }
            }
        });

    }


    /**
     * The filter icon and the title both toggle the pinned filter. Search opens SearchActivity and
     * logs where it was opened from, and reset reloads with default filters.
     */
    @OnClick({R.id.iv_filter, R.id.tv_title, R.id.iv_search, R.id.tv_to_search, R.id.tv_reset_filter})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_filter:
            case R.id.tv_title:
                toggleFilterView();

                break;
            case R.id.iv_search:
            case R.id.tv_to_search:
                ActivityNavigator.startActivity(getContext(), SearchActivity.class);
                try {
                    Map<String, Object> param = new HashMap<>();
                    param.put("search_position", "发现");   // 页面标识
                    EventLogger.logEvent("searchbox_click", param);
                } catch (Exception e) {
                }
                break;
            case R.id.tv_reset_filter:
                resetAndReload();
                break;
            default:
                break;
        }
    }

    /**
     * When the fragment is shown again, it returns to the first category with default filters and
     * reloads page 1. The early return skips all of this when lazyLoad took the flagOne path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // 回到发现 tab 时，刷新数据
            resumeTime = System.currentTimeMillis();
            if (contentAdapter == null) {
                return;
            }

            cards.clear();
            // Option lists are applied again only when filter data has already loaded.
            if (filterDataList != null && !filterDataList.isEmpty()) {
                tabIndex = 0;
                applyFilterLists();
            }
            // Runs after applyFilterLists, so the selections and FilterView match the first
            // category's defaults.
            resetFilterSelections(false);
            page = 1;
            loadStartTime = System.currentTimeMillis();
            showLoadingState();
            ViewVisibilityUtils.hideViews(llEmpty);
            requestContentList();
            updateTitle();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume restarts the timer that onPause reads.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        long duration = pauseTime - resumeTime;
        // The page_view event is logged in whole seconds, rounded up, so 61500 ms becomes 62. A
        // duration that is zero or negative is not logged.
        if (duration > 0) {
            Map<String, Object> param = new HashMap<>();
            param.put("page_name", "发现");
            param.put("duration", (int) Math.ceil(duration / 1000f));
            EventLogger.logEvent("page_view", param);
        }
    }

}
