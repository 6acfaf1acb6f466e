/*
 * Maps fourteen dimension names, as given in each Javadoc, to fixed int ids. As literal static
 * final fields they are compile-time constants, copied into callers when those callers compile, so
 * a changed value reaches a caller only after it is rebuilt.
 */
package com.telneria.playersdk;

/**
 * Dimen definitions.
 */
public final class R$dimen {

    /**
     * R.dimen.default_spacing
     */
    public static final int default_spacing=2131165317;

    /**
     * R.dimen.font_24
     */
    public static final int font_24=2131165448;

    /**
     * R.dimen.mgplayer_controller_height
     */
    public static final int mgplayer_controller_height=2131165505;

    /**
     * R.dimen.mgplayer_controller_height_20
     */
    public static final int mgplayer_controller_height_20=2131165506;

    /**
     * R.dimen.mgplayer_controller_height_26
     */
    public static final int mgplayer_controller_height_26=2131165507;

    /**
     * R.dimen.mgplayer_controller_icon_padding
     */
    public static final int mgplayer_controller_icon_padding=2131165508;

    /**
     * R.dimen.mgplayer_controller_text_size
     */
    public static final int mgplayer_controller_text_size=2131165509;

    /**
     * R.dimen.mgplayer_controller_time_text_size
     */
    public static final int mgplayer_controller_time_text_size=2131165510;

    /**
     * R.dimen.mgplayer_default_spacing
     */
    public static final int mgplayer_default_spacing=2131165511;

    /**
     * R.dimen.mgplayer_play_btn_size
     */
    public static final int mgplayer_play_btn_size=2131165512;

    /**
     * R.dimen.toast_height
     */
    public static final int toast_height=2131165772;

    /**
     * R.dimen.toast_margin_20
     */
    public static final int toast_margin_20=2131165773;

    /**
     * R.dimen.toast_margin_40
     */
    public static final int toast_margin_40=2131165774;

    /**
     * R.dimen.toast_max_width
     */
    public static final int toast_max_width=2131165775;

    /**
     * Private so no instance is made. The ids are distinct and run from 2131165317 to 2131165775
     * with gaps: default_spacing is 2131165317 and font_24 jumps to 2131165448, so adjacent names
     * don't imply adjacent values.
     */
    private R$dimen() {
    }
}
