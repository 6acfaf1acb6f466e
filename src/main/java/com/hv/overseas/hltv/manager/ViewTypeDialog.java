/*
 * Shows a horizontal strip of player display modes as a full-screen transparent dialog fragment
 * and reports which one the user picks. Callers create it with newInstance, set the current
 * ViewType and listener, and pass the options to setViewTypes, which replaces the adapter and uses
 * recyclerView, so onCreateView must have run first. bindViewTypeItem marks the option whose type
 * equals selectedViewType. A tap hands the whole ViewTypeData to OnViewTypeClickListener and
 * dismisses, and a touch on the root view dismisses with no choice.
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
import com.hv.overseas.hltv.model.bean.ViewTypeData;
import com.hv.overseas.hltv.ui.detail.fragment.BaseAutoHideDialogFragment;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;
import com.telneria.playersdk.api.ViewType;

import java.util.ArrayList;
import java.util.List;

public class ViewTypeDialog extends BaseAutoHideDialogFragment {
    private RecyclerView recyclerView;
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;
    private List<ViewTypeData> viewTypes = new ArrayList<>();
    /**
     * Starts as INTELLIGENT_MATCH_PARENT, so that option is highlighted until setSelectedViewType
     * is called.
     */
    private ViewType selectedViewType = ViewType.INTELLIGENT_MATCH_PARENT;

    /**
     * Looks the type up in the viewTypes field at the bound position and compares it with == to
     * selectedViewType; the adapter's list and this field must be the same list, which
     * setViewTypes ensures by storing the list before building the adapter.
     */
    private void bindViewTypeItem(Context context, int position, AdapterUtils.RecyclerViewHolder holder, ViewTypeData viewType) {
        FrameLayout content = holder.findView(R.id.content);
        TextView tvSourceItem = holder.findView(R.id.tvSourceItem);
        tvSourceItem.setText(viewType.getName());

        if (selectedViewType == viewTypes.get(position).getType()) {
            content.setBackgroundResource(R.drawable.detail_livesource_item_selected_bg);
            tvSourceItem.setTextColor(context.getResources().getColor(R.color.color_000000));
        } else {
            content.setBackgroundResource(R.drawable.detail_livesource_item_normal_bg);
            tvSourceItem.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    public interface OnViewTypeClickListener {
        void onViewTypeSelected(ViewTypeData viewType);
    }

    public static ViewTypeDialog newInstance() {
        ViewTypeDialog dialog = new ViewTypeDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.DialogFullscreenTransparent);
        return dialog;
    }

    public RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createAdapter(Context ctx, List<ViewTypeData> viewTypes) {
        return AdapterUtils.createAdapterWithClick(
                ctx,
                viewTypes,
                R.layout.item_detail_live_source,
                (position, holder, viewType) -> bindViewTypeItem(ctx, position, holder, viewType),
                new AdapterUtils.OnItemClickListener<ViewTypeData>() {
                    @Override
                    public void onItemClick(int position, ViewTypeData viewType) {
                        // With no listener set, a tap neither reports a choice nor dismisses the
                        // dialog.
                        if (viewTypeClickListener != null) {
                            viewTypeClickListener.onViewTypeSelected(viewType);
                            dismiss();
                        }
                    }
                }
        );
    }

    /**
     * Read each time a row is bound, so it should be set before setViewTypes for the highlight to
     * show.
     */
    public void setSelectedViewType(ViewType viewType) {
        this.selectedViewType = viewType;
    }

    /**
     * Stores the list first because bindViewTypeItem reads this field, then replaces the adapter
     * so every row is redrawn with the current selection.
     */
    public void setViewTypes(List<ViewTypeData> viewTypes) {
        this.viewTypes = viewTypes;
        new StringBuilder().append("streamList:").append(this.viewTypes.toString());
        adapter = createAdapter(getContext(), this.viewTypes);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private OnViewTypeClickListener viewTypeClickListener;

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_viewtype_list, null);
        recyclerView = view.findViewById(R.id.rvViewTypeList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(10f)));

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // v is the root view this listener is set on; unless it carries the list's id, any
                // touch reaching it closes the dialog, and returning false leaves the event
                // unconsumed.
                if (v.getId() != R.id.rvViewTypeList) {
                    dismissAllowingStateLoss();
                }
                return false;
            }
        });
        return view;
    }

    public void setOnViewTypeClickListener(OnViewTypeClickListener listener) {
        this.viewTypeClickListener = listener;
    }

}
