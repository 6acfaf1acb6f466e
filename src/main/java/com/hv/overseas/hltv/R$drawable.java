/*
 * Maps drawable resource names to the int IDs that Android resource APIs such as
 * Resources.getDrawable, ImageView.setImageResource or View.setBackgroundResource take. A caller
 * reads one of these fields and passes its value to the platform, which looks the value up in the
 * app's packaged resource table to find the image, shape or selector to draw. Every value has the
 * same top two bytes, 0x7F for the package and 0x08 for the resource type, so only the low 16 bits
 * tell entries apart. There is no mutable state and no call order to keep, because everything is a
 * constant fixed when the class is compiled.
 */
package com.hv.overseas.hltv;

/**
 * Final class holding only public static final int fields set from constant expressions, which
 * Java treats as compile-time constants. Code in other classes gets the numbers copied in at
 * compile time, so editing a value here does not change callers that were already compiled, and
 * each field can serve as a case label in a switch. Each number must equal the ID that the
 * packaged resource table gives the drawable of the same name. Otherwise a lookup throws
 * Resources.NotFoundException or silently loads a different drawable. In this listing the names
 * are in ascending order, and the IDs rise in that same order.
 */
public final class R$drawable {
    /**
     * Worked split of the first ID. 0x7F080058 has package byte 0x7F, type byte 0x08 and entry
     * index 0x0058, which is 88. As a decimal int it is 0x7F080000 (2131230720) plus 88, or
     * 2131230808. Since the top byte 0x7F is below 0x80, every value here is a positive int.
     */
    public static final int back_gray = 0x7F080058;
    public static final int bg_ad_text_round = 0x7F080059;
    public static final int bg_banner_title = 0x7F08005A;
    public static final int bg_btn_collect = 0x7F08005B;
    public static final int bg_btn_cx = 0x7F08005C;
    public static final int bg_btn_exit = 0x7F08005D;
    public static final int bg_btn_explore_reset = 0x7F08005E;
    public static final int bg_btn_explore_search = 0x7F08005F;
    public static final int bg_btn_focus = 0x7F080060;
    public static final int bg_btn_not_support = 0x7F080061;
    public static final int bg_btn_retry = 0x7F080062;
    public static final int bg_cast_device = 0x7F080063;
    public static final int bg_channel_normal = 0x7F080064;
    public static final int bg_channel_selected = 0x7F080065;
    public static final int bg_channel_selected_no_solid = 0x7F080066;
    public static final int bg_channel_solid = 0x7F080067;
    public static final int bg_custom_label_filter_item = 0x7F080068;
    public static final int bg_date = 0x7F080069;
    public static final int bg_date_select = 0x7F08006A;
    public static final int bg_del_history_btn = 0x7F08006B;
    public static final int bg_dialog = 0x7F08006C;
    public static final int bg_download_text = 0x7F08006D;
    public static final int bg_edit_channel_group = 0x7F08006E;
    /**
     * This ID is 0x7F080070, two above the previous field's 0x7F08006E rather than one. Adjacent
     * fields here cannot be assumed to differ by 1, so code must never reach one drawable by
     * adding an offset to another's ID. Reference each field by name instead.
     */
    public static final int bg_filter_item = 0x7F080070;
    public static final int bg_full_episode_normal = 0x7F080071;
    public static final int bg_full_episode_select = 0x7F080072;
    public static final int bg_logout_dialog = 0x7F080074;
    public static final int bg_play_back = 0x7F080075;
    public static final int bg_play_operation = 0x7F080076;
    public static final int bg_progress = 0x7F080077;
    public static final int bg_review_tag = 0x7F080078;
    public static final int bg_search_recommend_tag = 0x7F080079;
    public static final int bg_search_recommend_tag_live = 0x7F08007A;
    public static final int bg_seekbar = 0x7F08007B;
    public static final int bg_source_dialog = 0x7F08007C;
    public static final int bg_source_normal = 0x7F08007D;
    public static final int bg_source_select = 0x7F08007E;
    public static final int bg_splash_pic = 0x7F08007F;
    public static final int bg_sport_project = 0x7F080080;
    public static final int bg_sport_project_new = 0x7F080081;
    /**
     * Another step of two, from 0x7F080081 to 0x7F080083. This again shows that entry indices in
     * this class do not form an unbroken run.
     */
    public static final int bg_sx_home = 0x7F080083;
    public static final int bg_update_btn = 0x7F080084;
    public static final int bg_update_tip = 0x7F080085;
    public static final int bg_update_upgrade_btn = 0x7F080086;
    public static final int bg_upgrade = 0x7F080087;
    public static final int bg_upgrade_bottom = 0x7F080088;
    public static final int bg_vod_episode = 0x7F080089;
    public static final int bg_vod_fast_episode = 0x7F08008A;
    public static final int bg_vod_operation = 0x7F08008B;
    public static final int bg_vod_switch = 0x7F08008C;
    public static final int bottom_txt_normal = 0x7F08008F;
    /**
     * The entry index jumps from 0x008F (143) on the previous line to 0x00E6 (230) here. Any loop
     * or range check that treats this class's IDs as one contiguous block would therefore hit
     * values with no matching field.
     */
    public static final int custom_progressbar = 0x7F0800E6;
    public static final int default_resource = 0x7F0800E7;
    public static final int dot_blue = 0x7F0800ED;
    public static final int dot_green = 0x7F0800EE;
    public static final int dot_num = 0x7F0800EF;
    public static final int dot_orange = 0x7F0800F0;
    public static final int dot_pink = 0x7F0800F1;
    public static final int exchange_success_dialog_bg = 0x7F0800F2;
    public static final int fast_scroller_arrow = 0x7F0800F3;
    public static final int fast_scroller_bg = 0x7F0800F4;
    public static final int gfxl = 0x7F0800F5;
    public static final int h5_share_album = 0x7F0800F9;
    public static final int ic_about_us = 0x7F0800FA;
    public static final int ic_add = 0x7F0800FB;
    public static final int ic_arrow_down = 0x7F0800FC;
    public static final int ic_arrow_up = 0x7F0800FD;
    public static final int ic_banner_player = 0x7F080100;
    public static final int ic_best_line_label = 0x7F080101;
    public static final int ic_bg_tv_downloag = 0x7F080102;
    public static final int ic_cast = 0x7F080103;
    public static final int ic_cast_new = 0x7F080104;
    public static final int ic_cast_tv = 0x7F080105;
    public static final int ic_casting = 0x7F080106;
    public static final int ic_channel_group_manage = 0x7F080107;
    public static final int ic_check = 0x7F080108;
    public static final int ic_check_no = 0x7F080109;
    public static final int ic_close_send_vip_dialog = 0x7F08010C;
    public static final int ic_collect = 0x7F08010D;
    public static final int ic_collected = 0x7F08010E;
    public static final int ic_db = 0x7F08010F;
    public static final int ic_decode = 0x7F080110;
    public static final int ic_default_banner = 0x7F080111;
    public static final int ic_default_horizontal = 0x7F080112;
    public static final int ic_default_vertical = 0x7F080113;
    public static final int ic_definition = 0x7F080114;
    public static final int ic_dialog_close = 0x7F080115;
    public static final int ic_dot_red = 0x7F080118;
    public static final int ic_down = 0x7F080119;
    public static final int ic_down_white = 0x7F08011A;
    public static final int ic_down_white_right = 0x7F08011B;
    public static final int ic_download = 0x7F08011C;
    public static final int ic_download_finish = 0x7F08011D;
    public static final int ic_download_finish_big = 0x7F08011E;
    public static final int ic_download_pause = 0x7F08011F;
    public static final int ic_download_start = 0x7F080120;
    public static final int ic_downloading = 0x7F080121;
    public static final int ic_episode = 0x7F080122;
    public static final int ic_exchange_vip_top_bg = 0x7F080123;
    public static final int ic_feedback_white = 0x7F080124;
    public static final int ic_finsh_no_url = 0x7F080125;
    public static final int ic_fluent = 0x7F080126;
    public static final int ic_gou = 0x7F080127;
    public static final int ic_gou_normal = 0x7F080128;
    public static final int ic_gou_select = 0x7F080129;
    /**
     * Here the index moves from 0x0129 to 0x014A, a step of 33. The ic_ fields above and below
     * still keep ascending name order. Grouping by prefix does not make the numbers contiguous.
     */
    public static final int ic_head_default = 0x7F08014A;
    public static final int ic_head_empty = 0x7F08014B;
    public static final int ic_header_bg = 0x7F08014C;
    public static final int ic_hide_pwd = 0x7F08014D;
    public static final int ic_history_progress = 0x7F08014E;
    public static final int ic_history_time = 0x7F08014F;
    public static final int ic_horizontal_placeholder = 0x7F080150;
    public static final int ic_item_vip = 0x7F080151;
    public static final int ic_jf = 0x7F080152;
    public static final int ic_jf_empty = 0x7F080153;
    public static final int ic_jf_i_know = 0x7F080154;
    public static final int ic_jf_now_exchange = 0x7F080155;
    public static final int ic_jf_top_bg = 0x7F080156;
    public static final int ic_joined = 0x7F080157;
    public static final int ic_live_collect = 0x7F080159;
    public static final int ic_live_hot = 0x7F08015A;
    public static final int ic_live_play = 0x7F08015B;
    public static final int ic_live_recent_play = 0x7F08015C;
    public static final int ic_live_right = 0x7F08015D;
    public static final int ic_live_vip_item_normal_bg = 0x7F08015E;
    public static final int ic_live_vip_item_normal_horizontal_bg = 0x7F08015F;
    public static final int ic_live_vip_item_selected_bg = 0x7F080160;
    public static final int ic_live_vip_item_selected_horizontal_bg = 0x7F080161;
    public static final int ic_lock = 0x7F080162;
    public static final int ic_me_vip = 0x7F080163;
    public static final int ic_me_vip_download = 0x7F080164;
    public static final int ic_me_vip_line = 0x7F080165;
    public static final int ic_me_vip_live = 0x7F080166;
    public static final int ic_me_vip_speed = 0x7F080167;
    /**
     * The index rises from 0x0167 (359) on the previous line to 0x01F3 (499) here. That is a gap
     * of 140 between two fields that sit next to each other by name.
     */
    public static final int ic_net_err = 0x7F0801F3;
    public static final int ic_next_ep = 0x7F0801F4;
    public static final int ic_no_collect_data = 0x7F0801F5;
    public static final int ic_no_data = 0x7F0801F6;
    public static final int ic_no_match = 0x7F0801F7;
    public static final int ic_no_search_data = 0x7F0801F8;
    public static final int ic_open_program = 0x7F0801F9;
    public static final int ic_order = 0x7F0801FA;
    public static final int ic_pause = 0x7F0801FB;
    public static final int ic_pause_big = 0x7F0801FC;
    public static final int ic_pause_small = 0x7F0801FD;
    public static final int ic_pay_type_boost = 0x7F0801FE;
    public static final int ic_pay_type_fpx = 0x7F0801FF;
    public static final int ic_pay_type_grab = 0x7F080200;
    public static final int ic_pay_type_paypal = 0x7F080201;
    public static final int ic_pay_type_touch = 0x7F080202;
    /**
     * The pay-type icons on these lines are separate constants with consecutive indices 0x01FE to
     * 0x0204. Their relative order comes from name sorting, not from any ranking among them. Code
     * that picks an icon per payment option should map each option to a field explicitly rather
     * than index from the first.
     */
    public static final int ic_pay_type_wechat = 0x7F080203;
    public static final int ic_pay_type_zfb = 0x7F080204;
    public static final int ic_play = 0x7F080205;
    public static final int ic_play_big = 0x7F080206;
    public static final int ic_play_error = 0x7F080207;
    public static final int ic_refresh = 0x7F080208;
    public static final int ic_relation = 0x7F080209;
    public static final int ic_replay = 0x7F08020A;
    public static final int ic_review = 0x7F08020B;
    public static final int ic_right = 0x7F08020C;
    public static final int ic_right_small = 0x7F08020D;
    public static final int ic_screen_switch = 0x7F08020E;
    public static final int ic_search = 0x7F08020F;
    public static final int ic_seekbar_thumb_normal = 0x7F080211;
    public static final int ic_send_vip = 0x7F080212;
    public static final int ic_share = 0x7F080213;
    public static final int ic_share_dash_line = 0x7F080214;
    public static final int ic_share_dash_point = 0x7F080215;
    public static final int ic_share_small = 0x7F080216;
    public static final int ic_show_pwd = 0x7F080217;
    public static final int ic_speed = 0x7F080218;
    public static final int ic_splash_first_text = 0x7F080219;
    public static final int ic_splash_first_top = 0x7F08021A;
    public static final int ic_sport_need_vip = 0x7F08021B;
    public static final int ic_subtitles = 0x7F08021C;
    public static final int ic_success = 0x7F08021D;
    public static final int ic_switch = 0x7F08021E;
    public static final int ic_sync_record = 0x7F08021F;
    /**
     * The tab icons come in _n and _s pairs whose IDs differ by exactly 1 in this listing, for
     * example 0x7F080220 and 0x7F080221. That is a result of the names sorting next to each other.
     * It does not guarantee a pairing that code may compute by adding 1.
     */
    public static final int ic_tab_find_n = 0x7F080220;
    public static final int ic_tab_find_s = 0x7F080221;
    public static final int ic_tab_home_n = 0x7F080222;
    public static final int ic_tab_home_s = 0x7F080223;
    public static final int ic_tab_live_n = 0x7F080224;
    public static final int ic_tab_live_s = 0x7F080225;
    public static final int ic_tab_me_n = 0x7F080226;
    public static final int ic_tab_me_s = 0x7F080227;
    public static final int ic_tab_sport_n = 0x7F080228;
    public static final int ic_tab_sport_s = 0x7F080229;
    public static final int ic_tab_watch_list_n = 0x7F08022A;
    public static final int ic_tab_watch_list_s = 0x7F08022B;
    public static final int ic_tmdb = 0x7F08022C;
    public static final int ic_top_banner_mask = 0x7F08022D;
    public static final int ic_tv_download = 0x7F08022E;
    public static final int ic_tv_download_line = 0x7F08022F;
    public static final int ic_unlock = 0x7F080231;
    public static final int ic_upgrade_dialog_close = 0x7F080232;
    public static final int ic_video_full_item_vip_no_login_selected_bg = 0x7F080233;
    public static final int ic_video_full_item_vip_selected_bg = 0x7F080234;
    public static final int ic_view_download = 0x7F080235;
    public static final int ic_view_type = 0x7F080236;
    public static final int ic_vip = 0x7F080237;
    public static final int ic_vip_live_play = 0x7F080238;
    public static final int ic_vip_pay_type_normal = 0x7F080239;
    public static final int ic_vip_pay_type_normal_s = 0x7F08023A;
    public static final int ic_vip_rights_download = 0x7F08023B;
    public static final int ic_vip_rights_kf = 0x7F08023C;
    public static final int ic_vip_rights_line = 0x7F08023D;
    public static final int ic_vip_rights_live = 0x7F08023E;
    public static final int ic_vip_rights_speed = 0x7F08023F;
    public static final int ic_vip_text_header = 0x7F080240;
    public static final int ic_vip_zhuanshi = 0x7F080241;
    public static final int ic_vod_line = 0x7F080242;
    public static final int ic_vod_tips = 0x7F080243;
    public static final int icon_loading = 0x7F08024F;
    public static final int icon_select_type = 0x7F080252;
    public static final int live_fragment_need_vip_bg = 0x7F080256;
    public static final int live_navi_rhy_item_background = 0x7F080257;
    public static final int ll_hot_sport_status = 0x7F080258;
    public static final int ll_hot_sport_status_no = 0x7F080259;
    public static final int ll_hot_sport_status_start = 0x7F08025A;
    public static final int ll_vip_qy_bg = 0x7F08025B;
    public static final int ll_vod_look_content_bg = 0x7F08025C;
    public static final int login_btn_selector = 0x7F08025D;
    public static final int login_input_selector = 0x7F08025E;
    public static final int me_jf_bg = 0x7F080269;
    public static final int me_vip_bg = 0x7F08026A;
    /**
     * The index jumps from 0x026A (618) to 0x02CB (715). Fields starting with letters between m
     * and r hold no other entries in this listing.
     */
    public static final int rl_update_new_bg = 0x7F0802CB;
    public static final int rl_vip_goods_new_type_no = 0x7F0802CC;
    public static final int rl_vip_goods_new_type_select = 0x7F0802CD;
    public static final int ry_user_mine_bg = 0x7F0802CE;
    public static final int sb_thumb = 0x7F0802CF;
    public static final int scroll_bar_thumb = 0x7F0802D0;
    public static final int scroll_bar_track = 0x7F0802D1;
    public static final int selected_exchange_vip_lebal = 0x7F0802D2;
    public static final int selected_vip_goods_bg = 0x7F0802D3;
    /**
     * Both this field and the next share the selector_vip_pay_type prefix and differ only by the
     * _bg suffix. Their IDs are unrelated apart from sort order, so passing one where the other is
     * expected still resolves to a real drawable. It just shows the wrong image or background,
     * with no error.
     */
    public static final int selector_vip_pay_type = 0x7F0802D4;
    public static final int selector_vip_pay_type_bg = 0x7F0802D5;
    public static final int shape_banner_top_mask = 0x7F0802D6;
    public static final int shape_banner_top_mask_corner = 0x7F0802D7;
    public static final int shape_common_login_tv_button_bg = 0x7F0802D8;
    public static final int shape_common_open_vip_tv_button_bg = 0x7F0802D9;
    public static final int shape_common_round25_origin_bg = 0x7F0802DA;
    public static final int shape_dark_gradient = 0x7F0802DB;
    public static final int shape_focus_episode_list_item = 0x7F0802DC;
    public static final int shape_jf_exchange_btn_bg = 0x7F0802DE;
    public static final int shape_ji_exchnage_item_bg = 0x7F0802DF;
    public static final int shape_live_category_line = 0x7F0802E0;
    public static final int shape_login_button_bg = 0x7F0802E1;
    public static final int shape_me_open_vip_button_bg = 0x7F0802E2;
    public static final int shape_me_vip_bottom_bg = 0x7F0802E3;
    public static final int shape_me_vip_top_bg = 0x7F0802E4;
    public static final int shape_normal_episode_list_item = 0x7F0802E5;
    public static final int shape_normal_episode_list_item_dark = 0x7F0802E6;
    public static final int shape_open_vip_button_bg = 0x7F0802E7;
    public static final int shape_open_vip_button_bg2 = 0x7F0802E8;
    public static final int shape_qiupian_button_bg = 0x7F0802E9;
    public static final int shape_share_left_btn_bg = 0x7F0802EA;
    public static final int shape_share_right_btn_bg = 0x7F0802EB;
    public static final int shape_solid_242424_radius20 = 0x7F0802EC;
    public static final int shape_solid_black30_radius40 = 0x7F0802ED;
    public static final int shape_solid_white20_radius40 = 0x7F0802EE;
    public static final int shape_solid_white_radius24 = 0x7F0802EF;
    public static final int shape_textview_line_holder = 0x7F0802F0;
    public static final int shape_toast = 0x7F0802F1;
    public static final int shape_vip_goods_label_bg = 0x7F0802F2;
    public static final int shape_vod_dialog_label_bg = 0x7F0802F3;
    public static final int shape_vod_switch_source_tips_bg = 0x7F0802F4;
    public static final int shape_wechat_pay_btn_bg = 0x7F0802F5;
    public static final int share_live_album1 = 0x7F0802F6;
    public static final int souhu_player_backward = 0x7F0802F7;
    public static final int souhu_player_bright = 0x7F0802F8;
    public static final int souhu_player_gesture_bg = 0x7F0802F9;
    public static final int souhu_player_silence = 0x7F0802FA;
    public static final int souhu_player_volume = 0x7F0802FB;
    /**
     * The off, on and selector variants of the switch thumb and track have their own consecutive
     * IDs, 0x02FD through 0x0302. A caller that sets a single static image and one that sets a
     * state-driven selector must choose the matching field.
     */
    public static final int switch_thumb_off = 0x7F0802FD;
    public static final int switch_thumb_on = 0x7F0802FE;
    public static final int switch_thumb_selector = 0x7F0802FF;
    public static final int switch_track_off = 0x7F080300;
    public static final int switch_track_on = 0x7F080301;
    public static final int switch_track_selector = 0x7F080302;
    public static final int tab_selector = 0x7F080303;
    public static final int tv_center_vip_bg = 0x7F080309;
    public static final int tv_item_vip_bottom_type = 0x7F08030A;
    public static final int tv_login_no_code = 0x7F08030B;
    public static final int tv_sport_type_bg = 0x7F08030D;
    public static final int tv_vip_goods_label_type = 0x7F08030E;
    public static final int tv_vip_payment_tye = 0x7F08030F;
    public static final int tv_vod_label_new_bg = 0x7F080310;
    public static final int tv_vod_vip_bg = 0x7F080311;
    /**
     * The index jumps from 0x0311 (785) to 0x0343 (835). The v and w fields from here to the end
     * form the last run in this class.
     */
    public static final int vip_cover_bg = 0x7F080343;
    public static final int vip_goods_bg = 0x7F080344;
    public static final int vip_goods_selected_bg = 0x7F080345;
    public static final int vip_goods_top_text_bg = 0x7F080346;
    public static final int vip_selecct_type_bg = 0x7F080347;
    public static final int vip_top_bg = 0x7F080349;
    public static final int wechat_qr_bg = 0x7F08034B;
    public static final int wechat_step1 = 0x7F08034C;
    /**
     * Largest value in the class. Entry index 0x034D is 845, and the whole int is 2131230720 plus
     * 845, giving 2131231565. Any field added after this one in name order would need an ID above
     * this value to keep the ascending order seen throughout the listing.
     */
    public static final int wechat_step2 = 0x7F08034D;

    /**
     * Private no-argument constructor. It stops other classes from calling new on this type, which
     * has only static constants, so every access goes through the class name.
     */
    private R$drawable() {
    }
}
