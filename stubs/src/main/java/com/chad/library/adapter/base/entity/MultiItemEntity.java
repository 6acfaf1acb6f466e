// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served here): an item that tells a
// multi-type list which view type it is.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
