/*
 * Contract for nav item holders: onBindData runs when NavAdapter binds, onSelect whenever
 * RecyclerNav attaches the child, and onAnim on every frame of a focus animation with a fraction
 * from 0 to 1. Each hook receives the current selected index and the nav itself.
 */
package com.hv.overseas.hltv.widget.tab;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class NavViewHolder extends RecyclerView.ViewHolder {


    public NavViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void onBindData(NavItemData data, NavViewHolder holderSelf, int lastSelectedIndex, RecyclerNav recyclerNav);

    /**
     * 做焦点变化时的视图修改，比如背景的显示与否
     *
     * @param isFocusItem     当前ViewHolder对应的数据是否为焦点
     * @param lastSelectIndex 最近一次的焦点数据角标
     */
    public abstract void onSelect(boolean isFocusItem, int lastSelectIndex, RecyclerNav recyclerNav);


    /**
     * @param fraction        0~1
     * @param lastSelectIndex 最近一次焦点角标
     * @param recyclerNav     父布局
     */
    public abstract void onAnim(float fraction, int lastSelectIndex, RecyclerNav recyclerNav);

}
