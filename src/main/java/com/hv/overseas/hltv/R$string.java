/*
 * Maps string resource names to int IDs, which callers pass to lookups such as Context.getString
 * or TextView.setText. For each ID, Android returns the text that matches the device's current
 * locale and configuration. The class holds only constants and has no behavior.
 */
package com.hv.overseas.hltv;

public final class R$string {
    /**
     * The values rise with the alphabetical order of names but are not contiguous:
     * add_channel_success is 2131755039, which skips 2131755038 after acquire_again_time. An ID
     * can therefore not be derived from its neighbour.
     */
    public static final int about = 2131755035;
    public static final int acquire_again = 2131755036;
    public static final int acquire_again_time = 2131755037;
    public static final int add_channel_success = 2131755039;
    /**
     * app_id and app_name, at 2131755044 and 2131755046, are resolved like every other entry, so
     * their text can also vary with the locale.
     */
    public static final int app_id = 2131755044;
    public static final int app_name = 2131755046;
    /**
     * The next value jumps from 2131755046 to 2131755120, another sign that only the named field
     * gives a valid ID.
     */
    public static final int check_update = 2131755120;
    public static final int contact_error_info = 2131755142;
    public static final int contact_info = 2131755143;
    public static final int contact_telegrame = 2131755144;
    public static final int contact_wechat = 2131755145;
    public static final int email = 2131755150;
    public static final int email_content = 2131755151;
    /**
     * The five errcode_ entries are consecutive, from 2131755152 to 2131755156.
     */
    public static final int errcode_cancel = 2131755152;
    public static final int errcode_deny = 2131755153;
    public static final int errcode_success = 2131755154;
    public static final int errcode_unknown = 2131755155;
    public static final int errcode_unsupported = 2131755156;
    public static final int feedback = 2131755162;
    public static final int feedback_hint = 2131755163;
    public static final int join_tg = 2131755173;
    public static final int language = 2131755174;
    public static final int latest_version = 2131755175;
    public static final int loading = 2131755188;
    public static final int me = 2131755211;
    public static final int my_collect = 2131755283;
    public static final int network_err = 2131755284;
    public static final int not_support = 2131755288;
    public static final int page_error_no_collection = 2131755291;
    public static final int page_error_no_exist = 2131755292;
    public static final int page_error_no_history = 2131755293;
    public static final int page_error_no_results = 2131755294;
    public static final int privacy_terms = 2131755301;
    public static final int search = 2131755305;
    public static final int search_history = 2131755306;
    public static final int self_build_channel_hint = 2131755308;
    public static final int self_build_channel_mean = 2131755309;
    public static final int self_build_channel_tip = 2131755310;
    public static final int setting = 2131755311;
    /**
     * The six tab_ entries are consecutive, from 2131755340 to 2131755345, in name order.
     */
    public static final int tab_find = 2131755340;
    public static final int tab_home = 2131755341;
    public static final int tab_live = 2131755342;
    public static final int tab_me = 2131755343;
    public static final int tab_sport = 2131755344;
    public static final int tab_watch_list = 2131755345;
    public static final int today = 2131755346;
    public static final int tv_no_have_service = 2131755349;
    public static final int twitter = 2131755350;
    public static final int twitter_content = 2131755351;
    public static final int ulive_tv = 2131755352;
    /**
     * The six update_ and upgrade_ entries are consecutive, from 2131755353 to 2131755358.
     */
    public static final int update_download_failed = 2131755353;
    public static final int upgrade_download_name = 2131755354;
    public static final int upgrade_download_start = 2131755355;
    public static final int upgrade_file_invalid = 2131755356;
    public static final int upgrade_install_not_install = 2131755357;
    public static final int upgrade_storage_invalid = 2131755358;
    public static final int user_agreement = 2131755359;
    public static final int user_terms = 2131755360;
    public static final int watch_history = 2131755363;
    public static final int watchlist = 2131755364;
    public static final int whats_app = 2131755365;
    public static final int whats_app_content = 2131755366;

    /**
     * Private so no instance can be created.
     */
    private R$string() {
    }
}
