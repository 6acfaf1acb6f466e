/*
 * Creates a small dialog in code: a semi-transparent dark panel holding a ProgressBar and a white
 * TextView. with makes an instance, and setOrientation and setMessage return it so calls can be
 * chained.
 */
package com.hv.overseas.hltv.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hv.overseas.hltv.R;

/** A small "loading" dialog: a spinner and a message, side by side or stacked. */
public class XLoadingDialog extends Dialog {
    private final LinearLayout content;
    private final TextView message;

    private XLoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not dp.
        content.setPadding(48, 48, 48, 48);
        // ARGB colour, so the panel is a partly transparent black.
        content.setBackgroundColor(0xCC000000);
        content.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setPadding(16, 16, 16, 16);
        content.addView(message);
        setContentView(content);
        // A touch outside does not close it, but it stays cancelable by other means.
        setCanceledOnTouchOutside(false);
    }

    public static XLoadingDialog with(Context context) {
        return new XLoadingDialog(context);
    }

    /** 1 stacks the message under the spinner, 0 puts it beside it. */
    public XLoadingDialog setOrientation(int orientation) {
        // Any value other than 1 gives horizontal.
        content.setOrientation(orientation == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        return this;
    }

    public XLoadingDialog setMessage(String text) {
        message.setText(text);
        return this;
    }
}
