/*
 * Binds each Project to a one-text row that shows its name.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Project;

public class ProjectAdapter extends BaseQuickAdapter<Project, BaseViewHolder> {

    public ProjectAdapter() {

        super(R.layout.item_project);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Project item) {

        TextView project = helper.itemView.findViewById(R.id.project);
        // A null item or an empty name skips setText, so the view keeps whatever text it already
        // had.
        if (item != null && !TextUtils.isEmpty(item.getName())) {
            project.setText(item.getName());
        }
    }
}
