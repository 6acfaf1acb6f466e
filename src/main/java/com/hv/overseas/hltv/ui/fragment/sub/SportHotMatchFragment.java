/*
 * Fetches the hot-match list from ApiClient and shows it in a RecyclerView, switching between a
 * loading panel, an error panel and the list. lazyLoad sets the layout manager and adapter,
 * attaches the item-click handler and makes the first loadData call. After that, each time the
 * fragment becomes visible again, setUserVisibleHint requests fresh data. A tapped match is first
 * logged as an analytics event, then either rejected with a toast if it has not started or opened
 * in SportPlayActivity. The three view fields are filled by SportHotMatchFragment_ViewBinding.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.HotMatchData;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.ui.activity.SportPlayActivity;
import com.hv.overseas.hltv.ui.adapter.HotMatchAdapter;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;

import app.analytics.EventLogger;

public class SportHotMatchFragment extends LazyFragment {
    @BindView(R.id.rv_list)
    SafeRecyclerView rvList;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;

    private HotMatchAdapter adapter;
    /**
     * Read only in onSuccess: when true, the list jumps back to its first item after new data is
     * set. It starts as false.
     */
    private boolean shouldScrollToTop = false; // 数据刷新后是否滚回顶部

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_hot_match;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter stays null until lazyLoad has run, so this skips reloading before the
        // RecyclerView is set up. After that, every switch to visible issues a new request.
        if (isVisibleToUser && adapter != null) {
            loadData();
        }
    }

    @Override
    public void lazyLoad() {


        // 3️⃣ 设置 RecyclerView
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HotMatchAdapter();
        rvList.setAdapter(adapter);

        // 4️⃣ RecyclerView Item点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Match match = (Match) adapter.getItem(position);
                // A null item ends the handler with no logging and no navigation.
                if (match == null) return;

                // Status codes 0, 1 and 2 map to the three labels sent with the analytics event.
                // Any other code sends an empty label.
                String status;
                if (match.getStatus() == 0) {
                    status = "未开始";
                } else if (match.getStatus() == 1) {
                    status = "直播中";
                } else if (match.getStatus() == 2) {
                    status = "已结束";
                } else {
                    status = "";
                }

                // Any exception while building or sending the event is swallowed, so a logging
                // failure never blocks the navigation below.
                try {
                    //click event
                    Map<String, Object> props = new HashMap<>();
                    props.put("comp_name", match.getCompetition());
                    props.put("comp_status", status);
                    EventLogger.logEvent("hot_match_click", props);
                } catch (Exception e) {

                }

                // Only status 0 stops here with a toast. Every other status, including codes
                // outside 0–2, opens the play screen with the match ID, the raw status and the
                // title in the extras.
                if (match.getStatus() == 0) {
                    CommonToast.showToast("比赛未开始");
                    return;
                } else {

                    Bundle args = new Bundle();
                    args.putString("KEY_ID", match.getMatchID());
                    args.putInt("KEY_STATUS", match.getStatus());
                    args.putString("KEY_TITLE", match.getTitle());
                    ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), SportPlayActivity.class, args);
                }
            }
        });

        // 5️⃣ 首次加载数据
        loadData();
    }

    /**
     * Each call first shows only the loading panel, hiding both the list and the error panel while
     * the request is in flight. A null response, a null list or an empty list all end on the same
     * error panel as a network failure.
     */
    public void loadData() {
        // Show loading
        ViewVisibilityUtils.showViews(llLoading);
        ViewVisibilityUtils.hideViews(llError);
        ViewVisibilityUtils.hideViews(rvList);

        ApiClient.getInstance().getHotMatches(new ResultCallback<HotMatchData>() {
            @Override
            public void onSuccess(HotMatchData data) {
                ViewVisibilityUtils.hideViews(llLoading);
                if (data == null || data.getHotMatchList() == null || data.getHotMatchList().size() <= 0) {
                    ViewVisibilityUtils.hideViews(rvList);
                    ViewVisibilityUtils.showViews(llError);
                    return;
                }

                ViewVisibilityUtils.showViews(rvList);
                ViewVisibilityUtils.hideViews(llError);

                List<Match> msgs = data.getHotMatchList();
                // setNewData replaces the adapter contents, so a reload does not append to the
                // previous results.
                adapter.setNewData(msgs);

                if (shouldScrollToTop) {
                    rvList.scrollToPosition(0); // ✅ 滚到第一个 item 位置而不是像素0
                }

            }


            // The code and message are ignored, and the user sees the same error panel as for an
            // empty result.
            @Override
            public void onFailure(int code, String msg) {

                // Hide loading
                ViewVisibilityUtils.hideViews(rvList);
                ViewVisibilityUtils.hideViews(llLoading);
                ViewVisibilityUtils.showViews(llError);
            }
        });
    }

}
