/*
 * Holds public static int fields that share the upper half 0x7f0d, separate from the 0x7f0b,
 * 0x7f0c and 0x7f10 ranges of the neighbouring classes. The values rise strictly in the
 * alphabetical order of the field names, so each is distinct. The low half skips values in many
 * places, so a value can only be obtained by reading its field, never by adding an offset to
 * another. Because the fields are not final, reads are resolved at run time, and assigning a new
 * value would change what every later read sees.
 */
package com.talviren.account.view;

public final class R$layout {

  /**
   * Like every field here, this value is positive because 0x7f is below 0x80. This first field
   * equals 32525 × 65536 = 2131558400.
   */
  public static int abc_action_bar_title_item = 0x7f0d0000;

  public static int abc_action_bar_up_container = 0x7f0d0001;

  public static int abc_action_menu_item_layout = 0x7f0d0002;

  public static int abc_action_menu_layout = 0x7f0d0003;

  public static int abc_action_mode_bar = 0x7f0d0004;

  public static int abc_action_mode_close_item_material = 0x7f0d0005;

  public static int abc_activity_chooser_view = 0x7f0d0006;

  public static int abc_activity_chooser_view_list_item = 0x7f0d0007;

  public static int abc_alert_dialog_button_bar_material = 0x7f0d0008;

  public static int abc_alert_dialog_material = 0x7f0d0009;

  public static int abc_alert_dialog_title_material = 0x7f0d000a;

  public static int abc_cascading_menu_item_layout = 0x7f0d000b;

  public static int abc_dialog_title_material = 0x7f0d000c;

  public static int abc_expanded_menu_layout = 0x7f0d000d;

  public static int abc_list_menu_item_checkbox = 0x7f0d000e;

  public static int abc_list_menu_item_icon = 0x7f0d000f;

  public static int abc_list_menu_item_layout = 0x7f0d0010;

  public static int abc_list_menu_item_radio = 0x7f0d0011;

  public static int abc_popup_menu_header_item_layout = 0x7f0d0012;

  public static int abc_popup_menu_item_layout = 0x7f0d0013;

  public static int abc_screen_content_include = 0x7f0d0014;

  public static int abc_screen_simple = 0x7f0d0015;

  public static int abc_screen_simple_overlay_action_mode = 0x7f0d0016;

  public static int abc_screen_toolbar = 0x7f0d0017;

  public static int abc_search_dropdown_item_icons_2line = 0x7f0d0018;

  public static int abc_search_view = 0x7f0d0019;

  public static int abc_select_dialog_material = 0x7f0d001a;

  public static int abc_tooltip = 0x7f0d001b;

  /**
   * The activity_ fields begin here. The low half runs 0x001c, 0x001d, 0x001e, then jumps to
   * 0x0021 and later to 0x0023, so neighbouring names need not hold neighbouring values.
   */
  public static int activity_account = 0x7f0d001c;

  public static int activity_change_password = 0x7f0d001d;

  /**
   * This field sorts right after activity_change_password and so holds the next value, 0x001e.
   */
  public static int activity_change_password_content = 0x7f0d001e;

  public static int activity_delete_account = 0x7f0d0021;

  public static int activity_forgot_password = 0x7f0d0023;

  public static int activity_forgot_password_success = 0x7f0d0024;

  public static int activity_login = 0x7f0d0025;

  public static int activity_profile = 0x7f0d0027;

  public static int activity_register = 0x7f0d0028;

  /**
   * The av_ fields take three consecutive values, 0x002e to 0x0030.
   */
  public static int av_delete_account_progress = 0x7f0d002e;

  public static int av_prefs_style_category = 0x7f0d002f;

  public static int av_toolbar = 0x7f0d0030;

  public static int browser_actions_context_menu_page = 0x7f0d0031;

  public static int browser_actions_context_menu_row = 0x7f0d0032;

  /**
   * The low half jumps from 0x0032 to 0x0045, the widest gap so far.
   */
  public static int custom_dialog = 0x7f0d0045;

  /**
   * The design_ fields run without gaps from 0x0047 to 0x0055.
   */
  public static int design_bottom_navigation_item = 0x7f0d0047;

  public static int design_bottom_sheet_dialog = 0x7f0d0048;

  public static int design_layout_snackbar = 0x7f0d0049;

  public static int design_layout_snackbar_include = 0x7f0d004a;

  public static int design_layout_tab_icon = 0x7f0d004b;

  public static int design_layout_tab_text = 0x7f0d004c;

  public static int design_menu_item_action_area = 0x7f0d004d;

  public static int design_navigation_item = 0x7f0d004e;

  public static int design_navigation_item_header = 0x7f0d004f;

  public static int design_navigation_item_separator = 0x7f0d0050;

  public static int design_navigation_item_subheader = 0x7f0d0051;

  public static int design_navigation_menu = 0x7f0d0052;

  public static int design_navigation_menu_item = 0x7f0d0053;

  public static int design_text_input_end_icon = 0x7f0d0054;

  public static int design_text_input_start_icon = 0x7f0d0055;

  /**
   * The low half leaps from 0x0055 to 0x00bd here; code that walks IDs numerically would land on
   * values no field in this class holds.
   */
  public static int expand_button = 0x7f0d00bd;

  public static int image_frame = 0x7f0d00bf;

  public static int loading_button = 0x7f0d00c6;

  public static int m3_alert_dialog = 0x7f0d00c7;

  public static int m3_alert_dialog_actions = 0x7f0d00c8;

  public static int m3_alert_dialog_title = 0x7f0d00c9;

  /**
   * The material_ fields fill 0x00cc through 0x00d9 with no gaps.
   */
  public static int material_chip_input_combo = 0x7f0d00cc;

