/*
 * Shows a three-column grid of content cards that the user narrows with a FilterView, loading them
 * page by page from a discovery search request or, after a custom label is picked, from a
 * personalized request keyed by that label. initViews builds the FilterView and wires its
 * callbacks. initData then sets up the adapter, touch, scroll and refresh listeners, gets the
 * filter groups from FilterDataCache or the API, and hands off to initFilterData, which fills the
 * option lists and requests page 1. The two loaders share page, cards and contentAdapter, and
 * their callbacks choose between the list and the empty state. The FilterView moves between being
 * the adapter's header and being pinned inside flContainer above the list; analytics events record
 * clicks, load times and time on the page.
 */
package com.hv.overseas.hltv.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.DiscoverData;
import com.hv.overseas.hltv.model.bean.FilterData;
import com.hv.overseas.hltv.model.bean.ModuleBean;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.adapter.FilterContentListAdapter;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.util.CoreUtilKt;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.LogUtil;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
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

import imageloader.ImageLoadHelper;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 探索页面
 */
public class FindNewActivity extends BaseNewActivity {
    // 搜索按钮
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    // 筛选按钮
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    // 标题文本
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    // 刷新/加载布局
    @BindView(R.id.srlRefresh)
    SmartRefreshLayout srlRefresh;
    // 内容列表
    @BindView(R.id.rvList)
    RecyclerView rvList;
    /**
     * Loading indicator; showLoadingState shows it and hideLoading hides it when any load callback
     * returns.
     */
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    /**
     * Empty-state view. While it is visible, the scroll listener will not enable the filter
     * button.
     */
    @BindView(R.id.llEmpty)
    LinearLayout llEmpty;
    // 重置筛选按钮
    @BindView(R.id.tvResetFilter)
    TextView tvResetFilter;
    // 去搜索按钮
    @BindView(R.id.tvToSearch)
    TextView tvToSearch;
    /**
     * Holds filterView when the panel is pinned above the list. Its visibility is the test every
     * caller uses to tell whether the panel is currently pinned.
     */
    @BindView(R.id.flContainer)
    FrameLayout flContainer;
    /**
     * Hidden together with tvTitle in the flagOne branch of initData.
     */
    @BindView(R.id.flContent)
    FrameLayout flContent;
    /**
     * Refresh header, shown when a pull-to-refresh starts and hidden again when either load
     * callback returns.
     */
    @BindView(R.id.refreshHeader)
    CircleHeader refreshHeader;
    /**
     * Load-more footer, shown when a load-more starts and hidden again when either load callback
     * returns.
     */
    @BindView(R.id.refreshFooter)
    CircleFooter refreshFooter;
    /**
     * Shown only in the flagOne branch of initData, when the primary module has a mobile picture;
     * a tap on it launches that module.
     */
    @BindView(R.id.hideView)
    ConstraintLayout hideView;
    /**
     * Receives the primary module's mobile picture in the flagOne branch.
     */
    @BindView(R.id.hide_img)
    ImageView hideImg;
    /**
     * Mirrors the adapter's rows: the item click handler indexes into it, and its size decides
     * whether a failed or empty load shows the empty state. Each caller clears it whenever page is
     * reset to 1, so a page-1 success leaves it equal to the new adapter data.
     */
    private List<Card> cards = new ArrayList<>();
    private FilterContentListAdapter contentAdapter;
    /**
     * Current category name. It is sent as chName in both requests, logged with click events and
     * shown in the title.
     */
    private String tabName;
    /**
     * Start time of a filtered page-1 load, used for the content_get load_time value.
     */
    private long requestStartTime;
    /**
     * Set only when a custom label is clicked; the personalized content_get load_time is measured
     * from it.
     */
    private long personalStartTime;
    private long personalEndTime;
    /**
     * Category names of the filter group at selectedTabIndex. A category click uses the same
     * position to index both this list and filters.
     */
    private List<String> tabNames = new ArrayList<>();
    /**
     * Option lists for the current group, replaced by loadFilterOptions; each matching selected*
     * field defaults to the first entry of its list.
     */
    private List<String> labels = new ArrayList<>();
    private List<String> countries = new ArrayList<>();
    private List<String> times = new ArrayList<>();
    private List<String> statuses = new ArrayList<>();
    private List<String> sorts = new ArrayList<>();
    /**
     * Current option values, sent as the search fields of loadContentPage. A null value omits that
     * field, because JSONObject.put with a null value removes the key.
     */
    private String selectedLabel;
    private String selectedCountry;
    private String selectedTime;
    private String selectedStatus;
    private String selectedSort;
    /**
     * 1-based page number. Load-more increments it before the request, and a failed later page
     * decrements it again.
     */
    private int page = 1;
    /**
     * Requested page size; a response shorter than this marks the end of paging.
     */
    private int pageSize = 30;
    /**
     * Total count reported by the last successful response.
     */
    private int total = -1;
    /**
     * Overwritten by every onScrolled call with whether the first row sits exactly at the top.
     */
    private boolean hasMore = true;
    private boolean firstLoad = true;
    /**
     * Result of the most recent request, reported as suc_display in content_get events.
     */
    private boolean lastLoadSuccess;
    private long lastRequestEndTime;
    /**
     * Start of the visible period. onResume resets it and onPause reports the time since then as
     * page_view duration.
     */
    private long pageStartTime;
    private long pauseTime;
    /**
     * The single filter panel, created in initViews. At any moment it is attached either as the
     * adapter header or inside flContainer, never both.
     */
    private FilterView filterView;
    // 个性化标签
    private String personalTag;
    /**
     * Gates toggleFilterPanel. It becomes true only after scrolling past the panel's height while
     * the empty state is hidden, and every empty state sets it back to false.
     */
    private boolean filterButtonVisible = false;
    /**
     * Running sum of vertical scroll deltas since the last page-1 success, compared with
     * filterView's height to decide whether ivFilter shows.
     */
    private int scrolledDistance = 0;
    /**
     * Filter groups from the cache or the API; every option list is read from
     * filters.get(selectedTabIndex).
     */
    private List<FilterData> filters = new ArrayList<>();
    //默认选择筛选组的第一个
    private int selectedTabIndex = 0;

