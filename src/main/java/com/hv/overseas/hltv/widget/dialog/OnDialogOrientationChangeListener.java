/*
 * Callback for a dialog orientation change, given a land flag and the dialog.
 */
package com.hv.overseas.hltv.widget.dialog;

public interface OnDialogOrientationChangeListener {
    public void onChanged(boolean land, CommonDialog dialog);
}
