/*
 * Integer resource IDs for the drawables this banner module refers to, kept as static final
 * constants.
 */
package com.evroren.banner;

public final class R$drawable {
  public static final int black_background = 2131230862;

  public static final int gray_radius = 2131230968;

  public static final int no_banner = 2131231378;

  public static final int sport_banner_radius = 2131231484;

  public static final int tv_sport_more_details = 2131231500;

  public static final int white_radius = 2131231566;

  private R$drawable() {}
}
