/*
 * Builds the home screen: a header with a search box and a "find new" icon, and either a tab strip
 * over a pager of HomeListFragment pages or, when AccessConfig.flagOne is set, a single banner
 * image. lazyLoad applies the dark theme and then picks the mode. In tab mode, loadTabs takes tabs
 * from the in-memory PageDataCache, or else from JSON stored under "homeTbs" followed by a network
 * request. setupTabs turns any tab list into pages and tab titles and refills tabNames, which the
 * tab-click tracker reads by position. resumeTime and pauseTime bracket the visible time that
 * onPause reports as a page_view event.
 */
package com.hv.overseas.hltv.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.FragmentLazyStatePageAdapter;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.ModuleBean;
import com.hv.overseas.hltv.model.bean.TabData;
import com.hv.overseas.hltv.ui.activity.FindNewActivity;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.SearchActivity;
import com.hv.overseas.hltv.ui.fragment.sub.HomeListFragment;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.ColorUtils2;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.FragmentFactory;
import com.hv.overseas.hltv.util.LogUtil;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;
import com.hv.overseas.hltv.widget.OnTabSelectListener;
import com.hv.overseas.hltv.widget.SearchInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;

import imageloader.ImageLoadHelper;

import com.google.gson.reflect.TypeToken;

import app.cache.PageDataCache;

import app.analytics.EventLogger;

import store.CacheStore;

/**
 * Home page fragment with tab-based navigation.
 */
public class HomePageFragment extends LazyFragment {
    private static final String TAG = "HomePageFragment";
    /**
     * Holds the tab list as JSON under "homeTbs"; each load and save passes the host activity as
     * context.
     */
    private CacheStore cacheStore = new CacheStore();
    /**
     * Measured by the post in initViews after the first layout; it is 0 until then.
     */
    private int headerHeight;
    private LinearLayout headerLayout;
    private FixFlashViewPager viewPager;
    private DsjTabLayout tabLayout;
    /**
     * Cleared and refilled by every setupTabs call, so an index here matches a pager position;
     * onHiddenChanged treats an empty list as "no tabs set up yet".
     */
    private ArrayList<String> tabNames = new ArrayList<>();
    private SearchInputView searchInput;
    private ImageView searchIcon;
    private ImageView adImage;
    private ConstraintLayout adLayout;
    private FrameLayout topContainer;
    private FragmentLazyStatePageAdapter pagerAdapter;
    /**
     * Start of the current visible period, reset by initViews, onResume and each unhide.
     */
    private long resumeTime;
    private long pauseTime;
    private ImageView findNewButton;

    /**
     * Loading is hidden on both outcomes. A null or empty tab list returns early and leaves the
     * current pages and the stored JSON as they are; otherwise the pages are rebuilt and "homeTbs"
     * is overwritten, so the next loadTabs can show this list before the network answers.
     */
    private void requestTabs() {
        ApiClient.getInstance().getTabs(new ResultCallback<TabData>() {
            @Override
            public void onSuccess(TabData data) {
                hideLoading();
                List<TabData.Tabs> tabList = data.getTabs();
                if (tabList == null || tabList.isEmpty()) {
                    return;
                }
                setupTabs(tabList);
                cacheStore.save(getHostActivity(), "homeTbs", new Gson().toJson(tabList));
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                hideLoading();
            }
        });
    }

    /**
     * Only the header background follows bgColor; the search icon, search box and tab colours come
     * from fixed resources, and the search box gets a fixed placeholder text.
     */
    private void applyTheme(int bgColor) {
        ColorUtils2.isLightColor(ColorUtils2.toHexString(bgColor));
        int searchHintColor = getResources().getColor(R.color.search_input_hint_color);
        int tabUnselectedColor = getResources().getColor(R.color.tab_text_normal);
        int tabSelectedColor = getResources().getColor(R.color.tab_text_selected);
        headerLayout.setBackgroundColor(bgColor);
        searchIcon.setImageResource(R.mipmap.icon_home_logo);
        searchInput.setBackground(R.drawable.home_search_bg);
        searchInput.setIcon(R.mipmap.icon_search_dark);
        searchInput.setTextColor(tabSelectedColor, searchHintColor);
        searchInput.setText("请输入搜索内容");
        tabLayout.setTextSelectColor(tabSelectedColor);
        tabLayout.setTextUnselectColor(tabUnselectedColor);
    }

