/*
 * Binds each string name from the Javadoc comments to a fixed int id; the class holds only data,
 * with no methods and no changing state. The fields are literal static final ints, hence
 * compile-time constants. javac copies each value into the classes that use it, so those classes
 * must be recompiled to see an edited value, and any of them may serve as a switch case label.
 * Callers refer to them as R$string.retry and so on, because R$string is declared here as its own
 * top-level class.
 */
package com.telneria.playersdk;

/**
 * String definitions.
 */
public final class R$string {

    /**
     * R.string.ad_left_time
     */
    public static final int ad_left_time=2131755038;

    /**
     * R.string.apk_download_click_resume
     */
    public static final int apk_download_click_resume=2131755040;

    /**
     * R.string.apk_download_finish
     */
    public static final int apk_download_finish=2131755041;

    /**
     * R.string.apk_download_finish_title
     */
    public static final int apk_download_finish_title=2131755042;

    /**
     * R.string.apk_download_no_permission_title
     */
    public static final int apk_download_no_permission_title=2131755043;

    /**
     * R.string.app_inner_open
     */
    public static final int app_inner_open=2131755045;

    /**
     * R.string.app_name
     */
    public static final int app_name=2131755046;

    /**
     * R.string.area_cn
     */
    public static final int area_cn=2131755049;

    /**
     * R.string.area_en
     */
    public static final int area_en=2131755050;

    /**
     * R.string.area_hk_tw_mo
     */
    public static final int area_hk_tw_mo=2131755051;

    /**
     * R.string.area_indonesia
     */
    public static final int area_indonesia=2131755052;

    /**
     * R.string.area_malaysia
     */
    public static final int area_malaysia=2131755053;

    /**
     * R.string.area_self
     */
    public static final int area_self=2131755054;

    /**
     * R.string.area_thailand
     */
    public static final int area_thailand=2131755055;

    /**
     * R.string.area_vietnam
     */
    public static final int area_vietnam=2131755056;

    /**
     * R.string.chang_definition_failed
     */
    public static final int chang_definition_failed=2131755116;

    /**
     * R.string.choose_upload
     */
    public static final int choose_upload=2131755122;

    /**
     * R.string.download_is_caching
     */
    public static final int download_is_caching=2131755147;

    /**
     * R.string.download_no_permission_cancel
     */
    public static final int download_no_permission_cancel=2131755148;

    /**
     * R.string.download_no_permission_sure
     */
    public static final int download_no_permission_sure=2131755149;

    /**
     * R.string.error_change_video
     */
    public static final int error_change_video=2131755157;

    /**
     * R.string.feedback_problem
     */
    public static final int feedback_problem=2131755164;

    /**
     * R.string.file_not_exists
     */
    public static final int file_not_exists=2131755165;

    /**
     * R.string.init_error
     */
    public static final int init_error=2131755170;

    /**
     * R.string.introduction
     */
    public static final int introduction=2131755171;

    /**
     * R.string.liuliang
     */
    public static final int liuliang=2131755185;

    /**
     * R.string.load_failed
     */
    public static final int load_failed=2131755186;

    /**
     * R.string.load_failed_retry
     */
    public static final int load_failed_retry=2131755187;

    /**
     * R.string.look_look_agin
     */
    public static final int look_look_agin=2131755189;

    /**
     * R.string.look_main
     */
    public static final int look_main=2131755190;

    /**
     * R.string.member
     */
    public static final int member=2131755213;

    /**
     * R.string.message_notify
     */
    public static final int message_notify=2131755214;

    /**
     * R.string.mgmi_template_ad
     */
    public static final int mgmi_template_ad=2131755215;

    /**
     * R.string.mgplayer_continue_play
     */
    public static final int mgplayer_continue_play=2131755216;

    /**
     * R.string.mgplayer_error_message
     */
    public static final int mgplayer_error_message=2131755217;

    /**
     * R.string.mgplayer_lock_tip
     */
    public static final int mgplayer_lock_tip=2131755218;

    /**
     * R.string.mgplayer_locked
     */
    public static final int mgplayer_locked=2131755219;

    /**
     * R.string.mgplayer_unlocked
     */
    public static final int mgplayer_unlocked=2131755220;

    /**
     * R.string.mgplayer_wifi_tip
     */
    public static final int mgplayer_wifi_tip=2131755221;

    /**
     * R.string.more_goto_manguotv
     */
    public static final int more_goto_manguotv=2131755222;

    /**
     * R.string.no_kandan
     */
    public static final int no_kandan=2131755285;

    /**
     * R.string.no_more_data
     */
    public static final int no_more_data=2131755286;

    /**
     * R.string.no_network
     */
    public static final int no_network=2131755287;

    /**
     * R.string.notify_tool
     */
    public static final int notify_tool=2131755289;

    /**
     * R.string.page_empty
     */
    public static final int page_empty=2131755290;

    /**
     * R.string.pay_d
     */
    public static final int pay_d=2131755300;

    /**
     * R.string.publish_time
     */
    public static final int publish_time=2131755302;

    /**
     * R.string.repeat_play
     */
    public static final int repeat_play=2131755303;

    /**
     * R.string.retry
     */
    public static final int retry=2131755304;

    /**
     * R.string.sorry_play_faild
     */
    public static final int sorry_play_faild=2131755312;

    /**
     * R.string.ssp_common_cancel
     */
    public static final int ssp_common_cancel=2131755330;

    /**
     * R.string.ssp_common_confim
     */
    public static final int ssp_common_confim=2131755331;

    /**
     * R.string.ssp_common_continue
     */
    public static final int ssp_common_continue=2131755332;

    /**
     * R.string.ssp_confim_leave
     */
    public static final int ssp_confim_leave=2131755333;

    /**
     * R.string.ssp_ssl_error
     */
    public static final int ssp_ssl_error=2131755334;

    /**
     * R.string.start_download
     */
    public static final int start_download=2131755335;

    /**
     * R.string.str_donwload
     */
    public static final int str_donwload=2131755337;

    /**
     * R.string.str_retry_download
     */
    public static final int str_retry_download=2131755338;

    /**
     * R.string.subtitle_none
     */
    public static final int subtitle_none=2131755339;

    /**
     * R.string.try_look
     */
    public static final int try_look=2131755347;

    /**
     * R.string.trylook_end
     */
    public static final int trylook_end=2131755348;

    /**
     * R.string.version_update_install_apk_fail
     */
    public static final int version_update_install_apk_fail=2131755361;

    /**
     * R.string.vip_skip
     */
    public static final int vip_skip=2131755362;

    /**
     * The only constructor is private and unused inside the class, so instances are impossible,
     * and final stops subclassing. The ids are all distinct and ascend in list order from
     * ad_left_time at 2131755038 to vip_skip at 2131755362, with gaps between runs. For example,
     * area_cn through area_vietnam take 2131755049 to 2131755056 with no holes, while
     * chang_definition_failed then jumps to 2131755116.
     */
    private R$string() {
    }
}
