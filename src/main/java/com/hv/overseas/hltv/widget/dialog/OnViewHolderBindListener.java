/*
 * Callback that receives a CommonDialogViewHolder to bind the dialog's views.
 */
package com.hv.overseas.hltv.widget.dialog;

public interface OnViewHolderBindListener {
    void bindView(CommonDialogViewHolder holder);
}
