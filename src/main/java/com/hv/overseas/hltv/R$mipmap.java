/*
 * Gives each mipmap image resource a fixed int ID, which image views and drawable lookups accept
 * in place of the file itself. All of its fields are compile-time constants and it has no logic.
 */
package com.hv.overseas.hltv;

public final class R$mipmap {
    /**
     * The values start at 2131558400 and rise by one per field, in alphabetical order of name,
     * through ulive_white at 2131558444. That makes 45 consecutive IDs with no gaps.
     */
    public static final int back_gray = 2131558400;
    public static final int bg_me = 2131558401;
    public static final int clear_gray = 2131558402;
    public static final int delete_gray = 2131558403;
    /**
     * Because these are static final literals, code that uses ic_launcher or ic_logo has the
     * number built in and must be recompiled if the value changes.
     */
    public static final int ic_launcher = 2131558404;
    public static final int ic_logo = 2131558405;
    public static final int icon_full = 2131558406;
    public static final int icon_home_top_color_bg = 2131558407;
    public static final int icon_home_top_type_bg = 2131558408;
    public static final int icon_language_in = 2131558409;
    public static final int icon_live_no_player = 2131558410;
    public static final int icon_live_no_player_login = 2131558411;
    public static final int icon_me_center_vip_bg = 2131558412;
    public static final int icon_mine_about = 2131558413;
    public static final int icon_mine_collect = 2131558414;
    public static final int icon_mine_constant = 2131558415;
    public static final int icon_mine_decord = 2131558416;
    public static final int icon_mine_download = 2131558417;
    public static final int icon_mine_tv = 2131558418;
    public static final int icon_next = 2131558419;
    public static final int icon_no_service = 2131558420;
    public static final int icon_small = 2131558421;
    public static final int icon_sport_select_time_bg = 2131558422;
    public static final int icon_spot_hot_status_hf = 2131558423;
    public static final int icon_spot_hot_status_playing = 2131558424;
    public static final int icon_spot_hot_status_start = 2131558425;
    public static final int icon_spot_hot_status_start_right = 2131558426;
    public static final int icon_update_one_tips = 2131558427;
    public static final int icon_update_three_tips = 2131558428;
    public static final int icon_update_top_bg = 2131558429;
    public static final int icon_update_two_tips = 2131558430;
    public static final int icon_vod_performer = 2131558431;
    public static final int page_error = 2131558432;
    public static final int search_s = 2131558433;
    public static final int search_white = 2131558434;
    public static final int select_red = 2131558435;
    public static final int set_ic_collect = 2131558436;
    public static final int set_ic_download = 2131558437;
    public static final int set_ic_self_build = 2131558438;
    public static final int set_ic_setting = 2131558439;
    public static final int set_ic_tg = 2131558440;
    public static final int set_ic_tv_download = 2131558441;
    public static final int star_tele = 2131558442;
    public static final int star_weixin = 2131558443;
    public static final int ulive_white = 2131558444;

    /**
     * Private so the class cannot be instantiated.
     */
    private R$mipmap() {
    }
}
