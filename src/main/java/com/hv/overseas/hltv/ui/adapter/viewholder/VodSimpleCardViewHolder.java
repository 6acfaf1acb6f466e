/*
 * Shows a titled block whose cards scroll in one horizontal row, binding either a HomeDetail or a
 * Cards item. Each branch sets or hides the title, detaches the adapter when the card data is
 * null, and otherwise installs a horizontal layout, a type-specific adapter and a spacing
 * decoration. On each bind the decoration is checked by its class and replaced only when it does
 * not match the current item type, so binding the same type again reuses it.
 */
package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.model.bean.VodPageData;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.HorizontalItemDecoration;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CardAdapterFactory;

/**
 * Binds a titled horizontal row. Both item types share one RecyclerView, so its settings carry
 * across binds and its decoration is swapped when the item type changes.
 */
public class VodSimpleCardViewHolder extends BaseHomeCardViewHolder {
    /**
     * Entries of the last HomeDetail bind, emptied first so a null-data bind does not leave the
     * previous row's entries.
     */
    private List<TabDetailData.HomeDetail.HorizontalData.CardData> cardDataList = new ArrayList();
    /**
     * The 5dp base gap is converted to pixels once; the Cards branch applies multiples of it.
     */
    private final int spacing;
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;

    public VodSimpleCardViewHolder(@NonNull View itemView) {
        super(itemView);
        spacing = DensityUtil.dpToPx(context, 5f);

    }

    @Override
    public void bindItem(AbsMultiListItem dataItem) {
        if (dataItem instanceof TabDetailData.HomeDetail) {
            TabDetailData.HomeDetail homeDetail = (TabDetailData.HomeDetail) dataItem;
            TextView title = cardView.findViewById(R.id.tv_collection_card_name);
            if (!TextUtils.isEmpty(homeDetail.getName())) {
                title.setText(homeDetail.getName());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            cardDataList = new ArrayList();
            RecyclerView rvList = cardView.findViewById(R.id.rv_card_list);
            // Null data stops after the title is set and detaches the previous adapter.
            if (homeDetail.getData() == null || homeDetail.getData().getData() == null) {
                rvList.setAdapter(null);
                return;
            }
            cardDataList = homeDetail.getData().getData();
            // This branch sets neither fixed size nor an item animator, so after a Cards bind the
            // row keeps fixed size and no animator.
            rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = CardAdapterFactory.createFeaturedAdapter(context, cardDataList);
            // A decoration left by a Cards item is replaced with the HomeDetail offsets.
            if (rvList.getItemDecorationCount() == 0 || !(rvList.getItemDecorationAt(0) instanceof SimpleListItemSpacDecoration)) {
                while (rvList.getItemDecorationCount() > 0) rvList.removeItemDecorationAt(0);
                rvList.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(context, 10f)));
            }
            rvList.setAdapter(adapter);
        }
        if (dataItem instanceof VodPageData.Cards) {
            VodPageData.Cards cards = (VodPageData.Cards) dataItem;
            TextView title = cardView.findViewById(R.id.tv_collection_card_name);
            if (!TextUtils.isEmpty(cards.getName())) {
                title.setText(cards.getName());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            RecyclerView rvList = cardView.findViewById(R.id.rv_card_list);
            // Only null is rejected; an empty list still gets an adapter and an empty row.
            if(cards.getCard()==null) {
                rvList.setAdapter(null);
                return;
            }

            rvList.setHasFixedSize(true);
            // With no item animator, changes are applied without animation.
            rvList.setItemAnimator(null);
            rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = CardAdapterFactory.createHomeCardAdapter(context, cards.getCard(), cards.getTabName(), cards.getName());
            // Stable ids are set before the adapter is attached; RecyclerView.Adapter throws if
            // this is changed while an observer is registered.
            adapter.setHasStableIds(true);
            if (rvList.getItemDecorationCount() == 0 || !(rvList.getItemDecorationAt(0) instanceof HorizontalItemDecoration)) {
                while (rvList.getItemDecorationCount() > 0) rvList.removeItemDecorationAt(0);
                HorizontalItemDecoration horizontalItemDecoration = new HorizontalItemDecoration(rvList);
                // The two offsets are three and two times the base gap; for example, a spacing of
                // 10 px gives 30 and 20.
                horizontalItemDecoration.setOffset(spacing * 3, spacing * 2);
                rvList.addItemDecoration(horizontalItemDecoration);
            }
            rvList.setAdapter(adapter);
        }
    }
}
