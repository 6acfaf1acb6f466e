package com.hv.overseas.hltv.listener;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Reduces raw AppBarLayout offsets to three states and reports a state only when it differs from
 * the previous call's state.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    // =============================================================================================
    // Inner and Anonymous Classes
    // =============================================================================================

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    // =============================================================================================
    // User Variables
    // =============================================================================================

    private State currentState = State.IDLE;

    // =============================================================================================
    // Inherited Methods
    // =============================================================================================

    //监听偏移量
    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        onVerticalOffset(verticalOffset);

        State newState;
        // The offset is 0 when fully expanded and grows negative as the bar scrolls up, so the
        // collapsed test compares its absolute value with the total scroll range.
        if (verticalOffset == 0) {
            newState = State.EXPANDED;

            if (currentState != newState) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            newState = State.COLLAPSED;

            if (currentState != newState) {
                onStateChanged(appBarLayout, State.COLLAPSED );
            }
        } else {
            // Any offset strictly between 0 and the full range counts as IDLE.
            newState = State.IDLE;

            if (currentState != newState) {
                onStateChanged(appBarLayout, State.IDLE);
            }
        }

        // Starts as IDLE, so a first offset inside the range fires no state callback; only
        // reaching EXPANDED or COLLAPSED does.
        currentState = newState;
    }

    // =============================================================================================
    // Abstract Methods
    // =============================================================================================

    /**
     * Callback for when the {@link AppBarLayout.OnOffsetChangedListener} detects a state change.
     *
     * @param appBarLayout {@link AppBarLayout}
     * @param state        <p>{@link State#EXPANDED}: Indicates AppBarLayout has reached the top offset<br>
     *                     {@link State#COLLAPSED}: Indicates AppBarLayout has reached the total scroll range<br>
     *                     {@link State#IDLE}: Indicates AppBarLayout has reached neither
     */

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    // Called on every offset change, before any state change callback
    public abstract void onVerticalOffset(int verticalOffset);
}
