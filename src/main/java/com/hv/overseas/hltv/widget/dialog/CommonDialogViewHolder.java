/*
 * Wraps a dialog's content view, caching child views by id and passing their clicks to the owning
 * dialog. findView looks each id up once with findViewById and keeps the result in a SparseArray.
 * addOnClickListener uses findView and forwards every click to the dialog's view click listener.
 * With the one-argument constructor there is no dialog, so clicks are ignored and dismissDialog
 * does nothing.
 */
package com.hv.overseas.hltv.widget.dialog;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

public class CommonDialogViewHolder {
    private SparseArray<View> mViews;
    private View contentView;
    private CommonDialog dialog;

    public CommonDialogViewHolder(@NonNull View view) {
        mViews = new SparseArray<>();
        contentView = view;
    }

    public CommonDialogViewHolder(@NonNull View view, CommonDialog dialog) {
        mViews = new SparseArray<>();
        contentView = view;
        this.dialog = dialog;
    }

    public CommonDialogViewHolder addOnClickListener(@IdRes final int viewId) {
        final View view = findView(viewId);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so one set after binding still
                    // receives it.
                    if (dialog != null && dialog.getViewOnClickListener() != null) {
                        dialog.getViewOnClickListener().click(view, dialog);
                    }
                }
            });
        }
        return this;
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    public <T extends View> T findView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = contentView.findViewById(viewId);
            // A null result is stored too, but SparseArray reads it back as null, so an id with no
            // view is searched again on every call; the cast to T is unchecked.
            mViews.put(viewId, view);
        }
        return view == null ? null : (T) view;
    }

    public View getContentView() {
        return contentView;
    }
}
