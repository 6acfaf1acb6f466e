/*
 * Drives the account tab: it renders login and VIP state from stored session values, fetches the
 * profile when that state is incomplete or the user pulls to refresh, and shows a horizontal strip
 * of recent watch history above a fixed grid of shortcuts. Rendering goes through refreshUserInfo,
 * which either calls updateUserView directly or first calls fetchUserInfo to store the server's
 * name, avatar, expiry and server time. The SettingsPrefs and VipStatusManager singletons hold
 * that shared state and are read on every render. EventBus sticky events chain logout to
 * re-rendering: logout posts ToggleState, whose handler re-renders and posts EmptyBean, whose
 * handler reloads history. Subscriptions are live only between onStart and onStop, and onPause
 * sends a dwell-time event.
 */
package com.hv.overseas.hltv.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.analytics.EventLogger;
import app.api.ApiClient;
import app.api.ResultCallback;
import app.model.EmptyBean;
import app.model.ToggleState;
import imageloader.ImageLoadHelper;
import app.session.SettingsPrefs;
import refresh.RefreshHeader;
import app.vip.VipStatusManager;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.MineUseActionBean;
import com.hv.overseas.hltv.model.bean.UserInfo;
import com.hv.overseas.hltv.model.bean.WatchHistoryData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;
import com.hv.overseas.hltv.ui.activity.AboutActivity;
import com.hv.overseas.hltv.ui.activity.CollectActivity;
import com.hv.overseas.hltv.ui.activity.DecoderActivity;
import com.hv.overseas.hltv.ui.activity.DownloadActivity;
import com.hv.overseas.hltv.ui.activity.HistoryActivity;
import com.hv.overseas.hltv.ui.activity.ZxingCodeActivity;
import com.hv.overseas.hltv.ui.detail.LiveNewActivity;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.update.LogoutDialog;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.HideModuleDialogHelper;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.vip.ui.VipActivity;
import com.hv.overseas.hltv.widget.MeJfView;
import com.hv.overseas.hltv.widget.MeVipView;
import com.hv.overseas.hltv.widget.RoundImageView;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.pay.qaandroid.utils.MyGridLayoutManager;

/**
 * Overrides LazyFragment hooks for layout, view setup and the lazy first load; the annotated
 * fields below are bound by ButterKnife from fragment_me.
 */
public class MeFragment extends LazyFragment {

    @BindView(R.id.btn_logout)
    Button btn_logout;

