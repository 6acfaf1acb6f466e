package com.hv.overseas.hltv.widget;

/**
 * Told by {@link DsjTabLayout} when the user taps a tab: a new one, or the one already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
