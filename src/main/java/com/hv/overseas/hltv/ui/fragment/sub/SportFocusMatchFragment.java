/*
 * Lists hot matches in a two-column grid and opens a chosen match in SportPlayActivity.
 * loadHotMatches runs from lazyLoad and again each time the fragment becomes visible. It shows the
 * loading view, then either fills the adapter and scrolls to the first match with status 1 or 0,
 * or shows the error view on failure or an empty list. Opening a match needs a logged-in session
 * and a status other than 0.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.HotMatchData;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.ui.activity.SportPlayActivity;
import com.hv.overseas.hltv.ui.adapter.TimeSportAdapter;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;

import app.model.EmptyResult;
import app.model.ToggleState;

import app.session.SettingsPrefs;

import app.analytics.EventLogger;

import org.greenrobot.eventbus.Subscribe;

public class SportFocusMatchFragment extends LazyFragment {
    private TimeSportAdapter adapter;
    private GridLayoutManager layoutManager;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_login)
    LinearLayout llLogin;
    @BindView(R.id.rv_list)
    SafeRecyclerView rvList;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    private boolean needReload = false;

    /**
     * Runs three checks in order. A signed-out user gets a toast and the email input page, and a
     * match with status 0 gets a toast and stays here. Only after both checks pass does the play
     * screen open.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            CommonToast.showToast("您还尚未登录，请前往登录");
            LogPageNavigator.INSTANCE.openInputEmail("\u4f53\u80b2", "\u6211\u7684\u7126\u70b9\u8d5b", getActivity());
            return;
        }
        Match match = (Match) baseQuickAdapter.getItem(i);
        if (match.getStatus() == 0) {
            CommonToast.showToast("比赛未开始");
            return;
        }
        // Analytics failures are caught and ignored, so they cannot stop the navigation below.
        try {
            Map<String, Object> hashMap = new HashMap<>();
            hashMap.put("comp_name", match.getCompetition());
            hashMap.put("comp_status", match.getStatus());
            EventLogger.logEvent("focus_match_click", hashMap);
        } catch (Exception unused) {
        }
        // SportPlayActivity receives the match id, status and title under these keys. It is
        // started from the application instance rather than from the hosting activity.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", match.getMatchID());
        bundle.putInt("KEY_STATUS", match.getStatus());
        bundle.putString("KEY_TITLE", match.getTitle());
        ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), SportPlayActivity.class, bundle);
    }

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_focus_match;
    }

    @Override
    public void lazyLoad() {
        loadHotMatches();
    }

    @OnClick(R.id.tv_login)
    public void onClick() {
        // Opens the same email input page as the signed-out item tap, but with a different pair of
        // source labels.
        LogPageNavigator.INSTANCE.openInputEmail("\u4f53\u80b2", "\u70ed\u95e8\u8d5b\u4e8b", getActivity());
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(EmptyResult emptyResult) {
        new StringBuilder().append("onMessageEvent: ").append(emptyResult);
        // Removing the sticky event means it is handled once and is not delivered again on the
        // next registration.
        EventBusUtils.removeStickyEvent(EmptyResult.class);
    }

    @Subscribe(sticky = true)
    public void onMessageEvent(ToggleState toggleState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so sticky events posted while the fragment is
        // stopped arrive on the next start.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

    public void setNeedReload(boolean z) {
        this.needReload = z;
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        // Reloads every time the fragment becomes visible, not only the first time, so the list is
        // fetched again each time it is shown.
        if (z) {
            loadHotMatches();
        }
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        this.layoutManager = new GridLayoutManager(getActivity(), 2);
        this.rvList.setLayoutManager(this.layoutManager);
        TimeSportAdapter timeSportAdapter = new TimeSportAdapter();
        this.adapter = timeSportAdapter;
        this.rvList.setAdapter(timeSportAdapter);
        this.adapter.setOnItemClickListener((baseQuickAdapter, itemView, i) -> onItemClick(baseQuickAdapter, itemView, i));
    }

    public void loadHotMatches() {
        // The loading view replaces both the error view and the list until the callback decides
        // which one to show.
        ViewVisibilityUtils.showViews(this.llLoading);
        ViewVisibilityUtils.hideViews(this.llError);
        ViewVisibilityUtils.hideViews(this.rvList);
        ApiClient.getInstance().getHotMatches(new ResultCallback<HotMatchData>() {
            @Override
            public void onFailure(int code, String msg) {
                ViewVisibilityUtils.hideViews(SportFocusMatchFragment.this.llLoading);
                ViewVisibilityUtils.hideViews(SportFocusMatchFragment.this.rvList);
                ViewVisibilityUtils.showViews(SportFocusMatchFragment.this.llError);
            }

            @Override
            public void onSuccess(HotMatchData hotMatchData) {
                ViewVisibilityUtils.hideViews(SportFocusMatchFragment.this.llLoading);
                // A null response, a null list and an empty list all count as failure and show the
                // error view.
                if (hotMatchData == null || hotMatchData.getHotMatchList() == null || hotMatchData.getHotMatchList().size() <= 0) {
                    ViewVisibilityUtils.hideViews(SportFocusMatchFragment.this.rvList);
                    ViewVisibilityUtils.showViews(SportFocusMatchFragment.this.llError);
                    return;
                }
                ViewVisibilityUtils.showViews(SportFocusMatchFragment.this.rvList);
                ViewVisibilityUtils.hideViews(SportFocusMatchFragment.this.llError);
                List<Match> hotMatchList = hotMatchData.getHotMatchList();
                SportFocusMatchFragment.this.adapter.setNewData(hotMatchList);
                // Scroll to the first match that is live or not yet started
                for (int i = 0; i < hotMatchList.size(); i++) {
                    if (hotMatchList.get(i).getStatus() == 1 || hotMatchList.get(i).getStatus() == 0) {
                        SportFocusMatchFragment.this.rvList.scrollToPosition(i);
                        return;
                    }
                }
            }
        });
    }
}
