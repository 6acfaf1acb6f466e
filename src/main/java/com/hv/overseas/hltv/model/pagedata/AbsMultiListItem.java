package com.hv.overseas.hltv.model.pagedata;

import java.io.Serializable;

/**
 * Base of every row of the home card lists. viewType picks the row layout (HomeCardListAdapter
 * returns it as the item view type).
 */
public abstract class AbsMultiListItem implements Serializable {
    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
