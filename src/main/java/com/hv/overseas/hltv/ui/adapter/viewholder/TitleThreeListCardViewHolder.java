/*
 * Shows a titled block whose cards are laid out in a three-column grid, binding whichever of three
 * item types the recycled holder receives. Each branch sets or hides the title from the item's
 * name, then either detaches the grid's adapter when there is nothing to show or installs a fresh
 * grid layout and adapter. The fields keep the lists and adapter from the most recent bind, and
 * they are overwritten on the next one.
 */
package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.CardList;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.model.bean.VodPageData;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.widget.itemdecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CardAdapterFactory;

public class TitleThreeListCardViewHolder extends BaseHomeCardViewHolder {
    private AdapterUtils.OnItemClickListener clickListener;
    /**
     * Entries of the last HomeDetail bind; it is reset to a new empty list before the null check,
     * so a bind with null data never leaves the previous row's entries here.
     */
    private List<TabDetailData.HomeDetail.HorizontalData.CardData> cardDataList = new ArrayList();
    /**
     * Cards from the last Cards or CardList bind; an empty bind returns early without clearing it,
     * so it can still point at an earlier item's list.
     */
    private List<Card> cardList = new ArrayList();
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;

    public TitleThreeListCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(AbsMultiListItem dataItem) {
        if (dataItem instanceof VodPageData.Cards) {
            VodPageData.Cards cards = (VodPageData.Cards) dataItem;
            TextView title = cardView.findViewById(R.id.tv_collection_card_name);
            title.setVisibility(View.GONE);
            // TextUtils.isEmpty treats both null and "" as empty; the else branch matters because
            // a recycled holder may have shown a title on its previous bind.
            if (!TextUtils.isEmpty(cards.getName())) {
                title.setText(cards.getName());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            // A null or empty card list stops after the title is set and detaches the grid's
            // previous adapter.
            if (cards.getCard() == null || cards.getCard().size() <= 0) {
                ((RecyclerView) cardView.findViewById(R.id.rv_card_list)).setAdapter(null);
                return;
            }
            cardList = cards.getCard();
            // Only the grid layout is prepared here; no adapter is attached for this item type
            RecyclerView rvList = cardView.findViewById(R.id.rv_card_list);
            // A new manager is set on every bind with a span count of 3, so for example seven
            // cards lay out as rows of 3, 3 and 1.
            rvList.setLayoutManager(new GridLayoutManager(context, 3));
            rvList.setHasFixedSize(true);
        }
        if (dataItem instanceof CardList) {
            CardList cardList = (CardList) dataItem;
            TextView title = cardView.findViewById(R.id.tv_collection_card_name);
            title.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(cardList.getName())) {
                title.setText(cardList.getName());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            // size() <= 0 treats an empty list the same as null, so both leave the grid with no
            // adapter.
            if (cardList.getCards() == null || cardList.getCards().size() <= 0) {
                ((RecyclerView) cardView.findViewById(R.id.rv_card_list)).setAdapter(null);
                return;
            }
            // The qualifier is needed because the local cardList shadows the field of the same
            // name.
            this.cardList = cardList.getCards();
            RecyclerView rvList = cardView.findViewById(R.id.rv_card_list);
            rvList.setLayoutManager(new GridLayoutManager(context, 3));
            rvList.setHasFixedSize(true);
            // The adapter reads the list just stored in the field and is handed clickListener as
            // it stands at this moment.
            adapter = CardAdapterFactory.createAdapter(context, this.cardList, clickListener);
            rvList.setAdapter(adapter);
        }
        if (dataItem instanceof TabDetailData.HomeDetail) {
            TabDetailData.HomeDetail homeDetail = (TabDetailData.HomeDetail) dataItem;
            TextView title = cardView.findViewById(R.id.tv_collection_card_name);
            if (!TextUtils.isEmpty(homeDetail.getName())) {
                title.setText(homeDetail.getName());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            cardDataList = new ArrayList<>();
            // Only nulls are checked here, so an empty entry list still gets an adapter and an
            // empty grid.
            if (homeDetail.getData() == null || homeDetail.getData().getData() == null) {
                ((RecyclerView) cardView.findViewById(R.id.rv_card_list)).setAdapter(null);
                return;
            }
            cardDataList = homeDetail.getData().getData();
            RecyclerView rvList = cardView.findViewById(R.id.rv_card_list);
            rvList.setLayoutManager(new GridLayoutManager(context, 3));
            rvList.setHasFixedSize(true);
            // The decoration is added only when the list has none, so repeated binds of the
            // recycled view do not stack spacing; its column count of 3 matches the span count.
            if (rvList.getItemDecorationCount() == 0) {
                rvList.addItemDecoration(new GridSpacingItemDecoration(context, 3, 8));
            }
            adapter = CardAdapterFactory.createCompactAdapter(context, cardDataList);
            rvList.setAdapter(adapter);
        }
    }
}
