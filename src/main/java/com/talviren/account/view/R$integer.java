/*
 * Holds public static int fields whose values all share the upper half 0x7f0b and rise in the same
 * order as the field names sort alphabetically, so every value here differs from every other. The
 * fields are not final, so they are not compile-time constants: reads go through the field at run
 * time, and the fields cannot serve as switch case labels.
 */
package com.talviren.account.view;

public final class R$integer {

  /**
   * Every value is positive because the top byte 0x7f is below 0x80. For example, this field
   * equals 32523 × 65536 = 2131427328.
   */
  public static int abc_config_activityDefaultDur = 0x7f0b0000;

  public static int abc_config_activityShortDur = 0x7f0b0001;

  public static int app_bar_elevation_anim_duration = 0x7f0b0002;

  public static int bottom_sheet_slide_duration = 0x7f0b0003;

  public static int cancel_button_image_alpha = 0x7f0b0004;

  /**
   * The low half jumps from 0x0004 to 0x0006 here, and again at several points below. Callers must
   * not derive one field's value from another's by adding an offset; each value has to be read by
   * name.
   */
  public static int config_tooltipAnimTime = 0x7f0b0006;

  public static int design_snackbar_text_max_lines = 0x7f0b000d;

  public static int design_tab_indicator_anim_duration_ms = 0x7f0b000e;

  public static int hide_password_duration = 0x7f0b0013;

  public static int m3_btn_anim_delay_ms = 0x7f0b0015;

  public static int m3_btn_anim_duration_ms = 0x7f0b0016;

  public static int m3_card_anim_delay_ms = 0x7f0b0017;

  public static int m3_card_anim_duration_ms = 0x7f0b0018;

  public static int m3_chip_anim_duration = 0x7f0b0019;

  public static int m3_sys_motion_duration_long1 = 0x7f0b001e;

  public static int m3_sys_motion_duration_long2 = 0x7f0b001f;

  public static int m3_sys_motion_duration_medium1 = 0x7f0b0022;

  public static int m3_sys_motion_duration_medium2 = 0x7f0b0023;

  public static int m3_sys_motion_duration_short1 = 0x7f0b0026;

  public static int m3_sys_motion_duration_short2 = 0x7f0b0027;

  public static int m3_sys_motion_path = 0x7f0b002a;

  public static int material_motion_duration_long_1 = 0x7f0b0031;

  public static int material_motion_duration_long_2 = 0x7f0b0032;

  public static int material_motion_duration_medium_1 = 0x7f0b0033;

  public static int material_motion_duration_medium_2 = 0x7f0b0034;

  public static int material_motion_duration_short_1 = 0x7f0b0035;

  public static int material_motion_duration_short_2 = 0x7f0b0036;

  public static int material_motion_path = 0x7f0b0037;

  public static int mtrl_badge_max_character_count = 0x7f0b003d;

  public static int mtrl_btn_anim_delay_ms = 0x7f0b003e;

  public static int mtrl_btn_anim_duration_ms = 0x7f0b003f;

  public static int mtrl_calendar_header_orientation = 0x7f0b0040;

  public static int mtrl_calendar_selection_text_lines = 0x7f0b0041;

  public static int mtrl_calendar_year_selector_span = 0x7f0b0042;

  public static int mtrl_card_anim_delay_ms = 0x7f0b0043;

  public static int mtrl_card_anim_duration_ms = 0x7f0b0044;

  public static int mtrl_chip_anim_duration = 0x7f0b0045;

  public static int mtrl_tab_indicator_anim_duration_ms = 0x7f0b004e;

  /**
   * These three neighbouring fields hold consecutive values 0x004f, 0x0050 and 0x0051. Only the
   * name tells the fields apart, so no code should rely on their order.
   */
  public static int mtrl_view_gone = 0x7f0b004f;

  public static int mtrl_view_invisible = 0x7f0b0050;

  public static int mtrl_view_visible = 0x7f0b0051;

  public static int show_password_duration = 0x7f0b0054;

  /**
   * As the last field, this one holds the highest value in the class, 0x7f0b0055.
   */
  public static int status_bar_notification_info_maxnum = 0x7f0b0055;
}
