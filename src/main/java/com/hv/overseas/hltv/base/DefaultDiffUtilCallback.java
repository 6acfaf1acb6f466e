/*
 * DiffUtil callback over an old list and a new list that passes the items at the requested
 * positions to three abstract checks. These are identity, content equality and change payload. A
 * null list counts as size 0, so DiffUtil never asks for positions in it.
 */
package com.hv.overseas.hltv.base;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * 实现该类,用于刷新特定位置的数据 用于提升效率
 */
public abstract class DefaultDiffUtilCallback<T> extends DiffUtil.Callback {

    private List<T> oldData;
    private List<T> newData;

    public DefaultDiffUtilCallback(List<T> oldData, List<T> newData) {
        this.oldData = oldData;
        this.newData = newData;
    }
    @Override
    public int getOldListSize() {
        return oldData == null ? 0 : oldData.size();
    }

    @Override
    public int getNewListSize() {
        return newData == null ? 0 : newData.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        // DiffUtil asks whether contents match only for pairs this reports as the same item. It
        // asks getChangePayload only when items match and their contents differ.
        return checkItemIdentical(oldData.get(oldItemPosition), newData.get(newItemPosition));
    }

    public abstract boolean checkItemIdentical(T oldItem, T newItem);

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return checkContentConsistent(oldData.get(oldItemPosition), newData.get(newItemPosition));
    }

    public abstract boolean checkContentConsistent(T oldItem, T newItem);

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        return getChangeContent(oldData.get(oldItemPosition), newData.get(newItemPosition));
    }
    public abstract Object getChangeContent(T oldItem, T newItem);

}