    /**
     * 返回布局ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_find_new;
    }

    /**
     * 初始化数据
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initData() {
        // When the access config's flagOne is set, the grid is never set up. Only the primary
        // module's picture is shown, and tapping it hands the module's package name, download URL
        // and launch URL to CoreUtilKt.launchOrInstall.
        if (AccessConfig.getInstance().flagOne) {
            ViewVisibilityUtils.hideViews(flContent, tvTitle);
            if (AccessConfig.getInstance().primaryModule != null && !TextUtils.isEmpty(AccessConfig.getInstance().primaryModule.getMobilePic())) {
                ModuleBean moduleBean = AccessConfig.getInstance().primaryModule;
                if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getMobilePic()) && hideView != null) {
                    ImageLoadHelper.loadImage(hideImg, moduleBean.getMobilePic(), true);
                    hideView.setVisibility(View.VISIBLE); // 显示控件
                    // The container and the image both get the same listener, so a tap on either
                    // one reaches the module.
                    hideView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.log("-----111");
                            CoreUtilKt.launchOrInstall(FindNewActivity.this, moduleBean.getPackageName(), moduleBean.getDownloadUrl(), moduleBean.getLaunchUrl());
                        }
                    });
                    hideImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CoreUtilKt.launchOrInstall(FindNewActivity.this, moduleBean.getPackageName(), moduleBean.getDownloadUrl(), moduleBean.getLaunchUrl());
                        }
                    });
                }
            }
        } else {
            //初始化tabName，默认电影
            tabName = tabNames != null && tabNames.size() > 0 ? tabNames.get(0) : "电影";

            // 初始化RecyclerView
            GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
            // Three cards per row.
            rvList.setLayoutManager(layoutManager);
            // initData runs again from reloadData. The adapter and the scroll listener are created
            // only on the first run so listeners do not pile up, while the set-style click and
            // touch listeners are simply replaced.
            boolean firstSetup = contentAdapter == null;
            if (firstSetup) {
                contentAdapter = new FilterContentListAdapter();
            }
            contentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Bounds check against cards before reading the clicked item.
                    if (position >= cards.size()) return;
                    Card data = cards.get(position);
                    // With no personal tag the click is logged as screenvod_click with every
                    // current filter value; in personalized mode it is logged as personalvod_click
                    // with the tag. Either way VodActivity opens with the card id and the "发现"
                    // source.
                    if (TextUtils.isEmpty(personalTag)) {
                        try {
                            Map<String, Object> params = new HashMap<>();
                            params.put("content_name", data.getName());
                            params.put("tab_name", tabName);
                            params.put("c_tag", selectedLabel);
                            params.put("content_country", selectedCountry);
                            params.put("content_time", selectedTime);
                            params.put("content_ep", selectedStatus);
                            params.put("content_order", selectedSort);
                            // Any exception from logging is swallowed so the detail page still
                            // opens.
                            EventLogger.trackEvent("screenvod_click", params);
                        } catch (Exception e) {
                        }
                        VodActivity.launch(FindNewActivity.this, data.getId(), new FavoriteVideoData(), "发现", "");
                    } else {
                        try {
                            Map<String, Object> params = new HashMap<>();
                            params.put("content_name", data.getName());
                            params.put("tab_name", tabName);
                            params.put("p_tag", personalTag);
                            EventLogger.trackEvent("personalvod_click", params);
                        } catch (Exception e) {
                        }
                        VodActivity.launch(FindNewActivity.this, data.getId(), new FavoriteVideoData(), "发现", "");
                    }
                }
            });
            rvList.setAdapter(contentAdapter);
            //列表滚动过程中，不显示筛选列表。
            rvList.setOnTouchListener((view, motionEvent) -> {
                // Every touch on the list first goes through onTouchDismissFilter, which moves a
                // pinned panel back into the list header.
                return onTouchDismissFilter(view, motionEvent);
            });
            // When scrolling settles while the panel is pinned, the panel returns to the adapter
            // header, so a pinned panel lasts only until the next idle state.
            if (firstSetup) rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    StringBuilder sb = new StringBuilder();
                    sb.append("onScrollStateChanged:").append(newState);
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            if (flContainer != null && flContainer.getVisibility() == View.VISIBLE) {
                                if (flContainer != null) {
                                    flContainer.removeView(filterView);
                                    ViewVisibilityUtils.hideViews(flContainer);
                                }
                                removeFilterFromAdapter(); // 移除Filter
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    StringBuilder sb = new StringBuilder();
                    sb.append("onScrolled:dx:").append(dx).append("dy:").append(dy);
                    // Scrolling down adds dy and scrolling up subtracts it. Example: with a panel
                    // 300 px tall, scrolling 120 then 250 px down gives 370, which is past 300, so
                    // ivFilter appears; scrolling 100 back up gives 270 and hides it again.
                    scrolledDistance += dy;
                    if (scrolledDistance > filterView.getHeight()) {
                        ViewVisibilityUtils.showViews(ivFilter);
                        // 空状态显示时，筛选按钮不可用
                        if (llEmpty.getVisibility() != View.VISIBLE) {
                            // The icon may be visible while the empty state shows, but
                            // toggleFilterPanel stays disabled.
                            filterButtonVisible = true;
                        }
                    } else {
                        ViewVisibilityUtils.hideViews(ivFilter);
                        filterButtonVisible = false;
                    }
                    // 更新hasMore状态
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds for the
                    // grid set earlier.
                    boolean onTop = false;
                    if (lm != null) {
                        int firstPos = lm.findFirstVisibleItemPosition();
                        // The list counts as at the top only when row 0 is first and its top edge
                        // is exactly 0.
                        if (firstPos == 0 && lm.findViewByPosition(firstPos).getTop() == 0) {
                            onTop = true;
                        }
                    }
                    hasMore = onTop;
                }
            });
            contentAdapter.openLoadAnimation(1);
            // 初始化刷新监听器
            initRefreshListener();
            // 显示初始加载状态
            showLoadingState();
            //优先使用本地缓存的数据
            filters = FilterDataCache.getFilterList();
            // A non-empty cached list skips the network. Otherwise the fetched groups are stored
            // in the cache before initFilterData reads them.
            if (filters != null && !filters.isEmpty()) {
                initFilterData();
            } else {
                ApiClient.getInstance().getFilters(new ResultCallback<List<FilterData>>() {
                    @Override
                    public void onSuccess(List<FilterData> response) {
                        filters = response;
                        FilterDataCache.setFilterList(filters);
                        initFilterData();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        // Without filter groups no content request is made. The user sees the
                        // empty state with the panel pinned in flContainer, and the filter button
                        // disabled.
                        hideLoading();
                        // 显示空状态
                        ViewVisibilityUtils.showViews(llEmpty);
                        //这里不用显示筛选按钮。
                        ViewVisibilityUtils.hideViews(ivFilter);
                        filterButtonVisible = false;
                        ViewVisibilityUtils.hideViews(rvList);
                        // 显示筛选容器
                        showFilterView();
                    }
                });

            }
        }
    }

    /**
     * 初始化filter数据
     */
    private void initFilterData() {
        // 初始化默认值
        tabNames = filters.get(selectedTabIndex).getTabName();
        // Category names come from the group at selectedTabIndex, which is 0 on the first load and
        // after reloadData.
        if ((tabNames != null) && (!tabNames.isEmpty())) {
            tabName = tabNames.get(0);
            filterView.initCategoryList(tabNames);
        }
        // The selections must be filled before loadContentPage reads them; the title and paging
        // depend on the same fields.
        loadFilterOptions();
        updateTitle();
        pageStartTime = System.currentTimeMillis();
        // 初始化tabName
        tabName = tabNames != null && tabNames.size() > 0 ? tabNames.get(0) : "电影";

        // 加载内容
        loadContentPage();
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        // 设置状态栏颜色
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750);
        // Navigation bar colour for this screen.
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        pageStartTime = System.currentTimeMillis();
        // 重置状态
        pageStartTime = System.currentTimeMillis();
        // Starts from an empty first page so the first load replaces rather than appends.
        cards.clear();
        // filterView is assigned only below, so on the first call the panel reset inside this
        // method is skipped.
        resetFilterSelections(false);
        page = 1;
        requestStartTime = System.currentTimeMillis();

