/*
 * Holds compile-time integer IDs for the attributes that this banner view can read from XML. Each
 * value also appears in the R$styleable.Banner array, so code can look an attribute up by its
 * index there.
 */
package com.evroren.banner;

public final class R$attr {
  /**
   * This is the same value as R$styleable.Banner[1], and index 1 is exactly
   * R$styleable.Banner_banner_default_image, so both lookup paths reach one attribute.
   */
  public static final int banner_default_image = 2130968655;

  public static final int banner_layout = 2130968670;

  public static final int delay_time = 2130968949;

  public static final int image_scale_type = 2130969140;

  public static final int indicator_drawable_selected = 2130969156;

  public static final int indicator_drawable_unselected = 2130969157;

  public static final int indicator_height = 2130969158;

  public static final int indicator_margin = 2130969159;

  public static final int indicator_selected_height = 2130969160;

  public static final int indicator_selected_width = 2130969161;

  public static final int indicator_width = 2130969162;

  public static final int is_auto_play = 2130969167;

  public static final int scroll_time = 2130969514;

  public static final int title_background = 2130969765;

  public static final int title_height = 2130969766;

  public static final int title_sub_height = 2130969767;

  public static final int title_sub_textcolor = 2130969768;

  public static final int title_sub_textsize = 2130969769;

  public static final int title_textcolor = 2130969770;

  public static final int title_textsize = 2130969771;

  /**
   * The private constructor stops anyone from creating an instance, so the class is only a
   * namespace for its static constants.
   */
  private R$attr() {}
}