    @BindView(R.id.iv_head)
    RoundImageView ivHead;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_benefit)
    TextView tvBenefit;

    @BindView(R.id.ll_userInfo)
    LinearLayout llUserInfo;

    @BindView(R.id.vip_view)
    MeVipView vipView;

    /**
     * Grid of shortcut tiles whose items come from mineUseActions.
     */
    @BindView(R.id.mine_use_function)
    SafeRecyclerView mine_use_function;
    /**
     * Horizontal history strip; its one-time setup is gated by historyPage.
     */
    @BindView(R.id.mine_history)
    SafeRecyclerView mine_history;
    @BindView(R.id.tv_vip_center_title)
    TextView tv_vip_center_title;
    @BindView(R.id.tv_vip_center_desc)
    TextView tv_vip_center_desc;
    @BindView(R.id.tv_vip_center_click)
    TextView tv_vip_center_click;

    @BindView(R.id.cl_head_layout)
    LinearLayout clHeadLayout;

    /**
     * Container for the history strip; updateUserView hides it for guests, only a non-empty
     * history response shows it, and a click on it opens the full history list.
     */
    @BindView(R.id.rl_mine_history)
    RelativeLayout rl_mine_history;

    /**
     * Pull-to-refresh wrapper; a pull runs refreshUserInfo(2) and loadWatchHistory, and either
     * updateUserView or a failed fetch ends the animation.
     */
    @BindView(R.id.sp_user_center_view)
    SpringView sp_user_center_view;

    @BindView(R.id.jfView)
    MeJfView jfView;

    @BindView(R.id.rl_look_vip_details)
    RelativeLayout rl_look_vip_details;

    /**
     * Visible only for an active VIP; INVISIBLE rather than GONE otherwise, so its layout space is
     * kept.
     */
    @BindView(R.id.ivVipViewLabel)
    ImageView vipViewLabel;

    /**
     * Created on first use and reused afterwards; showLogoutDialog toggles it.
     */
    private LogoutDialog logoutDialog;
    /**
     * Built once in lazyLoad over mineUseActions; later lazyLoad calls reattach this same
     * instance.
     */
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> mineUseAdapter;
    /**
     * Backing list for the grid; the order matters because onUseItemClick dispatches by position 0
     * to 5.
     */
    private List<MineUseActionBean> mineUseActions = new ArrayList<>();
    /**
     * Acts as a first-load flag: at 1 the history strip still needs its layout manager, decoration
     * and padding, and loadWatchHistory raises it to 2 after doing that, so the spacing decoration
     * is added once (RecyclerView decorations stack). The request itself always asks for page 1.
     */
    private int historyPage = 1;
    /**
     * Set in initViews, on every resume and whenever setUserVisibleHint reports visible; onPause
     * measures the stay from this value.
     */
    private long pageStartTime;
    /**
     * Used only inside onPause to compute the stay length.
     */
    private long pageEndTime;

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // 记录页面开始时间
        pageStartTime = System.currentTimeMillis();
        // Both labels start hidden; updateUserView then shows the nickname in either login state
        // and the benefit text only for guests.
        ViewVisibilityUtils.hideViews(tvBenefit);
        ViewVisibilityUtils.hideViews(tvNickname);
        // These listeners are set in code, while the avatar and nickname use the @OnClick binding
        // on onClick.
        btn_logout.setOnClickListener(this::onLogoutClick);
        tv_vip_center_click.setOnClickListener(this::onVipClick);
        rl_look_vip_details.setOnClickListener(this::onVipDetailsClick);
        initSpringView();
    }

    private void initSpringView() {
        // requireActivity throws if the fragment is detached, so this setup must run while
        // attached.
        sp_user_center_view.setHeader(new RefreshHeader(requireActivity()));
        sp_user_center_view.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Passing 2 marks a user pull: refreshUserInfo always fetches from the server for
                // it, and updateUserView then ends the spring animation and shows a success toast.
                refreshUserInfo(2);
                loadWatchHistory();
            }

            @Override
            public void onLoadmore() {

            }
        });
    }

    /**
     * Both ids lead to the login prompt; updateUserView clears clickability on both views once
     * logged in, so in practice this fires for guests.
     */
    @OnClick(value = {R.id.iv_head, R.id.tv_nickname})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
            case R.id.tv_nickname:
                showLoginPrompt("我的页面", "头像点击");
                break;
        }
    }

    @Override
    public void lazyLoad() {
        // 1 means a normal render that uses cached session values when they are complete and shows
        // no toast.
        refreshUserInfo(1);
        // 初始化功能列表
        if (mineUseAdapter == null) {
            // Four columns with scrolling off, so the six tiles from initUseActions sit as a fixed
            // block of four and two inside the page's own scroll.
            MyGridLayoutManager scs = new MyGridLayoutManager(getHostActivity(), 4);
            scs.setScrollEnabled(false);
            mine_use_function.setLayoutManager(scs);
            mine_use_function.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(10)));
            // Clipping is turned off so tile content drawn past item bounds stays visible.
            mine_use_function.setClipChildren(false);
            mine_use_function.setClipToPadding(false);
            mineUseAdapter = AdapterUtils.createAdapter(getHostActivity(), mineUseActions, R.layout.item_mine_use_action, this::bindUseAction);
        }
        // The adapter is set on each call, including when the existing instance is reused.
        mine_use_function.setAdapter(mineUseAdapter);
        // Fills mineUseActions, the same list the adapter above was created with.
        initUseActions();
        // 加载播放历史数据
        loadWatchHistory();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("tokon:");
        stringBuilder.append(SettingsPrefs.getInstance().getToken());
    }

    /**
     * 加载播放历史数据
     */
    private void loadWatchHistory() {
        // Always requests page 1 with 10 rows; an empty or null record list, or a failure, leaves
        // the history views as they were.
        ApiClient.getInstance().getWatchHistoryPage(1, 10, new ResultCallback<WatchHistoryData>() {
            @Override
            public void onSuccess(WatchHistoryData data) {
                List<WatchHistory> history = data.getRecords();
                if (history != null && history.size() > 0) {
                    // Skips all view work when the binding field is null.
                    if (rl_mine_history != null) {
                        rl_mine_history.setVisibility(View.VISIBLE);
                        mine_history.setVisibility(View.VISIBLE);
                        // Here this is the anonymous callback, so the method reference targets its
                        // onHistoryClick defined below, not a fragment method.
                        rl_mine_history.setOnClickListener(this::onHistoryClick);
                        // One-time layout, spacing and padding setup for the strip, then
                        // historyPage moves to 2 so later loads skip it.
                        if (historyPage == 1) {
                            mine_history.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
                            mine_history.setOverScrollMode(View.OVER_SCROLL_NEVER);
                            mine_history.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(10)));
                            mine_history.setPadding(DensityUtil.dpToPx(16), DensityUtil.dpToPx(12), DensityUtil.dpToPx(16), 0);
                            mine_history.setClipChildren(false);
                            mine_history.setClipToPadding(false);
                            historyPage++;
                        }
                        // A new adapter is built from the fresh records on every load, replacing
                        // the previous rows instead of merging pages.
                        mine_history.setAdapter(AdapterUtils.createAdapterWithClick(getHostActivity(), history, R.layout.activity_mine_history_item, new AdapterUtils.OnItemBindListener<WatchHistory>() {
                            @Override
                            public void onItemBind(int position, AdapterUtils.RecyclerViewHolder h, WatchHistory data) {
                                ImageView header_urll = (ImageView) h.findView(R.id.iv_avatar);
                                TextView textView = (TextView) h.findView(R.id.tv_username);
                                ProgressBar pageProgress = (ProgressBar) h.findView(R.id.pb_progress);
                                TextView tv_episode = (TextView) h.findView(R.id.tv_episode);
                                ImageView ivCollection = (ImageView) h.findView(R.id.iv_cover_image);
                                if (data != null) {
                                    // Rows with an empty image load no cover image.
                                    if (!TextUtils.isEmpty(data.getImg())) {
                                        ImageLoadHelper.loadImage(ivCollection, data.getImg(), true);
                                    }
                                        textView.setText(data.getName());

                                        // 根据 getPlayProgress 和 getTotalProgress 的值来决定是否显示 pageProgress
                                        if (data.getPlayProgress() > 0 && data.getTotalProgress() > 0) {
                                            // 两者都有效时，显示 pageProgress 并设置进度
                                            pageProgress.setVisibility(View.VISIBLE);
                                            // Both values are cast to int and the bar shows their
                                            // ratio, e.g. total 3600 with 1200 played fills one
                                            // third; a zero in either hides the bar.
                                            pageProgress.setMax((int) data.getTotalProgress());
                                            pageProgress.setProgress((int) data.getPlayProgress());
                                        } else {
                                            // 缺少任意一个值时，隐藏 pageProgress
                                            pageProgress.setVisibility(View.GONE);
                                        }

                                        // A null channel name leaves the episode label untouched;
                                        // a movie or a count of zero or less hides it; otherwise
                                        // it shows the count, e.g. num 5 puts 5 into the text.
                                        if (data.getChName() != null) {
                                            if (data.getChName().equals("电影") || data.getNum() <= 0) {
                                                // 电影或没有集数时，隐藏集数提示
                                                tv_episode.setVisibility(View.GONE);       // 隐藏集数提示
                                            } else {
                                                // 如果是其他内容，显示集数提示
                                                tv_episode.setVisibility(View.VISIBLE);   // 显示集数提示
                                                tv_episode.setText("观看到第" + data.getNum() + "集");
                                            }
                                        }
                                }
                            }
                        }, new AdapterUtils.OnItemClickListener<WatchHistory>() {
                            @Override
                            public void onItemClick(int position, WatchHistory bean) {
                                // When the access flag is set, a dialog for the configured module
                                // replaces navigation, and nothing is launched or logged.
                                if (AccessConfig.getInstance().flagOne) {
                                    HideModuleDialogHelper.showHideModuleDialog(getHostActivity(), AccessConfig.getInstance().primaryModule, getParentFragmentManager());
                                    return;
                                }
                                // Builds the payload for the detail screen; image and name are
                                // copied only when non-empty, while id and type are always set.
                                FavoriteVideoData videoData = new FavoriteVideoData();
                                videoData.setId(bean.getCid());
                                if (!TextUtils.isEmpty(bean.getImg())) {
                                    videoData.setImg(bean.getImg());
                                }
                                if (!TextUtils.isEmpty(bean.getName())) {
                                    videoData.setName(bean.getName());
                                }
                                videoData.setType((int) bean.getType());
                                // Type 1 opens the live screen; any other type opens the on-demand
                                // screen with the history source label.
                                if (bean.getType() == 1) {
                                    LiveNewActivity.launch(getActivity(), bean.getCid(), videoData);
                                } else {
                                    VodActivity.launch(getActivity(), bean.getCid(), videoData, "播放历史", "");
                                }
                                // Tracking runs after navigation inside its own try, so an
                                // analytics error cannot interrupt the launch.
                                try {
                                    Map<String, Object> eventData = new HashMap<>();
                                    eventData.put("show_name", bean.getName()); // 视频标题
                                    eventData.put("show_type", bean.getType() == 1 ? "直播" : "点播"); // 1=直播, 其他=点播
                                    EventLogger.trackEvent("mypage_history_click", eventData);
                                } catch (Exception ignored) {}
                            }
                        }));
                        if (!SettingsPrefs.getInstance().isLoggedIn()) {
                            mine_history.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);
                                }

                                @Override
                                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);
                                }
                            });
                        }
                        mine_history.setLayoutManager(new LinearLayoutManager(getHostActivity(), RecyclerView.HORIZONTAL, false));
                    }
                }
            }

            // Failures are ignored: the strip keeps its previous contents and nothing is shown to
            // the user.
            @Override
            public void onFailure(int code, String message) {
            }

            private void onHistoryClick(View view) {
                // Guests get the login prompt instead of the full history list.
                if (!SettingsPrefs.getInstance().isLoggedIn()) {
                    showLoginPrompt("我的页面", "我的历史");
                    return;
                }

                ActivityNavigator.startActivity(getHostActivity(), HistoryActivity.class);

            }
        });

    }

    private void showLoginPrompt(String pageName, String actionName) {
        // Every login prompt in this fragment goes through here, passing a page label and an
        // action label with the host activity to LogPageNavigator.
        LogPageNavigator.INSTANCE.openInputEmail(pageName, actionName, getHostActivity());
    }

    /**
     * 刷新用户信息，本地信息不完整时从服务器拉取
     */
    private void refreshUserInfo(int cartState) {
        // Guests need no fetch; updateUserView renders the logged-out layout and, for a pull,
        // still ends the refresh.
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            // 未登录状态
            updateUserView(cartState);
            return;
        }

        // The server time takes part in the VIP check, and a value of 0 would make any positive
        // expire time count as active. So a pull-to-refresh, a zero server time, an empty name or
        // an empty avatar forces a fetch before rendering.
        if (cartState == 2 || TextUtils.isEmpty(SettingsPrefs.getInstance().getName()) ||
                TextUtils.isEmpty(SettingsPrefs.getInstance().getAvatar()) ||
                VipStatusManager.INSTANCE.getCurrTime() == 0) {
            // 本地缺少用户信息，从服务器拉取
            fetchUserInfo(cartState);
            return;
        }

        // 已登录且信息完整
        updateUserView(cartState);
    }

    private void initUseActions() {
        // This order is the contract with onUseItemClick: index 0 TV login, 1 favourites, 2
        // downloads, 3 contact, 4 decoder, 5 about.
        MineUseActionBean item = new MineUseActionBean();
        item.setIcon(R.drawable.mine_icon_tv);
        item.setText("TV登录");
        mineUseActions.add(item);
        item = new MineUseActionBean();
        item.setIcon(R.drawable.mine_icon_star);
        item.setText("我的收藏");
        mineUseActions.add(item);
        item = new MineUseActionBean();
        item.setIcon(R.drawable.mine_icon_download);
        item.setText("我的下载");
        mineUseActions.add(item);
        item = new MineUseActionBean();
        item.setIcon(R.drawable.mine_icon_phone);
        item.setText("联系我们");
        mineUseActions.add(item);
        item = new MineUseActionBean();
        item.setIcon(R.drawable.mine_icon_decode);
        item.setText("视频解码");
        mineUseActions.add(item);
        item = new MineUseActionBean();
        item.setIcon(R.drawable.mine_icon_about);
        item.setText("关于我们");
        mineUseActions.add(item);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // When shown again through show/hide, the fragment is not recreated, so it re-runs the
        // normal render and reloads history here.
        super.onHiddenChanged(hidden);
        new StringBuilder().append("onHiddenChanged: ").append(hidden);
        if (!hidden) {
            refreshUserInfo(1);
            loadWatchHistory();
        }
    }

    /**
     * Sticky, so an EmptyBean posted while this fragment is stopped arrives on the next
     * registerSafely in onStart; removing it first stops the same event from being redelivered on
     * later registrations.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(EmptyBean event) {
        new StringBuilder().append("onMessageEvent: ").append(event);
        EventBusUtils.removeStickyEvent(EmptyBean.class);
        loadWatchHistory();
    }

    /**
     * Handles the login-state change posted after logout: it re-renders from current prefs, then
     * posts EmptyBean so the handler above reloads history as the second step of the chain.
     */
    @Subscribe(sticky = true)
    public void onMessageEvent(ToggleState event) {
        EventBusUtils.removeStickyEvent(ToggleState.class);
        updateUserView(1);
        EventBusUtils.postSticky(new EmptyBean());
    }

    /**
     * Restarts the dwell timer and re-renders from cached state only; no network call is made
     * here.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageStartTime = System.currentTimeMillis();
        updateUserView(1);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lasts from onStart to onStop, so the sticky handlers run only while
        // started, and events posted in between wait as sticky events.
        EventBusUtils.registerSafely(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    /**
     * 填数据子项
     */
    private void bindUseAction(int position, AdapterUtils.RecyclerViewHolder holder, MineUseActionBean data) {
        ((ImageView) holder.findView(R.id.func_icon)).setImageResource(data.getIcon());
        ((TextView) holder.findView(R.id.func_title)).setText(data.getText());
        // The position captured at bind time selects the action in onUseItemClick.
        holder.itemView.setOnClickListener(v -> onUseItemClick(position, v));
    }

    /**
     * 更新用户信息
     */
    private void updateUserView(int cartState) {
        // Only a pull (2) ends the spring animation and toasts; calls with 1 leave any running
        // refresh alone.
        if (sp_user_center_view != null && cartState == 2) {
            sp_user_center_view.onFinishFreshAndLoad();
            CommonToast.showToast("刷新成功");
        }
        if (SettingsPrefs.getInstance().isLoggedIn()) {
            //已登录
            ViewVisibilityUtils.showViews(tvNickname);
            tvNickname.setText(SettingsPrefs.getInstance().getName());
            ViewVisibilityUtils.hideViews(tvBenefit);
            // An empty avatar falls back to the bundled logo instead of loading an image.
            if (TextUtils.isEmpty(SettingsPrefs.getInstance().getAvatar())) {
                ivHead.setImageResource(R.drawable.logo);
            } else {
                ImageLoadHelper.loadImageWithDimen(ivHead, SettingsPrefs.getInstance().getAvatar());
            }
            // Clearing clickability stops the @OnClick login prompt for a logged-in user.
            tvNickname.setClickable(false);
            ivHead.setClickable(false);

            VipStatusManager mgr = VipStatusManager.INSTANCE;
            long expireTime = mgr.getExpireTime();
            long serverTime = mgr.getCurrTime();
            // Strict comparison: expire 2000 with server 1500 counts as VIP, while equal values do
            // not. Both come from VipStatusManager, filled by fetchUserInfo.
            boolean validVip = expireTime > serverTime;
            mgr.setVip(validVip);

            vipView.refreshView(expireTime, serverTime);

            // 显示 VIP 详情
            ViewVisibilityUtils.showViews(rl_look_vip_details);

            // This branch reads the manager's active flag after the setVip call above; the renewal
            // description comes from the VIP widget using the same two times.
            if (mgr.isVipActive()) {
                // VIP 头像描边
                ivHead.setStrokeColor(ColorStateList.valueOf(Color.parseColor("#68C97C")));
                vipViewLabel.setVisibility(View.VISIBLE);

                // VIP 文案
                tv_vip_center_title.setText("续费会员");
                tv_vip_center_desc.setText(
                        vipView.refreshVipStatus(expireTime, serverTime)
                );
                tv_vip_center_click.setText("续费");
            } else {
                // 非 VIP
                vipViewLabel.setVisibility(View.INVISIBLE);

                // Vip 文案
                tv_vip_center_title.setText("开通会员");
                tv_vip_center_desc.setText("尊享会员特权");
                tv_vip_center_click.setText("开通会员");
            }

            // 显示退出登录按钮
            btn_logout.setVisibility(View.VISIBLE);
        } else {
            //未登录，显示登录注册提示
            ivHead.setStrokeColor(ColorStateList.valueOf(Color.TRANSPARENT));
            vipViewLabel.setVisibility(View.INVISIBLE);
            // Guests pass -1 for both times to the widget, and VIP is cleared in the manager so
            // other readers see a non-member.
            vipView.refreshView(-1, -1);
            ViewVisibilityUtils.showViews(tvNickname);
            tvNickname.setText("登录/注册");
            ViewVisibilityUtils.showViews(tvBenefit);
            ivHead.setImageResource(R.drawable.me_logo);
            tvNickname.setClickable(true);
            ivHead.setClickable(true);
            VipStatusManager.INSTANCE.setVip(false);
            jfView.updateJfNum(0);
            btn_logout.setVisibility(View.GONE);
            // History views are hidden for guests; only a later non-empty history response shows
            // them again.
            rl_mine_history.setVisibility(View.GONE);
            mine_history.setVisibility(View.GONE);
            // 隐藏 VIP 详情
            ViewVisibilityUtils.hideViews(rl_look_vip_details);
        }

    }

    /**
     * 显示退出登录Dialog
     */
    private boolean showLogoutDialog() {
        // A tap while the dialog is shown dismisses it and returns true; otherwise the dialog is
        // shown and false is returned. onLogoutClick ignores the return value.
        if (logoutDialog != null && logoutDialog.isAdded()) {
            logoutDialog.dismissAllowingStateLoss();
            //弹窗时点击按钮需要隐藏弹窗
            return true;
        } else {
            if (logoutDialog == null) {
                logoutDialog = LogoutDialog.newInstance();
            }
            // The listener is set again on every show of the reused instance.
            logoutDialog.setOnLogoutListener(new LogoutDialog.LogoutListener() {
                @Override
                public void cancel() {
                }

                @Override
                public void onConfirm() {
                    CommonToast.showToast("正在退出当前账号,请稍后...");
                    // VIP state is reset before the server call, so it stays cleared even if the
                    // request fails.
                    VipStatusManager.INSTANCE.reset();
                    //清除用户信息
                    ApiClient.getInstance().refreshAll(new ResultCallback<Object>() {
                        @Override
                        public void onSuccess(Object response) {
                            hideLoading();
                            // Only a successful call clears the token; the sticky
                            // ToggleState(false) then drives the re-render and history chain, and
                            // updateUserView(1) renders the guest layout right away.
                            SettingsPrefs.getInstance().setToken("");
                            EventBusUtils.postSticky(new ToggleState(false));
                            CommonToast.showToast("退出当前账号成功");
                            updateUserView(1);

                        }

                        @Override
                        public void onFailure(int code, String message) {
                            // On failure only the server message is shown; the token stays, so the
                            // user remains logged in with VIP already reset.
                            CommonToast.showToast(message);
                        }
                    });

                }

            });
            logoutDialog.showSelf(getChildFragmentManager(), "UpdateDialog");
            return false;
        }
    }

    private void onLogoutClick(View view) {
        this.showLogoutDialog();
    }


    /**
     * The position comes from bindUseAction and must match the initUseActions order. The first
     * three need login and show the prompt for guests, 3 opens the contact link, and unknown
     * positions do nothing.
     */
    private void onUseItemClick(int pos, View view) {
        Intent i;
        if (pos == 0) {
            if (!SettingsPrefs.getInstance().isLoggedIn()) {
                showLoginPrompt("我的页面", "TV扫码");
                return;
            }
            //TV扫码
            i = new Intent(getHostActivity(), ZxingCodeActivity.class);
        } else if (pos == 1) {
            if (!SettingsPrefs.getInstance().isLoggedIn()) {
                showLoginPrompt("我的页面", "我的收藏列表");
                return;
            }
            //我的收藏
            i = new Intent(getHostActivity(), CollectActivity.class);
        } else if (pos == 2) {
            if (!SettingsPrefs.getInstance().isLoggedIn()) {
                showLoginPrompt("我的页面", "我的下载列表");
                return;
            }
            //我的下载
            i = new Intent(getHostActivity(), DownloadActivity.class);
        } else if (pos == 3) {
            //联系我们
            openFeedback();
            return;
        } else if (pos == 4) {
            //视频解码
            i = new Intent(getHostActivity(), DecoderActivity.class);
        } else if (pos == 5) {
            //关于我们
            i = new Intent(getHostActivity(), AboutActivity.class);
        } else return;
        startActivity(i);
    }

    private void openFeedback() {
        // 埋点：加入电视群组
        try {
            // Tracking sits in its own try so a logging error does not stop the link from opening.
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("bon_name", "加入星河电视群组"); // 按钮名称
            EventLogger.trackEvent("mypage_feedback_click", eventData);
        } catch (Exception ignored) {}
        try {
            // 优先用 Telegram 客户端打开 t.me 链接
            String tgUrlDefault = "https://t.me/+ExampleInvite";
            // Pins the intent to the messaging app's package; if that app is missing,
            // startActivity throws and the catch retries with an unpinned VIEW intent that any
            // handler can take.
            Intent tgIntent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(tgUrlDefault));
            tgIntent2.setPackage("org.telegram.messenger");
            startActivity(tgIntent2);

        } catch (Exception e) {
            // 客户端不可用时交给系统打开链接
            Uri webUri = Uri.parse("https://t.me/+ExampleInvite");
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webUri);
            startActivity(webIntent);
        }
    }


    /**
     * Guests get the login prompt; any logged-in user, member or not, opens VipActivity, the same
     * as onVipDetailsClick.
     */
    private void onVipClick(View view) {
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            //未登录进行登录操作
            showLoginPrompt("我的页面", "开通Vip");
        } else {
            startActivity(new Intent(getHostActivity(), VipActivity.class));
        }
    }

    /**
     * Same behaviour as onVipClick, bound to the VIP details row.
     */
    private void onVipDetailsClick(View view) {
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            //未登录进行登录操作
            showLoginPrompt("我的页面", "开通Vip");
        } else {
            startActivity(new Intent(getHostActivity(), VipActivity.class));
        }
    }

    private void fetchUserInfo(int cartState) {
        // The result is stored in the singletons before rendering, because updateUserView reads
        // from there.
        ApiClient.getInstance().getUserInfo(new ResultCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo response) {
                if (response != null) {
                    // An empty name or avatar from the server does not overwrite the stored value.
                    if (response.getAvatar() != null && !TextUtils.isEmpty(response.getAvatar())) {

                        SettingsPrefs.getInstance().setAvatar(response.getAvatar());
                    }
                    if (response.getName() != null && !TextUtils.isEmpty(response.getName())) {
                        SettingsPrefs.getInstance().setName(response.getName());
                    }
                    VipStatusManager mgr = VipStatusManager.INSTANCE;
                    // Expiry and server time are always replaced, zero included; refreshUserInfo
                    // fetches again next time if the server time is 0.
                    mgr.setExpireTime(response.getExpireTime());
                    mgr.setCurrTime(response.getCurrTime());
                    // Rendering is skipped when the view field is not set.
                    if (sp_user_center_view != null) {
                        updateUserView(cartState);
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // On failure the cached values stay and only the pull animation is stopped; no
                // toast is shown.
                if (sp_user_center_view != null) {
                    sp_user_center_view.onFinishFreshAndLoad();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // 记录页面结束时间
        pageEndTime = System.currentTimeMillis();

        // 计算页面停留时间并发送埋点
        if (pageEndTime - pageStartTime > 0) {
            // Sent only for a positive gap; the duration is rounded up to whole seconds, so a stay
            // from 1000 ms to 3500 ms gives 2.5 and is sent as 3.
            Map<String, Object> eventData = new HashMap<>();
            eventData.put("page_name", "我的"); // 页面名称
            int duration = (int) Math.ceil((pageEndTime - pageStartTime) / 1000.0f); // 单位秒，向上取整
            eventData.put("duration", duration);
            EventLogger.trackEvent("page_view", eventData);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reset for visibility driven by the pager, so the stay measured in onPause starts when
        // the page was shown.
        if (isVisibleToUser) {
            // 记录页面开始时间
            pageStartTime = System.currentTimeMillis();
        }
    }
}
