/*
 * Shows a lazily loaded, horizontally scrolled strip of dates above a two-column grid of the
 * matches for the selected date. lazyLoad requests a first batch with empty direction and cursor;
 * scrolling the strip to its first or last item requests the next batch with direction "up" or
 * "down" and the edge date as cursor. Each success callback puts the same dates into matchDates
 * and the date adapter, so their indices line up. The loading flag blocks overlapping edge
 * requests and limits the default date choice (today, yesterday, tomorrow, nearest) to loads not
 * started by scrolling; the back-to-today button reuses that index.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.model.bean.MatchData;
import com.hv.overseas.hltv.model.bean.MatchListData;
import com.hv.overseas.hltv.model.bean.SportTimeBean;
import com.hv.overseas.hltv.ui.activity.SportPlayActivity;
import com.hv.overseas.hltv.ui.adapter.SportTimeSelectAdapter;
import com.hv.overseas.hltv.ui.adapter.TimeSportAdapter;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.MatchDateUtils;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.session.SettingsPrefs;

/**
 * 比赛列表
 */
public class CompetitionListFragment extends LazyFragment {
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Page index from the arguments; 0 sends competitionId as the fourth request argument, any
     * other value sends it as the first.
     */
    private int position;

    @BindView(R.id.rv_list)
    RecyclerView rvBottomList;
    @BindView(R.id.ll_back_today)
    LinearLayout llBackToday;
    @BindView(R.id.iv_back_today)
    ImageView ivBackToday;

    @BindView(R.id.recycler_top_date)
    RecyclerView recycler_top_date;
    private TimeSportAdapter matchAdapter;
    private SportTimeSelectAdapter dateAdapter;
    /**
     * Empty for a fresh load, "up" when extending toward earlier dates, "down" toward later ones;
     * the success callbacks branch on it.
     */
    private String loadDirection = "";
    /**
     * Edge date sent with a paging request: the first loaded date for "up", the last for "down",
     * empty for a fresh load.
     */
    private String cursorDate = "";

    /**
     * One entry per date, kept index-aligned with the date adapter's items, so a strip position
     * also indexes the match lists held here.
     */
    private List<MatchData> matchDates = new ArrayList<>();
    private String competitionId;
    private String competitionName;
    private LinearLayoutManager dateLayoutManager;
    private GridLayoutManager matchLayoutManager;
    // 记录当前选中的日期索引
    private int selectedDateIndex = -1;
    // 记录是否正在加载数据，避免重复加载
    private boolean loading = false;

    /**
     * Resets paging state so the request is a fresh load that replaces all dates; loading stays
     * false, which lets the callback pick and scroll to a default date.
     */
    @Override
    public void lazyLoad() {
        new StringBuilder().append("lazyInit: ").append(position);
        loadDirection = "";
        cursorDate = "";
        ViewVisibilityUtils.showViews(llLoading);
        loadMatches();
    }

    /**
     * 比赛点击事件
     */
    private void onMatchClick(BaseQuickAdapter adapter, View view, int position) {
        // When not logged in, shows a prompt and opens the email login page instead of playing.
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            CommonToast.showToast("您还尚未登录，请前往登录");
            LogPageNavigator.INSTANCE.openInputEmail("体育", "热门赛事", getActivity());
            return;
        }
        Match info = (Match) adapter.getItem(position);
        // Status 0 blocks playback with a toast; any other status opens the player.
        if (info.getStatus() == 0) {
            CommonToast.showToast("比赛未开始");
            return;
        }

