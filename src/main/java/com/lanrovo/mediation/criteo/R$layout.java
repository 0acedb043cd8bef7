/*
 * Gives the int IDs of layout resources, which LayoutInflater.inflate and Activity.setContentView
 * turn into view trees. Every value carries 0x7f0d in its high half with an entry index below it,
 * and the indexes rise down the list with gaps. The fields are static but not final, so they are
 * not constant expressions. A switch cannot use them as case labels, and callers compare them with
 * == in if/else chains instead.
 */
package com.lanrovo.mediation.criteo;

/**
 * Resource IDs can be reassigned whenever the resource set changes, so anything saved to disk or
 * sent elsewhere should record the field name rather than the number.
 */
public final class R$layout {
    /**
     * Typical use is inflater.inflate(abc_action_bar_title_item, parent, false). Passing false
     * leaves attaching the returned view to the caller, while true adds it to parent and returns
     * parent instead.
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
     * Indexes jump from 0x001b to 0x001f here, so the list cannot be walked by incrementing an ID.
     */
    public static int activity_cmp = 0x7f0d001f;
    /**
     * Activity.setContentView(activity_criteo_interstitial) inflates this layout as the whole
     * window content and replaces any view set earlier.
     */
    public static int activity_criteo_interstitial = 0x7f0d0020;
    public static int activity_features = 0x7f0d0022;
    public static int activity_manage_personal_data = 0x7f0d0026;
    public static int activity_sp_purposes = 0x7f0d0029;
    public static int activity_vendor_detail = 0x7f0d002a;
    public static int activity_vendors = 0x7f0d002b;
    public static int activity_vendors_google = 0x7f0d002c;
    /**
     * Inflating the same ID twice yields two separate view trees; no view is shared between the
     * calls.
     */
    public static int alert_dialog_transparency_report_item = 0x7f0d002d;
    public static int browser_actions_context_menu_page = 0x7f0d0031;
    public static int browser_actions_context_menu_row = 0x7f0d0032;
    /**
     * custom_dialog's 0x0045 follows 0x0032, a gap of 0x13, or 19 indexes.
     */
    public static int custom_dialog = 0x7f0d0045;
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
    public static int dialog_info = 0x7f0d0056;
    public static int dialog_loader = 0x7f0d0057;
    /**
     * expand_button at 0x00bd comes right after dialog_loader at 0x0057 in this list, yet 0xbd −
     * 0x57 = 0x66 = 102 indexes separate them, so list order says nothing about spacing.
     */
    public static int expand_button = 0x7f0d00bd;
    public static int image_frame = 0x7f0d00bf;
    public static int item_ex_purposes = 0x7f0d00c2;
    public static int item_home = 0x7f0d00c3;
    public static int item_purposes_iab = 0x7f0d00c4;
    /**
     * An include tag in layout XML names these same entries, so renaming the resource behind a
     * field breaks both Java uses of the field and XML includes of the layout.
     */
    public static int layout_cmp = 0x7f0d00c5;
    public static int m3_alert_dialog = 0x7f0d00c7;
    public static int m3_alert_dialog_actions = 0x7f0d00c8;
    public static int m3_alert_dialog_title = 0x7f0d00c9;
    public static int m3_auto_complete_simple_item = 0x7f0d00ca;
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
     * mtrl_alert_dialog starts at 0x00f1, 0x18 or 24 indexes past
     * material_timepicker_textinput_display at 0x00d9.
     */
    public static int mtrl_alert_dialog = 0x7f0d00f1;
    public static int mtrl_alert_dialog_actions = 0x7f0d00f2;
    public static int mtrl_alert_dialog_title = 0x7f0d00f3;
    public static int mtrl_alert_select_dialog_item = 0x7f0d00f4;
    public static int mtrl_alert_select_dialog_multichoice = 0x7f0d00f5;
    public static int mtrl_alert_select_dialog_singlechoice = 0x7f0d00f6;
    public static int mtrl_auto_complete_simple_item = 0x7f0d00f7;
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
     * The index here jumps from 0x010e to 0x0111. These IDs resolve only against this package's
     * resource table, and used with another package's Resources they can name a different resource
     * or throw Resources.NotFoundException.
     */
    public static int notification_action = 0x7f0d0111;
    public static int notification_action_tombstone = 0x7f0d0112;
    public static int notification_media_action = 0x7f0d0113;
    public static int notification_media_cancel_action = 0x7f0d0114;
    public static int notification_template_big_media = 0x7f0d0115;
    public static int notification_template_big_media_custom = 0x7f0d0116;
    public static int notification_template_big_media_narrow = 0x7f0d0117;
    public static int notification_template_big_media_narrow_custom = 0x7f0d0118;
    public static int notification_template_custom_big = 0x7f0d0119;
    public static int notification_template_icon_group = 0x7f0d011a;
    public static int notification_template_lines_media = 0x7f0d011b;
    public static int notification_template_media = 0x7f0d011c;
    public static int notification_template_media_custom = 0x7f0d011d;
    public static int notification_template_part_chronometer = 0x7f0d011e;
    public static int notification_template_part_time = 0x7f0d011f;
    /**
     * Resources.getLayout(id) returns an XmlResourceParser over the compiled layout. A caller that
     * reads the XML itself instead of inflating must close that parser when done.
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
     * Inflating with a null parent drops the root element's layout_ attributes, because those are
     * read against the parent. Pass the real parent with attachToRoot false to keep them.
     */
    public static int progress_bar_layout = 0x7f0d0130;
    /**
     * No field here is initialised to 0, so 0 can stand for no layout; Resources.ID_NULL has that
     * value.
     */
    public static int row_features = 0x7f0d0133;
    public static int row_sp_purposes = 0x7f0d0134;
    public static int row_vendor_detail = 0x7f0d0135;
    public static int row_vendor_fake = 0x7f0d0136;
    public static int row_vendor_iab = 0x7f0d0137;
    public static int select_dialog_item_material = 0x7f0d0138;
    public static int select_dialog_multichoice_material = 0x7f0d0139;
    public static int select_dialog_singlechoice_material = 0x7f0d013a;
    /**
     * The last entry is 0x013c and comes after 0x013a with one index skipped, so the highest index
     * is not a count of fields.
     */
    public static int support_simple_spinner_dropdown_item = 0x7f0d013c;
}
