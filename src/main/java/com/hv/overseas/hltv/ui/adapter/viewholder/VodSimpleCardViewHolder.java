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
 * Binds a titled horizontal row. Both item types share one RecyclerView, so its decoration and
 * settings carry across binds.
 */
public class VodSimpleCardViewHolder extends BaseHomeCardViewHolder {
    private List<TabDetailData.HomeDetail.HorizontalData.CardData> cardDataList = new ArrayList();
    private final int spacing;
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;

    public VodSimpleCardViewHolder(@NonNull View itemView) {
        super(itemView);
        // Spacing is 5dp in pixels. The row offsets below use three and two times this, which is
        // 15dp and 10dp.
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
            cardDataList.clear();
            // Null data stops after the title is set, leaving the previous adapter attached.
            if (homeDetail.getData() == null || homeDetail.getData().getData() == null)
                return;
            cardDataList = homeDetail.getData().getData();
            RecyclerView rvList = cardView.findViewById(R.id.rv_card_list);
            rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = CardAdapterFactory.createFeaturedAdapter(context, cardDataList);
            // Only the first decoration ever added stays. If a Cards item bound this view first, a
            // HomeDetail bind keeps the Cards offsets.
            if (rvList.getItemDecorationCount() == 0) {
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
            // Only null is rejected. An empty card list still builds an adapter.
            if(cards.getCard()==null) return;
            RecyclerView rvList = cardView.findViewById(R.id.rv_card_list);

            rvList.setHasFixedSize(true);
            rvList.setItemAnimator(null);
            rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            adapter = CardAdapterFactory.createHomeCardAdapter(context, cards.getCard(), cards.getTabName(), cards.getName());
            // This must run before setAdapter. RecyclerView throws if stable ids change while the
            // adapter has observers.
            adapter.setHasStableIds(true);
            if (rvList.getItemDecorationCount() == 0) {
                HorizontalItemDecoration horizontalItemDecoration = new HorizontalItemDecoration(rvList);
                horizontalItemDecoration.setOffset(spacing * 3, spacing * 2);
                rvList.addItemDecoration(horizontalItemDecoration);
            }
            rvList.setAdapter(adapter);
        }
    }
}
