/*
 * Gives each drawable name listed in the Javadoc comments a fixed int id, held as a literal static
 * final field so the compiler treats it as a constant expression. That makes every field usable as
 * a case label in a switch. It also means the number is copied into each class that reads it at
 * compile time, so a caller built against an older value keeps that value until it is recompiled.
 * No method runs and no state changes; the class carries nothing beyond its values.
 */
package com.telneria.playersdk;

/**
 * Drawable definitions.
 */
public final class R$drawable {

    /**
     * R.drawable.bg_ff45
     */
    public static final int bg_ff45=2131230831;

    /**
     * R.drawable.bg_gradient_flayer_float
     */
    public static final int bg_gradient_flayer_float=2131230835;

    /**
     * R.drawable.bg_stroke_ff45
     */
    public static final int bg_stroke_ff45=2131230850;

    /**
     * R.drawable.bg_yellow
     */
    public static final int bg_yellow=2131230861;

    /**
     * R.drawable.center_play
     */
    public static final int center_play=2131230930;

    /**
     * R.drawable.ic_seek_bar
     */
    public static final int ic_seek_bar=2131231248;

    /**
     * R.drawable.icon_bottom_shadows
     */
    public static final int icon_bottom_shadows=2131231308;

    /**
     * R.drawable.icon_empty
     */
    public static final int icon_empty=2131231309;

    /**
     * R.drawable.icon_go_line_white_16
     */
    public static final int icon_go_line_white_16=2131231310;

    /**
     * R.drawable.icon_player_loading_logo
     */
    public static final int icon_player_loading_logo=2131231312;

    /**
     * R.drawable.icon_replay
     */
    public static final int icon_replay=2131231313;

    /**
     * R.drawable.icon_system_more_flod
     */
    public static final int icon_system_more_flod=2131231315;

    /**
     * R.drawable.icon_system_more_unflod
     */
    public static final int icon_system_more_unflod=2131231316;

    /**
     * R.drawable.icon_vb_vod_notice
     */
    public static final int icon_vb_vod_notice=2131231317;

    /**
     * R.drawable.notice_ssp_icon
     */
    public static final int notice_ssp_icon=2131231379;

    /**
     * R.drawable.shape_gesture_view_double_click_bg
     */
    public static final int shape_gesture_view_double_click_bg=2131231453;

    /**
     * R.drawable.to_detail_bg
     */
    public static final int to_detail_bg=2131231493;

    /**
     * R.drawable.toast_icon
     */
    public static final int toast_icon=2131231494;

    /**
     * R.drawable.ugc_bg
     */
    public static final int ugc_bg=2131231506;

    /**
     * R.drawable.vbmi_back_icon
     */
    public static final int vbmi_back_icon=2131231507;

    /**
     * R.drawable.vbplayer_battery_level
     */
    public static final int vbplayer_battery_level=2131231508;

    /**
     * R.drawable.vbplayer_bottom_bar_bg
     */
    public static final int vbplayer_bottom_bar_bg=2131231509;

    /**
     * R.drawable.vbplayer_ic_action_arrow_back
     */
    public static final int vbplayer_ic_action_arrow_back=2131231510;

    /**
     * R.drawable.vbplayer_ic_action_battery
     */
    public static final int vbplayer_ic_action_battery=2131231511;

    /**
     * R.drawable.vbplayer_ic_action_battery_10
     */
    public static final int vbplayer_ic_action_battery_10=2131231512;

    /**
     * R.drawable.vbplayer_ic_action_battery_20
     */
    public static final int vbplayer_ic_action_battery_20=2131231513;

    /**
     * R.drawable.vbplayer_ic_action_battery_30
     */
    public static final int vbplayer_ic_action_battery_30=2131231514;

    /**
     * R.drawable.vbplayer_ic_action_battery_40
     */
    public static final int vbplayer_ic_action_battery_40=2131231515;

    /**
     * R.drawable.vbplayer_ic_action_battery_50
     */
    public static final int vbplayer_ic_action_battery_50=2131231516;

    /**
     * R.drawable.vbplayer_ic_action_battery_60
     */
    public static final int vbplayer_ic_action_battery_60=2131231517;

    /**
     * R.drawable.vbplayer_ic_action_battery_70
     */
    public static final int vbplayer_ic_action_battery_70=2131231518;

    /**
     * R.drawable.vbplayer_ic_action_battery_80
     */
    public static final int vbplayer_ic_action_battery_80=2131231519;

    /**
     * R.drawable.vbplayer_ic_action_battery_90
     */
    public static final int vbplayer_ic_action_battery_90=2131231520;

    /**
     * R.drawable.vbplayer_ic_action_brightness
     */
    public static final int vbplayer_ic_action_brightness=2131231521;

    /**
     * R.drawable.vbplayer_ic_action_fast_forward
     */
    public static final int vbplayer_ic_action_fast_forward=2131231522;

    /**
     * R.drawable.vbplayer_ic_action_fast_rewind
     */
    public static final int vbplayer_ic_action_fast_rewind=2131231523;

    /**
     * R.drawable.vbplayer_ic_action_fullscreen
     */
    public static final int vbplayer_ic_action_fullscreen=2131231524;