    /** Open FindNewActivity when the "find new" icon is clicked. */
    private void openFindNew(View v) {
        startActivity(new Intent(getHostActivity(), FindNewActivity.class));
    }

    /** Open SearchActivity and track the search event. */
    private void openSearch(View v) {
        ActivityNavigator.startActivity(getHostActivity(), SearchActivity.class);
        // Navigation has already started here, so an exception while building or sending the event
        // is swallowed without affecting it.
        try {
            Map<String, Object> eventData = new HashMap<String, Object>();
            eventData.put("search_position", "影视");
            EventLogger.track("searchbox_click", eventData);
        } catch (Exception ignored) {
        }
    }

    /**
     * The in-memory PageDataCache wins and no request is made. Otherwise the tabs saved under
     * "homeTbs" are shown at once, if any, and requestTabs always follows to replace them.
     */
    private void loadTabs() {
        if (PageDataCache.getInstance() != null
                && PageDataCache.getInstance().getTabData() != null
                && PageDataCache.getInstance().getTabData().getTabs() != null
                && !PageDataCache.getInstance().getTabData().getTabs().isEmpty()) {
            setupTabs(PageDataCache.getInstance().getTabData().getTabs());
        } else {
            // An absent or empty stored value skips parsing, and the request below still runs.
            if (cacheStore.load(getHostActivity(), "homeTbs", "") != null && !cacheStore.load(getHostActivity(), "homeTbs", "").toString().isEmpty()) {
                List<TabData.Tabs> cachedTabs = new Gson().fromJson(cacheStore.load(getHostActivity(), "homeTbs", "").toString(), new TypeToken<List<TabData.Tabs>>() {
                }.getType());
                // Only a non-empty parsed list is shown; if an empty list is parsed, the screen
                // waits for requestTabs.
                if (cachedTabs != null && cachedTabs.size() >= 1) {
                    setupTabs(cachedTabs);
                }
            }
            requestTabs();
        }
    }

