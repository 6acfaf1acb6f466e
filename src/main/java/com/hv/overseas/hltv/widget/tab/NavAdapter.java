/*
 * Backs RecyclerNav with the item list, a selected index mirrored from RecyclerNav, an optional
 * holder factory and a click listener. Binding hands each item and the selected index to its
 * holder's onBindData, and view types come from each item's viewType field.
 */
package com.hv.overseas.hltv.widget.tab;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class NavAdapter extends RecyclerView.Adapter<NavViewHolder> {
    /**
     * RecyclerNav's data methods change this list in place and send the matching notify calls; any
     * other change needs its own notify call.
     */
    public ArrayList<NavItemData> navItemData = new ArrayList<>();
    NavViewHolderFactory viewHolderFactory = null;
    public RecyclerNav.NavItemClickListener navItemClickListener = null;
    /**
     * Set only through RecyclerNav.setSelectedPosition; starts at -1, before any selection.
     */
    int selectedPosition = -1;

    private RecyclerNav recyclerNav;

    public NavAdapter(RecyclerNav recyclerNav) {
        this.recyclerNav = recyclerNav;
    }

    @Override
    public int getItemCount() {
        return navItemData.size();
    }

    public final NavItemData getItemData(int position) {
        return NavUtils.isValidPosition(navItemData, position) ? navItemData.get(position) : null;
    }

    @Override
    public int getItemViewType(int position) {
        return NavUtils.isValidPosition(navItemData, position) ? navItemData.get(position).viewType : super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull NavViewHolder vh, int position) {
        if (vh == null) {
            return;
        }
        if (!NavUtils.isValidPosition(navItemData, position)) {
            return;
        }
        NavItemData data = navItemData.get(position);
        vh.onBindData(data, vh, selectedPosition, recyclerNav);
    }

    @NonNull
    @Override
    public NavViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewHolderFactory == null) {
            // Without a factory every item gets an empty View and no click listener.
            return new DefaultNavViewHolder(new View(parent.getContext()));
        } else {
            final NavViewHolder viewHolder = viewHolderFactory.createViewHolder(parent);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (navItemClickListener != null) {
                        // Read at click time rather than at creation, so the index follows moves
                        // and removals; it can be NO_POSITION (-1) during an update, and an index
                        // NavUtils rejects gives null data.
                        int clickIndex = viewHolder.getAdapterPosition();
                        NavItemData navItemData = NavUtils.isValidPosition(NavAdapter.this.navItemData, clickIndex) ? NavAdapter.this.navItemData.get(clickIndex) : null;
                        navItemClickListener.onNavItemClick(clickIndex, navItemData, v);
                    }
                }
            });
            return viewHolder;
        }
    }
}
