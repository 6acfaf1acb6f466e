package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.widget.itemdecoration.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CardAdapterFactory;

/**
 * Card that shows a HomeDetail's cards in a three-column grid.
 */
public class FeedCardViewHolder extends BaseHomeCardViewHolder {
    private List<TabDetailData.HomeDetail.HorizontalData.CardData> cards = new ArrayList<>();
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;

    public FeedCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(AbsMultiListItem item) {
        if( item instanceof TabDetailData.HomeDetail){
            TabDetailData.HomeDetail homeDetail = (TabDetailData.HomeDetail) item;
            // The list is reset first, so with missing data the method returns with cards empty
            // and the old adapter detached.
            cards = new ArrayList<>();
            if( homeDetail.getData() == null ||
                    homeDetail.getData().getData() == null) {
                ((RecyclerView) cardView.findViewById(R.id.recyclerView)).setAdapter(null);
                return;
            }
            // data card
            cards = homeDetail.getData().getData();
            RecyclerView recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setHasFixedSize(false);
            // The span of 3 passed here has to match the GridLayoutManager span above. A new
            // decoration is added only when the view has none yet.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(context, 3, 8));
            }
            // The adapter receives the model's own list, not the ArrayList the field started with.
            adapter = CardAdapterFactory.createCompactAdapter(context, cards);
            recyclerView.setAdapter(adapter);
        }
    }

}