    /**
     * R.drawable.vbplayer_ic_action_fullscreen_exit
     */
    public static final int vbplayer_ic_action_fullscreen_exit=2131231525;

    /**
     * R.drawable.vbplayer_ic_action_lock_close
     */
    public static final int vbplayer_ic_action_lock_close=2131231526;

    /**
     * R.drawable.vbplayer_ic_action_lock_open
     */
    public static final int vbplayer_ic_action_lock_open=2131231527;

    /**
     * R.drawable.vbplayer_ic_action_new_pause
     */
    public static final int vbplayer_ic_action_new_pause=2131231528;

    /**
     * R.drawable.vbplayer_ic_action_pause
     */
    public static final int vbplayer_ic_action_pause=2131231529;

    /**
     * R.drawable.vbplayer_ic_action_play_arrow
     */
    public static final int vbplayer_ic_action_play_arrow=2131231530;

    /**
     * R.drawable.vbplayer_ic_action_play_new
     */
    public static final int vbplayer_ic_action_play_new=2131231531;

    /**
     * R.drawable.vbplayer_ic_action_volume_off
     */
    public static final int vbplayer_ic_action_volume_off=2131231532;

    /**
     * R.drawable.vbplayer_ic_action_volume_up
     */
    public static final int vbplayer_ic_action_volume_up=2131231533;

    /**
     * R.drawable.vbplayer_immer_layer_progress_bar
     */
    public static final int vbplayer_immer_layer_progress_bar=2131231534;

    /**
     * R.drawable.vbplayer_layer_progress_bar
     */
    public static final int vbplayer_layer_progress_bar=2131231535;

    /**
     * R.drawable.vbplayer_play_btn_bg
     */
    public static final int vbplayer_play_btn_bg=2131231536;

    /**
     * R.drawable.vbplayer_progress_loading
     */
    public static final int vbplayer_progress_loading=2131231537;

    /**
     * R.drawable.vbplayer_seekbar_thumb
     */
    public static final int vbplayer_seekbar_thumb=2131231538;

    /**
     * R.drawable.vbplayer_seekbar_thumb_pressed
     */
    public static final int vbplayer_seekbar_thumb_pressed=2131231539;

    /**
     * R.drawable.vbplayer_selector_full_screen_button
     */
    public static final int vbplayer_selector_full_screen_button=2131231540;

    /**
     * R.drawable.vbplayer_selector_lock_button
     */
    public static final int vbplayer_selector_lock_button=2131231541;

    /**
     * R.drawable.vbplayer_selector_mute_button
     */
    public static final int vbplayer_selector_mute_button=2131231542;

    /**
     * R.drawable.vbplayer_selector_play_button
     */
    public static final int vbplayer_selector_play_button=2131231543;

    /**
     * R.drawable.vbplayer_selector_playnew_button
     */
    public static final int vbplayer_selector_playnew_button=2131231544;

    /**
     * R.drawable.vbplayer_shape_back_bg
     */
    public static final int vbplayer_shape_back_bg=2131231545;

    /**
     * R.drawable.vbplayer_shape_standard_controller_top_bg
     */
    public static final int vbplayer_shape_standard_controller_top_bg=2131231546;

    /**
     * R.drawable.vbplayer_shape_stardard_controller_bottom_bg
     */
    public static final int vbplayer_shape_stardard_controller_bottom_bg=2131231547;

    /**
     * R.drawable.vbplayer_text_bg_shape
     */
    public static final int vbplayer_text_bg_shape=2131231548;

    /**
     * R.drawable.vg_btn_bubble_bg
     */
    public static final int vg_btn_bubble_bg=2131231549;

    /**
     * R.drawable.vg_ic_arrow
     */
    public static final int vg_ic_arrow=2131231550;

    /**
     * R.drawable.vg_landspace_bg
     */
    public static final int vg_landspace_bg=2131231551;

    /**
     * R.drawable.vg_portrait_bg
     */
    public static final int vg_portrait_bg=2131231552;

    /**
     * R.drawable.vg_selected_btn_bg
     */
    public static final int vg_selected_btn_bg=2131231553;

    /**
     * R.drawable.vg_unselected_btn_bg
     */
    public static final int vg_unselected_btn_bg=2131231554;

    /**
     * R.drawable.vip_text_bg
     */
    public static final int vip_text_bg=2131231560;

    /**
     * R.drawable.vod_player_selector_play_button
     */
    public static final int vod_player_selector_play_button=2131231562;

    /**
     * Private and never called inside the class, so no R$drawable object can exist, and the final
     * modifier blocks subclasses. Every value is distinct and falls between 2131230831 and
     * 2131231562. Part of the list has no gaps, from vbmi_back_icon at 2131231507 through
     * vg_unselected_btn_bg at 2131231554, so the nine numbered battery icons run from 2131231512
     * to 2131231520, one apart. Elsewhere there are holes: icon_go_line_white_16 is 2131231310 but
     * icon_player_loading_logo is 2131231312, so one id can't in general be reached by adding to
     * another.
     */
    private R$drawable() {
    }
}
