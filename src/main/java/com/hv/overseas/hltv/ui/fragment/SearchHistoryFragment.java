/*
 * Shows the idle state of the search page: saved keywords as tappable chips and a paged list of
 * recommended items fetched from the server. initViews sets up the recycler and its item click
 * routing, then loads history from FilterDataCache. lazyLoad later requests recommendations,
 * slices them into pages of nine and shows the current page; the refresh controls rotate through
 * those pages. Tapping a chip hands the keyword to the hosting SearchActivity. Tapping a
 * recommendation opens a live or on-demand detail screen unless an AccessConfig flag blocks that
 * module.
 */
package com.hv.overseas.hltv.ui.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.api.ApiClient;
import app.api.ResultCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.SearchRecommend;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.ui.activity.SearchActivity;
import com.hv.overseas.hltv.ui.adapter.SearchRecommendListAdapter;
import com.hv.overseas.hltv.ui.detail.LiveNewActivity;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.util.FilterDataCache;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.util.HideModuleDialogHelper;
import com.hv.overseas.hltv.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics.EventLogger;

public class SearchHistoryFragment extends LazyFragment{
    private static final String logTag = SearchHistoryFragment.class.getSimpleName() + "_TAG";

    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.clear_history_btn)
    ImageView clearHistoryBtn;
    @BindView(R.id.search_history_view)
    FlowLayout searchHistoryView;
    @BindView(R.id.search_history_layout)
    LinearLayout searchHistoryLayout;
    @BindView(R.id.tv_refresh)
    TextView tvRefresh;
    @BindView(R.id.iv_refresh)
    ImageView ivRefresh;
    @BindView(R.id.rv_hotSearch)
    RecyclerView rvHotSearch;
    @BindView(R.id.rl_hotSearch)
    RelativeLayout rlHotSearch;

    /**
     * Replaced as a whole by reloadHistory with the list from FilterDataCache; renderHistory reads
     * it to build one chip per entry.
     */
    private List<String> historyKeywords = new ArrayList<>();

    private List<Card> recommendCards = new ArrayList<>();
    /**
     * Each entry is a subList view over recommendCards, so the pages share storage with that list.
     */
    private List<List<Card>> recommendPages = new ArrayList<>();
    private SearchRecommendListAdapter adapter;
    /**
     * Index into recommendPages. It starts at 0, so the first page shows after loading, and it
     * wraps back to 0 after the last page.
     */
    private int pageIndex = 0;

    private void renderHistory() {
        // Removing existing children first makes each call rebuild the chips from scratch instead
        // of appending duplicates.
        searchHistoryView.removeAllViews();
        searchHistoryView.setIsLimitLine(true);
        if (historyKeywords != null && historyKeywords.size() > 0) {
            for (int i = 0; i < historyKeywords.size(); i++) {
                int padding = DensityUtil.dpToPx(16.0F);
                TextView tvNewHistory = new TextView(getHostActivity());
                tvNewHistory.setGravity(Gravity.CENTER);
                tvNewHistory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tvNewHistory.setTextColor(getHostActivity().getResources().getColor(R.color.color_999999));
                tvNewHistory.setBackground(ContextCompat.getDrawable(getHostActivity(), R.drawable.shape_filter_5radius_cfff));
                tvNewHistory.setPadding(padding, DensityUtil.dpToPx(6.0F), padding, DensityUtil.dpToPx(6.0F));
                ViewGroup.MarginLayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0,0, DensityUtil.dpToPx(12.0F), DensityUtil.dpToPx(getHostActivity(),12.0F));
                tvNewHistory.setLayoutParams(layoutParams);
                // Captured as a final local so that each chip's lambda passes its own keyword.
                final String history = historyKeywords.get(i);
                tvNewHistory.setText(history);
                tvNewHistory.setOnClickListener(v -> onHistoryClick(history, v));
                searchHistoryView.addView(tvNewHistory);
            }
        }
    }

    private void onHistoryClick(String text, View v) {
        // The keyword is forwarded only when the host is a SearchActivity; in any other host the
        // tap does nothing.
        if (getHostActivity() instanceof SearchActivity) {
            ((SearchActivity) getHostActivity()).searchFromHistory(text);
        }
    }

    @Override
    public void lazyLoad() {
        ApiClient.getInstance().getSearchRecommend(new ResultCallback<SearchRecommend>() {
            @Override
            public void onFailure(int code, String msg) {
                // A failed request hides the whole hot search block, so no empty list stays on
                // screen.
                ViewVisibilityUtils.hideViews(rlHotSearch);
            }

            @Override
            public void onSuccess(SearchRecommend response) {
                recommendCards.clear();
                recommendCards = response.getData();
                if (recommendCards.size() > 0) {
                    ViewVisibilityUtils.showViews(rlHotSearch);

                    // split the hot search list into pages of 9
                    for (int i = 0; i < recommendCards.size(); i += 9) {
                        // Pages are cut in steps of nine. For example, 20 cards give subList
                        // ranges 0–9, 9–18 and 18–20, which are pages of 9, 9 and 2. Math.min
                        // keeps the last end index in bounds.
                        recommendPages.add(recommendCards.subList(i,  Math.min(i + 9, recommendCards.size())));
                    }
                    // Shows the page at pageIndex. On the first load this is 0, because refresh
                    // does nothing while recommendPages is empty.
                    adapter.setNewData(recommendPages.get(pageIndex));
                } else {
                    // An empty result hides the block the same way a failure does.
                    ViewVisibilityUtils.hideViews(rlHotSearch);
                }
            }

        });
    }

    /**
     * FilterDataCache.getSearchHistory() must return a non-null list. An empty list hides the
     * history block without rendering any chips.
     */
    public void reloadHistory() {
        historyKeywords.clear();
        historyKeywords = FilterDataCache.getSearchHistory();
        // An empty list hides the history block. Otherwise the block is shown and the chips are
        // rebuilt, so both clearing and initial loading go through this method.
        if (historyKeywords.size() == 0) {
            searchHistoryLayout.setVisibility(View.GONE);
        } else {
            searchHistoryLayout.setVisibility(View.VISIBLE);
            renderHistory();
        }
    }


    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_search_history;
    }


    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        // Vertical, not reversed. setHasFixedSize tells RecyclerView that adapter changes do not
        // alter the view's own size, so it can skip laying out its parent again.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvHotSearch.setLayoutManager(layoutManager);
        rvHotSearch.setHasFixedSize(true);

        adapter = new SearchRecommendListAdapter();
        rvHotSearch.setAdapter(adapter);

        // Builds a FavoriteVideoData from the tapped card and opens a detail screen. Image and
        // name are copied only when non-empty.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FavoriteVideoData favoriteVideoData = new FavoriteVideoData();
                Card card = (Card) adapter.getItem(position);
                favoriteVideoData.setId(card.getId());
                if (!TextUtils.isEmpty(card.getImg())) {
                    favoriteVideoData.setImg(card.getImg());
                }
                if (!TextUtils.isEmpty(card.getName())) {
                    favoriteVideoData.setName(card.getName());
                }
                if (!TextUtils.isEmpty(card.getLabel())) {
                    // The live label literal sends the card to LiveNewActivity with type 1. Any
                    // other label, and an empty or null label, goes to VodActivity with type 2.
                    if (card.getLabel().equals("直播")) {
                        // When flagTwo is set, the live module is blocked: a dialog for
                        // secondaryModule is shown and the listener returns before launching or
                        // tracking anything.
                        if(AccessConfig.getInstance().flagTwo){
                            HideModuleDialogHelper.showHideModuleDialog(getHostActivity(),AccessConfig.getInstance().secondaryModule,getParentFragmentManager());
                            return;
                        }
                        favoriteVideoData.setType(1);
                        LiveNewActivity.launch(getContext(), card.getId(),favoriteVideoData);
                        // channel_click is sent only on the live path, with an empty group name
                        // and the card name as the channel.
                        Map<String,Object> mapLive=new HashMap<>();
                        mapLive.put("group_name","");
                        mapLive.put("channel_name",card.getName());
                        mapLive.put("channelclick_source","热搜");
                        EventLogger.track("channel_click", mapLive);
                    } else {
                        // flagThree blocks the on-demand path the same way, using tertiaryModule;
                        // the same check repeats in the branch for cards without a label.
                        if(AccessConfig.getInstance().flagThree){
                            HideModuleDialogHelper.showHideModuleDialog(getHostActivity(),AccessConfig.getInstance().tertiaryModule,getParentFragmentManager());
                            return;
                        }
                        favoriteVideoData.setType(2);
                        VodActivity.launch(getContext(), card.getId(),favoriteVideoData,"热搜","");
                    }
                }else {
                    if(AccessConfig.getInstance().flagThree){
                        HideModuleDialogHelper.showHideModuleDialog(getHostActivity(),AccessConfig.getInstance().tertiaryModule,getParentFragmentManager());
                        return;
                    }
                    favoriteVideoData.setType(2);
                    VodActivity.launch(getContext(), card.getId(),favoriteVideoData,"热搜","");
                }
                // hotsearch_click records the 1-based position within the current page; for
                // example, the third item sends 3. A null label reaches this block on the
                // on-demand path and makes equals throw, so the catch drops the event without
                // undoing the launch already done.
                try {
                    Map<String,Object> map=new HashMap<>();
                    map.put("content_name",card.getName());
                    map.put("content_type",!card.getLabel().equals("直播")?"点播":"直播");
                    map.put("content_number",position+1);
                    EventLogger.track("hotsearch_click",map );
                }catch (Exception e){
                    // tracking failures are ignored
                }
            }
        });

        // History loads here, when the views are created, while recommendations wait for lazyLoad.
        reloadHistory();
    }

    @OnClick({R.id.clear_history_btn, R.id.iv_refresh,R.id.tv_refresh})
    public void onClick(View view) {
        // The clear button and both refresh controls share this handler, so it dispatches on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.clear_history_btn:
                // Saves an empty list and then reloads, which hides the history block.
                FilterDataCache.saveSearchHistory(new ArrayList<>());
                reloadHistory();
                break;
            case R.id.iv_refresh:
            case R.id.tv_refresh:
                if (recommendPages != null && recommendPages.size() > 0) {
                    // Advances the page and wraps around: with 3 pages the index goes 0, 1, 2, 0.
                    // Nothing happens before recommendations arrive, because recommendPages is
                    // still empty.
                    pageIndex = pageIndex < recommendPages.size() - 1 ? pageIndex + 1 : 0;
                    adapter.setPage(pageIndex);
                    adapter.setNewData(recommendPages.get(pageIndex));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String msgInfo = "onHiddenChanged: " + hidden;

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        String msgInfo = "setUserVisibleHint: " + isVisibleToUser;

    }


}