    /**
     * Each call makes a new adapter, so pages from an earlier call leave the pager. Example: tabs
     * (id 5, "A") and (id 9, "B") give two pages with pageId "5", position 0 and pageId "9",
     * position 1, each with the same id string as its page key, and the titles "A" and "B".
     */
    private void setupTabs(List<TabData.Tabs> tabList) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        tabNames.clear();
        for (int i = 0; i < tabList.size(); i++) {
            TabData.Tabs tab = tabList.get(i);
            HomeListFragment frag = (HomeListFragment) FragmentFactory.createFragment(HomeListFragment.class.getSimpleName());
            Bundle args = new Bundle();
            args.putString("pageId", String.valueOf(tab.getId()));
            args.putString("tabName", tab.getName());
            args.putInt("position", i);
            frag.setArguments(args);
            frag.setPageKey(String.valueOf(tab.getId()));
            fragments.add(frag);
            names.add(tab.getName());
            tabNames.add(tab.getName());
        }
        pagerAdapter = new FragmentLazyStatePageAdapter(getChildFragmentManager(), fragments, names);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabNames.toArray(new String[tabNames.size()]));
        tabLayout.setTextBold(1);
        // Selection always returns to the first tab, also when network tabs replace cached ones
        // already on screen.
        tabLayout.setCurrentTab(0);
    }

    @Override
    public void lazyLoad() {
        // The theme is applied before choosing a mode, so both modes share the same header look.
        applyTheme(Color.parseColor("#1c1c1c"));
        // In this mode the tab strip and top container are hidden and loadTabs is never called.
        if (AccessConfig.getInstance().flagOne) {
            ViewVisibilityUtils.hideViews(topContainer, tabLayout);
            ModuleBean module = AccessConfig.getInstance().primaryModule;
            // With no module or no picture URL, the hidden views are not replaced by anything.
            if (module == null || TextUtils.isEmpty(module.getMobilePic())) {
                return;
            }
            ImageLoadHelper.loadImage(adImage, module.getMobilePic(), true);
            // Both click listeners are attached only when the layout exists, even though the image
            // was already loaded. Either click opens the module's package name, download URL and
            // launch URL through HomeActivity, and does nothing under any other host.
            if (adLayout != null) {
                adLayout.setVisibility(View.VISIBLE);
                adLayout.setOnClickListener(v -> {
                    LogUtil.log("-----111");
                    if (getHostActivity() instanceof HomeActivity) {
                        ((HomeActivity) getHostActivity()).openUrlPage(module.getPackageName(), module.getDownloadUrl(), module.getLaunchUrl());
                    }
                });
                adImage.setOnClickListener(v -> {
                    if (getHostActivity() instanceof HomeActivity) {
                        ((HomeActivity) getHostActivity()).openUrlPage(module.getPackageName(), module.getDownloadUrl(), module.getLaunchUrl());
                    }
                });
            }
        } else {
            loadTabs();
        }
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_home_page;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Starts the visible-time clock when the view is created; onResume resets it.
        resumeTime = System.currentTimeMillis();

        searchIcon = rootView.findViewById(R.id.home_search_icon);
        searchInput = rootView.findViewById(R.id.home_search_input);
        tabLayout = rootView.findViewById(R.id.tab_layout);

        int screenWidth = DensityUtil.getScreenWidth();
        // Each tab is one sixth of the screen width, for example 180 px on a 1080 px screen.
        tabLayout.setTabWidth(screenWidth * 1.0f / 6);

        headerLayout = rootView.findViewById(R.id.ll_header);
        topContainer = rootView.findViewById(R.id.fl_container_top);
        viewPager = rootView.findViewById(R.id.view_pager);
        adImage = rootView.findViewById(R.id.iv_recommend);
        adLayout = rootView.findViewById(R.id.cl);
        findNewButton = rootView.findViewById(R.id.findnew);

        searchInput.setOnlyShow(true);
        // The search box is only a trigger: a tap opens SearchActivity and logs the click.
        searchInput.setOnClickListener(v -> openSearch(v));
        // Top padding equal to the status bar height places the header content below the status
        // bar.
        headerLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(getHostActivity()), 0, 0);

        // The height is read in a posted runnable because it is 0 until the view has been laid
        // out.
        headerLayout.post(new Runnable() {
            public void run() {
                headerHeight = headerLayout.getHeight();
            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            public void onTabReselect(int position) {
            }

            public void onTabSelect(int position) {
                // Any exception here, such as an index outside tabNames, is dropped so tab
                // switching is not affected.
                try {
                    Map<String, Object> eventData = new HashMap<String, Object>();
                    eventData.put("tab_name", tabNames.get(position));
                    EventLogger.track("vodtab_click", eventData);
                } catch (Exception ignored) {
                }
            }
        });

        findNewButton.setOnClickListener(v -> openFindNew(v));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs are retried when the fragment is shown again with none set up, for example after a
        // first request failed while nothing was stored, but not in banner mode.
        if (!hidden && tabNames.isEmpty() && !AccessConfig.getInstance().flagOne) {
            loadTabs();
        }
        // Showing the fragment again restarts the clock; hiding it sends no page_view, because
        // only onPause reports.
        if (!hidden) {
            resumeTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Zero or negative elapsed time sends nothing.
        if (pauseTime - resumeTime > 0) {
            Map<String, Object> eventData = new HashMap<String, Object>();
            eventData.put("page_name", "影视");
            // Milliseconds are rounded up to whole seconds: 2300 ms gives 2.3, which becomes 3.
            eventData.put("duration", (int) Math.ceil((pauseTime - resumeTime) / 1000.0f));
            EventLogger.track("page_view", eventData);
        }
    }
}
