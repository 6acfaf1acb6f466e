/*
 * Pairs eight layout names from the Javadoc comments with consecutive int ids, 2131493174 through
 * 2131493181 in the listed order. As literal static final fields they are inlined into callers at
 * compile time.
 */
package com.telneria.playersdk;

/**
 * Layout definitions.
 */
public final class R$layout {

    /**
     * R.layout.vbplayer_float_container
     */
    public static final int vbplayer_float_container = 2131493174;

    /**
     * R.layout.vbplayer_float_loading_view
     */
    public static final int vbplayer_float_loading_view = 2131493175;

    /**
     * R.layout.vbplayer_layout_gesture_control_view
     */
    public static final int vbplayer_layout_gesture_control_view = 2131493176;

    /**
     * R.layout.vbplayer_layout_immer_botttom_control_view
     */
    public static final int vbplayer_layout_immer_botttom_control_view = 2131493177;

    /**
     * R.layout.vbplayer_layout_prepare_control_view
     */
    public static final int vbplayer_layout_prepare_control_view = 2131493178;

    /**
     * R.layout.vbplayer_layout_standard_control_view
     */
    public static final int vbplayer_layout_standard_control_view = 2131493179;

    /**
     * R.layout.vbplayer_layout_vod_control_view
     */
    public static final int vbplayer_layout_vod_control_view = 2131493180;

    /**
     * R.layout.vbplayer_lyaout_flow_view
     */
    public static final int vbplayer_lyaout_flow_view = 2131493181;

    /**
     * Private so the class is never instantiated and serves only as a holder of these constants.
     */
    private R$layout() {
    }
}
