/*
 * Describes the custom attribute sets of several views. Each array field lists the attribute IDs a
 * view reads, and each int field gives the position of one attribute within its view's array. A
 * view passes the array to obtainStyledAttributes and then reads each value from the returned
 * TypedArray at the matching index constant. The index constants and the array contents must stay
 * in the same order, or a view will read the wrong attribute.
 */
package com.hv.overseas.hltv;

public final class R$styleable {
    /**
     * The DownloadPercentView indices run from 0 to 10, one per entry in the 11-element
     * DownloadPercentView array. For example, DownloadPercentView_waitImg, which is 10, reads the
     * last slot.
     */
    public static final int DownloadPercentView_circleColor = 0;
    public static final int DownloadPercentView_downloadingImg = 1;
    public static final int DownloadPercentView_finishedImg = 2;
    public static final int DownloadPercentView_notBeginImg = 3;
    public static final int DownloadPercentView_pausedImg = 4;
    public static final int DownloadPercentView_ringColor = 5;
    public static final int DownloadPercentView_strokeWidth = 6;
    public static final int DownloadPercentView_textColor = 7;
    public static final int DownloadPercentView_textSize = 8;
    public static final int DownloadPercentView_viewRadius = 9;
    public static final int DownloadPercentView_waitImg = 10;
    /**
     * The DsjTabLayout indices run from 0 to 25, matching the 26 entries of the DsjTabLayout
     * array, and follow the alphabetical order of the attribute names.
     */
    public static final int DsjTabLayout_dsj_tl_divider_color = 0;
    public static final int DsjTabLayout_dsj_tl_divider_padding = 1;
    public static final int DsjTabLayout_dsj_tl_divider_width = 2;
    public static final int DsjTabLayout_dsj_tl_indicator_color = 3;
    public static final int DsjTabLayout_dsj_tl_indicator_corner_radius = 4;
    public static final int DsjTabLayout_dsj_tl_indicator_gravity = 5;
    public static final int DsjTabLayout_dsj_tl_indicator_height = 6;
    public static final int DsjTabLayout_dsj_tl_indicator_margin_bottom = 7;
    public static final int DsjTabLayout_dsj_tl_indicator_margin_left = 8;
    public static final int DsjTabLayout_dsj_tl_indicator_margin_right = 9;
    public static final int DsjTabLayout_dsj_tl_indicator_margin_top = 10;
    public static final int DsjTabLayout_dsj_tl_indicator_style = 11;
    public static final int DsjTabLayout_dsj_tl_indicator_width = 12;
    public static final int DsjTabLayout_dsj_tl_indicator_width_equal_title = 13;
    public static final int DsjTabLayout_dsj_tl_tab_padding = 14;
    public static final int DsjTabLayout_dsj_tl_tab_space_equal = 15;
    public static final int DsjTabLayout_dsj_tl_tab_width = 16;
    public static final int DsjTabLayout_dsj_tl_textAllCaps = 17;
    public static final int DsjTabLayout_dsj_tl_textBold = 18;
    public static final int DsjTabLayout_dsj_tl_textSelectColor = 19;
    public static final int DsjTabLayout_dsj_tl_textSelectSize = 20;
    public static final int DsjTabLayout_dsj_tl_textUnselectColor = 21;
    public static final int DsjTabLayout_dsj_tl_textsize = 22;
    public static final int DsjTabLayout_dsj_tl_underline_color = 23;
    public static final int DsjTabLayout_dsj_tl_underline_gravity = 24;
    public static final int DsjTabLayout_dsj_tl_underline_height = 25;
    /**
     * The android_ prefix marks entries whose array values, 16842927 and 16842931, are much
     * smaller than the others. Because each array is kept in ascending order, they take slots 0
     * and 1, ahead of itemSpacing and lineSpacing.
     */
    public static final int FlowLayout_android_gravity = 0;
    public static final int FlowLayout_android_layout_gravity = 1;
    public static final int FlowLayout_itemSpacing = 2;
    public static final int FlowLayout_lineSpacing = 3;
    public static final int HomeTabBottomView_imageTextPadding = 0;
    public static final int HomeTabBottomView_textColorNormal = 1;
    public static final int HomeTabBottomView_textColorSelected = 2;
    public static final int HomeTabBottomView_textFontSize = 3;
    /**
     * The LiveSeekView indices run from 0 to 13, one for each of the 14 entries in its array.
     */
    public static final int LiveSeekView_barBackgroundColor = 0;
    public static final int LiveSeekView_barLimitValue = 1;
    public static final int LiveSeekView_barMaxValue = 2;
    public static final int LiveSeekView_barProgressColor = 3;
    public static final int LiveSeekView_barProgressValue = 4;
    public static final int LiveSeekView_barSize = 5;
    public static final int LiveSeekView_indicatorFocusedTextColor = 6;
    public static final int LiveSeekView_indicatorInnerColor = 7;
    public static final int LiveSeekView_indicatorInnerRadius = 8;
    public static final int LiveSeekView_indicatorNormalTextColor = 9;
    public static final int LiveSeekView_indicatorOuterColor = 10;
    public static final int LiveSeekView_indicatorOuterRadius = 11;
    public static final int LiveSeekView_indicatorText = 12;
    public static final int LiveSeekView_indicatorTextSize = 13;
    public static final int MeRowView_icon = 0;
    public static final int MeRowView_text = 1;
    public static final int RoundCornerImageView_left_bottom_radius = 0;
    public static final int RoundCornerImageView_left_top_radius = 1;
    public static final int RoundCornerImageView_radius = 2;
    public static final int RoundCornerImageView_right_bottom_radius = 3;
    public static final int RoundCornerImageView_right_top_radius = 4;
    public static final int RoundImageView_circular = 0;
    public static final int RoundImageView_image_placeholder = 1;
    public static final int RoundImageView_image_radius = 2;
    /**
     * Index 0 of RoundProgressBar holds the smallest value, 16843063, which is why
     * RoundProgressBar_android_progress comes before bg_color, color, line_width and pg_radius.
     */
    public static final int RoundProgressBar_android_progress = 0;
    public static final int RoundProgressBar_bg_color = 1;
    public static final int RoundProgressBar_color = 2;
    public static final int RoundProgressBar_line_width = 3;
    public static final int RoundProgressBar_pg_radius = 4;
    public static final int SimpleScrollbar_thumbBackground = 0;
    public static final int SimpleScrollbar_trackBackground = 1;
    /**
     * The UltraViewPager indices 0 to 2 match its three-element array.
     */
    public static final int UltraViewPager_uvp_automeasure = 0;
    public static final int UltraViewPager_uvp_autoscroll = 1;
    public static final int UltraViewPager_uvp_infiniteloop = 2;
    /**
     * These arrays are declared final without a value and are given one exactly once, in the
     * static block below. The arrays themselves can still be changed, so writing into one would
     * alter the attribute set seen by every view that uses it.
     */
    public static final int[] DownloadPercentView;
    public static final int[] DsjTabLayout;
    public static final int[] FlowLayout;
    public static final int[] HomeTabBottomView;
    public static final int[] LiveSeekView;
    public static final int[] MeRowView;
    public static final int[] RoundCornerImageView;
    public static final int[] RoundImageView;
    public static final int[] RoundProgressBar;
    public static final int[] SimpleScrollbar;
    public static final int[] UltraViewPager;

