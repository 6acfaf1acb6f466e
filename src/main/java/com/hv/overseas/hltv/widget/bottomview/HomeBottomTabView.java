/*
 * setTabData copies the list and builds one equal-weight TextView per entry, each with its label
 * and a click handler that knows its position. refresh then styles every tab from the selected
 * index: the text colour, and the top compound icon sized from its wrapper. A tap runs onTabClick,
 * which selects the tab before telling the listener. The state that picks single from double taps
 * is shared by all tabs.
 */
package com.hv.overseas.hltv.widget.bottomview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hv.overseas.hltv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's bottom tab bar: one icon-and-label tab per entry, the selected one shown with
 * its selected icon and colour. A tap reports the tab; a second tap on it within 300 ms reports a
 * double tap.
 */
public class HomeBottomTabView extends LinearLayout {
    public interface HomeTabClickListener {
        void onSingleClick(int position);

        void onDoubleClick(int position);
    }

    private final List<HomeBottomTabDataWrapper> tabs = new ArrayList<>();
    private final int imageTextPadding;
    private final int textColorNormal;
    private final int textColorSelected;
    private final float textFontSize;
    private HomeTabClickListener listener;
    private int selected;
    private int lastClicked = -1;
    private long lastClickTime;

    public HomeBottomTabView(Context context) {
        this(context, null);
    }

    public HomeBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HomeTabBottomView);
        // Without the attribute the padding is 4 raw pixels, not 4dp.
        imageTextPadding = a.getDimensionPixelSize(R.styleable.HomeTabBottomView_imageTextPadding, 4);
        textColorNormal = a.getColor(R.styleable.HomeTabBottomView_textColorNormal, Color.GRAY);
        textColorSelected = a.getColor(R.styleable.HomeTabBottomView_textColorSelected, Color.WHITE);
        textFontSize = a.getDimension(R.styleable.HomeTabBottomView_textFontSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        a.recycle();
    }

    public void setHomeTabClickListener(HomeTabClickListener listener) {
        this.listener = listener;
    }

    public void setTabData(List<HomeBottomTabDataWrapper> data) {
        tabs.clear();
        if (data != null) {
            tabs.addAll(data);
        }
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
            tab.setCompoundDrawablePadding(imageTextPadding);
            HomeBottomTabData tabData = tabs.get(i).getHomeTabData();
            tab.setText(tabData == null ? "" : tabData.getTabName());
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        refresh();
    }

    /** Shows the tab at this position as selected, without reporting a click. */
    public void onSingleTab(int position) {
        selected = position;
        refresh();
    }

    private void onTabClick(int position) {
        long now = SystemClock.uptimeMillis();
        // Compares with the previous tap on any tab: tab 1 at 1000 ms then tab 1 at 1200 ms is a
        // double tap, and a third tap at 1400 ms is one too, because each tap resets the clock.
        // lastClicked starts at -1, so the first tap is never a double tap.
        boolean doubleTap = position == lastClicked && now - lastClickTime < 300;
        lastClicked = position;
        lastClickTime = now;
        // The selection changes before the listener runs, and also when no listener is set.
        onSingleTab(position);
        if (listener == null) {
            return;
        }
        if (doubleTap) {
            listener.onDoubleClick(position);
        } else {
            listener.onSingleClick(position);
        }
    }

    private void refresh() {
        // Bounded by both counts, so a tab list and child count that disagree cause no
        // out-of-range access.
        for (int i = 0; i < getChildCount() && i < tabs.size(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean on = i == selected;
            tab.setSelected(on);
            tab.setTextColor(on ? textColorSelected : textColorNormal);
            DrawableWrapper icons = tabs.get(i).getDrawableWrapper();
            if (icons != null) {
                android.graphics.drawable.Drawable icon = on ? icons.getSelectedDrawable() : icons.getNormalDrawable();
                if (icon != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so the size is
                    // taken from the wrapper here.
                    icon.setBounds(0, 0, icons.getWidth(), icons.getHeight());
                }
                // A missing icon for this state clears the top drawable; a tab with no wrapper
                // keeps whatever drawables it had.
                tab.setCompoundDrawables(null, icon, null, null);
            }
        }
    }
}
