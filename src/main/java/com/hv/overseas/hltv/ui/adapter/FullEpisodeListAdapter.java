/*
 * Shows episode groups, each row holding a title and a nested seven-column grid backed by a
 * FullVodEpisodeListAdapter built fresh on every bind. A tap in a nested grid computes an episode
 * order, marks it in that grid and reports order and index through ProgramClickListener; a touch
 * on a grid also calls onTouched. setSelection stores the order and index that every nested grid
 * receives on its next bind.
 */
package com.hv.overseas.hltv.ui.adapter;


import com.hv.overseas.hltv.R;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.model.bean.IVodEpisodeItem;
import com.hv.overseas.hltv.model.bean.VodInfoData;

public class FullEpisodeListAdapter<D extends IVodEpisodeItem> extends BaseQuickAdapter<D, BaseViewHolder> {


    /**
     * Replaced on each bind, so it refers to the grid of the row bound last.
     */
    private FullVodEpisodeListAdapter episodeAdapter;
    private ProgramClickListener programClickListener;
    /**
     * Passed with selectedOrder to each nested grid when its row binds.
     */
    private int selectedIndex = 0;
    private int selectedOrder = 0;

    public FullEpisodeListAdapter() {
        super(R.layout.item_dialog_episode_full);
    }

    @Override
    protected void convert(BaseViewHolder itemView, D item) {
        RecyclerView episodeListView = itemView.itemView.findViewById(R.id.rv_list);
        // A new layout manager and adapter are created on each bind.
        episodeListView.setLayoutManager(new GridLayoutManager(mContext, 7));
        episodeListView.setAdapter(episodeAdapter = new FullVodEpisodeListAdapter());
        episodeAdapter.setOnItemClickListener((adapter, view, pos) -> {
            if (programClickListener != null) {
                try {
                    // The order is the lower of the episode's own number and the row position
                    // times 50 plus the tapped index, then one is added; e.g. row 2, index 3,
                    // episode number 104 gives min(104, 103) = 103 and reports 104. Any exception,
                    // such as a failed cast, is printed and the tap is dropped.
                    int order = Math.min(((VodInfoData.VideoEpisode) item.getAllEpisodes().get(pos)).getEporder(), itemView.getLayoutPosition() * 50 + pos);
                    ((FullVodEpisodeListAdapter) adapter).setSelection(order + 1, pos);
                    programClickListener.onProgramClick(order + 1, pos);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        episodeAdapter.setNewData(item.getAllEpisodes());
        episodeAdapter.setSelection(selectedOrder, selectedIndex);

        // 分集索引
        itemView.setText(R.id.tv_title, item.getEpisodeName());

        // While a listener is set, touches are consumed and only reported, so the grid's own touch
        // handling, such as scrolling, is skipped.
        episodeListView.setOnTouchListener((v, event) -> {
            if (programClickListener != null) {
                programClickListener.onTouched();
                return true;
            }
            return false;
        });
    }


    public void setSelection(int order, int index) {
        this.selectedOrder = order;
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public void setOnProgramClickListener(ProgramClickListener programClickListener) {
        this.programClickListener = programClickListener;
    }

    /**
     * Callback for episode selection and for touches on any nested grid.
     */
    public interface ProgramClickListener {
        void onProgramClick(int order, int index);

        void onTouched();
    }

}
