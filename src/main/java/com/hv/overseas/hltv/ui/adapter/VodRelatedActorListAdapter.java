/*
 * Binds each Actor in a related-actor list to one row, loading the avatar into the thumbnail view
 * and writing the actor's name.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Actor;
import com.hv.overseas.hltv.util.DensityUtil;

import imageloader.ImageLoadHelper;

public class VodRelatedActorListAdapter extends BaseQuickAdapter<Actor, BaseViewHolder> {

    public VodRelatedActorListAdapter() {
        super(R.layout.recycler_item_vod_related_actor);
    }

    @Override
    protected void convert(BaseViewHolder helper, Actor item) {
        // The 8 dp argument is converted to pixels by DensityUtil.dp2px before loadImageWidth
        // receives it.
        ImageLoadHelper.loadImageWidth((ImageView) helper.getView(R.id.riv_thumb), item.getAvatar(), DensityUtil.dp2px(8), true);
        helper.setText(R.id.tv_name, item.getName());
    }


}
