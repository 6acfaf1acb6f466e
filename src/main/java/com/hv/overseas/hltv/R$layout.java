/*
 * Maps each layout resource name to the int ID that Android layout lookups take, such as the
 * argument to setContentView or LayoutInflater.inflate. It holds only constants and has no
 * behavior: callers pass a field and the platform loads the matching XML layout. Because every
 * field is a static final int with a literal value, other classes compile the number itself into
 * their code rather than reading the field. Changing a value here without recompiling those
 * classes leaves them using the old ID.
 */
package com.hv.overseas.hltv;

/**
 * Final with a private constructor, so the class is only a namespace for its static fields and
 * cannot be subclassed or created from outside.
 */
public final class R$layout {
    /**
     * From here the values rise by exactly one per field while the names run in alphabetical
     * order, for example activity_about is 2131492892 and activity_build_channel_group is
     * 2131492893.
     */
    public static final int activity_about = 2131492892;
    public static final int activity_build_channel_group = 2131492893;
    public static final int activity_channel_group_list = 2131492894;
    public static final int activity_collect = 2131492895;
    public static final int activity_competition = 2131492896;
    public static final int activity_decoder = 2131492897;
    public static final int activity_download = 2131492898;
    public static final int activity_download_details = 2131492899;
    public static final int activity_edit_channel_group = 2131492900;
    public static final int activity_feedback = 2131492901;
    public static final int activity_find_new = 2131492902;
    public static final int activity_forget_pwd = 2131492903;
    public static final int activity_h5_share = 2131492904;
    /**
     * Each field is a compile-time constant, so it can serve as a case label in a switch
     * statement, which a value read at run time could not.
     */
    public static final int activity_home = 2131492905;
    public static final int activity_import_channel = 2131492906;
    public static final int activity_import_channel_group_manage = 2131492907;
    public static final int activity_import_channel_manage = 2131492908;
    public static final int activity_input_email = 2131492909;
    public static final int activity_jf = 2131492910;
    public static final int activity_jf_detail = 2131492911;
    public static final int activity_jf_exchange = 2131492912;
    public static final int activity_language = 2131492913;
    public static final int activity_live_new = 2131492914;
    public static final int activity_login = 2131492915;
    public static final int activity_open_vip = 2131492916;
    public static final int activity_privacy = 2131492917;
    public static final int activity_register = 2131492918;
    public static final int activity_related_album = 2131492919;
    public static final int activity_reset_pwd = 2131492920;
    public static final int activity_search = 2131492921;
    public static final int activity_self_build_channel = 2131492922;
    public static final int activity_self_build_mean = 2131492923;
    public static final int activity_setting = 2131492924;
    public static final int activity_share = 2131492925;
    public static final int activity_splash = 2131492926;
    public static final int activity_splash_error = 2131492927;
    public static final int activity_sport_play = 2131492928;
    public static final int activity_vod = 2131492929;
    public static final int activity_watch_history = 2131492930;
    public static final int activity_web = 2131492931;
    public static final int activity_webview = 2131492932;
    public static final int activity_wechat_pay = 2131492933;
    /**
     * activity_zxing_code ends the activity_ run at 2131492934.
     */
    public static final int activity_zxing_code = 2131492934;
    /**
     * The sequence skips 2131492935 here, because banner_layout is 2131492936. Code must therefore
     * never compute an ID by adding an offset to a neighbouring field. It must always name the
     * field it wants.
     */
    public static final int banner_layout = 2131492936;
    public static final int banner_sport_layout = 2131492937;
    /**
     * A larger jump follows: banner_sport_layout is 2131492937 and dialog_cast_devices is
     * 2131492964, a step of 27, after which the dialog_ entries are consecutive again.
     */
    public static final int dialog_cast_devices = 2131492964;
    public static final int dialog_channel_list = 2131492965;
    public static final int dialog_download_vod_episode_list = 2131492966;
    public static final int dialog_episode_full = 2131492967;
    public static final int dialog_episodelist = 2131492968;
    public static final int dialog_episodelist_live = 2131492969;
    public static final int dialog_exchange_success = 2131492970;
    public static final int dialog_program_list = 2131492971;
    public static final int dialog_vod_episode_list = 2131492972;
    public static final int dialog_vod_info = 2131492973;
    public static final int dialog_vod_related = 2131492974;
    /**
     * fastscroller_layout and the fragment_ run that follows are consecutive, running from
     * 2131492975 through fragment_watchlist_vod at 2131492993.
     */
    public static final int fastscroller_layout = 2131492975;
    public static final int fragment_competition_list = 2131492976;
    public static final int fragment_explore = 2131492977;
    public static final int fragment_focus_match = 2131492978;
    public static final int fragment_history_list_live = 2131492979;
    public static final int fragment_history_list_vod = 2131492980;
    public static final int fragment_home = 2131492981;
    public static final int fragment_home_card_list = 2131492982;
    public static final int fragment_hot_match = 2131492983;
    public static final int fragment_layout_tab = 2131492984;
    public static final int fragment_live = 2131492985;
    public static final int fragment_me = 2131492986;
    public static final int fragment_search_history = 2131492987;
    public static final int fragment_search_result = 2131492988;
    public static final int fragment_search_result_list = 2131492989;
    public static final int fragment_sport = 2131492990;
    public static final int fragment_watchlist = 2131492991;
    public static final int fragment_watchlist_live = 2131492992;
    public static final int fragment_watchlist_vod = 2131492993;
    /**
     * The item_ entries run without a gap from 2131492994 to 2131493058, which makes 65
     * consecutive IDs in alphabetical order of name.
     */
    public static final int item_banner_pager_list = 2131492994;
    public static final int item_build_channel = 2131492995;
    public static final int item_cast_device = 2131492996;
    public static final int item_category_list = 2131492997;
    public static final int item_channel_group_list = 2131492998;
    public static final int item_channel_list = 2131492999;
    public static final int item_decoder = 2131493000;
    public static final int item_dialog_channel = 2131493001;
    public static final int item_dialog_episode_full = 2131493002;
    public static final int item_download_details_list = 2131493003;
    public static final int item_download_list = 2131493004;
    public static final int item_episode = 2131493005;
    public static final int item_episode_image = 2131493006;
    public static final int item_episode_live = 2131493007;
    public static final int item_episode_longtitle = 2131493008;
    public static final int item_feed_dialog = 2131493009;
    public static final int item_filter = 2131493010;
    public static final int item_filter_content_level_list = 2131493011;
    public static final int item_filter_content_list = 2131493012;
    public static final int item_home_card_banner = 2131493013;
    public static final int item_home_card_banner_new = 2131493014;
    public static final int item_home_card_list = 2131493015;
    public static final int item_home_card_list_grid = 2131493016;
    public static final int item_home_card_new_list = 2131493017;
    public static final int item_hot_match = 2131493018;
    public static final int item_import_channel = 2131493019;
    public static final int item_import_channel_group = 2131493020;
    public static final int item_jf_detail = 2131493021;
    public static final int item_jf_exchange = 2131493022;
    public static final int item_jf_work = 2131493023;
    public static final int item_language = 2131493024;
    public static final int item_live_channel_info = 2131493025;
    public static final int item_live_channel_source = 2131493026;
    public static final int item_live_common = 2131493027;
    public static final int item_match = 2131493028;
    public static final int item_match_list = 2131493029;
    public static final int item_me_row = 2131493030;
    public static final int item_me_watch_history_list = 2131493031;
    public static final int item_program = 2131493032;
    public static final int item_program_list_title = 2131493033;
    public static final int item_project = 2131493034;
    public static final int item_review_date = 2131493035;
    public static final int item_review_program = 2131493036;
    public static final int item_search_list = 2131493037;
    public static final int item_search_recommend = 2131493038;
    public static final int item_simple_history_card_vertical = 2131493039;
    public static final int item_simple_live_card_vertical = 2131493040;
    public static final int item_simple_vod_card_horizontal = 2131493041;
    public static final int item_simple_vod_card_vertical = 2131493042;
    public static final int item_simple_vod_card_vertical_new = 2131493043;
    public static final int item_six_with_title = 2131493044;
    public static final int item_source_dialog = 2131493045;
    public static final int item_sport_hot_layout = 2131493046;
    public static final int item_sport_time_layout = 2131493047;
    public static final int item_sport_time_select = 2131493048;
    public static final int item_use_action = 2131493049;
    public static final int item_vip_goods = 2131493050;
    public static final int item_vip_pay_type = 2131493051;
    public static final int item_vip_rights = 2131493052;
    public static final int item_vod_episode_download = 2131493053;
    public static final int item_vod_episode_list = 2131493054;
    public static final int item_vod_episode_list_big = 2131493055;
    public static final int item_vod_episode_list_full = 2131493056;
    public static final int item_vod_related_actor_list = 2131493057;
    public static final int item_vod_related_label_list = 2131493058;
    /**
     * The layout_ entries continue directly from the item_ run, covering 2131493059 through
     * 2131493077, which is 19 values.
     */
    public static final int layout_error = 2131493059;
    public static final int layout_feedback_dialog = 2131493060;
    public static final int layout_filter = 2131493061;
    public static final int layout_hide_view = 2131493062;
    public static final int layout_loading = 2131493063;
    public static final int layout_logout_view = 2131493064;
    public static final int layout_me_jf_view = 2131493065;
    public static final int layout_me_vip_view = 2131493066;
    public static final int layout_more_dialog = 2131493067;
    public static final int layout_not_network = 2131493068;
    public static final int layout_not_support = 2131493069;
    public static final int layout_play_line_dialog = 2131493070;
    public static final int layout_play_speed_dialog = 2131493071;
    public static final int layout_reset_channel_group_view = 2131493072;
    public static final int layout_send_vip = 2131493073;
    public static final int layout_source_dialog = 2131493074;
    public static final int layout_upgrade_view = 2131493075;
    public static final int layout_view_type_dialog = 2131493076;
    public static final int layout_vod_vip_view = 2131493077;
    /**
     * Another jump, from 2131493077 to 2131493154, so neighbouring field names do not imply
     * neighbouring values.
     */
    public static final int sport_tab_slect_layout = 2131493154;
    /**
     * text_toast is 2131493168, 14 above the previous field, which again breaks the one-step
     * pattern.
     */
    public static final int text_toast = 2131493168;
    /**
     * The last eight fields, view_layout_error_page through xloading_dialog, are consecutive from
     * 2131493182 to 2131493189.
     */
    public static final int view_layout_error_page = 2131493182;
    public static final int view_layout_hide_page = 2131493183;
    public static final int view_layout_me_row = 2131493184;
    public static final int view_layout_search_input = 2131493185;
    public static final int vod_switch_line_error_view = 2131493186;
    public static final int vod_switch_line_tips = 2131493187;
    public static final int vod_tips_open_vip = 2131493188;
    public static final int xloading_dialog = 2131493189;

    /**
     * Private and empty, so no instance can be made and the class is reached only through its
     * static fields.
     */
    private R$layout() {
    }
}
