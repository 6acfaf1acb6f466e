/*
 * Builds a fixed horizontal row in code: padding, a 24dp icon, a label that takes all the spare
 * width, and a grey ">" that the label's weight pushes to the end. The icon and label come from
 * layout attributes, read after the three children exist. Later only the label can be changed,
 * through setText.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hv.overseas.hltv.R;

/**
 * One row of a settings/menu list: an optional icon and a label (attributes icon and text of
 * R.styleable.MeRowView), followed by a "&gt;" marker.
 */
public class MeRowView extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public MeRowView(Context context) {
        this(context, null);
    }

    public MeRowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 16dp on every side, turned into pixels with the screen density; for example, at density
        // 2 this is 32 px.
        int padding = (int) (16 * density);
        setPadding(padding, padding, padding, padding);

        iconView = new ImageView(context);
        int iconSize = (int) (24 * density);
        LayoutParams iconLp = new LayoutParams(iconSize, iconSize);
        iconLp.rightMargin = (int) (12 * density);
        addView(iconView, iconLp);

        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 lets the label fill whatever the icon and arrow leave.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));

        TextView arrow = new TextView(context);
        arrow.setText(">");
        arrow.setTextColor(Color.parseColor("#999999"));
        addView(arrow);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MeRowView);
        Drawable icon = ta.getDrawable(R.styleable.MeRowView_icon);
        CharSequence text = ta.getText(R.styleable.MeRowView_text);
        ta.recycle();
        iconView.setImageDrawable(icon);
        // With no icon attribute the icon is GONE, so its 12dp margin goes too and the label
        // starts at the padding.
        iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    /**
     * Changes only the label; the icon and arrow stay as they were.
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
