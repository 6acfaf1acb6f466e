/*
 * Full-window dialog that asks the user to confirm a logout and passes the answer to a
 * LogoutListener. Callers create it with newInstance and call setOnLogoutListener before showing
 * it, because both click handlers call the listener directly. Each button calls its listener
 * method and then dismisses the dialog.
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

public class LogoutDialog extends BaseDialogFragment {
    private Button confirmButton;
    private Button cancelButton;
    private LogoutListener logoutListener;

    /**
     * Binds the two buttons from the inflated layout. Each handler calls the listener before
     * dismiss, so the listener runs while the dialog is still attached.
     */
    private void initViews(View view) {
        confirmButton = view.findViewById(R.id.dialog_confirm_button);
        cancelButton = view.findViewById(R.id.dialog_cancel_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutListener.onConfirm();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logoutListener.cancel();
                dismiss();
            }
        });
    }

    /**
     * The style is applied here because DialogFragment reads it only when it builds the dialog.
     */
    public static LogoutDialog newInstance() {
        LogoutDialog dialog = new LogoutDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.horizontal_dialog);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Inflates without a parent, then configures the window. That gives a solid background colour
     * and a full-size, centred window. It also lays out into the short-edge cutout, makes the
     * navigation bar translucent and puts the content behind the system bars.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_logout_layout, null);
        // DialogFragment creates its dialog before calling onCreateView, so the window is
        // available here.
        Window window = getDialog().getWindow();
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.colorW));
        window.setBackgroundDrawable(drawable);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
        // The cutout mode field exists only from API 28, so older versions skip it.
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

    public void setOnLogoutListener(LogoutListener listener) {
        this.logoutListener = listener;
    }


    /**
     * onConfirm serves the confirm button and cancel serves the cancel button.
     */
    public interface LogoutListener {
        void onConfirm();

        void cancel();
    }
}
