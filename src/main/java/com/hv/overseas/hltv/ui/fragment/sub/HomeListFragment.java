/*
 * Builds the home page list from a VOD page response: an optional banner item followed by one item
 * per non-empty card group, all fed into a HomeCardListAdapter. Every load path runs through
 * refreshData. For the first tab on its first load, it tries an in-memory copy and then a JSON
 * string stored under "videoOneDate"; a network success for that tab writes both back. The title
 * bar belongs to the parent HomePageFragment, and two scroll listeners blend its background from
 * transparent to title_bar_background over scrollDistance pixels. Pull-to-refresh, the reload
 * button, lazyLoad and becoming visible with an empty list all end in refreshData.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.VodPageData;
import com.hv.overseas.hltv.model.pagedata.BannerInfo;
import com.hv.overseas.hltv.model.pagedata.BannerItem;
import com.hv.overseas.hltv.ui.activity.FindNewActivity;
import com.hv.overseas.hltv.ui.adapter.HomeCardListAdapter;
import com.hv.overseas.hltv.ui.fragment.HomePageFragment;
import com.hv.overseas.hltv.util.CustomNestedScrollView;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import app.api.ResultCallback;
import app.api.ApiClient;

import app.cache.PageDataCache;

import store.CacheStore;

import org.pay.qaandroid.utils.MyLinearLayoutManager;

public class HomeListFragment extends LazyFragment {

    private LinearLayout titleBar;
    private RecyclerView recyclerView;
    private LinearLayout loadingLayout;
    private RelativeLayout errorLayout;
    private TextView reloadButton;

    private HomeCardListAdapter adapter;
    private int pageId;
    private String tabName;
    private int position = 0;
    /**
     * True until bindPageData runs once; only while it is true may the first tab use cached page
     * data.
     */
    private boolean firstLoad = true;
    private int scrollDistance = 0;
    /**
     * Fallback height in pixels until the parent's header is measured; used for scrollDistance and
     * for the top padding when there are no banners.
     */
    private int titleBarHeight = 360;
    private CacheStore cache = new CacheStore();


    private TextView searchButton;
    private CustomNestedScrollView nestedScrollView;
    private SpringView springView;

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_home_card_list;
    }

    @Override
    protected void handlePageParams(Bundle arguments) {
        super.handlePageParams(arguments);
        // pageId must be a numeric string; a missing or non-numeric value makes parseInt throw
        // NumberFormatException.
        pageId = Integer.parseInt(arguments.getString("pageId"));
        tabName = arguments.getString("tabName");
        // A missing "position" reads as 0, so such a page takes the first-tab caching path in
        // refreshData and requestPage.
        position = arguments.getInt("position");
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        recyclerView = view.findViewById(R.id.recycleView);
        loadingLayout = view.findViewById(R.id.loading_layout);
        reloadButton = view.findViewById(R.id.reload_btn);
        errorLayout = view.findViewById(R.id.error_layout);
        searchButton = view.findViewById(R.id.search_btn);
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        springView = view.findViewById(R.id.springView);
        searchButton.setOnClickListener(this::onSearchClick);
        reloadButton.setOnClickListener(this::onReloadClick);
        titleImage = view.findViewById(R.id.imgTitle);

        MyLinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Scrolling is turned off on the list's own layout manager; the NestedScrollView listener
        // below is the one that also fades titleImage.
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setHasFixedSize(false);
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new HomeCardListAdapter(getActivity());
        // Stable ids plus a null item animator make setItems and addItem updates apply without
        // change animations; stable ids depend on the adapter's getItemId.
        adapter.setHasStableIds(true);
        recyclerView.setAdapter(adapter);

        titleImage.setAlpha(0.0f);

        if (getParentFragment() instanceof HomePageFragment) { // 取父Fragment的标题栏
            titleBar = ((HomePageFragment) getParentFragment()).getHeaderLayout();
            // Posted so the height is read after the header is laid out. It runs after
            // scrollDistance has already been computed from the current titleBarHeight, so it only
            // affects the later padding in bindPageData.
            titleBar.post(this::updateTitleBarHeight);
        }
        // 渐变距离：375dp 减去标题栏高度和状态栏高度
        scrollDistance = DensityUtil.dpToPx(375.0f) - titleBarHeight - ImmersionBar.getStatusBarHeight(getContext());
        //recyclerView滑动监听
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of every dy this listener has seen, standing in for the list's scroll offset.
            private int totalDy = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //dy>0 表示向下滑动，dy<0 表示向上滑动
                totalDy += dy;
                // Up to scrollDistance the background is blended in proportion to the offset; past
                // it the full color is used.
                if (totalDy <= scrollDistance) {
                    float percent = (float) totalDy / scrollDistance;
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(getContext(), R.color.title_bar_background), percent));
                } else {
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(getContext(), R.color.title_bar_background), 1.0f));
                }
            }
        });

        // scrollView滑动时渐变标题栏背景和标题图透明度
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int scrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldX, int oldY) {
                scrollY = y;
                // Example: if dpToPx(375) gives 1125 and the status bar is 75 px, scrollDistance
                // is 1125 - 360 - 75 = 690. Then y = 345 gives percent 0.5, a half-blended
                // background and a half-transparent title image, and any y beyond 690 gives full
                // opacity.
                if (y <= scrollDistance) {
                    float percent = (float) scrollY / scrollDistance;
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(getContext(), R.color.title_bar_background), percent));
                    titleImage.setAlpha(percent);
                } else {
                    titleBar.setBackgroundColor(ColorUtils.blendARGB(0x00000000, ContextCompat.getColor(getContext(), R.color.title_bar_background), 1.0f));
                    titleImage.setAlpha(1.0f);
                }
            }
        });

        initRefresh();
    }

    private ImageView titleImage;

    private void onSearchClick(View view) {

        startActivity(new Intent(getHostActivity(), FindNewActivity.class));
    }

    private void initRefresh() {
        // RefreshHeader supplies the pull-down header view; requireActivity throws if the fragment
        // is detached.
        springView.setHeader(new refresh.RefreshHeader(requireActivity()));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                if (recyclerView != null && adapter != null) {
                    refreshData();//刷新数据
                }
            }

            @Override
            public void onLoadmore() {
            }
        });
    }

    private void onReloadClick(View view) {
        refreshData();
    }

    private void refreshData() {

        //下拉刷新，首先滚动到第一条，隐藏RecyclerView
        if (recyclerView != null) {
            // Returning to the first item before hiding the list means reloaded content is shown
            // from the top.
            recyclerView.scrollToPosition(0);
        }
        recyclerView.setVisibility(View.GONE);
        showLoading3();
        hideError();

        // 视频（one）页面数据处理：首先判断静态类是否有数据，有则直接加载数据
        // 其次判断本地缓存是否有数据，有则加载数据
        // 最后通过接口重新获取数据，缓存到本地
        if (position == 0 && firstLoad && PageDataCache.getInstance().getVodPageData() != null) {
            hideLoading4();
            bindPageData(PageDataCache.getInstance().getVodPageData());
            if (springView != null) {
                springView.onFinishFreshAndLoad();
            }
            return;
        } else if (position == 0 && firstLoad && cache.load(getHostActivity(), "videoOneDate", "") != null
                && !cache.load(getHostActivity(), "videoOneDate", "").toString().isEmpty()) {
            // The loading layout stays shown alongside this cached list until requestPage returns.
            VodPageData pageData = new Gson().fromJson(cache.load(getHostActivity(), "videoOneDate", "").toString(), VodPageData.class);
            if (pageData != null) {
                bindPageData(pageData);
            }
        }

        requestPage();
    }

    private void requestPage() {
        ApiClient.getInstance().getVodPage(pageId, new ResultCallback<VodPageData>() {
            @Override
            public void onSuccess(VodPageData data) {
                hideLoading4();
                bindPageData(data);
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                // Only the first tab writes its response to both caches, in the same JSON form
                // that refreshData reads back.
                if (position == 0) {
                    cache.save(getHostActivity(), "videoOneDate", new Gson().toJson(data));
                    PageDataCache.getInstance().setVodPageData(data);
                }
            }

            @Override
            public void onFailure(int status, String errOr) {
                if (springView != null) {
                    springView.onFinishFreshAndLoad();
                }
                // On failure the list is hidden even if cached data was bound just before.
                hideLoading4();
                ViewVisibilityUtils.hideViews(recyclerView);
                showError2();
            }
        });
    }

    private void bindPageData(VodPageData data) {
        try {
            // Existing items are dropped first, so a rebind replaces the list instead of appending
            // to it.
            if (adapter.getItemCount() > 0) {
                adapter.setItems(new ArrayList<>());
            }

            // 顶部轮播卡图（banners）
            List<VodPageData.Banners> bannerList = data.getBanners();

            if (bannerList != null && !bannerList.isEmpty()) {
                BannerItem bannerItem = new BannerItem();
                // View type 6 is used for the banner item; each banner becomes a BannerInfo with
                // jump type 2 and the banner's id as jump id.
                bannerItem.setViewType(6);
                bannerItem.setTabName(tabName);
                List<BannerInfo> bannerInfoList = new ArrayList<>();
                for (VodPageData.Banners bannerData : bannerList) {
                    BannerInfo info = new BannerInfo();
                    info.setName(bannerData.getTitle());
                    info.setSubName(bannerData.getDesc());
                    info.setImage(bannerData.getMinPoster());
                    info.setJumpId(bannerData.getId());
                    info.setJumpType(2);
                    bannerInfoList.add(info);
                }
                bannerItem.setBannerInfoList(bannerInfoList);
                adapter.addItem(bannerItem);
            } else { // 若没有轮播banners，为标题栏留出顶部间距

                // Padding uses titleBarHeight as measured by then, pushing the first card below
                // the parent's header.
                recyclerView.setPadding(0, titleBarHeight, 0, 0);
            }

            // 综合卡片（cards）
            List<VodPageData.Cards> cardsList = data.getCards();

            if (cardsList != null && !cardsList.isEmpty()) {
                for (VodPageData.Cards cardData : cardsList) {
                    // Groups whose card list is null or empty are skipped and produce no item.
                    if (cardData.getCard() != null && cardData.getCard().size() > 0) {
                        // 按卡片名称设置viewType
                        if (cardData.getName().contains("继续观看")) {
                            cardData.setViewType(101);
                        } else if (cardData.getName().contains("电视直播")) {
                            cardData.setViewType(102);
                        } else {
                            cardData.setViewType(4);
                        }
                        cardData.setTabName(tabName);
                        adapter.addItem(cardData);
                    }
                }
            }

            ViewVisibilityUtils.showViews(recyclerView);
        } catch (Throwable e) {
            showError2();
            ViewVisibilityUtils.hideViews(recyclerView);
        }
        // Cleared on success and failure alike, so after the first bind refreshData skips both
        // caches.
        firstLoad = false;
    }

    private void updateTitleBarHeight() {
        titleBarHeight = titleBar.getHeight();
    }

    private void showError2() {
        // Only shows the error layout; callers hide the loading layout themselves.
        ViewVisibilityUtils.showViews(errorLayout);
    }

    private void hideLoading4() {
        ViewVisibilityUtils.hideViews(loadingLayout);
    }

    /**
     * Showing the loading layout also hides any error layout left from an earlier failure.
     */
    private void showLoading3() {
        ViewVisibilityUtils.showViews(loadingLayout);
        ViewVisibilityUtils.hideViews(errorLayout);
    }

    @Override
    public void lazyLoad() {
        refreshData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Becoming visible with an empty adapter loads data; the null check covers calls that
            // arrive before initViews.
            if (adapter != null && (adapter.getItemCount() == 0)) {
                lazyLoad();
            }
        }

        if (!isVisibleToUser) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(0);
            }
        }

    }

}
