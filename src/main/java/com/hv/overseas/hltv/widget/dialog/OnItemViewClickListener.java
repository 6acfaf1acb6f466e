/*
 * Callback receiving an adapter view holder, position, item and dialog to bind.
 */
package com.hv.overseas.hltv.widget.dialog;

public interface OnItemViewClickListener<T> {
    public void bindView(CommonDialogAdapterViewHolder holder, int position, T f, CommonDialog dialog);
}
