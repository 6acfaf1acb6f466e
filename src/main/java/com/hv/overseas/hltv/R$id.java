/*
 * Maps layout element names to fixed int identifiers, in the shape of an Android R.id resource
 * table, with no logic beyond a private constructor and no mutable state. Most fields are
 * compile-time constants set where they are declared. The rest are blank finals, each assigned
 * once by the static initializer at the end of the class. That split changes how callers read
 * them: constant values are copied into calling code when it is compiled, while the blank finals
 * are fetched from this class at run time, which first runs its static initialization. Values
 * climb with the character order of the names, from 2131296355 to 2131297522.
 */
package com.hv.overseas.hltv;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated, and callers reach each field statically as R$id.name. Every field is static final
 * and nothing here writes to them after initialization, so the value a caller sees stays fixed for
 * as long as the class is loaded.
 */
public final class R$id {
    /**
     * An initializer like this makes the field a constant variable under Java rules. A reference
     * such as R$id.appbar_layout is replaced by 2131296355 in the caller's compiled code and does
     * not load this class at all. Changing the number therefore reaches only callers that are
     * recompiled; callers compiled earlier keep the old value. This is the smallest value in the
     * class.
     */
    public static final int appbar_layout = 2131296355;
    /**
     * Declared without a value, back is a blank final rather than a constant, and it gets
     * 2131296365 from the static initializer. Reading it from another class goes through this
     * class at run time and forces its static initialization first. Moving the value up here would
     * turn it into an inlined constant, with the recompilation concern that brings.
     */
    public static final int back;
    /**
     * back_view sits one above back (2131296366 against 2131296365), matching the character order
     * of the two names. The numbers are not dense indexes, though: appbar_layout and back differ
     * by ten. So no identifier can be computed from a neighbour by counting names.
     */
    public static final int back_view = 2131296366;
    public static final int banner = 2131296369;
    public static final int bannerDefaultImage = 2131296371;
    public static final int benefit1 = 2131296381;
    public static final int benefit2 = 2131296382;
    public static final int benefit3 = 2131296383;
    public static final int bg = 2131296385;
    public static final int bottom_bg = 2131296390;
    public static final int bottom_tab_view = 2131296393;
    /**
     * Like back, btn_add (2131296398) is blank here and so is not a constant expression. It cannot
     * appear as a case label in a switch, and code matching a clicked id against it has to compare
     * with if/else. Neighbours that carry an initializer, such as btn_cancel, can be used in
     * switch labels.
     */
    public static final int btn_add;
    public static final int btn_cancel = 2131296399;
    public static final int btn_copy = 2131296400;
    public static final int btn_create;
    public static final int btn_delete;
    public static final int btn_exchange = 2131296403;
    public static final int btn_exit = 2131296404;
    public static final int btn_i_know = 2131296405;
    public static final int btn_login = 2131296406;
    public static final int btn_logout = 2131296407;
    public static final int btn_next = 2131296408;
    public static final int btn_open = 2131296409;
    public static final int btn_register = 2131296410;
    public static final int btn_reset_pwd_and_login = 2131296411;
    public static final int btn_retry = 2131296412;
    public static final int btn_save_qr = 2131296413;
    public static final int btn_select_all;
    public static final int btn_share_link = 2131296415;
    public static final int btn_share_poster = 2131296416;
    public static final int btn_submit;
    public static final int btn_sure = 2131296418;
    public static final int btn_to_live;
    public static final int button = 2131296420;
    public static final int cancel_button = 2131296430;
    public static final int castBtn = 2131296432;
    public static final int circleIndicator = 2131296475;
    public static final int cl_container = 2131296477;
    public static final int cl_head_layout = 2131296478;
    public static final int cl_hide = 2131296479;
    public static final int clear_history_btn = 2131296480;
    public static final int content_container;
    public static final int currentText = 2131296503;
    public static final int currentTextFull = 2131296504;
    public static final int date_text = 2131296510;
    public static final int decoder_name = 2131296513;
    public static final int download_percent_view = 2131296539;
    public static final int e_iv_image = 2131296550;
    public static final int edt_email = 2131296556;
    public static final int edt_pwd = 2131296557;
    public static final int edt_re_pwd = 2131296558;
    public static final int edt_validate_code = 2131296559;
    public static final int empty_view = 2131296561;
    public static final int endText = 2131296563;
    public static final int endTextFull = 2131296564;
    public static final int error_container = 2131296571;
    public static final int error_view = 2131296572;
    public static final int et_channel;
    public static final int et_channel_group_name;
    /**
     * The six code-entry fields et_code_1 to et_code_6 receive consecutive values, 2131296575
     * through 2131296580, all from the static initializer. Adding a seventh would need both a
     * declaration and a matching assignment, and its value would also have to avoid et_input at
     * 2131296581, which follows directly.
     */
    public static final int et_code_1;
    public static final int et_code_2;
    public static final int et_code_3;
    public static final int et_code_4;
    public static final int et_code_5;
    public static final int et_code_6;
    public static final int et_input = 2131296581;
    public static final int exit_ok = 2131296583;
    public static final int expand_text_view = 2131296585;
    public static final int fl_channel_group_add;
    public static final int fl_channel_group_edit;
    public static final int fl_channel_group_input;
    public static final int fl_container = 2131296604;
    public static final int fl_content = 2131296605;
    public static final int fl_tv_download = 2131296606;
    public static final int fl_video_container = 2131296607;
    public static final int fl_video_control;
    public static final int fr_splash_bg = 2131296615;
    /**
     * Each gesture name here has a partner with a trailing 1 whose value is one higher. For
     * example, gesture_bright_layout is 2131296619 and gesture_bright_layout1 is 2131296620, so
     * the two variants of a control never share an identifier. The unsuffixed member of each pair
     * is a constant, while most suffixed ones are assigned in the static initializer.
     */
    public static final int gesture_bright_layout = 2131296619;
    public static final int gesture_bright_layout1;
    public static final int gesture_iv_player_bright = 2131296621;
    public static final int gesture_iv_player_bright1;
    public static final int gesture_iv_player_volume = 2131296623;
    public static final int gesture_iv_player_volume1;
    public static final int gesture_iv_progress = 2131296625;
    /**
     * gesture_iv_progress1 is the one suffixed gesture field with its value written here
     * (2131296626), so it is a compile-time constant. Its siblings gesture_bright_layout1,
     * gesture_iv_player_bright1 and the rest are blank finals. Code that switches over the
     * suffixed group can use this one as a case label but not the others.
     */
    public static final int gesture_iv_progress1 = 2131296626;
    public static final int gesture_progress_layout = 2131296627;
    public static final int gesture_progress_layout1;
    /**
     * The suffixed text fields are spelled gesture_tv_ and take 2131296629 to 2131296631. Their
     * unsuffixed partners further down are spelled geture_tv_ and take 2131296634 to 2131296636,
     * so they sort after gesture_volume_layout1. Any lookup has to use the spelling exactly as
     * declared, or it resolves to no field at all.
     */
    public static final int gesture_tv_bright_percentage1;
    public static final int gesture_tv_progress_time1;
    public static final int gesture_tv_volume_percentage1;
    public static final int gesture_volume_layout = 2131296632;
    public static final int gesture_volume_layout1;
    public static final int geture_tv_bright_percentage = 2131296634;
    public static final int geture_tv_progress_time = 2131296635;
    public static final int geture_tv_volume_percentage = 2131296636;
    public static final int h_iv_image = 2131296647;
    public static final int header = 2131296649;
    public static final int header_bg = 2131296650;
    public static final int home_fm_view_pager = 2131296655;
    public static final int home_header = 2131296656;
    public static final int ic_parent = 2131296660;
    public static final int img_banner = 2131296670;
    public static final int item_bg = 2131296681;
    public static final int item_data = 2131296682;
    public static final int iv_actor = 2131296685;
    public static final int iv_ad = 2131296686;
    public static final int iv_add_focus;
    public static final int iv_album = 2131296688;
    public static final int iv_avatar = 2131296689;
    public static final int iv_avatar_label = 2131296690;
    public static final int iv_back;
    public static final int iv_back_cast = 2131296692;
    public static final int iv_back_error;
    public static final int iv_back_no_url;
    public static final int iv_back_today = 2131296695;
    public static final int iv_bg = 2131296696;
    public static final int iv_cast = 2131296697;
    public static final int iv_cast_device_logo = 2131296698;
    public static final int iv_check = 2131296699;
    public static final int iv_close = 2131296700;
    public static final int iv_collect = 2131296701;
    public static final int iv_collect_new = 2131296702;
    public static final int iv_dot = 2131296703;
    public static final int iv_dot1 = 2131296704;
    public static final int iv_download_finish = 2131296705;
    public static final int iv_download_new = 2131296706;
    public static final int iv_edit;
    public static final int iv_empty = 2131296708;
    public static final int iv_filter = 2131296709;
    public static final int iv_gou = 2131296710;
    public static final int iv_head = 2131296711;
    public static final int iv_hide = 2131296712;
    public static final int iv_hot_sport_img = 2131296713;
    public static final int iv_image = 2131296715;
    public static final int iv_image1 = 2131296716;
    public static final int iv_img = 2131296717;
    public static final int iv_list_card_bg = 2131296718;
    public static final int iv_live_collect = 2131296719;
    public static final int iv_loading = 2131296720;
    public static final int iv_lock_full = 2131296721;
    public static final int iv_login_vip_img = 2131296722;
    public static final int iv_logo = 2131296723;
    public static final int iv_look_more_right = 2131296724;
    public static final int iv_more = 2131296725;
    /**
     * iv_more is 2131296725 and iv_net_err is 2131296727, and no field in this class holds
     * 2131296726. Gaps like this appear throughout, which is another reason not to derive one id
     * from another by arithmetic.
     */
    public static final int iv_net_err = 2131296727;
    public static final int iv_next_episode = 2131296728;
    public static final int iv_now_exchange = 2131296729;
    public static final int iv_pay_image = 2131296730;
    public static final int iv_play = 2131296731;
    public static final int iv_play_error = 2131296732;
    /**
     * iv_play_or_pause is a blank final set to 2131296733, while iv_play_or_pause_full just below
     * is the constant 2131296734. A single switch cannot cover both, because only the second
     * qualifies as a case label.
     */
    public static final int iv_play_or_pause;
    public static final int iv_play_or_pause_full = 2131296734;
    public static final int iv_poster = 2131296735;
    public static final int iv_program = 2131296736;
    public static final int iv_pwd = 2131296737;
    public static final int iv_qr_bg = 2131296738;
    public static final int iv_qr_code = 2131296739;
    public static final int iv_re_pwd = 2131296740;
    public static final int iv_refresh = 2131296741;
    public static final int iv_review = 2131296742;
    public static final int iv_right_gf = 2131296743;
    public static final int iv_search = 2131296744;
    public static final int iv_select = 2131296745;
    public static final int iv_select_bg = 2131296746;
    public static final int iv_select_sport = 2131296747;
    public static final int iv_share = 2131296748;
    public static final int iv_share_jf = 2131296749;
    public static final int iv_show_use_action = 2131296750;
    public static final int iv_sort = 2131296751;
    public static final int iv_step1 = 2131296752;
    public static final int iv_step2 = 2131296753;
    public static final int iv_switch_episode = 2131296754;
    public static final int iv_switch_screen = 2131296755;
    public static final int iv_team_a = 2131296756;
    public static final int iv_team_b = 2131296757;
    public static final int iv_tips_icon = 2131296758;
    public static final int iv_top = 2131296759;
    public static final int iv_top_right_status = 2131296760;
    public static final int iv_top_share = 2131296761;
    public static final int iv_tv_download = 2131296762;
    public static final int iv_vip = 2131296763;
    public static final int iv_vip_pay_select = 2131296764;
    public static final int jf_view = 2131296765;
    public static final int jfhd = 2131296766;
    public static final int live_icon = 2131296781;
    public static final int ll_add;
    public static final int ll_add_channel_group;
    public static final int ll_add_focus;
    public static final int ll_all_pause;
    public static final int ll_back_live = 2131296789;
    public static final int ll_back_today = 2131296790;
    public static final int ll_bg = 2131296791;
    public static final int ll_bottom;
    public static final int ll_bottom_content = 2131296793;
    public static final int ll_bottom_full = 2131296794;
    public static final int ll_bottom_right = 2131296795;
    public static final int ll_change_channel = 2131296796;
    public static final int ll_channel_info = 2131296797;
    public static final int ll_collect = 2131296798;
    public static final int ll_content = 2131296799;
    public static final int ll_create;
    public static final int ll_definition = 2131296801;
    public static final int ll_download = 2131296802;
    public static final int ll_download_list = 2131296803;
    public static final int ll_edit;
    public static final int ll_empty = 2131296805;
    public static final int ll_error = 2131296806;
    public static final int ll_feedback = 2131296807;
    public static final int ll_full_screen;
    public static final int ll_hot = 2131296809;
    public static final int ll_hot_sport_start = 2131296810;
    /**
     * ll_import_success is blank and gets 2131296811 at class initialization, whereas the
     * similarly named tv_import_success further down is the constant 2131297362. The two are
     * unrelated numbers despite the shared suffix.
     */
    public static final int ll_import_success;
    public static final int ll_info = 2131296812;
    public static final int ll_live = 2131296813;
    public static final int ll_loading = 2131296814;
    public static final int ll_lock_full = 2131296815;
    public static final int ll_login = 2131296816;
    public static final int ll_more_look_details = 2131296817;
    public static final int ll_next_episode = 2131296818;
    public static final int ll_no_cast_device = 2131296819;
    public static final int ll_no_data;
    public static final int ll_operation;
    public static final int ll_other = 2131296822;
    public static final int ll_other_more_look_details = 2131296823;
    public static final int ll_parent = 2131296824;
    public static final int ll_pic = 2131296825;
    public static final int ll_play_speed = 2131296826;
    public static final int ll_recent = 2131296827;
    public static final int ll_related = 2131296828;
    public static final int ll_review = 2131296829;
    public static final int ll_review_view = 2131296830;
    public static final int ll_search_bg = 2131296831;
    public static final int ll_share = 2131296832;
    public static final int ll_sport_date = 2131296833;
    public static final int ll_sport_hot = 2131296834;
    public static final int ll_sport_hot_left = 2131296835;
    public static final int ll_sport_hot_right = 2131296836;
    public static final int ll_subtitles = 2131296837;
    public static final int ll_switch = 2131296838;
    public static final int ll_switch_episode = 2131296839;
    public static final int ll_tip = 2131296840;
    public static final int ll_to_download = 2131296841;
    public static final int ll_top_left = 2131296842;
    public static final int ll_top_right = 2131296843;
    public static final int ll_tv_download = 2131296844;
    public static final int ll_use_action = 2131296845;
    public static final int ll_user_info = 2131296846;
    public static final int ll_view_type = 2131296847;
    public static final int ll_vod_control;
    public static final int ll_vod_line = 2131296849;
    public static final int ll_vod_look_content = 2131296850;
    public static final int ll_vod_performer = 2131296851;
    public static final int login_view = 2131296860;
    public static final int logout_button = 2131296861;
    public static final int mImagePic = 2131296863;
    public static final int me_row = 2131296887;
    public static final int media_route_button = 2131296890;
    public static final int mine_history = 2131296893;
    public static final int mine_use_function = 2131296894;
    public static final int mr_about_us = 2131296903;
    public static final int mr_decode = 2131296938;
    public static final int navigation_bar_view = 2131296986;
    public static final int navigation_height_live_data = 2131296988;
    /**
     * need_vip_view (2131296989) is assigned in the static initializer. By value it falls between
     * navigation_height_live_data at 2131296988 and not_vip_layout at 2131296999, consistent with
     * the names' order.
     */
    public static final int need_vip_view;
    public static final int not_vip_layout = 2131296999;
    public static final int nsv_content = 2131297003;
    public static final int pay_type_rv = 2131297022;
    public static final int pb_download = 2131297023;
    public static final int poster = 2131297031;
    public static final int privacy_content = 2131297032;
    public static final int pro_look_num = 2131297033;
    /**
     * progressBar and progress_bar are separate identifiers, 2131297035 and 2131297036. The
     * camel-case one comes first because an uppercase B sorts before an underscore, and only the
     * snake-case one is a compile-time constant. Confusing the two names selects a different
     * element.
     */
    public static final int progressBar;
    public static final int progress_bar = 2131297036;
    public static final int recycler_top_date = 2131297042;
    public static final int refreshFooter = 2131297043;
    public static final int refreshHeader = 2131297044;
    /**
     * refreshLayout is blank and takes 2131297045, directly after the constants refreshFooter
     * (2131297043) and refreshHeader (2131297044). It is the only one of the three that depends on
     * this class being initialized when read.
     */
    public static final int refreshLayout;
    public static final int rights_rv = 2131297053;
    public static final int rl_ad = 2131297054;
    public static final int rl_agreement = 2131297055;
    public static final int rl_cast = 2131297056;
    public static final int rl_collect = 2131297057;
    public static final int rl_episode = 2131297058;
    public static final int rl_error = 2131297059;
    public static final int rl_full_operation = 2131297060;
    public static final int rl_header = 2131297061;
    public static final int rl_hot_search = 2131297062;
    public static final int rl_item = 2131297063;
    public static final int rl_live_control;
    public static final int rl_live_control_small;
    public static final int rl_live_home_more = 2131297066;
    public static final int rl_loading;
    public static final int rl_look_vip_details = 2131297068;
    public static final int rl_mine_history = 2131297069;
    public static final int rl_network_error = 2131297070;
    public static final int rl_no_url;
    public static final int rl_operation = 2131297072;
    public static final int rl_play_error;
    public static final int rl_player = 2131297074;
    public static final int rl_privacy = 2131297075;
    public static final int rl_project = 2131297076;
    public static final int rl_register_code = 2131297077;
    public static final int rl_select_source = 2131297078;
    public static final int rl_select_vip_goods_type = 2131297079;
    public static final int rl_select_vip_pay = 2131297080;
    public static final int rl_team_other = 2131297081;
    public static final int rl_team_two = 2131297082;
    public static final int rl_title = 2131297083;
    public static final int rl_two_team = 2131297084;
    public static final int rl_update = 2131297085;
    public static final int rl_update_bottom = 2131297086;
    public static final int rootbg = 2131297087;
    public static final int rtv_program_playing = 2131297090;
    public static final int rv_actor_list = 2131297091;
    public static final int rv_category = 2131297092;
    public static final int rv_channel;
    public static final int rv_channel_group;
    public static final int rv_collect = 2131297095;
    public static final int rv_country = 2131297096;
    public static final int rv_decoder = 2131297097;
    public static final int rv_device_list = 2131297098;
    public static final int rv_episode = 2131297099;
    public static final int rv_feedback = 2131297100;
    public static final int rv_first_list = 2131297101;
    public static final int rv_footer;
    public static final int rv_home_card_list = 2131297103;
    public static final int rv_hot = 2131297104;
    public static final int rv_hot_search = 2131297105;
    public static final int rv_jfdh = 2131297106;
    public static final int rv_jfhd = 2131297107;
    public static final int rv_jfmx = 2131297108;
    public static final int rv_label = 2131297109;
    public static final int rv_label_list = 2131297110;
    public static final int rv_line = 2131297111;
    public static final int rv_list;
    public static final int rv_program = 2131297113;
    public static final int rv_project = 2131297114;
    public static final int rv_recent = 2131297115;
    public static final int rv_recommend = 2131297116;
    public static final int rv_screen = 2131297117;
    public static final int rv_sort = 2131297118;
    public static final int rv_source = 2131297119;
    public static final int rv_speed = 2131297120;
    public static final int rv_status = 2131297121;
    public static final int rv_time = 2131297122;
    public static final int ry_channel_source = 2131297123;
    public static final int ry_hot_sport = 2131297124;
    public static final int ry_select_info = 2131297125;
    public static final int scroll_bar_btn = 2131297135;
    public static final int scroll_handle = 2131297136;
    public static final int scroll_handle_bg = 2131297137;
    public static final int scroll_top = 2131297138;
    public static final int search_history_layout = 2131297146;
    public static final int search_history_view = 2131297147;
    public static final int search_input_view = 2131297148;
    public static final int seek_bar = 2131297154;
    /**
     * Three near-identical names hold three values: seek_bar is 2131297154, seekbar is 2131297156
     * and seekbarFull is 2131297157. The underscore form comes first because an underscore sorts
     * before a lowercase b. Only seekbar is blank and filled in by the static initializer.
     */
    public static final int seekbar;
    public static final int seekbarFull = 2131297157;
    public static final int set_content = 2131297161;
    public static final int sp_home_refresh = 2131297178;
    public static final int sp_live_re = 2131297179;
    public static final int sp_sport_view = 2131297180;
    public static final int sp_user_center_view = 2131297181;
    public static final int space = 2131297182;
    public static final int srl_footer = 2131297199;
    public static final int srl_refresh = 2131297200;
    public static final int status_bar_view = 2131297213;
    public static final int sub_date_text = 2131297218;
    public static final int switch_channel = 2131297223;
    public static final int switch_line_view = 2131297224;
    public static final int tab_category = 2131297226;
    public static final int tb_layout;
    public static final int tip_button = 2131297267;
    public static final int tips_open_view = 2131297268;
    public static final int tips_view = 2131297269;
    public static final int title = 2131297270;
    public static final int title_container = 2131297273;
    public static final int top_bg = 2131297283;
    public static final int top_view = 2131297284;
    public static final int top_view1;
    public static final int top_view_back;
    public static final int top_view_small;
    public static final int top_view_title;
    /**
     * tvCurrentText and tvEndText, at 2131297299 and 2131297300, sort ahead of tv_activated_num
     * (2131297302) because uppercase letters precede the underscore. They are distinct from
     * currentText and endText near the top, which hold 2131296503 and 2131296563.
     */
    public static final int tvCurrentText;
    public static final int tvEndText;
    public static final int tv_activated_num = 2131297302;
    public static final int tv_actor = 2131297303;
    public static final int tv_actor_name = 2131297304;
    public static final int tv_ad_time = 2131297305;
    public static final int tv_add_focus;
    public static final int tv_add_success;
    public static final int tv_all_pause;
    public static final int tv_back_live = 2131297309;
    public static final int tv_benefit = 2131297310;
    public static final int tv_bottom_price = 2131297311;
    public static final int tv_bottom_type = 2131297312;
    public static final int tv_btn = 2131297313;
    public static final int tv_cancel = 2131297314;
    public static final int tv_cancel_cast = 2131297315;
    public static final int tv_cast = 2131297316;
    public static final int tv_cast_device_name = 2131297317;
    public static final int tv_cast_devices = 2131297318;
    public static final int tv_category_name = 2131297319;
    public static final int tv_change_channel = 2131297320;
    public static final int tv_channel_group_id = 2131297321;
    public static final int tv_channel_group_name = 2131297322;
    public static final int tv_channel_name = 2131297323;
    public static final int tv_channel_num;
    public static final int tv_channel_url = 2131297325;
    public static final int tv_check_content = 2131297326;
    public static final int tv_click_sx = 2131297327;
    public static final int tv_collect = 2131297328;
    public static final int tv_collect_title = 2131297329;
    public static final int tv_content = 2131297330;
    public static final int tv_control_tips = 2131297331;
    public static final int tv_date = 2131297332;
    public static final int tv_dban = 2131297333;
    public static final int tv_definition = 2131297334;
    public static final int tv_desc = 2131297335;
    public static final int tv_director = 2131297336;
    public static final int tv_download_num = 2131297337;
    public static final int tv_edit;
    public static final int tv_email = 2131297339;
    public static final int tv_email_send_tips = 2131297340;
    public static final int tv_empty = 2131297341;
    public static final int tv_end_time = 2131297342;
    public static final int tv_episode = 2131297343;
    public static final int tv_err_pwd = 2131297344;
    public static final int tv_err_re_pwd = 2131297345;
    public static final int tv_err_validate_code = 2131297346;
    public static final int tv_error;
    public static final int tv_error_email = 2131297348;
    public static final int tv_error_msg = 2131297349;
    public static final int tv_error_tips = 2131297350;
    public static final int tv_exchange_goods = 2131297351;
    public static final int tv_filter_name = 2131297352;
    public static final int tv_forget_pwd = 2131297353;
    public static final int tv_from = 2131297354;
    public static final int tv_go_main = 2131297355;
    public static final int tv_group_id = 2131297356;
    public static final int tv_group_name = 2131297357;
    public static final int tv_group_num = 2131297358;
    public static final int tv_hint = 2131297359;
    public static final int tv_history = 2131297360;
    public static final int tv_hot_sport_title = 2131297361;
    public static final int tv_import_success = 2131297362;
    public static final int tv_info = 2131297363;
    public static final int tv_jf = 2131297364;
    public static final int tv_jf_detail = 2131297365;
    public static final int tv_jf_exchange = 2131297366;
    public static final int tv_join_focus;
    public static final int tv_join_group = 2131297368;
    public static final int tv_label = 2131297369;
    public static final int tv_label_name = 2131297370;
    public static final int tv_latest = 2131297371;
    public static final int tv_lebal = 2131297372;
    public static final int tv_line = 2131297373;
    public static final int tv_live = 2131297374;
    public static final int tv_live1 = 2131297375;
    public static final int tv_live_channel_source_name = 2131297376;
    public static final int tv_live_login_vip_tips = 2131297377;
    public static final int tv_live_select_channel = 2131297378;
    public static final int tv_living = 2131297379;
    public static final int tv_login = 2131297380;
    public static final int tv_login_tip = 2131297381;
    public static final int tv_login_tips = 2131297382;
    public static final int tv_mean = 2131297383;
    public static final int tv_more_task = 2131297384;
    public static final int tv_name = 2131297385;
    public static final int tv_name1 = 2131297386;
    public static final int tv_net_speed;
    public static final int tv_network_error = 2131297389;
    public static final int tv_new = 2131297390;
    public static final int tv_nickname = 2131297391;
    public static final int tv_not_support = 2131297392;
    public static final int tv_num = 2131297393;
    public static final int tv_open_vip = 2131297394;
    public static final int tv_other = 2131297395;
    public static final int tv_other_name = 2131297396;
    public static final int tv_other_time = 2131297397;
    public static final int tv_other_title = 2131297398;
    public static final int tv_play_error = 2131297400;
    public static final int tv_play_speed = 2131297401;
    public static final int tv_program_name = 2131297402;
    public static final int tv_program_playing = 2131297403;
    public static final int tv_program_review = 2131297404;
    public static final int tv_progress = 2131297405;
    public static final int tv_project = 2131297406;
    public static final int tv_recent_title = 2131297408;
    public static final int tv_recommend = 2131297409;
    public static final int tv_refresh = 2131297410;
    public static final int tv_res_update_code_tips = 2131297411;
    public static final int tv_reset_filter = 2131297412;
    public static final int tv_retry;
    public static final int tv_review_tag = 2131297414;
    public static final int tv_rhzwxzdk = 2131297415;
    public static final int tv_scan_prompt = 2131297416;
    public static final int tv_score = 2131297417;
    public static final int tv_second_title = 2131297418;
    public static final int tv_show_use_name = 2131297419;
    public static final int tv_size = 2131297420;
    public static final int tv_source_name = 2131297421;
    public static final int tv_splash_cx = 2131297422;
    public static final int tv_splash_exit = 2131297423;
    public static final int tv_sport_date_name = 2131297424;
    public static final int tv_sport_date_xq = 2131297425;
    public static final int tv_sport_tab_time = 2131297426;
    public static final int tv_sport_tab_xq = 2131297427;
    public static final int tv_start_time = 2131297428;
    public static final int tv_step1 = 2131297429;
    public static final int tv_step2 = 2131297430;
    public static final int tv_subname = 2131297431;
    public static final int tv_subname1 = 2131297432;
    public static final int tv_switch_episode = 2131297433;
    public static final int tv_tab_title = 2131297434;
    public static final int tv_tag = 2131297435;
    public static final int tv_team_a = 2131297436;
    public static final int tv_team_a_name = 2131297437;
    public static final int tv_team_a_score = 2131297438;
    public static final int tv_team_b = 2131297439;
    public static final int tv_team_b_name = 2131297440;
    public static final int tv_team_b_score = 2131297441;
    public static final int tv_text_toast_content = 2131297442;
    public static final int tv_time = 2131297443;
    public static final int tv_tips = 2131297444;
    public static final int tv_tips2 = 2131297445;
    /**
     * tv_title is blank and set to 2131297446, a different identifier from the constant title at
     * 2131297270. Code that needs a compile-time constant for either must use title.
     */
    public static final int tv_title;
    public static final int tv_tmdb = 2131297447;
    public static final int tv_to_search = 2131297448;
    public static final int tv_two_team_score = 2131297449;
    public static final int tv_two_team_status = 2131297450;
    public static final int tv_two_team_time = 2131297451;
    public static final int tv_two_team_title = 2131297452;
    public static final int tv_type = 2131297453;
    public static final int tv_update_cancel = 2131297454;
    public static final int tv_update_query = 2131297455;
    public static final int tv_update_tip = 2131297456;
    public static final int tv_update_title = 2131297457;
    public static final int tv_validate_code = 2131297458;
    public static final int tv_version = 2131297459;
    public static final int tv_view_type;
    public static final int tv_vip_bottom_type = 2131297461;
    public static final int tv_vip_button;
    public static final int tv_vip_buy_price = 2131297463;
    public static final int tv_vip_buy_tips = 2131297464;
    public static final int tv_vip_center_click = 2131297465;
    public static final int tv_vip_center_desc = 2131297466;
    public static final int tv_vip_center_title = 2131297467;
    public static final int tv_vip_date = 2131297468;
    public static final int tv_vip_desc;
    public static final int tv_vip_goods_label = 2131297470;
    public static final int tv_vip_user_account = 2131297471;
    public static final int tv_vip_user_desc = 2131297472;
    public static final int tv_vod_name = 2131297473;
    public static final int tv_vod_new_label = 2131297474;
    public static final int tv_vod_new_score = 2131297475;
    public static final int tv_vod_vip_send = 2131297476;
    public static final int txt_title_web = 2131297477;
    public static final int ultra_viewpager = 2131297478;
    public static final int v_divider = 2131297484;
    public static final int v_dot = 2131297485;
    public static final int v_error = 2131297486;
    public static final int v_line = 2131297487;
    public static final int v_loading = 2131297488;
    public static final int video_container;
    public static final int view = 2131297492;
    public static final int view_pager;
    public static final int vip_icon = 2131297499;
    public static final int vip_rv = 2131297500;
    public static final int vip_view = 2131297501;
    public static final int vw_bottom = 2131297505;
    public static final int wdjf = 2131297506;
    public static final int web = 2131297507;
    public static final int xframe_loading_message = 2131297517;
    public static final int xframe_loading_progressbar = 2131297518;
    public static final int xframe_loading_view = 2131297519;
    /**
     * zxing_barcode_scanner holds 2131297522, the largest value in the class, just as
     * appbar_layout holds the smallest. The values set in the static initializer all fall inside
     * that range.
     */
    public static final int zxing_barcode_scanner = 2131297522;

