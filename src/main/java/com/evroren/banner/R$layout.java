/*
 * One layout resource ID, used when the banner view inflates its content.
 */
package com.evroren.banner;

public final class R$layout {
  public static final int banner = 2131492935;

  private R$layout() {}
}
