/*
 * Builds a dialog from R.layout.dialog_more around a vertical RecyclerView with 24dp item spacing,
 * on top of the auto-hide dialog base. A touch listener on the inflated root closes the dialog
 * with dismissAllowingStateLoss whenever the touched view's id differs from
 * R.id.more_recyclerview_parent.
 */
package com.hv.overseas.hltv.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.ViewTypeData;
import com.hv.overseas.hltv.ui.detail.fragment.BaseAutoHideDialogFragment;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;
import com.telneria.playersdk.api.ViewType;

import java.util.ArrayList;
import java.util.List;

public class MoreDialog extends BaseAutoHideDialogFragment {
    private RecyclerView recyclerView;
    private List<ViewTypeData> viewTypeList=new ArrayList<>();
    private ViewType viewType= ViewType.INTELLIGENT_MATCH_PARENT;

    public interface ViewTypeClickListener{
    }

    public void setOnViewTypeClickListener(ViewTypeClickListener onViewTypeClickListener) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the layout's root params are not resolved against
        // container; the dialog framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_more, null);
        recyclerView = view.findViewById(R.id.play_resoultion_recyclerview);
        // mContext comes from the base class; the list scrolls vertically and is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager
                .VERTICAL,false));
        // dp2px turns 24dp into pixels for the spacing decoration between rows.
        recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(24)));
        // Touching anywhere outside the list closes the dialog
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener sits on the root, so v is the root view and this compares the
                // root's own id.
                if(v.getId()!=R.id.more_recyclerview_parent){
                    // The state-loss variant avoids the IllegalStateException plain dismiss throws
                    // if the touch arrives after the host saved its state.
                    dismissAllowingStateLoss();
                }
                // Returning false leaves the touch unconsumed, so the view's normal touch handling
                // still runs.
                return false;
            }
        });
        LinearLayout layout=view.findViewById(R.id.more_about_lianmeng);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }
}
