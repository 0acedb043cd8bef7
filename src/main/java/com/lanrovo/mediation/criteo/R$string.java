/*
 * Supplies the int IDs of string resources. Resources.getString, Context.getText and view setters
 * such as TextView.setText(int) resolve these IDs into text for the current locale. Each value
 * holds 0x7f12 above an entry index that grows down the list with gaps. The fields are plain
 * static ints rather than constants, so reading one costs a field load at run time, and an
 * assignment to one would redirect every later lookup.
 */
package com.lanrovo.mediation.criteo;

/**
 * Text resolved from these IDs follows the device configuration. A string cached before a locale
 * change keeps the old language until it is looked up again.
 */
public final class R$string {
    /**
     * getString(abc_action_bar_home_description) returns the text, whereas
     * String.valueOf(abc_action_bar_home_description) yields the digits 2131886080, which is
     * 0x7f120000.
     */
    public static int abc_action_bar_home_description = 0x7f120000;
    public static int abc_action_bar_up_description = 0x7f120001;
    public static int abc_action_menu_overflow_description = 0x7f120002;
    public static int abc_action_mode_done = 0x7f120003;
    public static int abc_activity_chooser_view_see_all = 0x7f120004;
    public static int abc_activitychooserview_choose_application = 0x7f120005;
    public static int abc_capital_off = 0x7f120006;
    public static int abc_capital_on = 0x7f120007;
    public static int abc_menu_alt_shortcut_label = 0x7f120008;
    public static int abc_menu_ctrl_shortcut_label = 0x7f120009;
    public static int abc_menu_delete_shortcut_label = 0x7f12000a;
    public static int abc_menu_enter_shortcut_label = 0x7f12000b;
    public static int abc_menu_function_shortcut_label = 0x7f12000c;
    public static int abc_menu_meta_shortcut_label = 0x7f12000d;
    public static int abc_menu_shift_shortcut_label = 0x7f12000e;
    public static int abc_menu_space_shortcut_label = 0x7f12000f;
    public static int abc_menu_sym_shortcut_label = 0x7f120010;
    public static int abc_prepend_shortcut_label = 0x7f120011;
    /**
     * EditText.setHint(int) and android:hint in XML both resolve this same entry, so a change to
     * the resource reaches both.
     */
    public static int abc_search_hint = 0x7f120012;
    public static int abc_searchview_description_clear = 0x7f120013;
    public static int abc_searchview_description_query = 0x7f120014;
    public static int abc_searchview_description_search = 0x7f120015;
    public static int abc_searchview_description_submit = 0x7f120016;
    public static int abc_searchview_description_voice = 0x7f120017;
    public static int abc_shareactionprovider_share_with = 0x7f120018;
    public static int abc_shareactionprovider_share_with_application = 0x7f120019;
    public static int abc_toolbar_collapse_description = 0x7f12001a;
    /**
     * Indexes jump from 0x001a to 0x001e here, so IDs are not contiguous.
     */
    public static int androidx_startup = 0x7f12001e;
    /**
     * Reading app_name through a Context from another package resolves against that package's
     * table instead, so use the Context whose resources hold this ID.
     */
    public static int app_name = 0x7f12001f;
    public static int appbar_scrolling_view_behavior = 0x7f120020;
    /**
     * bottom_sheet_behavior at 0x007f follows appbar_scrolling_view_behavior at 0x0020, a distance
     * of 0x5f, or 95 indexes.
     */
    public static int bottom_sheet_behavior = 0x7f12007f;
    public static int bottomsheet_action_expand_halfway = 0x7f120082;
    public static int character_counter_content_description = 0x7f1200c1;
    public static int character_counter_overflowed_content_description = 0x7f1200c2;
    /**
     * getString(id, args) runs the stored text through String.format with the current locale.
     * Called without args, it returns the text as stored, with any format specifiers left literal.
     */
    public static int character_counter_pattern = 0x7f1200c3;
    public static int clear_text_end_icon_content_description = 0x7f1200c4;
    public static int close_button = 0x7f1200c5;
    /**
     * getText(id) keeps styling spans from the resource, while getString(id) flattens the result
     * to a plain String.
     */
    public static int common_google_play_services_enable_button = 0x7f1200df;
    public static int common_google_play_services_enable_text = 0x7f1200e0;
    public static int common_google_play_services_enable_title = 0x7f1200e1;
    public static int common_google_play_services_install_button = 0x7f1200e2;
    public static int common_google_play_services_install_text = 0x7f1200e3;
    public static int common_google_play_services_install_title = 0x7f1200e4;
    public static int common_google_play_services_notification_channel_name = 0x7f1200e5;
    public static int common_google_play_services_notification_ticker = 0x7f1200e6;
    public static int common_google_play_services_unknown_issue = 0x7f1200e7;
    public static int common_google_play_services_unsupported_text = 0x7f1200e8;
    public static int common_google_play_services_update_button = 0x7f1200e9;
    public static int common_google_play_services_update_text = 0x7f1200ea;
    public static int common_google_play_services_update_title = 0x7f1200eb;
    public static int common_google_play_services_updating_text = 0x7f1200ec;
    public static int common_google_play_services_wear_update_text = 0x7f1200ed;
    public static int common_open_on_phone = 0x7f1200ee;
    public static int common_signin_button_text = 0x7f1200ef;
    public static int common_signin_button_text_long = 0x7f1200f0;
    public static int copy = 0x7f1200f1;
    /**
     * Toast.makeText(context, copy_toast_msg, duration) accepts the ID and resolves it with the
     * given context. It throws Resources.NotFoundException if the ID is absent.
     */
    public static int copy_toast_msg = 0x7f1200f2;
    /**
     * AlertDialog.Builder.setPositiveButton takes this ID along with a click listener and resolves
     * it to text immediately through the builder's context.
     */
    public static int dialog_positive_ok = 0x7f1200f6;
    /**
     * error_icon_content_description at 0x01ac is 0xb6, or 182 indexes, after dialog_positive_ok
     * at 0x00f6.
     */
    public static int error_icon_content_description = 0x7f1201ac;
    public static int expand_button_title = 0x7f1201c9;
    public static int exposed_dropdown_menu_content_description = 0x7f1201ca;
    public static int fab_transformation_scrim_behavior = 0x7f1201cb;
    public static int fab_transformation_sheet_behavior = 0x7f1201cc;
    public static int fallback_menu_item_copy_link = 0x7f1201ce;
    public static int fallback_menu_item_open_in_browser = 0x7f1201cf;
    public static int fallback_menu_item_share_link = 0x7f1201d0;
    public static int hide_bottom_view_on_scroll_behavior = 0x7f1201d7;
    /**
     * View.setContentDescription takes a CharSequence, not an ID, so a description field such as
     * this one goes through getText or getString first.
     */
    public static int icon_content_description = 0x7f1201d8;
    public static int item_view_role_description = 0x7f1201db;
    public static int m3_ref_typeface_brand_medium = 0x7f1201dd;
    public static int m3_ref_typeface_brand_regular = 0x7f1201de;
    public static int m3_ref_typeface_plain_medium = 0x7f1201df;
    public static int m3_ref_typeface_plain_regular = 0x7f1201e0;
    public static int m3_sys_motion_easing_emphasized = 0x7f1201e1;
    public static int m3_sys_motion_easing_emphasized_accelerate = 0x7f1201e2;
    public static int m3_sys_motion_easing_emphasized_decelerate = 0x7f1201e3;
    public static int m3_sys_motion_easing_emphasized_path_data = 0x7f1201e4;
    public static int m3_sys_motion_easing_legacy = 0x7f1201e5;
    public static int m3_sys_motion_easing_legacy_accelerate = 0x7f1201e6;
    public static int m3_sys_motion_easing_legacy_decelerate = 0x7f1201e7;
    public static int m3_sys_motion_easing_linear = 0x7f1201e8;
    public static int m3_sys_motion_easing_standard = 0x7f1201e9;
    public static int m3_sys_motion_easing_standard_accelerate = 0x7f1201ea;
    public static int m3_sys_motion_easing_standard_decelerate = 0x7f1201eb;
    /**
     * material_clock_display_divider also names a layout, at 0x7f0d00ce in R$layout. Field names
     * repeat across resource types, so the enclosing class decides which resource is meant.
     */
    public static int material_clock_display_divider = 0x7f120224;
    public static int material_clock_toggle_content_description = 0x7f120225;
    /**
     * Within the material_ block the IDs rise by one, except that 0x0226 and 0x0232 have no field
     * in this class.
     */
    public static int material_hour_selection = 0x7f120227;
    public static int material_hour_suffix = 0x7f120228;
    public static int material_minute_selection = 0x7f120229;
    public static int material_minute_suffix = 0x7f12022a;
    public static int material_motion_easing_accelerated = 0x7f12022b;
    public static int material_motion_easing_decelerated = 0x7f12022c;
    public static int material_motion_easing_emphasized = 0x7f12022d;
    public static int material_motion_easing_linear = 0x7f12022e;
    public static int material_motion_easing_standard = 0x7f12022f;
    public static int material_slider_range_end = 0x7f120230;
    public static int material_slider_range_start = 0x7f120231;
    public static int material_timepicker_am = 0x7f120233;
    public static int material_timepicker_clock_mode_description = 0x7f120234;
    public static int material_timepicker_hour = 0x7f120235;
    public static int material_timepicker_minute = 0x7f120236;
    public static int material_timepicker_pm = 0x7f120237;
    public static int material_timepicker_select_time = 0x7f120238;
    public static int material_timepicker_text_input_mode_description = 0x7f120239;
    /**
     * This entry at 0x025a sits 0x21, or 33 indexes, past 0x0239 above it.
     */
    public static int mtrl_badge_numberless_content_description = 0x7f12025a;
    public static int mtrl_chip_close_icon_content_description = 0x7f120266;
    public static int mtrl_exceed_max_badge_number_content_description = 0x7f120267;
    public static int mtrl_exceed_max_badge_number_suffix = 0x7f120268;
    public static int mtrl_picker_a11y_next_month = 0x7f120269;
    public static int mtrl_picker_a11y_prev_month = 0x7f12026a;
    public static int mtrl_picker_announce_current_selection = 0x7f12026c;
    public static int mtrl_picker_cancel = 0x7f12026e;
    public static int mtrl_picker_confirm = 0x7f12026f;
    public static int mtrl_picker_date_header_selected = 0x7f120270;
    public static int mtrl_picker_date_header_title = 0x7f120271;
    public static int mtrl_picker_date_header_unselected = 0x7f120272;
    public static int mtrl_picker_day_of_week_column_header = 0x7f120273;
    /**
     * Two IDs read from this class are equal only if they name the same string entry, so == on the
     * ints is enough to tell fields apart.
     */
    public static int mtrl_picker_invalid_format = 0x7f120275;
    public static int mtrl_picker_invalid_format_example = 0x7f120276;
    public static int mtrl_picker_invalid_format_use = 0x7f120277;
    public static int mtrl_picker_invalid_range = 0x7f120278;
    /**
     * mtrl_picker_navigate_to_year_description at 0x027a comes after 0x0278 with one index
     * skipped, as 0x026c does after 0x026a above.
     */
    public static int mtrl_picker_navigate_to_year_description = 0x7f12027a;
    public static int mtrl_picker_out_of_range = 0x7f12027b;
    public static int mtrl_picker_range_header_only_end_selected = 0x7f12027c;
    public static int mtrl_picker_range_header_only_start_selected = 0x7f12027d;
    public static int mtrl_picker_range_header_selected = 0x7f12027e;
    public static int mtrl_picker_range_header_title = 0x7f12027f;
    public static int mtrl_picker_range_header_unselected = 0x7f120280;
    public static int mtrl_picker_save = 0x7f120281;
    public static int mtrl_picker_text_input_date_hint = 0x7f120283;
    public static int mtrl_picker_text_input_date_range_end_hint = 0x7f120284;
    public static int mtrl_picker_text_input_date_range_start_hint = 0x7f120285;
    public static int mtrl_picker_text_input_day_abbr = 0x7f120286;
    public static int mtrl_picker_text_input_month_abbr = 0x7f120287;
    public static int mtrl_picker_text_input_year_abbr = 0x7f120288;
    public static int mtrl_picker_toggle_to_calendar_input_mode = 0x7f12028a;
    public static int mtrl_picker_toggle_to_day_selection = 0x7f12028b;
    public static int mtrl_picker_toggle_to_text_input_mode = 0x7f12028c;
    public static int mtrl_picker_toggle_to_year_selection = 0x7f12028d;
    /**
     * mtrl_timepicker_confirm at 0x0297 lies ten indexes past 0x028d.
     */
    public static int mtrl_timepicker_confirm = 0x7f120297;
    /**
     * not_set at 0x029a is followed by offline_notification_text at 0x029c, skipping one index.
     */
    public static int not_set = 0x7f12029a;
    public static int offline_notification_text = 0x7f12029c;
    public static int offline_notification_title = 0x7f12029d;
    public static int offline_opt_in_confirm = 0x7f12029e;
    public static int offline_opt_in_confirmation = 0x7f12029f;
    public static int offline_opt_in_decline = 0x7f1202a0;
    public static int offline_opt_in_message = 0x7f1202a1;
    public static int offline_opt_in_title = 0x7f1202a2;
    public static int password_toggle_content_description = 0x7f1202a4;
    public static int path_password_eye = 0x7f1202a5;
    public static int path_password_eye_mask_strike_through = 0x7f1202a6;
    public static int path_password_eye_mask_visible = 0x7f1202a7;
    public static int path_password_strike_through = 0x7f1202a8;
    public static int preference_copied = 0x7f1202a9;
    public static int s1 = 0x7f1202ad;
    public static int s2 = 0x7f1202ae;
    public static int s3 = 0x7f1202af;
    public static int s4 = 0x7f1202b0;
    public static int s5 = 0x7f1202b1;
    public static int s6 = 0x7f1202b2;
    public static int s7 = 0x7f1202b3;
    /**
     * From 0x02b4 to 0x02c9 the IDs run without a gap, 22 entries in all, one field per index.
     */
    public static int sas_native_video_close_button_label = 0x7f1202b4;
    public static int sas_native_video_download_button_label = 0x7f1202b5;
    public static int sas_native_video_more_info_button_label = 0x7f1202b6;
    public static int sas_native_video_replay_button_label = 0x7f1202b7;
    public static int sas_native_video_watch_button_label = 0x7f1202b8;
    public static int sas_rewarded_video_close_anyway_text_label = 0x7f1202b9;
    public static int sas_rewarded_video_close_before_end_text_label = 0x7f1202ba;
    public static int sas_rewarded_video_close_before_end_title_label = 0x7f1202bb;
    public static int sas_rewarded_video_resume_video_text_label = 0x7f1202bc;
    /**
     * If the loaded resources lack an ID, getString throws Resources.NotFoundException rather than
     * returning null.
     */
    public static int sas_transparencyreport_dialog_cannot_send_report_email = 0x7f1202bd;
    public static int sas_transparencyreport_dialog_report_button_cancel = 0x7f1202be;
    public static int sas_transparencyreport_dialog_report_button_send = 0x7f1202bf;
    public static int sas_transparencyreport_dialog_report_message = 0x7f1202c0;
    public static int sas_transparencyreport_dialog_report_title = 0x7f1202c1;
    public static int sas_transparencyreport_mail_body = 0x7f1202c2;
    public static int sas_transparencyreport_mail_title = 0x7f1202c3;
    public static int sas_transparencyreport_reason_layout_issue = 0x7f1202c4;
    public static int sas_transparencyreport_reason_malicious_ad = 0x7f1202c5;
    public static int sas_transparencyreport_reason_missing_ad = 0x7f1202c6;
    public static int sas_transparencyreport_reason_other = 0x7f1202c7;
    public static int sas_transparencyreport_reason_other_hint = 0x7f1202c8;
    public static int sas_transparencyreport_reason_undesirable_ad = 0x7f1202c9;
    /**
     * MenuItem.setTitle(int) takes a title by ID and looks the text up when called.
     */
    public static int search_menu_title = 0x7f1202ca;
    /**
     * status_bar_notification_info_overflow sits at 0x02d1, eight indexes after the 0x02c9 entry
     * above it.
     */
    public static int status_bar_notification_info_overflow = 0x7f1202d1;
    public static int summary_collapsed_preference_list = 0x7f1202d2;
    /**
     * v7_preference_off jumps from 0x02d2 to 0x02d8; v7_preference_on follows at the next index,
     * 0x02d9.
     */
    public static int v7_preference_off = 0x7f1202d8;
    /**
     * 0x7f1202d9 is the highest ID in this class, so adding one to it does not give a string ID
     * defined here.
     */
    public static int v7_preference_on = 0x7f1202d9;
}
