/*
 * Binds one of two item kinds into a titled horizontal card row. A TabDetailData.HomeDetail fills
 * the row through a featured adapter with simple list spacing. A VodPageData.Cards uses a progress
 * adapter, shows the more icon and makes the more area open HistoryActivity. Both paths share the
 * title view, the one RecyclerView and the adapter field. Each path replaces a decoration left by
 * the other before adding its own.
 */
package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.model.bean.VodPageData;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.ui.activity.HistoryActivity;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.HorizontalItemDecoration;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;

import java.util.ArrayList;
import java.util.List;

import app.adapter.CardAdapterFactory;

public class HomeHistoryViewHolder extends BaseHomeCardViewHolder {

    private List<TabDetailData.HomeDetail.HorizontalData.CardData> cards = new ArrayList<>();
    /**
     * Five dp in pixels, computed once per holder. The Cards path uses three and two times this as
     * the decoration offsets.
     */
    private final int cardSpacing;
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;

    public HomeHistoryViewHolder(@NonNull View itemView) {
        super(itemView);
        // context is assigned by the superclass constructor, so it is already set when this line
        // runs.
        cardSpacing = DensityUtil.dpToPx(context, 5f);
    }

    /**
     * The tapped view is not needed. Only the context is used to start the history screen.
     */
    private void openHistory(View v){
        ActivityNavigator.startActivity(context, HistoryActivity.class);
    }

    @Override
    public void bindItem(AbsMultiListItem item) {
        if( item instanceof TabDetailData.HomeDetail){
            TabDetailData.HomeDetail homeDetail = (TabDetailData.HomeDetail) item;
            TextView titleTv = (TextView) cardView.findViewById(R.id.title_tv);
            // A null or empty name hides the title, so a recycled holder does not show the
            // previous row's title.
            if (!TextUtils.isEmpty(homeDetail.getName())) {
                titleTv.setText(homeDetail.getName());
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }

            // Clearing comes before the null check, so missing data leaves cards empty and the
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
            // A recycled holder keeps the same RecyclerView. Adding a decoration only when it has
            // none of this kind stops the spacing from stacking on each bind, and one left by the
            // other item type is replaced.
            if (recyclerView.getItemDecorationCount() == 0 || !(recyclerView.getItemDecorationAt(0) instanceof SimpleListItemSpacDecoration)) {
                while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                // This path uses 10 dp of list spacing.
                recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(context, 10f)));
            }
            recyclerView.setAdapter(adapter);

        }
        if( item instanceof VodPageData.Cards){
            VodPageData.Cards homeDetail = (VodPageData.Cards) item;
            TextView titleTv = (TextView) cardView.findViewById(R.id.title_tv);
           if ( !TextUtils.isEmpty(homeDetail.getName()) ) {
                titleTv.setText(homeDetail.getName());
                titleTv.setVisibility(View.VISIBLE);
            } else {
                titleTv.setVisibility(View.GONE);
            }
            RelativeLayout tv_more = (RelativeLayout) cardView.findViewById(R.id.tv_more);
            ImageView iv_more = (ImageView) cardView.findViewById(R.id.iv_more);

            iv_more.setVisibility(View.VISIBLE);
            // The listener is attached before the card check, so the more area still opens history
            // when the card list is null.
            tv_more.setOnClickListener(this::openHistory);
            if( homeDetail.getCard() == null ){
                // The field is cleared along with the view's adapter, so neither keeps the
                // previous row's adapter when the card list is null.
                adapter = null;
                ((RecyclerView) cardView.findViewById(R.id.recyclerView)).setAdapter(null);
                return;
            }
            RecyclerView recyclerView = (RecyclerView)cardView.findViewById(R.id.recyclerView);
            recyclerView.setHasFixedSize(true);
            // Removing the item animator turns off add, remove and change animations for this row.
            recyclerView.setItemAnimator(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
            adapter = CardAdapterFactory.createProgressAdapter(context, homeDetail.getCard(), homeDetail.getTabName(), homeDetail.getName());
            // Stable ids are requested before setAdapter, because RecyclerView refuses this change
            // once an adapter has observers.
            adapter.setHasStableIds(true);
            // A decoration left by the other item type is replaced with this one.
            if (recyclerView.getItemDecorationCount() == 0 || !(recyclerView.getItemDecorationAt(0) instanceof HorizontalItemDecoration)) {
                while (recyclerView.getItemDecorationCount() > 0) recyclerView.removeItemDecorationAt(0);
                HorizontalItemDecoration horDecor =  new HorizontalItemDecoration(recyclerView);
                // With cardSpacing at 5 dp, this gives offsets of 15 dp and 10 dp in pixels.
                horDecor.setOffset(cardSpacing * 3, cardSpacing * 2);
                recyclerView.addItemDecoration(horDecor);
            }
            recyclerView.setAdapter(adapter);

        }
    }

}
