/*
 * Full-window confirmation dialog with confirm and cancel buttons, built from the reset channel
 * group layout. Callers create it with newInstance and call setOnBtnClickListener before showing
 * it, because both handlers call the listener with no null check. A tap calls the matching
 * listener method first and then closes the dialog.
 */
package com.hv.overseas.hltv.update;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.detail.fragment.BaseDialogFragment;

import app.update.WindowLayoutUtils;

public class ResetChannelGroupDialog extends BaseDialogFragment {

    private Button confirmButton;
    private Button cancelButton;

    private OnBtnClickListener listener;

    /**
     * Looks up the buttons by their reset_ ids in the inflated layout. Each handler notifies the
     * listener, then dismisses.
     */
    private void initViews(View view) {
        confirmButton = view.findViewById(R.id.reset_confirm_button);
        cancelButton = view.findViewById(R.id.reset_cancel_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onConfirm();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dismiss();
            }
        });
    }

    /**
     * Sets the dialog style before the dialog exists, which is when DialogFragment applies it.
     */
    public static ResetChannelGroupDialog newInstance() {
        ResetChannelGroupDialog dialog = new ResetChannelGroupDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.horizontal_dialog);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Builds a parentless view and turns the dialog window into a full-screen, centred surface
     * with a solid colour. The window extends under the translucent navigation bar and system
     * bars, and into the short-edge cutout on API 28 and later.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_reset_channel_group_layout, null);
        Window window = getDialog().getWindow();
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.colorW));
        window.setBackgroundDrawable(drawable);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        // The display cutout mode is only available from API 28, so earlier devices keep the
        // default.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowLayoutUtils.setLayoutInDisplayCutoutMode(wlp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        }
        window.setAttributes(wlp);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        initViews(view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }


    /**
     * Receives the button taps: onConfirm for confirm, cancel for cancel.
     */
    public interface OnBtnClickListener {
        void onConfirm();

        void cancel();
    }
}
