/*
 * Holds int ids keyed by the color names given in each Javadoc; nothing is computed or stored at
 * run time. Each field is static, final and set from a literal, so it is a compile-time constant.
 * The compiler copies the number into every class that reads it, so an edited value reaches an
 * already compiled caller only after that caller is rebuilt. Callers write R$color.transparent,
 * because R$color is a top-level class in this package and not a member of a class R.
 */
package com.telneria.playersdk;

/**
 * Color definitions.
 */
public final class R$color {

    /**
     * R.color.transparent
     */
    public static final int transparent=2131100028;

    /**
     * R.color.white
     */
    public static final int white=2131100029;

    /**
     * R.color.color333333
     */
    public static final int color333333=2131099739;

    /**
     * R.color.color888888
     */
    public static final int color888888=2131099740;

    /**
     * R.color.colorEAEAEA
     */
    public static final int colorEAEAEA=2131099741;

    /**
     * R.color.color_000000
     */
    public static final int color_000000=2131099742;

    /**
     * R.color.color_000000_30
     */
    public static final int color_000000_30=2131099743;

    /**
     * R.color.color_10FF4500
     */
    public static final int color_10FF4500=2131099749;

    /**
     * R.color.color_767676
     */
    public static final int color_767676=2131099776;

    /**
     * R.color.color_FF4500
     */
    public static final int color_FF4500=2131099802;

    /**
     * R.color.color_FFFFFF
     */
    public static final int color_FFFFFF=2131099810;

    /**
     * R.color.dkplayer_des_color
     */
    public static final int dkplayer_des_color=2131099864;

    /**
     * R.color.dkplayer_theme_color
     */
    public static final int dkplayer_theme_color=2131099865;

    /**
     * R.color.dkplayer_ugc_color
     */
    public static final int dkplayer_ugc_color=2131099866;

    /**
     * R.color.dkplayer_white_color
     */
    public static final int dkplayer_white_color=2131099867;

    /**
     * R.color.list_bg
     */
    public static final int list_bg=2131099882;

    /**
     * R.color.loading_tip_text
     */
    public static final int loading_tip_text=2131099883;

    /**
     * R.color.mg_detial_tx_color
     */
    public static final int mg_detial_tx_color=2131099918;

    /**
     * R.color.mg_to_detial_bg
     */
    public static final int mg_to_detial_bg=2131099919;

    /**
     * R.color.mg_to_detial_bottom_bg
     */
    public static final int mg_to_detial_bottom_bg=2131099920;

    /**
     * R.color.mg_tx_color_black
     */
    public static final int mg_tx_color_black=2131099921;

    /**
     * R.color.play_btn_bg_color
     */
    public static final int play_btn_bg_color=2131099993;

    /**
     * R.color.player_background_color
     */
    public static final int player_background_color=2131099994;

    /**
     * R.color.wifi_tip_color
     */
    public static final int wifi_tip_color=2131100051;

    /**
     * The private constructor and the final class mean R$color can't be created or subclassed from
     * outside; it only groups static fields. All values are distinct and lie between 2131099739
     * and 2131100051. They are not listed in numeric order: transparent, 2131100028, comes before
     * color333333, 2131099739.
     */
    private R$color() {
    }
}