  public static int material_clock_display = 0x7f0d00cd;

  public static int material_clock_display_divider = 0x7f0d00ce;

  public static int material_clock_period_toggle = 0x7f0d00cf;

  public static int material_clock_period_toggle_land = 0x7f0d00d0;

  public static int material_clockface_textview = 0x7f0d00d1;

  public static int material_clockface_view = 0x7f0d00d2;

  public static int material_radial_view_group = 0x7f0d00d3;

  public static int material_textinput_timepicker = 0x7f0d00d4;

  public static int material_time_chip = 0x7f0d00d5;

  public static int material_time_input = 0x7f0d00d6;

  public static int material_timepicker = 0x7f0d00d7;

  public static int material_timepicker_dialog = 0x7f0d00d8;

  public static int material_timepicker_textinput_display = 0x7f0d00d9;

  /**
   * After a jump from 0x00d9 to 0x00f1, the mtrl_alert_ fields take six consecutive values.
   */
  public static int mtrl_alert_dialog = 0x7f0d00f1;

  public static int mtrl_alert_dialog_actions = 0x7f0d00f2;

  public static int mtrl_alert_dialog_title = 0x7f0d00f3;

  public static int mtrl_alert_select_dialog_item = 0x7f0d00f4;

  public static int mtrl_alert_select_dialog_multichoice = 0x7f0d00f5;

  public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d00f6;

  /**
   * The mtrl_calendar_ fields skip 0x00f7 at their start and then run unbroken to 0x0101.
   */
  public static int mtrl_calendar_day = 0x7f0d00f8;

  public static int mtrl_calendar_day_of_week = 0x7f0d00f9;

  public static int mtrl_calendar_days_of_week = 0x7f0d00fa;

  public static int mtrl_calendar_horizontal = 0x7f0d00fb;

  public static int mtrl_calendar_month = 0x7f0d00fc;

  public static int mtrl_calendar_month_labeled = 0x7f0d00fd;

  public static int mtrl_calendar_month_navigation = 0x7f0d00fe;

  public static int mtrl_calendar_months = 0x7f0d00ff;

  public static int mtrl_calendar_vertical = 0x7f0d0100;

  public static int mtrl_calendar_year = 0x7f0d0101;

  public static int mtrl_layout_snackbar = 0x7f0d0102;

  public static int mtrl_layout_snackbar_include = 0x7f0d0103;

  public static int mtrl_navigation_rail_item = 0x7f0d0104;

  /**
   * The mtrl_picker_ fields fill 0x0105 to 0x010e in name order.
   */
  public static int mtrl_picker_actions = 0x7f0d0105;

  public static int mtrl_picker_dialog = 0x7f0d0106;

  public static int mtrl_picker_fullscreen = 0x7f0d0107;

  public static int mtrl_picker_header_dialog = 0x7f0d0108;

  public static int mtrl_picker_header_fullscreen = 0x7f0d0109;

  public static int mtrl_picker_header_selection_text = 0x7f0d010a;

  public static int mtrl_picker_header_title_text = 0x7f0d010b;

  public static int mtrl_picker_header_toggle = 0x7f0d010c;

  public static int mtrl_picker_text_input_date = 0x7f0d010d;

  public static int mtrl_picker_text_input_date_range = 0x7f0d010e;

  /**
   * The notification_ fields sit in two pairs, 0x0111–0x0112 and 0x0119–0x011a, then
   * 0x011e–0x011f, with gaps between them.
   */
  public static int notification_action = 0x7f0d0111;

  public static int notification_action_tombstone = 0x7f0d0112;

  public static int notification_template_custom_big = 0x7f0d0119;

  public static int notification_template_icon_group = 0x7f0d011a;

  public static int notification_template_part_chronometer = 0x7f0d011e;

  public static int notification_template_part_time = 0x7f0d011f;

  /**
   * The preference fields occupy 0x0120 to 0x012f contiguously. preference sorts before
   * preference_category, so it gets the lower value.
   */
  public static int preference = 0x7f0d0120;

  public static int preference_category = 0x7f0d0121;

  public static int preference_category_material = 0x7f0d0122;

  public static int preference_dialog_edittext = 0x7f0d0123;

  public static int preference_dropdown = 0x7f0d0124;

  public static int preference_dropdown_material = 0x7f0d0125;

  public static int preference_information = 0x7f0d0126;

  public static int preference_information_material = 0x7f0d0127;

  public static int preference_list_fragment = 0x7f0d0128;

  public static int preference_material = 0x7f0d0129;

  public static int preference_recyclerview = 0x7f0d012a;

  public static int preference_widget_checkbox = 0x7f0d012b;

  public static int preference_widget_seekbar = 0x7f0d012c;

  public static int preference_widget_seekbar_material = 0x7f0d012d;

  public static int preference_widget_switch = 0x7f0d012e;

  public static int preference_widget_switch_compat = 0x7f0d012f;

  /**
   * The rf_account_ pair holds 0x0131 and 0x0132.
   */
  public static int rf_account_menu_login_action_provider = 0x7f0d0131;

  public static int rf_account_menu_profile_action_provider = 0x7f0d0132;

  /**
   * After skipping 0x0133 to 0x0137, the select_dialog_ fields take three consecutive values.
   */
  public static int select_dialog_item_material = 0x7f0d0138;

  public static int select_dialog_multichoice_material = 0x7f0d0139;

  public static int select_dialog_singlechoice_material = 0x7f0d013a;

  /**
   * As the alphabetically last name, this field holds the highest value, 0x7f0d013c.
   */
  public static int support_simple_spinner_dropdown_item = 0x7f0d013c;
}
