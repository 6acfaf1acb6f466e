/*
 * Shows a horizontal strip of live stream sources as a full-screen transparent dialog fragment and
 * reports which one the user picks. Callers create it with newInstance, set the highlighted index
 * and click listener, and push the list through setStreams, which replaces the adapter; that call
 * uses recyclerView, which is assigned in onCreateView, so it must come after the view is created.
 * Each row is drawn by bindStreamItem, which styles the row at selectedIndex as selected. A tap
 * passes the row position to OnSourceClickListener and dismisses, while a touch on the root view
 * dismisses with no choice.
 */
package com.hv.overseas.hltv.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.LiveStreamData;
import com.hv.overseas.hltv.ui.detail.fragment.BaseAutoHideDialogFragment;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;

import java.util.ArrayList;
import java.util.List;

public class SourceListDialog extends BaseAutoHideDialogFragment {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;
    private List<LiveStreamData.LiveStream> streams = new ArrayList<>();

    private int selectedIndex = 0;

    /**
     * Only the row whose position equals selectedIndex gets the selected background and black
     * text; every other row gets the normal background and white text, so an index outside the
     * list highlights nothing.
     */
    private void bindStreamItem(Context context, int position, AdapterUtils.RecyclerViewHolder holder, LiveStreamData.LiveStream stream) {
        FrameLayout content = holder.findView(R.id.content);
        TextView tvSourceItem = holder.findView(R.id.tvSourceItem);
        tvSourceItem.setText(stream.getName());

        if (selectedIndex == position) {
            content.setBackgroundResource(R.drawable.detail_livesource_item_selected_bg);
            tvSourceItem.setTextColor(context.getResources().getColor(R.color.color_000000));
        } else {
            content.setBackgroundResource(R.drawable.detail_livesource_item_normal_bg);
            tvSourceItem.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    public interface OnSourceClickListener {
            void onSourceSelected(int position);
    }

    public static SourceListDialog newInstance() {
        SourceListDialog dialog = new SourceListDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.DialogFullscreenTransparent);
        return dialog;
    }

    public RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createAdapter(Context ctx, List<LiveStreamData.LiveStream> streams) {
        return AdapterUtils.createAdapterWithClick(
                ctx,
                streams,
                R.layout.item_detail_live_source,
                (position, holder, stream) -> bindStreamItem(ctx, position, holder, stream),
                new AdapterUtils.OnItemClickListener<LiveStreamData.LiveStream>() {
                    @Override
                    public void onItemClick(int position, LiveStreamData.LiveStream stream) {
                        // With no listener set, a tap neither reports a choice nor dismisses the
                        // dialog.
                        if (sourceClickListener != null) {
                            sourceClickListener.onSourceSelected(position);
                            dismiss();
                        }
                    }
                }
        );
    }

    /**
     * Read each time a row is bound, so it should be set before setStreams for the highlight to
     * show.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Replaces the adapter rather than updating the old one, so each call redraws every row with
     * the current selectedIndex.
     */
    public void setStreams(List<LiveStreamData.LiveStream> streams) {
        this.streams = streams;
        new StringBuilder().append("streamList:").append(this.streams.toString());
        adapter = createAdapter(getContext(), this.streams);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private OnSourceClickListener sourceClickListener;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_source_list, null);
        recyclerView = view.findViewById(R.id.rvSourceList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(10f)));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // v is the root view this listener is set on; unless it carries the list's id, any
                // touch reaching it closes the dialog, and returning false leaves the event
                // unconsumed.
                if (v.getId() != R.id.rvSourceList) {
                    dismissAllowingStateLoss();
                }
                return false;
            }
        });
        return view;
    }

    public void setOnSourceClickListener(OnSourceClickListener listener) {
        this.sourceClickListener = listener;
    }

}
