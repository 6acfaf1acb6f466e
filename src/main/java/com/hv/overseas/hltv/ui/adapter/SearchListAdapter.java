/*
 * Binds search results as one of two row styles, chosen by whether the item has a chname. With a
 * chname, the row shows a 100×143 dp poster plus type, director, actor and description lines, and
 * each line is hidden when its value is empty. Without a chname, the row shows a 100×70 dp image
 * and a fixed type label, and the other lines are hidden.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.VodInfoData;
import com.hv.overseas.hltv.util.DensityUtil;

import imageloader.ImageLoadHelper;

public class SearchListAdapter extends BaseQuickAdapter<VodInfoData, BaseViewHolder> {
    public SearchListAdapter() {
        super(R.layout.item_search_list_adapter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VodInfoData item) {
        ImageView img = helper.itemView.findViewById(R.id.img);
        TextView txtTitle = helper.itemView.findViewById(R.id.txt_name);
        TextView txtType = helper.itemView.findViewById(R.id.txt_type);
        TextView txtDirector = helper.itemView.findViewById(R.id.txt_director);
        TextView txtActor = helper.itemView.findViewById(R.id.txt_actor);
        TextView txtIntroduction = helper.itemView.findViewById(R.id.txt_introduction);

        // An empty name skips setText, so the title keeps the text it showed before.
        if (!TextUtils.isEmpty(item.getName())) {
            txtTitle.setText(item.getName());
        }
        if (!TextUtils.isEmpty(item.getChname())) {
            // dp2px turns the dp sizes into pixels, so the poster keeps the same physical size on
            // screens of any density.
            ImageLoadHelper.loadImageSized(img, item.getPicurl(), DensityUtil.dp2px(100.0F), DensityUtil.dp2px(143.0F), true);
            // The type line joins chname and country with a slash. For example, chname A and
            // country B give "A / B", and an empty country leaves just "A".
            StringBuffer stringBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(item.getChname())) {
                stringBuffer.append(item.getChname());
            }

            if (!TextUtils.isEmpty(item.getCountry())) {
                stringBuffer.append(" / ");
                stringBuffer.append(item.getCountry());
            }

            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                txtType.setVisibility(View.VISIBLE);
                txtType.setText(stringBuffer.toString());
            } else {
                txtType.setVisibility(View.GONE);
            }

            // Director, actor and description each hide and clear their view when empty, so a
            // reused row does not show the text of a previous item.
            if (!TextUtils.isEmpty(item.getDirector())) {
                txtDirector.setVisibility(View.VISIBLE);
                txtDirector.setText("导演：" + item.getDirector());
            } else {
                txtDirector.setVisibility(View.GONE);
                txtDirector.setText("");
            }

            if (!TextUtils.isEmpty(item.getActor())) {
                txtActor.setVisibility(View.VISIBLE);
                txtActor.setText("演员：" + item.getActor());
            } else {
                txtActor.setVisibility(View.GONE);
                txtActor.setText("");
            }

            if (!TextUtils.isEmpty(item.getDesc())) {
                txtIntroduction.setVisibility(View.VISIBLE);
                txtIntroduction.setText(item.getDesc());
            }
            else
            {
                txtIntroduction.setVisibility(View.GONE);
                txtIntroduction.setText("");
            }
        } else {
            // Items without a channel name are live entries
            ImageLoadHelper.loadImageSized(img, item.getPicurl(), DensityUtil.dp2px(100.0F), DensityUtil.dp2px(70.0F), true);
            // Live rows set the type line to a fixed label and hide and clear the introduction.
            txtType.setVisibility(View.VISIBLE);
            txtType.setText("直播");
            // Director and actor are hidden here but not cleared. The media branch overwrites or
            // clears their text the next time this view binds a media item.
            txtDirector.setVisibility(View.GONE);
            txtActor.setVisibility(View.GONE);
            txtIntroduction.setVisibility(View.GONE);
            txtIntroduction.setText("");
        }
    }
}
