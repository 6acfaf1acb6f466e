/*
 * Runs a lazily loaded sports tab: a collapsing app bar holds a banner carousel of matches, a
 * horizontal row of sport projects and a hot-match row, above a view pager with one focus-match
 * child fragment. lazyLoad either swaps the content for a single promotional module image when
 * AccessConfig.flagOne is set, or fetches the banner, hot matches and projects through ApiClient
 * callbacks. Pull-to-refresh and each resume after the first fetch the banner and hot matches
 * again. The bannerData and bannerIndex fields link the selected banner page to click handling and
 * analytics. pageStartTime and onPause together measure how long the tab was shown for the
 * page_view event.
 */
package com.hv.overseas.hltv.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evroren.banner.SportBanner;
import com.evroren.banner.loader.ImageLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.base.FragmentLazyStatePageAdapter;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.listener.AppBarStateChangeListener;
import com.hv.overseas.hltv.model.bean.FocusMatchData;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.model.bean.ModuleBean;
import com.hv.overseas.hltv.model.bean.Project;
import com.hv.overseas.hltv.model.bean.ProjectData;
import com.hv.overseas.hltv.model.bean.SportBannerData;
import com.hv.overseas.hltv.ui.activity.CompetitionActivity;
import com.hv.overseas.hltv.ui.activity.HomeActivity;
import com.hv.overseas.hltv.ui.activity.SportPlayActivity;
import com.hv.overseas.hltv.ui.adapter.ProjectAdapter;
import com.hv.overseas.hltv.ui.adapter.SportHotAdapter;
import com.hv.overseas.hltv.ui.fragment.sub.SportFocusMatchFragment;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.LogUtil;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.event.OnValueListener;

import imageloader.ImageLoadHelper;

import app.api.ApiClient;

import app.analytics.EventLogger;

import app.api.ResultCallback;

import app.session.SettingsPrefs;

import refresh.RefreshHeader;

