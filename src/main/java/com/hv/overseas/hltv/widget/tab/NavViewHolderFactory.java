/*
 * Creates NavAdapter's holders; it receives no view type, so one factory serves every type.
 */
package com.hv.overseas.hltv.widget.tab;

import android.view.ViewGroup;

public abstract class NavViewHolderFactory {
    public abstract NavViewHolder createViewHolder(ViewGroup parent);
}
