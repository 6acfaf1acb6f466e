/*
 * Callback for a dialog view click; CommonDialogViewHolder forwards its clicks here.
 */
package com.hv.overseas.hltv.widget.dialog;

import android.view.View;

public interface OnViewClickListener {
    void click(View view, CommonDialog dialog);
}
