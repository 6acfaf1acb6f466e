/*
 * Builds a dialog fragment whose settings are all written by Builder onto one instance before it
 * is shown. onCreateView inflates the layout, hands a CommonDialogViewHolder to the bind listener
 * and then registers the click ids on it. onStart applies the window settings (touch-outside
 * cancel, transparent background, gravity, dim, size, animation) each time the dialog starts. show
 * passes the stored fragment manager and tag to showSelf.
 */
package com.hv.overseas.hltv.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hv.overseas.hltv.ui.detail.fragment.BaseDialogFragment;

/**
 * Dialog built from a layout by {@link Builder}: the window gets the given size, gravity, dim
 * and animation; the bind listener wires the content; clicks on the registered ids go to the
 * click listener with this dialog.
 */
public class CommonDialog extends BaseDialogFragment {
    /**
     * Taken from the activity given to Builder and used only by show.
     */
    private FragmentManager fragmentManager;
    private String tag;
    private int layoutResId;
    private int gravity = Gravity.CENTER;
    private boolean cancelableOutside = true;
    /**
     * Applied in onStart together with FLAG_DIM_BEHIND, so it is the alpha of the shade behind the
     * window.
     */
    private float dimAmount = 0.5f;
    /**
     * 0 keeps the window's default animation, because onStart only sets windowAnimations when this
     * is non-zero.
     */
    private int animRes;
    /** 0 keeps the layout's own size. */
    private int dialogWidth;
    /**
     * Same rule as dialogWidth: a value of 0 or less becomes WRAP_CONTENT in onStart.
     */
    private int dialogHeight;
    /**
     * Starts empty, so the click loop in onCreateView does nothing unless addOnClick was called.
     */
    private int[] clickIds = new int[0];
    private OnViewHolderBindListener bindListener;
    private OnViewClickListener viewOnClickListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme and only drops the title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (layoutResId == 0) {
            // Restored by the system without its builder settings: nothing to show.
            dismissAllowingStateLoss();
            return null;
        }
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(layoutResId, container, false);
        CommonDialogViewHolder holder = new CommonDialogViewHolder(view, this);
        if (bindListener != null) {
            bindListener.bindView(holder);
        }
        // Ids are registered after bindView, so the bind listener sees the holder before any click
        // wiring.
        for (int id : clickIds) {
            holder.addOnClickListener(id);
        }
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // There is no window to configure when the fragment has no dialog, so the settings below
        // are skipped.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(cancelableOutside);
        Window window = dialog.getWindow();
        // Removes the window's own background so only the layout's background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.dimAmount = dimAmount;
        // For example, width 0 gives WRAP_CONTENT and width 600 gives 600 px.
        params.width = dialogWidth > 0 ? dialogWidth : WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = dialogHeight > 0 ? dialogHeight : WindowManager.LayoutParams.WRAP_CONTENT;
        if (animRes != 0) {
            params.windowAnimations = animRes;
        }
        // The edited params object takes effect only once it is written back here.
        window.setAttributes(params);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public OnViewClickListener getViewOnClickListener() {
        return viewOnClickListener;
    }

    public void show() {
        showSelf(fragmentManager, tag);
    }

    public static class Builder {
        /**
         * Every setter writes straight into this single instance, and create returns that same
         * object rather than a copy.
         */
        private final CommonDialog dialog = new CommonDialog();

        public Builder(FragmentActivity activity) {
            dialog.fragmentManager = activity.getSupportFragmentManager();
        }

        public Builder setTag(String tag) {
            dialog.tag = tag;
            return this;
        }

        public Builder setLayoutResId(@LayoutRes int layoutResId) {
            dialog.layoutResId = layoutResId;
            return this;
        }

        public Builder setShowGravity(int gravity) {
            dialog.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Uses DialogFragment's own cancelable flag, separate from cancelableOutside.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            dialog.cancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            dialog.dimAmount = dimAmount;
            return this;
        }

        public Builder setAnim(@StyleRes int animRes) {
            dialog.animRes = animRes;
            return this;
        }

        public Builder setDialogWidth(int width) {
            dialog.dialogWidth = width;
            return this;
        }

        public Builder setDialogHeight(int height) {
            dialog.dialogHeight = height;
            return this;
        }

        public Builder setOnViewHolderBindListener(OnViewHolderBindListener listener) {
            dialog.bindListener = listener;
            return this;
        }

        public Builder addOnClick(@IdRes int... ids) {
            // Replaces any ids from an earlier call instead of adding to them.
            dialog.clickIds = ids;
            return this;
        }

        public Builder setOnClickListener(OnViewClickListener listener) {
            dialog.viewOnClickListener = listener;
            return this;
        }

        public CommonDialog create() {
            return dialog;
        }
    }
}
