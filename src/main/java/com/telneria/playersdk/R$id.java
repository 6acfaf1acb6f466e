/*
 * Assigns each view id name from the Javadoc comments a fixed int, as literal static final fields
 * that the compiler inlines into callers and accepts as switch case labels. Changing a number here
 * leaves classes built earlier holding the old one until they are recompiled. The values are
 * distinct from one another, which lets one switch dispatch on several of them, since Java rejects
 * duplicate case labels at compile time.
 */
package com.telneria.playersdk;

/**
 * Id definitions.
 */
public final class R$id {

    /**
     * R.id.bottom_container
     */
    public static final int bottom_container = 2131296391;

    /**
     * R.id.bottom_progress
     */
    public static final int bottom_progress = 2131296392;

    /**
     * R.id.center_container
     */
    public static final int center_container = 2131296459;

    /**
     * R.id.curr_time
     */
    public static final int curr_time = 2131296501;

    /**
     * R.id.float_loading
     */
    public static final int float_loading = 2131296610;

    /**
     * R.id.fullscreen
     */
    public static final int fullscreen = 2131296618;

    /**
     * R.id.ivLoadingLogo
     */
    public static final int ivLoadingLogo = 2131296684;

    /**
     * R.id.iv_icon
     */
    public static final int iv_icon = 2131296714;

    /**
     * R.id.iv_mute
     */
    public static final int iv_mute = 2131296726;

    /**
     * R.id.iv_play
     */
    public static final int iv_play = 2131296731;

    /**
     * R.id.lay_replay
     */
    public static final int lay_replay = 2131296770;

    /**
     * R.id.loading
     */
    public static final int loading = 2131296855;

    /**
     * R.id.lock
     */
    public static final int lock = 2131296859;

    /**
     * R.id.net_warning_layout
     */
    public static final int net_warning_layout = 2131296990;

    /**
     * R.id.play_btn
     */
    public static final int play_btn = 2131297027;

    /**
     * R.id.pro_percent
     */
    public static final int pro_percent = 2131297034;

    /**
     * R.id.seekBar
     */
    public static final int seekBar = 2131297153;

    /**
     * R.id.start_play
     */
    public static final int start_play = 2131297207;

    /**
     * R.id.status_btn
     */
    public static final int status_btn = 2131297214;

    /**
     * R.id.thumb
     */
    public static final int thumb = 2131297265;

    /**
     * R.id.total_time
     */
    public static final int total_time = 2131297289;

    /**
     * R.id.tvLoadingText
     */
    public static final int tvLoadingText = 2131297301;

    /**
     * R.id.tv_net_speed_tips
     */
    public static final int tv_net_speed_tips = 2131297388;

    /**
     * R.id.tv_percent
     */
    public static final int tv_percent = 2131297399;

    /**
     * R.id.tv_time
     */
    public static final int tv_time = 2131297443;

    /**
     * R.id.icon_top_back
     */
    public static final int icon_top_back = 2131296664;

    /**
     * R.id.message
     */
    public static final int message = 2131296891;

    /**
     * R.id.navigation_bar_view
     */
    public static final int navigation_bar_view = 2131296986;

    /**
     * R.id.navigation_height_live_data
     */
    public static final int navigation_height_live_data = 2131296988;

    /**
     * R.id.progressBar
     */
    public static final int progressBar = 2131297035;

    /**
     * R.id.status_bar_view
     */
    public static final int status_bar_view = 2131297213;

    /**
     * R.id.three_top_dd
     */
    public static final int three_top_dd = 2131297264;

    /**
     * R.id.to_top_detail
     */
    public static final int to_top_detail = 2131297276;

    /**
     * R.id.tv_title
     */
    public static final int tv_title = 2131297446;

    /**
     * Private constructor, so the class only groups constants. Entries are not in numeric order:
     * the list climbs from bottom_container, 2131296391, to tv_time, 2131297443, then restarts
     * lower at icon_top_back, 2131296664. All values still sit between 2131296391 and 2131297446,
     * with tv_title the largest.
     */
    private R$id() {
    }
}
