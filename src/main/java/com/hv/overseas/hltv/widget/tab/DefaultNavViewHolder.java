/*
 * Holder with empty bind, select and animation hooks; NavAdapter wraps a bare View in it when no
 * factory is set, so such items show nothing and get no click listener.
 */
package com.hv.overseas.hltv.widget.tab;

import android.view.View;

import androidx.annotation.NonNull;

public class DefaultNavViewHolder extends NavViewHolder {
    public DefaultNavViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(final NavItemData data, final NavViewHolder vh, int focusPos, final RecyclerNav recyclerView) {

    }

    @Override
    public void onSelect(boolean isFocusItem, int focusPos, RecyclerNav recyclerView) {

    }

    @Override
    public void onAnim(float fraction, int focusPos, RecyclerNav recyclerView) {

    }
}