    /**
     * The private, empty constructor blocks instantiation from outside the class, and no code here
     * calls it. Each member is static, so an instance would carry no state of its own anyway.
     */
    private R$id() {
    }

    static {
        // Runs once, when the class is first actively used, for example when another class reads
        // one of the blank finals. The JVM completes this initialization before any thread can
        // observe these fields. Java requires each blank static final to be assigned exactly once
        // here: adding a field without a value and without a matching line below, or assigning one
        // twice, fails to compile.
        back = 2131296365;
        btn_add = 2131296398;
        btn_create = 2131296401;
        btn_delete = 2131296402;
        btn_select_all = 2131296414;
        btn_submit = 2131296417;
        btn_to_live = 2131296419;
        content_container = 2131296494;
        et_channel = 2131296573;
        et_channel_group_name = 2131296574;
        // Each assignment in this block is a plain literal and none reads another field. Their
        // relative order does not affect any result, and reordering or regrouping the lines leaves
        // every value unchanged.
        et_code_1 = 2131296575;
        et_code_2 = 2131296576;
        et_code_3 = 2131296577;
        et_code_4 = 2131296578;
        et_code_5 = 2131296579;
        et_code_6 = 2131296580;
        fl_channel_group_add = 2131296601;
        fl_channel_group_edit = 2131296602;
        fl_channel_group_input = 2131296603;
        fl_video_control = 2131296608;
        // These assignments complete the gesture pairs, each one more than its unsuffixed constant
        // partner. For example, gesture_iv_player_volume is 2131296623 and
        // gesture_iv_player_volume1 becomes 2131296624 here.
        gesture_bright_layout1 = 2131296620;
        gesture_iv_player_bright1 = 2131296622;
        gesture_iv_player_volume1 = 2131296624;
        gesture_progress_layout1 = 2131296628;
        gesture_tv_bright_percentage1 = 2131296629;
        gesture_tv_progress_time1 = 2131296630;
        gesture_tv_volume_percentage1 = 2131296631;
        gesture_volume_layout1 = 2131296633;
        iv_add_focus = 2131296687;
        iv_back = 2131296691;
        iv_back_error = 2131296693;
        iv_back_no_url = 2131296694;
        iv_edit = 2131296707;
        iv_play_or_pause = 2131296733;
        ll_add = 2131296785;
        ll_add_channel_group = 2131296786;
        ll_add_focus = 2131296787;
        ll_all_pause = 2131296788;
        ll_bottom = 2131296792;
        ll_create = 2131296800;
        ll_edit = 2131296804;
        ll_full_screen = 2131296808;
        ll_import_success = 2131296811;
        ll_no_data = 2131296820;
        ll_operation = 2131296821;
        ll_vod_control = 2131296848;
        need_vip_view = 2131296989;
        progressBar = 2131297035;
        refreshLayout = 2131297045;
        rl_live_control = 2131297064;
        rl_live_control_small = 2131297065;
        rl_loading = 2131297067;
        rl_no_url = 2131297071;
        rl_play_error = 2131297073;
        rv_channel = 2131297093;
        rv_channel_group = 2131297094;
        rv_footer = 2131297102;
        rv_list = 2131297112;
        seekbar = 2131297156;
        // tb_layout receives 2131297241, which places it after tab_category (2131297226) and
        // before tip_button (2131297267), in line with the declaration order higher up.
        tb_layout = 2131297241;
        top_view1 = 2131297285;
        top_view_back = 2131297286;
        top_view_small = 2131297287;
        top_view_title = 2131297288;
        // These two camel-case fields receive the lowest values in the tv group, 2131297299 and
        // 2131297300. Swapping either literal with a tv_ neighbour would break the ordering the
        // rest of the class follows, without causing any compile error.
        tvCurrentText = 2131297299;
        tvEndText = 2131297300;
        tv_add_focus = 2131297306;
        tv_add_success = 2131297307;
        tv_all_pause = 2131297308;
        tv_channel_num = 2131297324;
        tv_edit = 2131297338;
        tv_error = 2131297347;
        tv_join_focus = 2131297367;
        tv_net_speed = 2131297387;
        tv_retry = 2131297413;
        tv_title = 2131297446;
        tv_view_type = 2131297460;
        tv_vip_button = 2131297462;
        tv_vip_desc = 2131297469;
        video_container = 2131297491;
        // The final assignment gives view_pager 2131297494. That is above video_container
        // (2131297491) and view (2131297492) and below vip_icon (2131297499), completing the set
        // of blank finals before the class becomes usable.
        view_pager = 2131297494;
    }
}