public class SportFragment extends LazyFragment {
    private String tag = SportFragment.class.getSimpleName();

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.hide_img)
    ImageView hideImg;
    @BindView(R.id.hide_view)
    ConstraintLayout hideView;
    @BindView(R.id.home_header)
    LinearLayout homeHeader;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.iv_team_a)
    ImageView ivTeamA;
    @BindView(R.id.iv_team_b)
    ImageView ivTeamB;
    @BindView(R.id.ll_more_look_details)
    LinearLayout ll_more_look_details;
    @BindView(R.id.ll_other)
    LinearLayout llOther;
    @BindView(R.id.ll_other_more_look_details)
    LinearLayout ll_other_more_look_details;
    @BindView(R.id.sp_sport_view)
    SpringView sp_sport_view;

    @BindView(R.id.viewPager)
    FixFlashViewPager viewPager;
    @BindView(R.id.banner)
    SportBanner banner;
    @BindView(R.id.rv_project)
    RecyclerView rvProject;
    @BindView(R.id.ry_hot_sport)
    RecyclerView ry_hot_sport;
    @BindView(R.id.tb_layout)
    DsjTabLayout tbLayout;
    @BindView(R.id.tv_other_name)
    TextView tvOtherName;
    @BindView(R.id.tv_other_time)
    TextView tvOtherTime;
    @BindView(R.id.tv_other_title)
    TextView tvOtherTitle;
    @BindView(R.id.tv_team_a)
    TextView tvTeamA;
    @BindView(R.id.tv_team_b)
    TextView tvTeamB;
    @BindView(R.id.tv_two_team_score)
    TextView tvTwoTeamScore;
    @BindView(R.id.tv_two_team_time)
    TextView tvTwoTeamTime;
    @BindView(R.id.tv_two_team_title)
    TextView tvTwoTeamTitle;
    @BindView(R.id.rl_two_team)
    RelativeLayout rlTwoTeam;
    @BindView(R.id.rl_project)
    RelativeLayout rlProject;
    @BindView(R.id.ll_sport_hot)
    LinearLayout ll_sport_hot;

    private FragmentLazyStatePageAdapter pageAdapter;

    private ArrayList<String> pageTitles = new ArrayList<String>();

    private ProjectAdapter projectAdapter;
    /**
     * Last banner response whose list was non-null. It stays null until the first such response,
     * and is read by openBannerMatch and by the expanded-state analytics.
     */
    private SportBannerData bannerData;

    /**
     * Start of the visible period used by onPause. It is reset in initViews, on refresh and on
     * each later resume.
     */
    private long pageStartTime;
    private long pageEndTime;
    /**
     * The first onResume does no fetching, because the initial load is done by lazyLoad. Later
     * resumes fetch the banner and hot matches again.
     */
    private boolean firstResume = true;

    /**
     * Makes showBanner log sport_banner_display only once. After that, the event is logged only
     * when the app bar reaches the expanded state.
     */
    private boolean firstBannerDisplay = true;

    /**
     * Index of the banner page currently selected, set by onPageSelected. Clicks use it to pick
     * the match, whatever position the click callback reports.
     */
    private int bannerIndex = 0;

    private SportHotAdapter hotAdapter;

    /**
     * Kept as a field so that each call to showHotMatches can scroll the row to a chosen match.
     */
    private LinearLayoutManager hotLayoutManager;

    //Fragments
    private SportFocusMatchFragment focusMatchFragment;
    @SuppressLint("HandlerLeak")
    private final Handler offsetHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            int offset = msg.arg1;
            // The message is delivered 50 ms after the offset change, so the bound view may
            // already be gone by then.
            if (appbarLayout == null) {
                return;
            }

            // Worked example: with an app bar height of 400 px and an offset of -100, factor is
            // |-200/400| = 0.5, which gives a margin of dp2px(2.5). The factor is clamped to 1
            // below, so the full 5 dp is reached once the bar has scrolled half its height.
            float factor = Math.abs(offset * 2.0f / appbarLayout.getHeight());

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlProject.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(5 * (factor > 1 ? 1 : factor));
            rlProject.setLayoutParams(layoutParams);
        }
    };

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_sport;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        pageStartTime = System.currentTimeMillis();

        // Pads the header by the status bar height so that its content starts below the status
        // bar.
        homeHeader.setPadding(0, StatusBarUtils.getStatusBarHeight(getHostActivity()), 0, 0);

        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onVerticalOffset(int i) {
                Message msg = Message.obtain();
                msg.arg1 = i;
                // Each offset change posts its own message rather than updating the layout inline.
                // Messages are not merged, so a fast scroll queues several margin updates.
                offsetHandler.sendMessageDelayed(msg, 50);
            }

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {

                // Pull-to-refresh is enabled only while the header is fully expanded and is
                // disabled when collapsed. Each expansion also logs the selected banner's
                // competition, and the try block swallows the failure when bannerData is still
                // null or the index is out of range.
                if (state == State.EXPANDED) {
                    //展开状态
                    sp_sport_view.setEnable(true);
                    try {
                        Map<String, Object> eventValues = new HashMap<>();
                        eventValues.put("comp_name", bannerData.getList().get(bannerIndex).getCompetition());
                        EventLogger.trackEvent("sport_banner_display", eventValues);
                    } catch (Exception ignored) {

                    }


                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    sp_sport_view.setEnable(false);

                }
            }
        });
        //体育项目
        rvProject.setLayoutManager(new LinearLayoutManager(getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        projectAdapter = new ProjectAdapter();
        rvProject.setAdapter(projectAdapter);
        // Opens CompetitionActivity for the tapped project, passing its id and name. The start
        // uses the application instance instead of the host activity.
        projectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Project item = (Project) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_ID", item.getId());
                bundle.putString("KEY_TITLE", item.getName());
                ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), CompetitionActivity.class, bundle);

                try {
                    Map<String, Object> eventValues = new HashMap<>();
                    eventValues.put("project_name", item.getName());
                    EventLogger.trackEvent("sport_project_click", eventValues);
                } catch (Exception ignored) {

                }
            }
        });

        // initViewPager must run before initSpringView, because the refresh listener dereferences
        // focusMatchFragment, which initViewPager creates.
        initViewPager();
        initSpringView();

    }

    @Override
    public void lazyLoad() {

        // When flagOne is set, no sports data is loaded at all. If the primary module has a mobile
        // picture, the app bar and pager are hidden and the picture fills the tab.
        if (AccessConfig.getInstance().flagOne) {
            if (AccessConfig.getInstance().primaryModule != null &&
                    !TextUtils.isEmpty(AccessConfig.getInstance().primaryModule.getMobilePic())) {
                ViewVisibilityUtils.hideViews(appbarLayout, viewPager);
                final ModuleBean moduleBean = AccessConfig.getInstance().primaryModule;
                // Checks the module again, together with hideView, before binding anything. If the
                // fragment's views are not bound, the promotional view is not shown.
                if (moduleBean != null && !TextUtils.isEmpty(moduleBean.getMobilePic()) && hideView != null) {
                    ImageLoadHelper.loadImage(hideImg, moduleBean.getMobilePic(), true);
                    hideView.setVisibility(View.VISIBLE);
                    // The container and the image both open the module through
                    // HomeActivity.openUrlPage with its package name, download URL and launch URL.
                    // They do so only when the host is a HomeActivity.
                    hideView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            LogUtil.log("-----111");
                            if (getHostActivity() instanceof HomeActivity) {
                                ((HomeActivity) getHostActivity()).openUrlPage(moduleBean.getPackageName(),
                                        moduleBean.getDownloadUrl(), moduleBean.getLaunchUrl());
                            }
                        }
                    });
                    hideImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getHostActivity() instanceof HomeActivity) {
                                ((HomeActivity) getHostActivity()).openUrlPage(moduleBean.getPackageName(),
                                        moduleBean.getDownloadUrl(), moduleBean.getLaunchUrl());
                            }
                        }
                    });
                }
            }
            // Returns here in every flagOne case, even when no module picture exists, so the
            // banner, hot matches and projects are never requested.
            return;
        }
        //体育banner
        loadBanner();

        // Hot matches are fetched only for logged-in users. Otherwise the row is hidden, and the
        // same rule is repeated on refresh and on resume.
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            //热门赛事
            loadHotMatches();
        } else {
            ViewVisibilityUtils.hideViews(ll_sport_hot);
        }

        //体育项目
        loadProjects();

    }

    private void loadProjects() {
        ApiClient.getInstance().getProjects(new ResultCallback<ProjectData>() {
            @Override
            public void onSuccess(ProjectData data) {
                // A null or empty project list leaves the adapter's current data in place, and
                // failures are ignored.
                if (data != null && data.getProjectList() != null && !data.getProjectList().isEmpty()) {
                    projectAdapter.setNewData(data.getProjectList());
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
            }
        });
    }

    private void loadBanner() {
        ApiClient.getInstance().getSportBanners(new ResultCallback<SportBannerData>() {
            @Override
            public void onSuccess(SportBannerData data) {
                // onFinishFreshAndLoad is called on the spring view on both success and failure, guarded
                // against an unbound view.
                if (sp_sport_view != null) {
                    sp_sport_view.onFinishFreshAndLoad();
                }
                // bannerData is replaced only when the response has a non-null list. This
                // guarantees that getList() is non-null wherever bannerData is later used.
                if (data != null && data.getList() != null) {
                    bannerData = data;
                    showBanner(data);
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
                if (sp_sport_view != null) {
                    sp_sport_view.onFinishFreshAndLoad();
                }
            }
        });
    }

    private void openBannerMatch() {
        if (bannerData != null) {
            // Status 0 blocks navigation and shows the not-started toast. Any other status opens
            // SportPlayActivity with the match id, status and title.
            if (bannerData.getList().get(bannerIndex).getStatus() == 0) {
                CommonToast.showToast("比赛未开始");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("KEY_ID", bannerData.getList().get(bannerIndex).getMatchID());
            bundle.putInt("KEY_STATUS", bannerData.getList().get(bannerIndex).getStatus());
            bundle.putString("KEY_TITLE", bannerData.getList().get(bannerIndex).getTitle());
            ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), SportPlayActivity.class, bundle);

            // Analytics failures are swallowed so that they cannot affect navigation, which has
            // already started.
            try {
                Map<String, Object> eventValues = new HashMap<>();
                eventValues.put("comp_name", bannerData.getList().get(bannerIndex).getCompetition());
                eventValues.put("comp_status", bannerData.getList().get(bannerIndex).getStatus());
                EventLogger.trackEvent("sport_banner_click", eventValues);
            } catch (Exception ignored) {

            }

        }
    }

    private void initSpringView() {
        // The refresh listener reloads the banner, resets the page timer, forces the focus-match
        // child to reload and refreshes hot matches. Projects are not reloaded, and the refresh
        // spinner is stopped only from loadBanner's callbacks.
        sp_sport_view.setHeader(new RefreshHeader(requireActivity()));
        sp_sport_view.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {

                loadBanner();

                pageStartTime = System.currentTimeMillis();
                focusMatchFragment.setNeedReload(true);
                focusMatchFragment.lazyLoad();

                if (SettingsPrefs.getInstance().isLoggedIn()) {
                    loadHotMatches();
                } else {
                    ViewVisibilityUtils.hideViews(ll_sport_hot);
                }
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    private void showHotMatches(List<Match> list) {
        // The layout manager and adapter are created on the first call and reused afterwards. Each
        // call replaces the adapter's data with the new list.
        if (hotAdapter == null) {
            hotLayoutManager = new LinearLayoutManager(requireContext());
            hotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ry_hot_sport.setLayoutManager(hotLayoutManager);
            hotAdapter = new SportHotAdapter();
            ry_hot_sport.setAdapter(hotAdapter);
        }
        hotAdapter.setNewData(list);
        // Scrolls so that the first match with status 1 or 0 sits at the left edge. For example,
        // statuses [2, 2, 1, 0] scroll to index 2. If no match has either status, the scroll
        // position is left as it was.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getStatus() == 1 || list.get(i).getStatus() == 0) {
                hotLayoutManager.scrollToPositionWithOffset(i, 0);
                break;
            }
        }
        // The click listener is set again on each call, replacing the previous one.
        hotAdapter.setOnItemClickListener(this::onHotItemClick);
    }

    private void onHotItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Login is checked again at click time, since the row may still be showing after the user
        // has logged out. A logged-out tap opens the email login flow instead.
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            CommonToast.showToast("您还尚未登录，请前往登录");
            LogPageNavigator.INSTANCE.openInputEmail("体育", "热门赛事", getActivity());
            return;
        }
        Match item = (Match) adapter.getItem(position);
        // A match that has not started (status 0) shows a toast and is not opened.
        if (item.getStatus() == 0) {
            CommonToast.showToast("比赛未开始");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", item.getMatchID());
        bundle.putInt("KEY_STATUS", item.getStatus());
        bundle.putString("KEY_TITLE", item.getTitle());
        ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), SportPlayActivity.class, bundle);
    }

    @SuppressLint("SetTextI18n")
    private void showBanner(SportBannerData bannerData) {

        // The field bannerData, not the parameter, is used here; loadBanner assigns the field just
        // before calling this method, so both refer to the same response.
        if (firstBannerDisplay) {
            try {
                Map<String, Object> eventValues = new HashMap<>();
                eventValues.put("comp_name", this.bannerData.getList().get(bannerIndex).getCompetition());
                EventLogger.trackEvent("sport_banner_display", eventValues);
            } catch (Exception ignored) {

            }

            firstBannerDisplay = false;
        }

        // The first list holds each item's competition and becomes the banner titles. The second
        // list holds each item's title and goes to setMatchTitles, in the same order as the items.
        List<String> titleList = new ArrayList<>();
        List<String> images = new ArrayList<>();
        for (int i = 0; i < bannerData.getList().size(); i++) {
            titleList.add(bannerData.getList().get(i).getCompetition());
            images.add(bannerData.getList().get(i).getTitle());
        }
        //设置banner样式
        banner.setBannerStyle(5);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(bannerData.getList());
        banner.setBannerTitles(titleList);
        banner.setMatchTitles(images);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置轮播时间
        banner.setAutoPlay(true);
        banner.setShowIndicator(true);
        // The banner auto-advances every 5000 ms and shows a page indicator.
        banner.setDelayTime(5000);
        banner.start();

        // Any banner click opens the match at bannerIndex, which onPageSelected keeps equal to the
        // shown page.
        banner.setOnBannerClickListener(new OnValueListener() {
            @Override
            public void onValue(int i) {
                openBannerMatch();
            }
        });

        // Fills the overlay panel for the selected page. The two-team panel is used when the item
        // has more than one confronting team, and only the first two teams are shown; the
        // single-title panel is used otherwise.
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                bannerIndex = i;

                //多个队伍
                if (bannerData.getList().get(i).getConfrontTeams() != null && bannerData.getList().get(i).getConfrontTeams().size() > 1) {
                    ViewVisibilityUtils.showViews(rlTwoTeam);
                    ViewVisibilityUtils.hideViews(llOther);
                    if (!TextUtils.isEmpty(bannerData.getList().get(i).getCompetition())) {
                        tvTwoTeamTitle.setText(bannerData.getList().get(i).getCompetition());
                    }
                    // A start time is shown only when it is positive, as a date label followed by
                    // HH:mm.
                    if (bannerData.getList().get(i).getStartTime() > 0) {
                        tvTwoTeamTime.setText(DateUtils2.getDateLabel(bannerData.getList().get(i).getStartTime()) + " " +
                                DateUtils2.formatDate(bannerData.getList().get(i).getStartTime(), "HH:mm"));
                    }
                    // The text and images here are only overwritten when the new value is
                    // non-empty. An empty name or image therefore leaves the previous page's value
                    // on screen.
                    if (!TextUtils.isEmpty(bannerData.getList().get(i).getConfrontTeams().get(0).getName())) {
                        tvTeamA.setText(bannerData.getList().get(i).getConfrontTeams().get(0).getName());
                    }
                    if (!TextUtils.isEmpty(bannerData.getList().get(i).getConfrontTeams().get(1).getName())) {
                        tvTeamB.setText(bannerData.getList().get(i).getConfrontTeams().get(1).getName());
                    }
                    if (!TextUtils.isEmpty(bannerData.getList().get(i).getConfrontTeams().get(0).getImage())) {
                        ImageLoadHelper.loadImage(ivTeamA, bannerData.getList().get(i).getConfrontTeams().get(0).getImage(), false);
                    }
                    if (!TextUtils.isEmpty(bannerData.getList().get(i).getConfrontTeams().get(1).getImage())) {
                        ImageLoadHelper.loadImage(ivTeamB, bannerData.getList().get(i).getConfrontTeams().get(1).getImage(), false);
                    }

                    // Status 0 shows "VS". Any other status shows the first and second team
                    // scores, so scores of 2 and 1 are displayed as "2 - 1".
                    if (bannerData.getList().get(i).getStatus() == 0) {
                        tvTwoTeamScore.setText("VS");
                    } else {
                        tvTwoTeamScore.setText(bannerData.getList().get(i).getStatus() == 1 ?
                                bannerData.getList().get(i).getConfrontTeams().get(0).getScore() + " - " + bannerData.getList().get(i).getConfrontTeams().get(1).getScore()
                                : bannerData.getList().get(i).getConfrontTeams().get(0).getScore() + " - " +
                                bannerData.getList().get(i).getConfrontTeams().get(1).getScore());
                    }

                } else {
                    ViewVisibilityUtils.hideViews(rlTwoTeam);
                    ViewVisibilityUtils.showViews(llOther);

                    // Each text view is null-checked before use, and a missing competition, title
                    // or positive start time leaves the old text in place.
                    if (tvOtherTitle != null && !TextUtils.isEmpty(bannerData.getList().get(i).getCompetition())) {
                        tvOtherTitle.setText(bannerData.getList().get(i).getCompetition());
                    }
                    if (tvOtherName != null && !TextUtils.isEmpty(bannerData.getList().get(i).getTitle())) {
                        tvOtherName.setText(bannerData.getList().get(i).getTitle());
                    }
                    if (tvOtherTime != null && bannerData.getList().get(i).getStartTime() > 0l) {
                        tvOtherTime.setText(DateUtils2.getDateLabel(bannerData.getList().get(i).getStartTime()) + " " +
                                DateUtils2.formatDate(bannerData.getList().get(i).getStartTime(), "HH:mm"));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Both "more details" links open the currently selected banner match, through the same
        // status check as a banner click.
        ll_more_look_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBannerMatch();
            }
        });

        ll_other_more_look_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBannerMatch();
            }
        });

    }


    private void initViewPager() {
        // The pager has a single page, the focus-match fragment, and its title is also appended to
        // pageTitles for the tab layout.
        List<Fragment> mFragmentList = new ArrayList<>();
        List<String> mTitleList = new ArrayList<>();
        focusMatchFragment = new SportFocusMatchFragment();

        mFragmentList.add(focusMatchFragment);
        mTitleList.add("热门赛事");
        pageTitles.add("热门赛事");
        // Uses the child fragment manager, so the focus-match fragment follows this fragment's
        // lifecycle.
        pageAdapter = new FragmentLazyStatePageAdapter(getChildFragmentManager(), mFragmentList, mTitleList);
        viewPager.setAdapter(pageAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // The tab layout gets its titles from pageTitles. That field is appended to on each
        // initViewPager call, so a second call would add a duplicate title.
        tbLayout.setViewPager(viewPager, pageTitles.toArray(new String[pageTitles.size()]));
    }

    private void loadHotMatches() {
        ApiClient.getInstance().getFocusMatch(new ResultCallback<FocusMatchData>() {
            @Override
            public void onSuccess(FocusMatchData data) {
                // A null or empty result hides the hot-match row, while a failed call leaves the
                // row as it was.
                if (data != null && data.getMatchItemList() != null && !data.getMatchItemList().isEmpty()) {
                    ViewVisibilityUtils.showViews(ll_sport_hot);
                    List<Match> matchList = data.getMatchItemList();
                    showHotMatches(matchList);
                } else {
                    ViewVisibilityUtils.hideViews(ll_sport_hot);
                }
            }

            @Override
            public void onFailure(int errCode, String message) {
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();

        pageEndTime = System.currentTimeMillis();
        // Only positive durations are logged, rounded up to whole seconds. For example, 1500 ms
        // becomes ceil(1.5) = 2.
        if (pageEndTime - pageStartTime > 0) {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("page_name", "体育");
            eventValues.put("duration", (int) Math.ceil((pageEndTime - pageStartTime) / 1000f));
            EventLogger.trackEvent("page_view", eventValues);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (firstResume) {
            firstResume = false;
            return;
        }
        // The banner and hot matches are fetched again on each resume after the first. The page
        // timer restarts here, so onPause measures from the latest resume.
        loadBanner();

        if (SettingsPrefs.getInstance().isLoggedIn()) {
            loadHotMatches();
        } else {
            ViewVisibilityUtils.hideViews(ll_sport_hot);
        }

        pageStartTime = System.currentTimeMillis();
        // Expands the app bar with animation. Through the state listener set in initViews, this
        // can re-enable pull-to-refresh and log a banner display.
        appbarLayout.setExpanded(true, true);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on start, paired with the unregister in onStop.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters in onStop to balance the registration made in onStart.
        EventBusUtils.unregister(this);
    }

    /**
     * Supplies the banner's views: createImageView returns a new clickable ImageView, and
     * displayImage loads the phone banner image of the Match that backs each page.
     */
    public static class GlideImageLoader extends ImageLoader {
        @Override
        public ImageView createImageView(Context context, Object data) {
            ImageView imageView = new ImageView(context);
            imageView.setClickable(true);
            return imageView;
        }

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Each banner item must be a Match, since the cast throws for any other type. The
            // items come from bannerData.getList() via setImages.
            Match data = (Match) path;
            ImageLoadHelper.loadImageWidth(imageView, data.getPhoneBanner(), 10, false);
        }
    }

}
