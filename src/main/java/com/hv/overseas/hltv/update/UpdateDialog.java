/*
 * Shows an update prompt whose title, text and buttons come from an UpdateInfo, which must be
 * supplied through setUpdateInfo before the dialog is shown. Type 1 shows confirm and cancel, and
 * both buttons close the dialog. Type 3 shows only confirm, blocks cancelling and stays open after
 * confirm. Any other type leaves the buttons as the layout sets them. Confirm calls the listener
 * for the chosen type and then logs a click_update analytics event.
 */
package com.hv.overseas.hltv.update;

import android.annotation.SuppressLint;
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
import com.hv.overseas.hltv.model.bean.UpdateInfo;
import com.hv.overseas.hltv.ui.detail.fragment.BaseDialogFragment;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventLogger;

import app.update.WindowLayoutUtils;

public class UpdateDialog extends BaseDialogFragment {
    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;
    private View         divider;

    /**
     * Both button handlers call it with no null check, so it has to be set before the user can
     * tap.
     */
    private UpdateListener listener;
    /**
     * Set by setUpdateInfo before the dialog is shown. Without it, the view is not created.
     */
    private UpdateInfo     updateInfo;

    /**
     * Fills the title, the text and the button visibility from updateInfo, which onCreateView has
     * already checked is non-null.
     */
    @SuppressLint("SetTextI18n")
    private void initViews(View view) {
        titleView = view.findViewById(R.id.update_title);
        contentView = view.findViewById(R.id.update_content);
        cancelButton = view.findViewById(R.id.update_btn_cancel);
        confirmButton = view.findViewById(R.id.update_btn_comfirm);
        divider = view.findViewById(R.id.update_divide_line2);

        titleView.setText("发现新版本");
        // Example: version 2.1 gives the fixed title followed by :v2.1, and an empty version
        // leaves the fixed title unchanged.
        if (!TextUtils.isEmpty(updateInfo.getVersion())) {
            titleView.setText("发现新版本" + ":v" + updateInfo.getVersion());
        }

        // Turns a literal backslash-n into a line break, or else a literal slash-n. A description
        // holding both forms has only the backslash form converted.
        if (!TextUtils.isEmpty(updateInfo.getDescription())) {
            if (updateInfo.getDescription().contains("\\n")) {
                contentView.setText(updateInfo.getDescription().replace("\\n", "\n"));
            } else if (updateInfo.getDescription().contains("/n")) {
                contentView.setText(updateInfo.getDescription().replace("/n", "\n"));
            } else {
                contentView.setText(updateInfo.getDescription());
            }
        }

        // Type 1 offers a choice. Type 3 also turns off back and outside-touch cancelling, so
        // confirm is the only way forward.
        if (updateInfo.getType() == 1) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
        } else if (updateInfo.getType() == 3) {
            confirmButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            setCancelable(false);//设置不可点击外部取消
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Type 1 passes the button to onUpdate and closes. Type 3 passes it to
                // onForceUpdate and leaves the dialog open, so the prompt stays in front of the
                // user.
                if (updateInfo != null && updateInfo.getType() == 1) {
                    listener.onUpdate(confirmButton);
                    //关闭dialog
                    dismiss();
                } else if (updateInfo != null && updateInfo.getType() == 3) {
                    //强制更新
                    listener.onForceUpdate(confirmButton);
                }
                // Runs after the listener on every confirm tap. It sends the version under
                // device_code, along with the device model and the tap time in epoch milliseconds.
                // Any exception is swallowed, so a logging error cannot affect the click.
                try {
                    Map<String, Object> params = new HashMap<>();
                    params.put("device_code", updateInfo.getVersion());
                    params.put("device_info", Build.MODEL);
                    params.put("start_time", System.currentTimeMillis());
                    EventLogger.logEvent("click_update", params);
                } catch (Exception ignore) {
                }
            }
        });
        // onCancelClick calls the listener and then dismisses, matching the type 1 confirm path.
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void onCancelClick(View view) {
        listener.cancel();
        dismiss();
    }

    /**
     * The style is set before the dialog is built, which is when DialogFragment applies it.
     */
    public static UpdateDialog newInstance() {
        UpdateDialog dialog = new UpdateDialog();
        dialog.setStyle(STYLE_NORMAL, R.style.horizontal_dialog);
        return dialog;
    }

    /**
     * Must be called before show, because onCreateView closes the dialog when this value is
     * missing.
     */
    public void setUpdateInfo(UpdateInfo updateInfo) {
        this.updateInfo = updateInfo;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Restored by the system, the dialog has neither its update info nor its listener. It
        // closes, and the new home screen checks for an update again.
        if (updateInfo == null) {
            dismissAllowingStateLoss();
            return null;
        }
        // From here the window gets the same full-window treatment as the other dialogs: solid
        // background, full size and centred, the cutout from API 28, translucent navigation and
        // content behind the system bars.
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


    /**
     * onUpdate serves type 1 and onForceUpdate serves type 3, each given the confirm button;
     * cancel serves the cancel button.
     */
    public interface UpdateListener {
        void onUpdate(TextView button);

        void onForceUpdate(TextView button);

        void cancel();
    }
}
