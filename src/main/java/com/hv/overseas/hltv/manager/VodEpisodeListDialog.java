package com.hv.overseas.hltv.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.VodInfoData;
import com.hv.overseas.hltv.ui.adapter.VodBigEpisodeListAdapter;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.hv.overseas.hltv.widget.dialog.CommonDialogViewHolder;

import java.util.List;

/**
 * vod episode list dialog
 */
public class VodEpisodeListDialog extends CommonDialog {
    private List<VodInfoData.VideoEpisode> episodes;
    private String category;
    /**
     * Holds the last index passed to showDialog; binding uses the lambda's captured value, not
     * this field.
     */
    private int currentIndex = 0;
    private EpisodeSelectListener selectListener;
    private RecyclerView recyclerView;
    private VodBigEpisodeListAdapter adapter;
    private CommonDialog dialog;
    private Context context;

    private void setupList() {
        // Same column rule as the download list: "综艺" gets two columns, any other category gets
        // four. category must not be null.
        GridLayoutManager layoutManager = category.equals("综艺") ? new GridLayoutManager(context, 2) : new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VodBigEpisodeListAdapter(false);
        adapter.setOnItemClickListener(this::onItemClick);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Gets its values from the lambda in showDialog, not from the fields. The selection and
     * category are set on the adapter before the episodes are handed to it.
     */
    private void bindViews(int currentIndex, String category, List episodes, CommonDialogViewHolder holder) {
        recyclerView = holder.findView(R.id.rv_episodes);
        setupList();
        adapter.setSelectedPosition(currentIndex);
        adapter.setCategory(category);
        adapter.setNewData(episodes);
    }

    private void onCancelClick(View view, CommonDialog loader) {
        dialog.dismiss();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (null != selectListener) {
            // The listener check comes first, so without a listener the highlight does not move
            // and the dialog stays open.
            this.adapter.setSelectedPosition(position);
            // The adapter position is reported as the new episode index.
            selectListener.onEpisodeSelected(position);
            dialog.dismiss();
        }
    }

    /**
     * context must be a FragmentActivity, because the builder call casts it. The close button is
     * the only click target registered.
     */
    public void showDialog(Context context, int height, int currentIndex, String category, List<VodInfoData.VideoEpisode> episodes, EpisodeSelectListener selectListener) {
        this.context = context;
        this.currentIndex = currentIndex;
        this.episodes = episodes;
        this.selectListener = selectListener;
        this.category = category;
        dialog = new CommonDialog.Builder((FragmentActivity) context).setTag("UserVipHintDueTimerDialog")
                .setLayoutResId(R.layout.dialog_episode_list)
                .setShowGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setCancelableOutside(true)
                .setDimAmount(0.4f)
                .setAnim(R.style.anim_bottom_dialog_fragment)
                .setDialogWidth(DensityUtil.getScreenWidth())
                .setDialogHeight(height)
                .setOnViewHolderBindListener(holder -> bindViews(currentIndex, category, episodes, holder))
                .addOnClick(R.id.dialog_close)
                .setOnClickListener(this::onCancelClick)
                .create();
        dialog.show();
    }

    public interface EpisodeSelectListener {

        void onEpisodeSelected(int newIndex);
    }
}
