package com.hv.overseas.hltv.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.hv.overseas.hltv.widget.dialog.CommonDialogViewHolder;

/**
 * vod info dialog
 */
public class VodInfoDialog extends CommonDialog {
    private CommonDialog dialog;
    private Context context;

    private void onCloseClick(View view, CommonDialog loader) {
        dialog.dismiss();
    }

    /**
     * TextUtils.isEmpty treats null and "" the same. A missing title shows blank, a missing
     * director or actor list shows only its label, and a missing description shows a placeholder
     * text. A description of "  plot  " is shown as "plot".
     */
    private static void bindInfo(String title, String director, String actor, String desc, CommonDialogViewHolder holder) {
        TextView mTitle = holder.findView(R.id.tv_vod_title);
        TextView mDirector = holder.findView(R.id.tv_vod_director);
        TextView mActor = holder.findView(R.id.tv_vod_actors);
        TextView mDescription = holder.findView(R.id.tv_vod_description);
        mTitle.setText(TextUtils.isEmpty(title) ? "" : title);
        mDirector.setText(TextUtils.isEmpty(director) ? "导演：" : "导演：" + director);
        mActor.setText(TextUtils.isEmpty(actor) ? "演员：" : "演员：" + actor);
        mDescription.setText(TextUtils.isEmpty(desc) ? "暂无简介" : desc.trim());
    }

    /**
     * context must be a FragmentActivity, because the builder call casts it. The four strings are
     * captured by the bind lambda and read when the dialog binds its views.
     */
    public void showDialog(Context context, int height, String title, String director, String actor, String desc) {
        this.context = context;
        dialog = new CommonDialog.Builder((FragmentActivity) context).setTag("UserVipHintDueTimerDialog")
                .setLayoutResId(R.layout.dialog_vod_info)
                .setShowGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setCancelableOutside(true)
                .setDimAmount(0.4f)
                .setAnim(R.style.anim_bottom_dialog_fragment)
                .setDialogWidth(DensityUtil.getScreenWidth())
                .setDialogHeight(height)
                .setOnViewHolderBindListener(holder -> bindInfo(title, director, actor, desc, holder))
                .addOnClick(R.id.dialog_close)
                .setOnClickListener(this::onCloseClick)
                .create();
        dialog.show();
    }
}
