/*
 * Base for the home-page card holders. It keeps the item view as cardView, along with that view's
 * Context, which subclasses use to find child views and build adapters, and leaves bindItem to
 * them.
 */
package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;

public abstract class BaseHomeCardViewHolder extends RecyclerView.ViewHolder{
    protected View cardView;
    protected Context context;
    public BaseHomeCardViewHolder(@NonNull View itemView) {
        super(itemView);
        cardView = itemView;
        context = itemView.getContext();
    }

    public abstract void bindItem(AbsMultiListItem item);

}
