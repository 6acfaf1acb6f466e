// Stand-in for BaseRecyclerViewAdapterHelper 2.9.x (not served here): a list entry that carries
// one data item and says its own view type.
package com.chad.library.adapter.base.entity;

public abstract class SectionMultiEntity<T> implements MultiItemEntity {

    public T t;

    public SectionMultiEntity(T t) {
        this.t = t;
    }
}
