/*
 * Binds a titled horizontal card row from one of two item kinds. A TabDetailData.HomeDetail is
 * shown through a featured adapter with 5 dp list spacing. A VodPageData.Cards is shown through a
 * group adapter with stable ids and a HorizontalItemDecoration. Both paths share the title view,
 * the RecyclerView and the adapter field. Each path removes all existing decorations before adding
 * its own, so a recycled holder that changes item kind ends with one decoration of the current
 * kind.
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

public class HomeLiveViewHolder extends BaseHomeCardViewHolder {

    private List<TabDetailData.HomeDetail.HorizontalData.CardData> cards = new ArrayList<>();
    /**
     * Five dp converted to pixels once per holder. The Cards path uses three and two times this,
     * 15 dp and 10 dp, as decoration offsets.
     */
    private final int cardSpacing;
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;

    public HomeLiveViewHolder(@NonNull View itemView) {
        super(itemView);
        cardSpacing = DensityUtil.dpToPx(context, 5f);
    }

    @Override
    public void bindItem(AbsMultiListItem item) {
        if( item instanceof TabDetailData.HomeDetail){
            TabDetailData.HomeDetail homeDetail = (TabDetailData.HomeDetail) item;
            TextView titleTv = (TextView) cardView.findViewById(R.id.title_tv);
            // A null or empty name hides the title rather than leaving a recycled holder's old
            // text showing.
            if (!TextUtils.isEmpty(homeDetail.getName())) {
                titleTv.setText(homeDetail.getName());
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }

            // Resetting comes before the null check, so missing data leaves cards empty and the
            // previous adapter detached.
            cards = new ArrayList<>();
            if( homeDetail.getData() == null ||
                    homeDetail.getData().getData() == null) {
                ((RecyclerView) cardView.findViewById(R.id.recyclerView)).setAdapter(null);
                return;
            }
            // data card
            cards = homeDetail.getData().getData();
            RecyclerView recyclerView = (RecyclerView) cardView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = CardAdapterFactory.createFeaturedAdapter(context, cards);
            // The RecyclerView is reused across binds, so a decoration is added only when it has
            // none of this kind, and one left by the other item type is replaced.
            if (recyclerView.getItemDecorationCount() == 0 || !(recyclerView.getItemDecorationAt(0) instanceof SimpleListItemSpacDecoration)) {
                while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                // Only the first decoration's type is checked. That is enough because each path
                // leaves exactly one decoration behind.
                recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(context, 5f)));
            }
            recyclerView.setAdapter(adapter);

        }
        // This check is separate from the one above, not an else. The HomeDetail branch does not
        // return after a successful bind.
        if( item instanceof VodPageData.Cards){
            VodPageData.Cards homeDetail = (VodPageData.Cards) item;
            TextView titleTv = (TextView) cardView.findViewById(R.id.title_tv);
            if ( !TextUtils.isEmpty(homeDetail.getName()) ) {
                titleTv.setText(homeDetail.getName());
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }

            // When the card list is null, the title is still updated and the previous adapter is
            // detached.
            if( homeDetail.getCard() == null ){
                adapter = null;
                ((RecyclerView) cardView.findViewById(R.id.recyclerView)).setAdapter(null);
                return;
            }
            RecyclerView recyclerView = (RecyclerView)cardView.findViewById(R.id.recyclerView);
            // The row has a fixed size, and with the item animator removed, card changes are not
            // animated.
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            // The tab name and row name go to the group adapter along with the cards.
            adapter = CardAdapterFactory.createGroupAdapter(context, homeDetail.getCard(), homeDetail.getTabName(), homeDetail.getName());
            // Stable ids must be set before setAdapter, since RecyclerView rejects the change once
            // the adapter is observed.
            adapter.setHasStableIds(true);
            if (recyclerView.getItemDecorationCount() == 0 || !(recyclerView.getItemDecorationAt(0) instanceof HorizontalItemDecoration)) {
                while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                HorizontalItemDecoration horDecor =  new HorizontalItemDecoration(recyclerView);
                // With 5 dp spacing, these are 15 dp and 10 dp in pixels.
                horDecor.setOffset(cardSpacing * 3, cardSpacing * 2);
                recyclerView.addItemDecoration(horDecor);
            }
            recyclerView.setAdapter(adapter);

        }
    }

}
