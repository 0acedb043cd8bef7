/*
 * Holds int fields that share the upper half 0x7f0c and rise with the alphabetical order of their
 * names, so no two values here clash with each other or with the 0x7f0b values in R$integer.
 */
package com.talviren.account.view;

public final class R$interpolator {

  public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0000;

  public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0001;

  public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0002;

  public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c0003;

  public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c0004;

  public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c0005;

  public static int fast_out_slow_in = 0x7f0c0006;

  /**
   * The low half jumps from 0x0006 to 0x0010, so values are not contiguous and cannot be computed
   * by offset.
   */
  public static int mtrl_fast_out_linear_in = 0x7f0c0010;

  public static int mtrl_fast_out_slow_in = 0x7f0c0011;

  public static int mtrl_linear = 0x7f0c0012;

  public static int mtrl_linear_out_slow_in = 0x7f0c0013;
}
