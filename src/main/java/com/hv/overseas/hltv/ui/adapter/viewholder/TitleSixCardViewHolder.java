/*
 * Shows a VodPageData.Cards row as a three-column poster grid, six cards per page. Each bind
 * splits the cards into pages, resets to the first page and attaches a poster adapter for it. The
 * more control then steps pageIndex through the pages, wrapping from the last page to the first,
 * and attaches a new adapter for each page. The click listener reads the same fields the bind
 * writes.
 */
package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.VodPageData;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.util.AdapterUtils;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CardAdapterFactory;

public class TitleSixCardViewHolder extends BaseHomeCardViewHolder {
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;
    private List<Card> cards = new ArrayList<>();
    /**
     * Each page is a subList view of cards, not a copy, so the pages reflect the list returned by
     * getCard.
     */
    private List<List<Card>> pages = new ArrayList<>();
    private int pageIndex = 0;
    private RecyclerView recyclerView;
    public TitleSixCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(AbsMultiListItem item) {
        if( item instanceof VodPageData.Cards){
            VodPageData.Cards homeDetail = (VodPageData.Cards) item;
            TextView titleTv = (TextView) cardView.findViewById(R.id.title_tv);
            recyclerView = (RecyclerView)cardView.findViewById(R.id.recyclerView);
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            LinearLayout changeView = (LinearLayout) cardView.findViewById(R.id.ll_more);
            // A new listener is set on each bind. It captures this bind's homeDetail for the tab
            // and row names passed to the adapter.
            changeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty pages mean the last bind had no cards, so a tap does nothing.
                    if (pages.isEmpty()) {
                        return;
                    }
                    // With 14 cards, the pages hold 6, 6 and 2. Taps move pageIndex from 0 to 1,
                    // then to 2, and then back to 0.
                    if(pageIndex < pages.size() - 1){
                        pageIndex++;
                    }else {
                        pageIndex = 0;
                    }

                    adapter = CardAdapterFactory.createPosterAdapter(context, pages.get(pageIndex), homeDetail.getTabName(), homeDetail.getName());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            });
            titleTv.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(homeDetail.getName())) {
                titleTv.setText(homeDetail.getName());
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }

            // Pages and the index are reset before the empty check, so a bind with no cards also
            // leaves the more control with nothing to page.
            pages.clear();
            pageIndex = 0;
            // A null or empty card list detaches the previous adapter and returns before any page is
            // set.
            if( homeDetail.getCard() == null ||  homeDetail.getCard().size() == 0){
                recyclerView.setAdapter(null);
                return;
            }
            cards = homeDetail.getCard();
            // split the cards into pages of six
            for(int i = 0; i < cards.size(); i += 6) {
                // For 14 cards, i takes 0, 6 and 12, giving the ranges 0 to 6, 6 to 12 and 12 to
                // 14.
                pages.add(cards.subList(i, Math.min(i + 6, cards.size())));
            }
            // Shows the page at pageIndex, which starts at the first page on each bind.
            adapter = CardAdapterFactory.createPosterAdapter(context, pages.get(pageIndex), homeDetail.getTabName(), homeDetail.getName());
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
    }
}
