/*
 * Wraps one WatchHistory as a section entity for a multi-type list, tagged with the view type that
 * getItemType reports; TYPE_TITLE and TYPE_CONTENT are the two type values defined here.
 */
package com.hv.overseas.hltv.model.pagedata;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class HistoryMultipleItem extends SectionMultiEntity<WatchHistory> {

    public static final int TYPE_TITLE = 123;
    public static final int TYPE_CONTENT = 321;

    private int itemType;
    private WatchHistory watchHistory;

    /**
     * The same WatchHistory goes to the superclass and to the field here; setWatchHistory later
     * changes only this field, not the object the superclass received.
     */
    public HistoryMultipleItem(int itemType, WatchHistory watchHistory){
        super(watchHistory);
        this.watchHistory = watchHistory;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public WatchHistory getWatchHistory() {
        return watchHistory;
    }

    public void setWatchHistory(WatchHistory watchHistory) {
        this.watchHistory = watchHistory;
    }
}
