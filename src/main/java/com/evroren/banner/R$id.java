/*
 * View and value IDs that code can match against inflated layout elements, for example through
 * findViewById. Every constant here holds a different int, so no two names resolve to the same
 * element.
 */
package com.evroren.banner;

public final class R$id {
  public static final int bannerContainer = 2131296370;

  public static final int bannerDefaultImage = 2131296371;

  public static final int bannerSubTitle = 2131296372;

  public static final int bannerTitle = 2131296373;

  /**
   * The IDs only have meaning when compared with resource lookups. The numbers themselves carry no
   * ordering that the code depends on.
   */
  public static final int bannerViewPager = 2131296374;

  public static final int center = 2131296457;

  public static final int center_crop = 2131296460;

  public static final int center_inside = 2131296462;

  public static final int circleIndicator = 2131296475;

  public static final int fit_center = 2131296596;

  public static final int fit_end = 2131296597;

  public static final int fit_start = 2131296598;

  public static final int fit_xy = 2131296599;

  public static final int indicatorInside = 2131296676;

  public static final int matrix = 2131296886;

  public static final int numIndicator = 2131297004;

  public static final int numIndicatorInside = 2131297005;

  public static final int play_layout = 2131297028;

  public static final int titleView = 2131297272;

  private R$id() {}
}
