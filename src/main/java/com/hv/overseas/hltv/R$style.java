/*
 * Holds int IDs for style and theme resources, which are passed where Android expects a theme or
 * style, such as setTheme or a dialog's theme argument. It is constants only.
 */
package com.hv.overseas.hltv;

public final class R$style {
    /**
     * The values are not contiguous: AppTheme is 2131820553, eight above this field, so IDs must
     * be taken by name.
     */
    public static final int AbsDialogFragmentBaseStyle = 2131820544;
    public static final int AppTheme = 2131820553;
    public static final int CommonDialogDefaultAnimStyle = 2131820781;
    public static final int ExitFullScreenDialogTheme = 2131820784;
    public static final int FullScreenDialogTheme = 2131820785;
    public static final int SplashPageStyle = 2131820851;
    public static final int TabLayoutTextStyle = 2131820852;
    public static final int TabLayoutTextStyle1 = 2131820853;
    /**
     * The lowercase names start a separate run at 2131821311 and are consecutive up to
     * translate_activity at 2131821315.
     */
    public static final int back_style = 2131821311;
    public static final int loading_dialog = 2131821312;
    public static final int title_layout_style = 2131821313;
    public static final int title_textview_style = 2131821314;
    public static final int translate_activity = 2131821315;

    /**
     * Private so the class cannot be instantiated.
     */
    private R$style() {
    }
}