    static {
        // Eleven values in ascending order, one for each DownloadPercentView index constant above.
        DownloadPercentView = new int[]{2130968832, 2130968961, 2130969055, 2130969425, 2130969455, 2130969503, 2130969634, 2130969710, 2130969725, 2130969812, 2130969819};
        // Twenty-six consecutive values, 2130968978 to 2130969003, so here the array position
        // matches the offset from the first value.
        DsjTabLayout = new int[]{2130968978, 2130968979, 2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999, 2130969000, 2130969001, 2130969002, 2130969003};
        // Two small values followed by two large ones, which keeps ascending order and lines up
        // with FlowLayout indices 0 to 3.
        FlowLayout = new int[]{16842927, 16842931, 2130969185, 2130969279};
        HomeTabBottomView = new int[]{2130969136, 2130969712, 2130969714, 2130969717};
        // Fourteen values in two ascending runs, six starting at 2130968678 and eight starting at
        // 2130969146, matching LiveSeekView indices 0 to 13.
        LiveSeekView = new int[]{2130968678, 2130968680, 2130968681, 2130968682, 2130968683, 2130968684, 2130969146, 2130969147, 2130969148, 2130969150, 2130969151, 2130969152, 2130969154, 2130969155};
        MeRowView = new int[]{2130969119, 2130969681};
        RoundCornerImageView = new int[]{2130969273, 2130969274, 2130969486, 2130969501, 2130969502};
        RoundImageView = new int[]{2130968835, 2130969138, 2130969139};
        // The value 16843063 comes first and the four larger values follow, matching
        // RoundProgressBar indices 0 to 4.
        RoundProgressBar = new int[]{16843063, 2130968699, 2130968862, 2130969280, 2130969461};
        SimpleScrollbar = new int[]{2130969734, 2130969783};
        UltraViewPager = new int[]{2130969806, 2130969807, 2130969808};
    }

    /**
     * Private so no instance can be created.
     */
    private R$styleable() {
    }
}
