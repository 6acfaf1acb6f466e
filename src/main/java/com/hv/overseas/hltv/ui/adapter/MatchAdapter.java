/*
 * Shows MatchData groups, and each row holds a nested RecyclerView of its matches backed by a new
 * MatchListAdapter. Clicking a nested match shows a toast when its status is 0; otherwise it opens
 * SportPlayActivity with the match's id, status and title. getDateTitle and shouldShowHeader let a
 * caller decide which positions start a new date section.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.model.bean.MatchData;
import com.hv.overseas.hltv.ui.activity.SportPlayActivity;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.widget.toast.CommonToast;

public class MatchAdapter extends BaseQuickAdapter<MatchData, BaseViewHolder> {
    /**
     * Reassigned on every bind, so it refers only to the nested adapter of the most recently bound
     * row.
     */
    private MatchListAdapter listAdapter;

    public MatchAdapter() {
        super(R.layout.item_match);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, MatchData item) {
        RecyclerView recyclerView = baseViewHolder.itemView.findViewById(R.id.rv_list);
        // Each bind creates a fresh layout manager and adapter, so a recycled row drops its
        // previous list. If the group's match list is null or empty, setNewData is skipped and the
        // nested list stays empty.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(listAdapter = new MatchListAdapter());
        listAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                Match match = (Match) adapter.getItem(position);
                if (match == null) {
                    return;
                }
                // Status 0 blocks playback and shows a toast; every other status opens the player.
                if (match.getStatus() == 0) {
                    CommonToast.showToast("比赛未开始");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("KEY_ID", match.getMatchID());
                bundle.putInt("KEY_STATUS", match.getStatus());
                bundle.putString("KEY_TITLE", match.getTitle());
                // The player is started from the application context rather than from an activity.
                ActivityNavigator.startActivityWithParams(TelneRiaApp.getInstance(),
                        SportPlayActivity.class, bundle);
            }
        });

        if (item != null) {
            if (item.getMatchList() != null && item.getMatchList().size() > 0) {
                listAdapter.setNewData(item.getMatchList());
            }
        }
    }

    /**
     * 获取时间
     */
    public String getDateTitle(int position) {
        // Empty data or an out-of-range position returns the position itself as text; for example,
        // position 5 with 3 groups returns "5".
        if(getData() == null || getData().size() == 0 || position >= getData().size()) {
            return position + "";
        }
        return getData().get(position).getDate();
    }


    /**
     * 判断是否显示时间 position
     */
    public boolean shouldShowHeader(int position) {
        // Position 0 shows a header when there is no data at all, or when the first group's match
        // list is non-null.
        if (position == 0) {
            return getData().size() > 0 ? (getData().get(0).getMatchList() != null) : true;
        } else {
            // At other positions a header shows when the date differs from the previous group's
            // date and the group's match list is non-null. For example, dates A, A, B with
            // non-null lists give headers at positions 0 and 2 only. Out-of-range positions
            // compare position strings, as returned by getDateTitle.
            return !getDateTitle(position).equals(getDateTitle(position - 1))
                    && (getData().size() > 0 && position < getData().size()
                    ? getData().get(position).getMatchList() != null : true);
        }
    }
}
