/*
 * Builds one TextView per title inside a horizontal LinearLayout and draws dividers, an underline
 * and a moving indicator over them. setViewPager stores the pager, registers this view as its page
 * listener and rebuilds the tabs, and updateTabStyles then recolours and resizes each tab. From
 * then on the pager's callbacks write currentTab and currentPositionOffset, the two fields that
 * scrolling, styling and onDraw all read. A tap calls onTabClick, which moves the pager, and the
 * pager's callbacks then update the strip. setViewPager must run before any tab exists, because
 * notifyDataSetChanged is only reached through it and onTabClick uses viewPager without a null
 * check.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.hv.overseas.hltv.R;

/**
 * Scrollable strip of text tabs bound to a ViewPager: the selected tab gets the select colour and
 * size and an indicator line below it, which follows the pager while it is swiped. Attributes are
 * the dsj_tl_* ones of R.styleable.DsjTabLayout.
 */
public class DsjTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    /** setTextBold values: never bold, bold when selected, always bold. */
    public static final int TEXT_BOLD_NONE = 0;
    public static final int TEXT_BOLD_WHEN_SELECT = 1;
    public static final int TEXT_BOLD_BOTH = 2;

    /**
     * The only child of this scroll view; every child added to it is a TextView, which the cast in
     * updateTabStyles relies on.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private ViewPager viewPager;
    /**
     * Starts empty so that building the tabs before any titles are set makes no tabs instead of
     * failing.
     */
    private String[] titles = new String[0];
    /**
     * While a swipe is under way this holds the page at the left of the swipe, not necessarily the
     * selected page.
     */
    private int currentTab;
    /**
     * The fraction from 0 to 1 of the way from currentTab toward the next tab; onDraw and
     * scrollToCurrentTab slide by it.
     */
    private float currentPositionOffset;
    private OnTabSelectListener listener;

    private int indicatorColor;
    private float indicatorHeight;
    private float indicatorWidth;
    private float indicatorCornerRadius;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    private int indicatorGravity;
    private boolean indicatorWidthEqualTitle;
    private int underlineColor;
    private float underlineHeight;
    private int underlineGravity;
    private int dividerColor;
    private float dividerWidth;
    private float dividerPadding;
    private float tabPadding;
    private boolean tabSpaceEqual;
    private float tabWidth;
    private float textSize;
    private float textSelectSize;
    private int textSelectColor;
    private int textUnselectColor;
    private int textBold;
    private boolean textAllCaps;

    public DsjTabLayout(Context context) {
        this(context, null);
    }

    public DsjTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DsjTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the container to at least this view's width, so weighted equal
        // tabs share the whole strip; setWillNotDraw(false) lets onDraw run for this ViewGroup.
        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DsjTabLayout);
        indicatorColor = ta.getColor(R.styleable.DsjTabLayout_dsj_tl_indicator_color, Color.parseColor("#198EFF"));
        indicatorHeight = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_indicator_height, dp(2));
        // A value of -1 means no fixed width; onDraw only applies it when it is 0 or more.
        indicatorWidth = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_indicator_width, -1);
        indicatorCornerRadius = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_indicator_corner_radius, 0);
        indicatorMarginLeft = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_indicator_margin_left, 0);
        indicatorMarginTop = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_indicator_margin_top, 0);
        indicatorMarginRight = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_indicator_margin_right, 0);
        indicatorMarginBottom = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_indicator_margin_bottom, 0);
        indicatorGravity = ta.getInt(R.styleable.DsjTabLayout_dsj_tl_indicator_gravity, Gravity.BOTTOM);
        indicatorWidthEqualTitle = ta.getBoolean(R.styleable.DsjTabLayout_dsj_tl_indicator_width_equal_title, false);
        underlineColor = ta.getColor(R.styleable.DsjTabLayout_dsj_tl_underline_color, Color.TRANSPARENT);
        underlineHeight = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_underline_height, 0);
        underlineGravity = ta.getInt(R.styleable.DsjTabLayout_dsj_tl_underline_gravity, Gravity.BOTTOM);
        dividerColor = ta.getColor(R.styleable.DsjTabLayout_dsj_tl_divider_color, Color.TRANSPARENT);
        dividerWidth = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_divider_width, 0);
        dividerPadding = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_divider_padding, dp(12));
        tabSpaceEqual = ta.getBoolean(R.styleable.DsjTabLayout_dsj_tl_tab_space_equal, false);
        tabWidth = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_tab_width, -1);
        // Reads tabSpaceEqual and tabWidth, so it must stay after them: equal or fixed-width tabs
        // default to no padding, and the others default to 20dp on each side.
        tabPadding = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_tab_padding, tabSpaceEqual || tabWidth > 0 ? 0 : dp(20));
        textSize = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_textsize, sp(14));
        // Without the attribute, selected tabs keep the same size as the other tabs.
        textSelectSize = ta.getDimension(R.styleable.DsjTabLayout_dsj_tl_textSelectSize, textSize);
        textSelectColor = ta.getColor(R.styleable.DsjTabLayout_dsj_tl_textSelectColor, Color.parseColor("#212121"));
        textUnselectColor = ta.getColor(R.styleable.DsjTabLayout_dsj_tl_textUnselectColor, Color.parseColor("#AAAAAA"));
        textBold = ta.getInt(R.styleable.DsjTabLayout_dsj_tl_textBold, TEXT_BOLD_NONE);
        textAllCaps = ta.getBoolean(R.styleable.DsjTabLayout_dsj_tl_textAllCaps, false);
        ta.recycle();
    }

    /**
     * Shows one tab per title and follows the pager; the titles must match the pager's pages.
     */
    public void setViewPager(ViewPager vp, String[] titles) {
        // Detaching from the previous pager stops two pagers from both writing currentTab.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = vp;
        this.titles = titles == null ? new String[0] : titles;
        // vp must not be null, since the listener is added to it directly.
        viewPager.addOnPageChangeListener(this);
        // Starts on the pager's page with no partial offset, so the indicator is drawn under that
        // tab.
        currentTab = viewPager.getCurrentItem();
        currentPositionOffset = 0;
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            // A null title is passed through unchanged; textAllCaps only upper-cases titles that
            // are not null.
            tab.setText(textAllCaps && titles[i] != null ? titles[i].toUpperCase() : titles[i]);
            final int position = i;
            // The loop index is copied into a final local so each lambda keeps its own tab's
            // position.
            tab.setOnClickListener(v -> onTabClick(position));
            LinearLayout.LayoutParams lp = tabSpaceEqual
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // A fixed width wins over the equal-space weight.
            if (tabWidth > 0) {
                lp = new LinearLayout.LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT);
            }
            tabsContainer.addView(tab, i, lp);
        }
        updateTabStyles();
    }

    private void onTabClick(int position) {
        // Changing the pager's item brings onPageSelected, which updates currentTab and the
        // styles; the listener hears of it only afterwards.
        if (currentTab != position) {
            viewPager.setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        } else if (listener != null) {
            listener.onTabReselect(position);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean selected = i == currentTab;
            // Padding is set again on every call, so the zero padding from setTabWidth reaches
            // tabs that already exist.
            tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
            tab.setTextColor(selected ? textSelectColor : textUnselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textSize);
            boolean bold = textBold == TEXT_BOLD_BOTH || (textBold == TEXT_BOLD_WHEN_SELECT && selected);
            tab.setTypeface(Typeface.defaultFromStyle(bold ? Typeface.BOLD : Typeface.NORMAL));
            // Layout params are rewritten so that width changes made after the tabs exist take
            // effect, for example width 120 with weight 0, or width 0 with weight 1 for equal
            // space; plain wrap-content tabs keep their params as they are.
            if (tabWidth > 0 || tabSpaceEqual) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tab.getLayoutParams();
                lp.width = tabWidth > 0 ? (int) tabWidth : 0;
                lp.weight = tabWidth > 0 ? 0 : 1.0f;
                tab.setLayoutParams(lp);
            }
        }
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        // No range check is made; an index with no tab leaves every tab unselected, and scrolling
        // and the indicator do nothing because getChildAt returns null.
        this.currentTab = currentTab;
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabStyles();
        invalidate();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        updateTabStyles();
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        updateTabStyles();
    }

    /** One of TEXT_BOLD_NONE, TEXT_BOLD_WHEN_SELECT, TEXT_BOLD_BOTH. */
    public void setTextBold(int textBold) {
        this.textBold = textBold;
        updateTabStyles();
    }

    /** Width of every tab in pixels; as with a width from attributes, the tabs get no side padding. */
    public void setTabWidth(float tabWidth) {
        this.tabWidth = tabWidth;
        tabPadding = 0;
        updateTabStyles();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Only the position and the offset change here; styles wait for onPageSelected, so colours
        // switch once per page rather than on every frame.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        // Aims at the point the indicator has reached: a tab with left 300, width 100 and offset
        // 0.5 gives 350, and a 400-wide strip then subtracts 150, giving 200.
        int target = (int) (tab.getLeft() + currentPositionOffset * tab.getWidth());
        // Keeps the selected tab near the middle of the strip.
        target -= (getWidth() - tab.getWidth()) / 2;
        // Only the lower bound is clamped here, because HorizontalScrollView.scrollTo keeps the
        // scroll inside its own upper limit.
        scrollTo(Math.max(target, 0), 0);
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        int height = getHeight();
        // With no tabs, or in the layout editor, nothing is drawn beyond what the base class
        // draws.
        if (count == 0 || isInEditMode()) {
            return;
        }
        if (dividerWidth > 0) {
            paint.setColor(dividerColor);
            // Stops one short of the end, so there is a divider after each tab except the last
            // one.
            for (int i = 0; i < count - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + dividerWidth, height - dividerPadding, paint);
            }
        }
        if (underlineHeight > 0) {
            paint.setColor(underlineColor);
            float top = underlineGravity == Gravity.TOP ? 0 : height - underlineHeight;
            // Spans the container's full width, which can be wider than the visible strip when the
            // tabs scroll.
            canvas.drawRect(0, top, tabsContainer.getWidth(), top + underlineHeight, paint);
        }
        View current = tabsContainer.getChildAt(currentTab);
        if (current == null || indicatorHeight <= 0) {
            return;
        }
        float left = current.getLeft();
        float right = current.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // Moves both edges toward the next tab: current 0..100, next 100..250 and offset 0.4 give
        // left 40 and right 160.
        if (next != null && currentPositionOffset > 0) {
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // Measures the text of the current tab only, centred on the moving midpoint, so the
        // indicator takes its new width once currentTab changes.
        if (indicatorWidthEqualTitle && current instanceof TextView) {
            float textWidth = ((TextView) current).getPaint().measureText(((TextView) current).getText().toString());
            float center = (left + right) / 2;
            left = center - textWidth / 2;
            right = center + textWidth / 2;
        } else if (indicatorWidth >= 0) {
            float center = (left + right) / 2;
            left = center - indicatorWidth / 2;
            right = center + indicatorWidth / 2;
        }
        // TOP places the indicator at the top margin; any other gravity places it at the bottom,
        // raised by the bottom margin.
        float top = indicatorGravity == Gravity.TOP
                ? indicatorMarginTop
                : height - indicatorHeight - indicatorMarginBottom;
        // The left and right margins shrink the indicator's rectangle inward from the edges worked
        // out above.
        rect.set(left + indicatorMarginLeft, top, right - indicatorMarginRight, top + indicatorHeight);
        paint.setColor(indicatorColor);
        canvas.drawRoundRect(rect, indicatorCornerRadius, indicatorCornerRadius, paint);
    }

    /**
     * Converts dp to pixels with the display density; the constructor uses it for its defaults,
     * which is possible because the super constructor has already run.
     */
    private float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