        // UI状态
        showLoadingState();
        ViewVisibilityUtils.hideViews(llEmpty);

        // 更新标题
        updateTitle();

        // initFilterData, the scroll listener and every panel move call into this instance, so
        // they rely on it existing.
        filterView = new FilterView(this);
        filterView.setClipChildren(false);
        filterView.setClipToPadding(false);  // 允许绘制到padding区域
        //在这里默认是隐藏。
        ViewVisibilityUtils.hideViews((ivFilter));
        // Each callback below resets paging to page 1, clears the cards, drops any personal tag,
        // shows loading and re-pins the panel at the top before the new request. Each one also
        // logs its own event with the new value and tabName.
        filterView.setOnFilterClick(new FilterView.onFilterClick() {
            @Override
            public void onCategoryClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                // Switching category resets paging and leaves personalized mode.
                page = 1;
                cards.clear();
                personalTag = "";
                requestStartTime = System.currentTimeMillis();
                // The clicked position picks both the new tabName and, via selectedTabIndex, the
                // filter group whose option lists loadFilterOptions loads.
                tabName = tabNames.get(position);
                updateTitle();
                showLoadingState();
                // Removes the panel from the adapter header so it can be added to flContainer; an
                // Android view can have only one parent.
                notifyContentAdapter();
                //filterView 放到最上面
                if (flContainer != null && filterView != null) {
                    // Clears any earlier child, including a previous copy of the panel, before
                    // adding it again.
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                //记录当前选择的tab
                selectedTabIndex = position;
                //重新加载新的分类数据
                loadFilterOptions();
                // By this point loadFilterOptions has reset every selection to the new group's
                // first entries, so the request uses those defaults rather than the old choices.
                loadContentPage();
            }

            @Override
            public void onCountryClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                // Only the country changes; the other selections and the category stay as they
                // were.
                selectedCountry = countries.get(position);
                page = 1;
                cards.clear();
                personalTag = "";
                requestStartTime = System.currentTimeMillis();
                showLoadingState();
                notifyContentAdapter();
                //filterView 放到最上面
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                loadContentPage();
                Map<String, Object> params = new HashMap<>();
                params.put("content_country", selectedCountry);
                params.put("tab_name", tabName);
                EventLogger.trackEvent("country_click", params);
            }

            @Override
            public void onLabelClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                // Only the label changes; it is sent as the label field of the search.
                selectedLabel = labels.get(position);

                page = 1;
                cards.clear();
                personalTag = "";
                requestStartTime = System.currentTimeMillis();
                showLoadingState();
                notifyContentAdapter();
                //filterView 放到最上面
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                loadContentPage();
                Map<String, Object> params = new HashMap<>();
                params.put("content_label", selectedLabel);
                params.put("tab_name", tabName);
                EventLogger.trackEvent("conditions_click", params);
            }

