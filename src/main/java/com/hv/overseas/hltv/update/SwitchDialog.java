/*
 * Shows a full-window notice with a fixed title, a message set by the caller and a single confirm
 * button. The user cannot dismiss it by tapping outside or pressing back. Callers create it with
 * newInstance, then call setMessage and setOnUpdateDialogListener before showing it, because
 * initViews reads the message once when the view is built. Confirm calls the listener if one is
 * set and then closes the dialog.
 */
package com.hv.overseas.hltv.update;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.detail.fragment.BaseDialogFragment;

import app.update.WindowLayoutUtils;

public class SwitchDialog extends BaseDialogFragment {
    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;


    private UpdateListener listener;
    /**
     * Read only in initViews; a null or empty value leaves the content view as the layout defines
     * it.
     */
    private String message;


    private void initViews(View view) {
        titleView = view.findViewById(R.id.update_title);
        contentView = view.findViewById(R.id.update_content);
        cancelButton = view.findViewById(R.id.update_btn_cancel);
        confirmButton = view.findViewById(R.id.update_btn_comfirm);


        titleView.setText("发现新版本");

        // Literal backslash-n or slash-n sequences in the message become real line breaks.
        // Example: the text a, backslash, n, b shows as a and b on two lines. If both forms
        // appear, only the backslash form is converted.
        if (!TextUtils.isEmpty(message)) {
            if (message.contains("\\n")) {
                contentView.setText(message.replace("\\n", "\n"));
            } else if (message.contains("/n")) {
                contentView.setText(message.replace("/n", "\n"));
            } else {
                contentView.setText(message);
            }
        }

        // Hiding cancel and turning off cancelling leaves confirm as the only way to close the
        // dialog.
        confirmButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.GONE);
        setCancelable(false);//设置不可点击外部取消

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭dialog
                if (listener != null) {
                    // Without a listener the button still dismisses the dialog.
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    public static SwitchDialog newInstance() {
        SwitchDialog dialog = new SwitchDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.horizontal_dialog);
        return dialog;
    }

    /**
     * Must be called before the view is created; a later change is not displayed.
     */
    public void setMessage(String msg){
        this.message = msg;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_update, null);
        Window window = getDialog().getWindow();
        ColorDrawable drawable = new ColorDrawable(getResources().getColor(R.color.colorW));
        window.setBackgroundDrawable(drawable);
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.CENTER;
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

    public void setOnUpdateDialogListener(UpdateListener listener) {
        this.listener = listener;
    }


    public interface UpdateListener {
        void onConfirm();
    }
}
