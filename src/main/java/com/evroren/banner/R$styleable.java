/*
 * Maps the Banner attribute set onto array positions. The Banner array lists 42 attribute IDs, and
 * each Banner_* constant is the index of one ID in that array. Code asks for a styled attribute
 * array with Banner and then reads each value by its Banner_* index.
 */
package com.evroren.banner;

public final class R$styleable {
  /**
   * The indices run from 0 to 41 in the same order as the array entries. Changing one side without
   * the other would make a read pick up the wrong attribute.
   */
  public static final int Banner_banner_auto_loop = 0;

  public static final int Banner_banner_default_image = 1;

  public static final int Banner_banner_indicator_gravity = 2;

  public static final int Banner_banner_indicator_height = 3;

  public static final int Banner_banner_indicator_margin = 4;

  public static final int Banner_banner_indicator_marginBottom = 5;

  public static final int Banner_banner_indicator_marginLeft = 6;

  public static final int Banner_banner_indicator_marginRight = 7;

  public static final int Banner_banner_indicator_marginTop = 8;

  public static final int Banner_banner_indicator_normal_color = 9;

  public static final int Banner_banner_indicator_normal_width = 10;

  public static final int Banner_banner_indicator_radius = 11;

  public static final int Banner_banner_indicator_selected_color = 12;

  public static final int Banner_banner_indicator_selected_width = 13;

  public static final int Banner_banner_indicator_space = 14;

  public static final int Banner_banner_infinite_loop = 15;

  public static final int Banner_banner_layout = 16;

  public static final int Banner_banner_loop_time = 17;

  public static final int Banner_banner_orientation = 18;

  public static final int Banner_banner_radius = 19;

  public static final int Banner_banner_round_bottom_left = 20;

  public static final int Banner_banner_round_bottom_right = 21;

  public static final int Banner_banner_round_top_left = 22;

  public static final int Banner_banner_round_top_right = 23;

  /**
   * Worked example: Banner_delay_time is 24, and Banner[24] is 2130968949, which is
   * R$attr.delay_time. The indices are consecutive even where the ID values jump.
   */
  public static final int Banner_delay_time = 24;

  public static final int Banner_image_scale_type = 25;

  public static final int Banner_indicator_drawable_selected = 26;

  public static final int Banner_indicator_drawable_unselected = 27;

  public static final int Banner_indicator_height = 28;

  public static final int Banner_indicator_margin = 29;

  public static final int Banner_indicator_selected_height = 30;

  public static final int Banner_indicator_selected_width = 31;

  public static final int Banner_indicator_width = 32;

  public static final int Banner_is_auto_play = 33;

  public static final int Banner_scroll_time = 34;

  public static final int Banner_title_background = 35;

  public static final int Banner_title_height = 36;

  public static final int Banner_title_sub_height = 37;

  public static final int Banner_title_sub_textcolor = 38;

  public static final int Banner_title_sub_textsize = 39;

  public static final int Banner_title_textcolor = 40;

  /**
   * The last index, 41, equals the array length minus one. Banner[41] is 2130969771, which matches
   * R$attr.title_textsize.
   */
  public static final int Banner_title_textsize = 41;

  /**
   * The entries are in ascending order. Entries 0 to 23 are consecutive IDs, and the other 18 are
   * spread out, yet all of them are addressed by position. The Android obtainStyledAttributes call
   * returns values laid out in this same order.
   */
  public static final int[] Banner = new int[] {
      2130968654, 2130968655, 2130968656, 2130968657, 2130968658, 2130968659, 2130968660, 2130968661, 2130968662, 2130968663, 2130968664, 2130968665, 2130968666, 2130968667, 2130968668, 2130968669, 2130968670, 2130968671, 2130968672, 2130968673, 2130968674, 2130968675, 2130968676, 2130968677, 2130968949, 2130969140, 2130969156, 2130969157, 2130969158, 2130969159, 2130969160, 2130969161, 2130969162, 2130969167, 2130969514, 2130969765, 2130969766, 2130969767, 2130969768, 2130969769, 2130969770, 2130969771
  };

  private R$styleable() {}
}
