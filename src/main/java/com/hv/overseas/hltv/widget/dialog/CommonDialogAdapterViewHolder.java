package com.hv.overseas.hltv.widget.dialog;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder for lists shown in a CommonDialog, handed to OnItemViewClickListener.bindView.
 */
public class CommonDialogAdapterViewHolder extends RecyclerView.ViewHolder {

    public CommonDialogAdapterViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <T extends View> T findView(@IdRes int viewId) {
        return itemView.findViewById(viewId);
    }
}