            @Override
            public void onTimeClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                // Only the time option changes; the other selections keep their values.
                selectedTime = times.get(position);

                page = 1;
                cards.clear();
                personalTag = "";
                requestStartTime = System.currentTimeMillis();
                showLoadingState();
                notifyContentAdapter();
                //filterView 放到最上面
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                loadContentPage();
                Map<String, Object> params = new HashMap<>();
                params.put("content_time", selectedTime);
                params.put("tab_name", tabName);
                EventLogger.trackEvent("time_click", params);
            }

            @Override
            public void onStatusClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                // Only the status option changes; when the group has no statuses,
                // loadFilterOptions has set it to an empty string.
                selectedStatus = statuses.get(position);

                page = 1;
                cards.clear();
                personalTag = "";
                requestStartTime = System.currentTimeMillis();
                showLoadingState();
                notifyContentAdapter();
                //filterView 放到最上面
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                loadContentPage();
                Map<String, Object> params = new HashMap<>();
                params.put("content_status", selectedStatus);
                params.put("tab_name", tabName);
                EventLogger.trackEvent("ep_click", params);
            }

            @Override
            public void onSortClick(int position) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                // The sort is part of the title, so this callback, unlike the others, also
                // refreshes the title.
                selectedSort = sorts.get(position);

                page = 1;
                cards.clear();
                personalTag = "";
                // The title shows the sort and the category joined by "·".
                updateTitle();
                requestStartTime = System.currentTimeMillis();
                showLoadingState();
                notifyContentAdapter();
                //filterView 放到最上面
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                loadContentPage();
                Map<String, Object> params = new HashMap<>();
                params.put("content_sort", selectedSort);
                params.put("tab_name", tabName);
                EventLogger.trackEvent("sort_click", params);
            }

            @Override
            public void onCustomLabelClick(int customTagId) {
                if (srlRefresh != null) {
                    srlRefresh.resetNoMoreData();
                }
                // Passing true keeps the current category, while every other option goes back to
                // its first entry.
                resetFilterSelections(true);
                notifyContentAdapter();
                //filterView 放到最上面
                if (flContainer != null && filterView != null) {
                    if (flContainer.getChildCount() > 0) {
                        flContainer.removeAllViews();
                    }
                    flContainer.addView(filterView);
                    ViewVisibilityUtils.showViews(flContainer);
                }
                showLoadingState();
                personalStartTime = System.currentTimeMillis();
                // customTagId indexes the current group's custom labels. A non-empty personalTag
                // routes load-more and refresh to loadPersonalizedPage until another filter click
                // sets it back to empty.
                personalTag = filters.get(selectedTabIndex).getCustomLabel().get(customTagId);
                page = 1;
                cards.clear();
                // The clicked custom label of the current tab is the request label.
                loadPersonalizedPage(personalTag);
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("tab_name", tabName);
                    params.put("p_tag", personalTag);
                    EventLogger.trackEvent("personalized_click", params);
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * The back button closes the screen; both search controls open SearchActivity and log
     * searchbox_click. The filter icon and the title both toggle the panel, and the reset control
     * reloads everything.
     */
    @OnClick({R.id.iv_search, R.id.iv_filter, R.id.tv_reset_filter, R.id.tv_to_search, R.id.tv_title, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_search:
            case R.id.tv_to_search:
                ActivityNavigator.startActivity(this, SearchActivity.class);
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("search_position", "发现");
                    EventLogger.trackEvent("searchbox_click", params);
                } catch (Exception e) {
                }
                break;
            case R.id.iv_filter:
            case R.id.tv_title:
                toggleFilterPanel();
                break;
            case R.id.tv_reset_filter:
                //重置刷新，筛选条件重置为全部，类型为第一个
                reloadData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the duration that onPause reports.
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Reports time on screen in whole seconds, rounded up; for example 2,300 ms gives 2.3 and
        // is sent as 3. A zero or negative span is not reported.
        if (pauseTime - pageStartTime > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("page_name", "发现");
            params.put("duration", (int) Math.ceil((pauseTime - pageStartTime) / 1000f)); // 添加时长字段
            EventLogger.trackEvent("page_view", params);
        }
    }

    /**
     * 切换筛选面板显示状态
     */
    private void toggleFilterPanel() {
        //第一个图标不显示，故屏蔽事件。
        if (!filterButtonVisible) {
            // The toggle does nothing until the list has scrolled past the panel and the empty
            // state is hidden.
            return;
        }
        try {
            // If the panel is pinned, a tap sends it back to the adapter header; if not, it is
            // pinned unless the list is already at the top.
            if (flContainer.getVisibility() == View.VISIBLE) {
                if (flContainer != null) {
                    flContainer.removeView(filterView);
                    ViewVisibilityUtils.hideViews(flContainer);
                }
                removeFilterFromAdapter();
                ViewVisibilityUtils.hideViews(flContainer);
            } else {
                //如果RecyclerView在顶部，不显示filter
                if (rvList != null && rvList.getLayoutManager() != null && rvList.getLayoutManager().getChildCount() > 0) {
                    // Returns when the top row is fully visible, which is where the panel sits as
                    // a header, so pinning a second copy is not needed.
                    int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) rvList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    if (firstCompletelyVisibleItemPosition == 0) {
                        return;
                    }
                }
                // A load-more in progress is stopped before the panel is pinned.
                if (srlRefresh.isLoading()) {
                    srlRefresh.finishLoadMore();
                }
                // The panel must leave the adapter header before flContainer can take it as a
                // child.
                contentAdapter.removeHeaderView(filterView);
                flContainer.addView(filterView);
                ViewVisibilityUtils.showViews(flContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles every touch on the list.
     */
    private boolean onTouchDismissFilter(View view, MotionEvent motionEvent) {
        StringBuilder sb = new StringBuilder();
        sb.append("motionEvent:").append(motionEvent.getAction());
        int action = motionEvent.getAction();
        switch (action) {
            //手指触碰屏幕，
            case MotionEvent.ACTION_DOWN:
                // Returning true consumes ACTION_DOWN, so the RecyclerView's own onTouchEvent does
                // not receive it. Other actions return false and pass through.
                if (flContainer != null) {
                    if (flContainer.getVisibility() == View.VISIBLE) {
                        if (flContainer != null) {
                            ViewVisibilityUtils.hideViews(flContainer);
                            flContainer.removeView(filterView);
                        }
                        removeFilterFromAdapter(); // 移除Filter
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * 重置筛选条件
     *
     * @param isManual 为true时保留当前分类
     */
    private void resetFilterSelections(boolean isManual) {
        // With isManual false the category also goes back to the first name; with true it is kept.
        if (!isManual) {
            if (tabNames != null && tabNames.size() > 0) {
                tabName = tabNames.get(0);
            }
        }
        // Each selection falls back to its list's first entry. A null or empty list leaves the
        // previous value in place.
        if (labels != null && labels.size() > 0) {
            selectedLabel = labels.get(0);
        }
        if (countries != null && countries.size() > 0) {
            selectedCountry = countries.get(0);
        }
        if (times != null && times.size() > 0) {
            selectedTime = times.get(0);
        }
        if (statuses != null && statuses.size() > 0) {
            selectedStatus = statuses.get(0);
        }
        if (sorts != null && sorts.size() > 0) {
            selectedSort = sorts.get(0);
        }

        // 重置筛选面板
        if (filterView != null) {
            // Lets the panel reset its own visible selection, with the same isManual flag.
            filterView.resetFilter(isManual);
        }
    }

    /**
     * 重置筛选条件
     */
    private void reloadData() {
        try {
            // 1. 重置状态
            selectedTabIndex = 0;
            // Runs with selectedTabIndex already set back to 0, so the category becomes the first
            // group's first name.
            resetFilterSelections(false);

            // 2. 重置属性
            requestStartTime = System.currentTimeMillis();
            // Paging restarts and the cards are cleared before initData requests page 1 again.
            page = 1;
            cards.clear();
            // 3. 开始加载新数据
            initData();

            // 4. UI状态更新
            ViewVisibilityUtils.hideViews(llEmpty);
            // The title is updated after initData has refreshed tabName and selectedSort.
            updateTitle();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新标题文本
     */
    private void updateTitle() {
        try {
            if (tvTitle != null) {
                // 确保在UI线程更新
                tvTitle.post(new Runnable() {
                    @Override
                    public void run() {
                        // The post runs later on the UI thread, so it reads the fields as they are
                        // when it runs. Example: sort "A" and tab "B" give "A·B"; with a null sort
                        // only "B" shows.
                        tvTitle.setText(selectedSort != null ? selectedSort + "·" + tabName : tabName);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示加载状态（直接隐藏所有内容区域）
     */
    private void showLoadingState() {
        // Only the loader is visible while a request is running.
        ViewVisibilityUtils.showViews(llLoading);
        ViewVisibilityUtils.hideViews(rvList);
        ViewVisibilityUtils.hideViews(llEmpty);
    }

    /**
     * 通知适配器数据更新
     */
    private void notifyContentAdapter() {
        try {
            // Detaches the panel, the adapter's only header here, so it can be placed elsewhere.
            // It is skipped when the adapter reports no items, and exceptions are ignored.
            if (contentAdapter != null && contentAdapter.getItemCount() > 0) {
                contentAdapter.removeAllHeaderView();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示筛选视图
     */
    private void showFilterView() {
        // Used for every empty state: the panel stays reachable in flContainer even though the
        // list is hidden.
        notifyContentAdapter();
        // 处理筛选面板容器
        if (flContainer != null) {
            // 移除旧的筛选面板
            if (flContainer.getVisibility() == View.VISIBLE) {
                if (flContainer != null) {
                    ViewVisibilityUtils.hideViews(flContainer);
                    flContainer.removeView(filterView);
                }
            }
            // 添加新的筛选面板
            if (flContainer != null && filterView != null) {
                // Re-added even if it was not visible before, so the panel always ends up pinned
                // here.
                flContainer.addView(filterView);
                ViewVisibilityUtils.showViews(flContainer);
            }
        }
    }

    /**
     * 加载筛选选项数据
     */
    private void loadFilterOptions() {
        // Needs a non-empty filters list with selectedTabIndex in range. Each non-empty option
        // list sets the default selection to its first entry and rebuilds that row of the panel.
        labels = filters.get(selectedTabIndex).getLabel();
        if (labels != null && !labels.isEmpty()) {
            selectedLabel = labels.get(0);
            filterView.initLabelList(labels);
        }

        // Same rule for countries: a null or empty list keeps the previous selection and leaves
        // the panel row as it was.
        countries = filters.get(selectedTabIndex).getCountry();
        if (countries != null && !countries.isEmpty()) {
            selectedCountry = countries.get(0);
            filterView.initCountryList(countries);
        }

        // Same rule for the time options.
        times = filters.get(selectedTabIndex).getTime();
        if (times != null && !times.isEmpty()) {
            selectedTime = times.get(0);
            filterView.initTimeList(times);
        }

        // Status is the one list that is also reset when absent.
        statuses = filters.get(selectedTabIndex).getStatus();
        if (statuses != null && !statuses.isEmpty()) {
            selectedStatus = statuses.get(0);
            filterView.initStatusList(statuses);
        } else {
            // A missing or empty status list clears the selection and pushes an empty list to the
            // panel, so statuses from the previous group do not stay visible.
            selectedStatus = "";
            statuses = new ArrayList<>();
            filterView.initStatusList(statuses);
        }

        // The first sort becomes the default and is shown in the title.
        sorts = filters.get(selectedTabIndex).getSort();
        if (sorts != null && !sorts.isEmpty()) {
            selectedSort = sorts.get(0);
            filterView.initSortList(sorts);
        }
    }

    /**
     * 初始化刷新监听器
     */
    private void initRefreshListener() {
        // Both gestures route to loadPersonalizedPage while personalTag is non-empty, and to
        // loadContentPage otherwise.
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ViewVisibilityUtils.showViews((refreshFooter));
                // The page is advanced before the request; a failure moves it back. Example: page
                // 3 fails, drops to 2, and the next load-more asks for 3 again.
                page++;
                if (!TextUtils.isEmpty(personalTag)) {
                    loadPersonalizedPage(personalTag);
                } else {
                    loadContentPage();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                ViewVisibilityUtils.showViews(refreshHeader);
                // 从第一页开始刷新
                if (!TextUtils.isEmpty(personalTag)) {
                    // Refresh restarts at page 1 with cleared cards. Only the filtered path resets
                    // requestStartTime; personalStartTime is not touched.
                    page = 1;
                    cards.clear();
                    loadPersonalizedPage(personalTag);
                } else {
                    cards.clear();
                    page = 1;
                    requestStartTime = System.currentTimeMillis();
                    loadContentPage();
                }
            }
        });
    }

    /**
     * 隐藏加载状态
     */
    private void hideLoading() {
        ViewVisibilityUtils.hideViews(llLoading);
    }

    /**
     * 从适配器移除Filter
     */
    private void removeFilterFromAdapter() {
        try {
            if (contentAdapter != null) {
                // Attaches filterView as the adapter header so the panel scrolls with the list.
                // Callers remove it from flContainer before calling this, and any exception is
                // swallowed.
                contentAdapter.addHeaderView(filterView);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载内容分页数据
     */
    private void loadContentPage() {
        // 准备请求参数
        JSONObject object = new JSONObject();
        try {
            // The current category and every selection go into the JSON body; a null selection
            // leaves its key out.
            object.put("chName", tabName);
            object.put("label", selectedLabel);
            object.put("country", selectedCountry);
            object.put("time", selectedTime);
            object.put("status", selectedStatus);
            object.put("sort", selectedSort);
            object.put("page", page);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent as a JSON request body with the discovery search call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getInstance().searchDiscover(body, new ResultCallback<DiscoverData>() {
            @Override
            public void onFailure(int code, String message) {
                // Both refresh and load-more animations are ended whichever one started the
                // request.
                if (srlRefresh != null) {
                    srlRefresh.finishRefresh();
                    srlRefresh.finishLoadMore();
                }
                ViewVisibilityUtils.hideViews((refreshHeader));
                ViewVisibilityUtils.hideViews((refreshFooter));
                hideLoading();

                // 标记加载失败
                lastLoadSuccess = false;
                // Marks the end time of the failed request.
                lastRequestEndTime = System.currentTimeMillis();
                // 处理空状态
                if (cards.size() == 0) {
                    // The empty state replaces the list only when nothing is loaded yet; after a
                    // later page fails, the existing cards stay on screen.
                    ViewVisibilityUtils.showViews(llEmpty);
                    //空状态时隐藏筛选按钮
                    ViewVisibilityUtils.hideViews(ivFilter);
                    filterButtonVisible = false;
                    ViewVisibilityUtils.hideViews(rvList);
                    // 显示筛选容器
                    showFilterView();
                }
                // 事件上报
                try {
                    // Only page-1 outcomes are logged, with "失败" in place of a duration.
                    if (page == 1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("suc_display", lastLoadSuccess);
                        params.put("load_time", "失败");
                        EventLogger.trackEvent("content_get", params);
                    }
                } catch (Exception e) {
                }
                // Moves the page back so the failed page is asked for again; page 1 never goes
                // below 1.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(DiscoverData response) {
                // Unlike the failure path, srlRefresh is used here without a null check.
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                ViewVisibilityUtils.hideViews((refreshHeader));
                ViewVisibilityUtils.hideViews((refreshFooter));
                hideLoading();
                // 标记加载成功
                lastLoadSuccess = true;
                // Paired with requestStartTime for the content_get load_time below.
                lastRequestEndTime = System.currentTimeMillis();
                // 处理响应数据
                if (response != null && response.getList() != null && !response.getList().isEmpty()) {
                    // 处理第一页数据
                    if (page == 1) {
                        // A new first page puts the panel back at the top of the list as a header
                        // and restarts the scroll sum.
                        scrolledDistance = 0;
                        notifyContentAdapter();
                        if (flContainer != null && flContainer.getVisibility() == View.VISIBLE) {
                            if (flContainer != null) {
                                ViewVisibilityUtils.hideViews(flContainer);
                                flContainer.removeView(filterView);
                            }
                        }
                        // The panel becomes the header again before setNewData shows the new rows.
                        removeFilterFromAdapter(); // 移除Filter
                    }
                    // 显示内容列表
                    ViewVisibilityUtils.showViews(rvList);
                    ViewVisibilityUtils.hideViews(llEmpty);

                    // 更新数据适配器
                    cards.addAll(response.getList());
                    // Page 1 replaces the adapter data and scrolls to the top; later pages are
                    // appended.
                    if (page == 1) {
                        contentAdapter.setNewData(response.getList());
                        rvList.scrollToPosition(0);
                    } else {
                        contentAdapter.addData(response.getList());
                        contentAdapter.loadMoreComplete();
                    }
                    // 更新总数和加载状态
                    total = response.getTotal();
                    // A short page ends paging. Example: with pageSize 30, 30 items leave
                    // load-more on; 17 items switch to no-more-data until a filter click calls
                    // resetNoMoreData.
                    if (response.getList().size() < pageSize) {
                        contentAdapter.loadMoreEnd();
                        srlRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // 处理空数据
                    if (cards.size() == 0) {
                        // An empty response shows the empty state only when no cards are loaded.
                        // Otherwise the current list stays, and page keeps its incremented value.
                        ViewVisibilityUtils.showViews(llEmpty);
                        //空状态时隐藏筛选按钮
                        ViewVisibilityUtils.hideViews(ivFilter);
                        filterButtonVisible = false;
                        ViewVisibilityUtils.hideViews(rvList);
                        // 显示筛选容器
                        showFilterView();
                    }
                }
                // 事件上报
                try {
                    if (page == 1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("suc_display", lastLoadSuccess);
                        // Whole seconds rounded up from the request start; for example 1,250 ms
                        // gives 1.25 and is sent as 2.
                        params.put("load_time", (int) Math.ceil((lastRequestEndTime - requestStartTime) / 1000f));
                        EventLogger.trackEvent("content_get", params);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 加载个性化页数据
     *
     * @param tag 个性化标签
     */
    private void loadPersonalizedPage(String tag) {
        // 准备请求参数
        JSONObject object = new JSONObject();
        // Only the category, the tag as label and the paging fields are sent; the filter
        // selections are not.
        try {
            // Same chName as the filtered search, sent to the separate getDiscover call.
            object.put("chName", tabName);
            object.put("label", tag);
            object.put("page", page);
            object.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Encoded as JSON the same way as loadContentPage, but sent with getDiscover.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        ApiClient.getInstance().getDiscover(body, new ResultCallback<DiscoverData>() {
            @Override
            public void onFailure(int code, String message) {
                // The failure path mirrors loadContentPage, ending both animations and hiding the
                // loader.
                if (srlRefresh != null) {
                    srlRefresh.finishRefresh();
                    srlRefresh.finishLoadMore();
                }
                ViewVisibilityUtils.hideViews((refreshHeader));
                ViewVisibilityUtils.hideViews((refreshFooter));
                hideLoading();

                // 标记加载失败
                lastLoadSuccess = false;
                // Recorded on failure too, although the failure event below sends "失败" instead of
                // a duration.
                personalEndTime = System.currentTimeMillis();

                // 处理空状态
                if (cards.size() == 0) {
                    ViewVisibilityUtils.showViews(llEmpty);
                    //空状态时隐藏筛选按钮
                    ViewVisibilityUtils.hideViews(ivFilter);
                    filterButtonVisible = false;
                    ViewVisibilityUtils.hideViews(rvList);
                    // 显示筛选容器
                    showFilterView();
                }

                // 事件上报
                if (page == 1) {
                    // Only page-1 failures are logged, with suc_display false.
                    if (page == 1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("suc_display", false);
                        params.put("load_time", "失败");
                        EventLogger.trackEvent("content_get", params);
                    }
                }
                // Moves the page back so the next load-more retries the same personalized page.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(DiscoverData response) {
                // Ends any refresh or load-more animation before the result is shown.
                srlRefresh.finishRefresh();
                srlRefresh.finishLoadMore();
                ViewVisibilityUtils.hideViews((refreshHeader));
                ViewVisibilityUtils.hideViews((refreshFooter));
                hideLoading();

                // 标记加载成功
                lastLoadSuccess = true;
                // End of this personalized request, used for the page-1 load_time below.
                personalEndTime = System.currentTimeMillis();
                // Here cards grows before the page-1 handling, but callers cleared it, so on page
                // 1 it still ends up equal to the new adapter data.
                if (response != null && response.getList() != null && !response.getList().isEmpty()) {
                    ViewVisibilityUtils.showViews(rvList);
                    ViewVisibilityUtils.hideViews(llEmpty);

                    // 添加到卡片列表
                    cards.addAll(response.getList());
                    // 处理首次加载
                    if (page == 1) {
                        // A first personalized page resets the scroll sum and puts the panel back
                        // as the list header, as in the filtered path.
                        scrolledDistance = 0;
                        //第一页初始化
                        notifyContentAdapter();
                        if (flContainer != null && flContainer.getVisibility() == View.VISIBLE) {
                            if (flContainer != null) {
                                ViewVisibilityUtils.hideViews(flContainer);
                                flContainer.removeView(filterView);
                            }
                        }
                        removeFilterFromAdapter();
                        ViewVisibilityUtils.showViews(rvList);
                        ViewVisibilityUtils.hideViews(llEmpty);
                    }
                    // 更新适配器数据
                    if (page == 1) {
                        // Page 1 replaces the adapter data and returns to the top; later pages
                        // append and end the load-more state.
                        contentAdapter.setNewData(response.getList());
                        rvList.scrollToPosition(0);
                    } else {
                        contentAdapter.addData(response.getList());
                        contentAdapter.loadMoreComplete();
                    }

                    // 更新总数据量
                    total = response.getTotal();

                    // 判断是否加载全部
                    if (response.getList().size() < pageSize) {
                        // A page shorter than pageSize ends paging until a filter click calls
                        // resetNoMoreData.
                        contentAdapter.loadMoreEnd();
                        srlRefresh.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // 处理空数据
                    if (cards.size() == 0) {
                        // With no cards the empty state and pinned panel appear; with cards
                        // already shown, an empty page changes nothing visible.
                        ViewVisibilityUtils.showViews(llEmpty);
                        //空状态时隐藏筛选按钮
                        ViewVisibilityUtils.hideViews(ivFilter);
                        filterButtonVisible = false;
                        ViewVisibilityUtils.hideViews(rvList);
                        // 显示筛选容器
                        showFilterView();
                    }
                }

                // 事件上报
                if (page == 1) {
                    if (page == 1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("suc_display", true);
                        // Measured from the custom-label click, so for a later refresh it spans
                        // from that click rather than from the refresh.
                        params.put("load_time", (int) Math.ceil((personalEndTime - personalStartTime) / 1000f));
                        EventLogger.trackEvent("content_get", params);
                    }
                }
            }
        });
    }

}