        // Passes match id, status and title to the player activity, started through the
        // application instance rather than the hosting activity.
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ID", info.getMatchID());
        bundle.putInt("KEY_STATUS", info.getStatus());
        bundle.putString("KEY_TITLE", info.getTitle());
        ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(), SportPlayActivity.class, bundle);
    }

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_competition_list;
    }

    /**
     * Reads competition id, name and page position from the arguments; a missing "position" key
     * yields 0, which takes the first request branch.
     */
    @Override
    protected void handlePageParams(Bundle args) {
        super.handlePageParams(args);
        competitionId = args.getString("id");
        competitionName = args.getString("name");
        position = args.getInt("position");
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // 水平月历
        dateLayoutManager = new LinearLayoutManager(requireContext());
        dateLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler_top_date.setLayoutManager(dateLayoutManager);
        dateAdapter = new SportTimeSelectAdapter();
        recycler_top_date.setAdapter(dateAdapter);
        // Tapping a date moves the single selection to it and shows that date's matches;
        // selectedDateIndex is left unchanged, so back-to-today still returns to the default date.
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
                // 判断如果该项目已经选中，就不触发点击事件
                if (dateAdapter.getData().get(pos).isSelect()){
                    return;
                }
                for (int i = 0; i < dateAdapter.getData().size(); i++) {
                    if (dateAdapter.getData().get(i).isSelect()) {
                        dateAdapter.getData().get(i).setSelect(false);
                        dateAdapter.notifyItemChanged(i);
                    }
                }
                dateAdapter.getData().get(pos).setSelect(true);
                dateAdapter.notifyItemChanged(pos);


                // 设置选中日期的比赛数据
                if (pos < matchDates.size() || matchAdapter != null) {
                    matchAdapter.setNewData(matchDates.get(pos).getMatchList());
                }
            }
        });

        // 监听水平月历滚动
        recycler_top_date.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Pages when a horizontal scroll reaches an end of the strip: dx < 0 with the first
            // item visible loads earlier dates, dx > 0 with the last item visible loads later
            // ones.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 获取第一个可见的Item
                int firstVisibleItem = dateLayoutManager.findFirstVisibleItemPosition();
                // 获取最后一个可见的Item
                int lastVisibleItem = dateLayoutManager.findLastVisibleItemPosition();

                // 向上滚动到第0个Item
                if (firstVisibleItem == 0 && dx < 0 && !loading) {
                    // 加载数据
                    loading = true;
                    // The flag is set before the request and cleared in both callbacks, so a
                    // failed load does not block further paging.
                    loadDirection = "up";
                    if (!matchDates.isEmpty()) {
                        // With no dates loaded yet the cursor keeps its previous value, which is
                        // empty after lazyLoad.
                        cursorDate = matchDates.get(0).getDate();
                    }
                    ViewVisibilityUtils.showViews(llLoading);
                    loadMatches();
                }

                // 向下滚动到最后一个Item
                if (lastVisibleItem == dateAdapter.getItemCount() - 1 && dx > 0 && !loading) {
                    // 加载数据
                    loading = true;
                    loadDirection = "down";
                    if (!matchDates.isEmpty()) {

                        // The last loaded date becomes the cursor, e.g. with seven dates loaded
                        // the date at index 6 is sent.
                        cursorDate = matchDates.get(matchDates.size() - 1).getDate();
                    }
                    ViewVisibilityUtils.showViews(llLoading);
                    loadMatches();
                }
            }
        });

        // 比赛列表
        matchLayoutManager = new GridLayoutManager(requireContext(), 2);
        // Match grid uses two columns; taps go through onMatchClick with the tapped adapter
        // position.
        rvBottomList.setLayoutManager(matchLayoutManager);
        matchAdapter = new TimeSportAdapter();
        rvBottomList.setAdapter(matchAdapter);
        matchAdapter.setOnItemClickListener((adapter, view1, position) -> onMatchClick(adapter, view1, position));
    }

    /**
     * Scrolls the strip to the stored default date and selects it; does nothing before a default
     * has been found.
     */
    @OnClick(R.id.ll_back_today)
    public void onClick() {
        // 回到默认选中的日期
        if (selectedDateIndex >= 0) {
            // 先跳转到选中的日期位置
            dateLayoutManager.scrollToPositionWithOffset(selectedDateIndex, 0);
            selectDate(selectedDateIndex);

        }
    }

    /**
     * 设置选中的日期
     */
    private void selectDate(int index) {
        // 确保适配器不为null且数据有效
        if (dateAdapter == null || dateAdapter.getData() == null || index >= dateAdapter.getData().size()) {
            // Indices past the end are ignored; the callers shown here pass only non-negative
            // indices.
            return;
        }

        // 取消之前选中的日期
        for (int i = 0; i < dateAdapter.getData().size(); i++) {
            // Only the first selected item is cleared; if it already is the target, the method
            // returns before reloading the grid, so the current list and its scroll stay as they
            // are.
            if (dateAdapter.getData().get(i).isSelect()) {
                if (i == index) {
                    return;
                }
                dateAdapter.getData().get(i).setSelect(false);
                dateAdapter.notifyItemChanged(i);
                break;
            }
        }
        // 设置新选中的日期
        dateAdapter.getData().get(index).setSelect(true);
        dateAdapter.notifyItemChanged(index);

        // 更新比赛列表
        if (matchAdapter != null) {
            // Replaces the grid with the chosen date's matches and scrolls it back to the top.
            matchAdapter.setNewData(matchDates.get(index).getMatchList());
            matchLayoutManager.scrollToPositionWithOffset(0,0);
        }
    }

    /**
     * 加载比赛数据
     */
    private void loadMatches() {
        // The two branches differ only in which getMatchList argument carries competitionId; their
        // callbacks do the same work.
        if (position == 0) {
            ApiClient.getInstance().getMatchList("", loadDirection, cursorDate, competitionId, new ResultCallback<MatchListData>() {
                @Override
                public void onSuccess(MatchListData data) {
                    ViewVisibilityUtils.hideViews(llLoading);
                    // An empty or missing batch changes neither list, but the default-date step
                    // below still runs when loading is false.
                    if (data != null && data.getMatchDate() != null && data.getMatchDate().size() > 0) {
                        // A fresh load replaces both lists and forgets the old default index.
                        if (TextUtils.isEmpty(loadDirection)) {
                            // 重置选中的日期索引
                            selectedDateIndex = -1;
                            matchDates.clear();
                            matchDates.addAll(data.getMatchDate());
                            dateAdapter.setNewData(toDateItems(data.getMatchDate()));
                        } else {
                            if (loadDirection.equals("up")) {
                                // Prepending n dates shifts every existing index by n, e.g. a
                                // default at 3 becomes 8 after 5 earlier dates arrive.
                                if (selectedDateIndex >= 0) {
                                    selectedDateIndex += data.getMatchDate().size();
                                }
                                // Both lists receive the same dates at the front in the same
                                // order, keeping indices aligned; the strip then scrolls to
                                // position n - 1, the last new date, next to the previous first
                                // date.
                                matchDates.addAll(0, data.getMatchDate());
                                dateAdapter.addData(0, toDateItems(data.getMatchDate()));
                                // 加载完之后滚动到新加载的最后一项
                                recycler_top_date.scrollToPosition(data.getMatchDate().size() - 1);
                            } else if (loadDirection.equals("down")) {
                                // Later dates are appended to the end of both lists.
                                matchDates.addAll(data.getMatchDate());
                                dateAdapter.addData(toDateItems(data.getMatchDate()));
                            }
                        }
                    }
                    // Only a load not started by edge scrolling reaches the default-date choice,
                    // because paging loads set loading to true first.
                    if (!loading) {
                        // 默认选中对应的日期
                        // 1.找到今天是第几个
                        for (int i = 0; i < matchDates.size(); i++) {
                            // Exact string match against today's date, so both date strings must
                            // use the same format.
                            if (TextUtils.equals(matchDates.get(i).getDate(), DateUtils2.getToday())) {
                                selectedDateIndex = i;
                                break;
                            }
                        }
                        // 2.找到昨天第一个日历的位置
                        if (selectedDateIndex < 0) {
                            for (int i = 0; i < matchDates.size(); i++) {
                                // Fallbacks run only while no index is set, in the order
                                // yesterday, tomorrow, then nearest match date; the first matching
                                // date wins in each pass.
                                if (MatchDateUtils.getRelativeDayLabel(matchDates.get(i).getDate()).equals("昨天")) {
                                    selectedDateIndex = i;
                                    break;
                                }
                            }
                        }
                        // 3.找到明天第一个日历的位置
                        if (selectedDateIndex < 0) {
                            for (int i = 0; i < matchDates.size(); i++) {
                                if (MatchDateUtils.getRelativeDayLabel(matchDates.get(i).getDate()).equals("明天")) {
                                    selectedDateIndex = i;
                                    break;
                                }
                            }
                        }
                        // 4.找到最近的一天
                        if (selectedDateIndex < 0) {
                            // 找不到明天的位置，使用最近的比赛位置
                            int closestMatchIndex = MatchDateUtils.findClosestMatchIndex(matchDates);
                            // A result outside matchDates is ignored, leaving the index at -1.
                            if (closestMatchIndex >= 0 && closestMatchIndex < matchDates.size()) {
                                selectedDateIndex = closestMatchIndex;
                            }
                        }
                        // 5.如果找到了日历的位置，就选择他
                        if (selectedDateIndex >= 0) {
                            // 跳转到日历
                            if (TextUtils.isEmpty(loadDirection)) {
                                // Scrolling and selecting happen only when the direction is empty,
                                // that is, for a fresh load.
                                dateLayoutManager.scrollToPositionWithOffset(selectedDateIndex, 0);
                                selectDate(selectedDateIndex);
                            }
                        } else {
                            // 跳到最后一个日历
                            if (loadDirection.isEmpty()) {
                                if (matchDates.size() > 0) {
                                    // With no default found the last date is shown, e.g. ten dates
                                    // select index 9, while selectedDateIndex stays -1 and
                                    // back-to-today does nothing.
                                    dateLayoutManager.scrollToPositionWithOffset(matchDates.size() - 1, 0);
                                    selectDate(matchDates.size() - 1);
                                }
                            }

                        }
                    }
                    // Cleared after the default step so the next edge scroll may page again.
                    loading = false;
                }

                @Override
                public void onFailure(int code, String error) {
                    // On failure only the spinner is hidden and the flag cleared; lists and
                    // selection stay as they were.
                    ViewVisibilityUtils.hideViews(llLoading);
                    // 加载失败时也重置loading标志位
                    loading = false;
                }
            });
        } else {
            // Same handling as the position-0 branch, with competitionId sent as the first
            // argument and the fourth left empty.
            ApiClient.getInstance().getMatchList(competitionId, loadDirection, cursorDate, "", new ResultCallback<MatchListData>() {
                @Override
                public void onSuccess(MatchListData data) {
                    ViewVisibilityUtils.hideViews(llLoading);
                    if (data != null && data.getMatchDate() != null && data.getMatchDate().size() > 0) {

                        if (TextUtils.isEmpty(loadDirection)) {
                            // 重置选中的日期索引
                            selectedDateIndex = -1;
                            matchDates.clear();
                            matchDates.addAll(data.getMatchDate());
                            dateAdapter.setNewData(toDateItems(data.getMatchDate()));
                        } else {
                            if (loadDirection.equals("up")) {
                                if (selectedDateIndex >= 0) {
                                    selectedDateIndex += data.getMatchDate().size();
                                }
                                matchDates.addAll(0, data.getMatchDate());
                                dateAdapter.addData(0, toDateItems(data.getMatchDate()));
                                // 加载完之后滚动到新加载的最后一项
                                recycler_top_date.scrollToPosition(data.getMatchDate().size() - 1);
                            } else if (loadDirection.equals("down")) {
                                matchDates.addAll(data.getMatchDate());
                                dateAdapter.addData(toDateItems(data.getMatchDate()));
                            }
                        }
                    }
                    if (!loading) {
                        // 默认选中对应的日期
                        // 1.找到今天是第几个
                        for (int i = 0; i < matchDates.size(); i++) {
                            if (TextUtils.equals(matchDates.get(i).getDate(), DateUtils2.getToday())) {
                                selectedDateIndex = i;
                                break;
                            }
                        }
                        // 2.找到昨天第一个日历的位置
                        if (selectedDateIndex < 0) {
                            for (int i = 0; i < matchDates.size(); i++) {
                                if (MatchDateUtils.getRelativeDayLabel(matchDates.get(i).getDate()).equals("昨天")) {
                                    selectedDateIndex = i;
                                    break;
                                }
                            }
                        }
                        // 3.找到明天第一个日历的位置
                        if (selectedDateIndex < 0) {
                            for (int i = 0; i < matchDates.size(); i++) {
                                if (MatchDateUtils.getRelativeDayLabel(matchDates.get(i).getDate()).equals("明天")) {
                                    selectedDateIndex = i;
                                    break;
                                }
                            }
                        }
                        // 4.找到最近的一天
                        if (selectedDateIndex < 0) {
                            // 找不到明天的位置，使用最近的比赛位置
                            int closestMatchIndex = MatchDateUtils.findClosestMatchIndex(matchDates);
                            if (closestMatchIndex >= 0 && closestMatchIndex < matchDates.size()) {
                                selectedDateIndex = closestMatchIndex;
                            }
                        }
                        // 5.如果找到了日历的位置，就选择他
                        if (selectedDateIndex >= 0) {
                            // 跳转到日历
                            if (TextUtils.isEmpty(loadDirection)) {
                                dateLayoutManager.scrollToPositionWithOffset(selectedDateIndex, 0);
                                selectDate(selectedDateIndex);
                            }
                        } else {
                            // 跳到最后一个日历
                            if (loadDirection.isEmpty()) {
                                if (matchDates.size() > 0) {
                                    dateLayoutManager.scrollToPositionWithOffset(matchDates.size() - 1, 0);
                                    selectDate(matchDates.size() - 1);
                                }
                            }
                        }
                    }

                    // 重置loading标志位
                    loading = false;
                }

                @Override
                public void onFailure(int code, String error) {
                    ViewVisibilityUtils.hideViews(llLoading);
                    // 加载失败时也重置loading标志位
                    loading = false;
                }
            });
        }
    }

    /**
     * Builds one unselected date item per MatchData in the same order, holding the date string,
     * its weekday name and its relative-day label, so adapter positions match matchDates.
     */
    private List<SportTimeBean> toDateItems(List<MatchData> comps) {
        List<SportTimeBean> list = new ArrayList<>();
        for (int i = 0; i < comps.size(); i++) {
            SportTimeBean bean = new SportTimeBean(comps.get(i).getDate(),
                    MatchDateUtils.getDayOfWeekName(comps.get(i).getDate()),
                    MatchDateUtils.getRelativeDayLabel(comps.get(i).getDate()),
                    false);
            list.add(bean);
        }
        return list;
    }

    @Override
    public void onStart() {
        super.onStart();
        new StringBuilder().append("onStart").append(position);
        // Event bus registration follows the started state: registered here, unregistered in
        // onStop.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        new StringBuilder().append("onStop").append(position);
        EventBusUtils.unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        new StringBuilder().append("onPause").append(position);
    }

    @Override
    public void onResume() {
        super.onResume();
        new StringBuilder().append("onResume").append(position);
    }
}
