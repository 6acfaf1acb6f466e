/*
 * Feeds the home screen's list of mixed cards: each AbsMultiListItem supplies a view type,
 * onCreateViewHolder maps that type to a specific holder and layout, and onBindViewHolder hands
 * the item to the holder's bindItem. The item list starts null, is created on the first add or
 * replaced by setItems, and every change triggers a full refresh. getItemCount treats a null list
 * as empty.
 */
package com.hv.overseas.hltv.ui.adapter;


import com.hv.overseas.hltv.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.manager.ChannelListDialog;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.ui.adapter.viewholder.BannerNewViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.BannerViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.BaseHomeCardViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.FeedCardViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.HomeHistoryViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.HomeLiveViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.TitleLineTenViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.TitleSixCardViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.TitleThreeListCardViewHolder;
import com.hv.overseas.hltv.ui.adapter.viewholder.VodSimpleCardViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeCardListAdapter extends RecyclerView.Adapter<BaseHomeCardViewHolder> {
    private Context context;
    /**
     * Null until addItem, addItems or setItems supplies a list.
     */
    private List<AbsMultiListItem> items;

    public HomeCardListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Out-of-range positions get a fresh TabDetailData.HomeDetail instead of an exception, so
     * getItemViewType still returns a type for them.
     */
    private AbsMultiListItem getItemAt(int position) {
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return new TabDetailData.HomeDetail();
    }

    private ChannelListDialog.OnChannelClickListener channelClickListener;

    @SuppressLint("NotifyDataSetChanged")
    public void addItem(Object it) {
        if (it instanceof AbsMultiListItem) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.add((AbsMultiListItem) it);
            notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void addItems(List<?> items) {
        for (Object it : items) {
            if (it instanceof AbsMultiListItem) {
                if (this.items == null) {
                    this.items = new ArrayList<>();
                }
                this.items.add((AbsMultiListItem) it);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHomeCardViewHolder holder, int position) {
        // Reads the list directly, unlike getItemViewType, so the position must be in range here.
        holder.bindItem(items.get(position));

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems(List<AbsMultiListItem> items) {
        // Keeps the caller's list itself, so later changes to it appear in the adapter after a
        // notify; null empties the adapter.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BaseHomeCardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 1, 3, 4, 5, 6, 10, 11 and 101 each have their own holder; any other type falls to
        // the live holder. Types 3 and 4 and the default share one layout but use different
        // holders.
        switch (viewType) {
            case 1:
                return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card_banner, parent, false));
            case 101:
                return new HomeHistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card_new_list, parent, false));
            case 3:
                return new TitleThreeListCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card_list, parent, false));
            case 4:
                return new VodSimpleCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card_list, parent, false));
            case 5:
                return new FeedCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card_list_grid, parent, false));
            case 6:
                return new BannerNewViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card_banner_new, parent, false));
            case 10:
                return new TitleSixCardViewHolder(LayoutInflater.from(context).inflate(R.layout.item_six_with_title, parent, false));
            case 11:
                return new TitleLineTenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_episode_full, parent, false));
            default: // Live
                return new HomeLiveViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_card_list, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnChannelClickListener(ChannelListDialog.OnChannelClickListener channelClickListener) {
        this.channelClickListener = channelClickListener;
    }

    /**
     * Ids are positions, so an item's id changes when it moves.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position).getViewType();
    }
}
