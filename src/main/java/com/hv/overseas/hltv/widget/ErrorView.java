/*
 * Shows an error panel as a vertical, centred layout. Every constructor calls init, which inflates
 * the layout into this view, finds the container, icon and text children, and applies a default
 * icon and message. The setters store a resource id and then show it on the matching child view.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hv.overseas.hltv.R;

public class ErrorView extends LinearLayout {

    FrameLayout fl_container;

    ImageView iv_icon;

    TextView tv_name;

    public ErrorView(Context context) {

        super(context);

        init(context);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);

        init(context);
    }

    public ErrorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        // Attaching to this places the inflated views inside this LinearLayout, and the
        // findViewById calls below search that tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.t_commonly_error, this, true);

        fl_container = (FrameLayout) view.findViewById(R.id.fl_container);

        iv_icon = (ImageView) view.findViewById(R.id.iv_icon);

        tv_name = (TextView) view.findViewById(R.id.tv_name);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        icon = R.drawable.lo_21;
        textResId = R.string.e_01;
        setIcon(R.drawable.lo_21);
        setText(R.string.e_01);
    }


    private int icon;
    private int textResId;

    private int textColorId;

    /**
     * The null check lets the id be stored when the image view has not been found yet.
     */
    public void setIcon(int icon) {
        this.icon = icon;
        if(iv_icon != null){
            iv_icon.setImageResource(icon);
        }
    }

    public void setText(int textResId) {
        this.textResId = textResId;
        if(tv_name != null){
            // textResId must be a string resource id; getString throws for an unknown id.
            tv_name.setText(getResources().getString(textResId));
        }
    }

    /**
     * colorId is a colour resource id resolved through getResources, not a packed ARGB value.
     */
    public void setTextColor(int colorId) {
        this.textColorId = colorId;
        if(tv_name != null){
            tv_name.setTextColor(getResources().getColor(colorId));
        }
    }
}
