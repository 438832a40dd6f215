/*
 * Holds a flat table of 117 named int constants, each a public static final field set to a
 * hexadecimal literal. Nothing in the class reads or computes them; other code refers to them by
 * field name.
 */
package app.res;

/**
 * Declared abstract with no methods, so it cannot be instantiated with new and serves only as a
 * namespace for the constants, though a subclass could still be declared.
 */
public abstract class StringResources {
    /**
     * Each field is a constant variable, a static final int initialized with a literal, so the
     * Java compiler copies its value into every class that uses it. A changed value reaches those
     * classes only after they are recompiled.
     */
    public static final int appbar_base_behavior = 0x7f11005f;
    public static final int appbar_scrolling_view_behavior = 0x7f110060;
    /**
     * Values rise strictly in declaration order and the names follow alphabetical order, so no two
     * fields share a value.
     */
    public static final int bottom_sheet_behavior = 0x7f11007f;
    public static final int bottomsheet_action_collapse = 0x7f110080;
    public static final int bottomsheet_action_expand = 0x7f110081;
    public static final int bottomsheet_action_expand_halfway = 0x7f110082;
    public static final int bottomsheet_drag_handle_clicked = 0x7f110083;
    public static final int bottomsheet_drag_handle_content_description = 0x7f110084;
    /**
     * Values are not contiguous: the sequence jumps here from 0x7f110084 to 0x7f1100a2, and
     * similar jumps occur between many groups, so a value cannot be derived from a field's
     * position in the list.
     */
    public static final int character_counter_content_description = 0x7f1100a2;
    public static final int character_counter_overflowed_content_description = 0x7f1100a3;
    public static final int character_counter_pattern = 0x7f1100a4;
    public static final int clear_text_end_icon_content_description = 0x7f1100c4;
    public static final int error_a11y_label = 0x7f110146;
    public static final int error_icon_content_description = 0x7f110147;
    public static final int exposed_dropdown_menu_content_description = 0x7f110157;
    public static final int fab_transformation_scrim_behavior = 0x7f110158;
    public static final int fab_transformation_sheet_behavior = 0x7f110159;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11017f;
    public static final int icon_content_description = 0x7f11018a;
    public static final int item_view_role_description = 0x7f110196;
    /**
     * A run of consecutive values starts here, 0x7f1101b0 through 0x7f1101ba, covering the eleven
     * m3_sys_motion_easing fields, each one greater than the last.
     */
    public static final int m3_sys_motion_easing_emphasized = 0x7f1101b0;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 0x7f1101b1;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 0x7f1101b2;
    public static final int m3_sys_motion_easing_emphasized_path_data = 0x7f1101b3;
    public static final int m3_sys_motion_easing_legacy = 0x7f1101b4;
    public static final int m3_sys_motion_easing_legacy_accelerate = 0x7f1101b5;
    public static final int m3_sys_motion_easing_legacy_decelerate = 0x7f1101b6;
    public static final int m3_sys_motion_easing_linear = 0x7f1101b7;
    public static final int m3_sys_motion_easing_standard = 0x7f1101b8;
    public static final int m3_sys_motion_easing_standard_accelerate = 0x7f1101b9;
    public static final int m3_sys_motion_easing_standard_decelerate = 0x7f1101ba;
    /**
     * Another consecutive run starts here, 0x7f1101c0 through 0x7f1101d3, spanning the twenty
     * material_ fields down to material_timepicker_text_input_mode_description.
     */
    public static final int material_clock_display_divider = 0x7f1101c0;
    public static final int material_clock_toggle_content_description = 0x7f1101c1;
    public static final int material_hour_selection = 0x7f1101c2;
    public static final int material_hour_suffix = 0x7f1101c3;
    public static final int material_minute_selection = 0x7f1101c4;
    public static final int material_minute_suffix = 0x7f1101c5;
    public static final int material_motion_easing_accelerated = 0x7f1101c6;
    public static final int material_motion_easing_decelerated = 0x7f1101c7;
    public static final int material_motion_easing_emphasized = 0x7f1101c8;
    public static final int material_motion_easing_linear = 0x7f1101c9;
    public static final int material_motion_easing_standard = 0x7f1101ca;
    public static final int material_slider_range_end = 0x7f1101cb;
    public static final int material_slider_range_start = 0x7f1101cc;
    public static final int material_timepicker_am = 0x7f1101cd;
    public static final int material_timepicker_clock_mode_description = 0x7f1101ce;
    public static final int material_timepicker_hour = 0x7f1101cf;
    public static final int material_timepicker_minute = 0x7f1101d0;
    public static final int material_timepicker_pm = 0x7f1101d1;
    public static final int material_timepicker_select_time = 0x7f1101d2;
    public static final int material_timepicker_text_input_mode_description = 0x7f1101d3;
    /**
     * The longest consecutive run starts here, 0x7f1101db through 0x7f110212, spanning the
     * fifty-six mtrl_ fields that end with mtrl_timepicker_confirm.
     */
    public static final int mtrl_badge_numberless_content_description = 0x7f1101db;
    public static final int mtrl_checkbox_button_icon_path_checked = 0x7f1101dc;
    public static final int mtrl_checkbox_button_icon_path_group_name = 0x7f1101dd;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 0x7f1101de;
    public static final int mtrl_checkbox_button_icon_path_name = 0x7f1101df;
    public static final int mtrl_checkbox_button_path_checked = 0x7f1101e0;
    public static final int mtrl_checkbox_button_path_group_name = 0x7f1101e1;
    public static final int mtrl_checkbox_button_path_name = 0x7f1101e2;
    public static final int mtrl_checkbox_button_path_unchecked = 0x7f1101e3;
    public static final int mtrl_checkbox_state_description_checked = 0x7f1101e4;
    public static final int mtrl_checkbox_state_description_indeterminate = 0x7f1101e5;
    public static final int mtrl_checkbox_state_description_unchecked = 0x7f1101e6;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1101e7;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1101e8;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1101e9;
    public static final int mtrl_picker_a11y_next_month = 0x7f1101ea;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1101eb;
    public static final int mtrl_picker_announce_current_selection = 0x7f1101ec;
    public static final int mtrl_picker_cancel = 0x7f1101ed;
    public static final int mtrl_picker_confirm = 0x7f1101ee;
    public static final int mtrl_picker_date_header_selected = 0x7f1101ef;
    public static final int mtrl_picker_date_header_title = 0x7f1101f0;
    public static final int mtrl_picker_date_header_unselected = 0x7f1101f1;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f1101f2;
    public static final int mtrl_picker_invalid_format = 0x7f1101f3;
    public static final int mtrl_picker_invalid_format_example = 0x7f1101f4;
    public static final int mtrl_picker_invalid_format_use = 0x7f1101f5;
    public static final int mtrl_picker_invalid_range = 0x7f1101f6;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f1101f7;
    public static final int mtrl_picker_out_of_range = 0x7f1101f8;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1101f9;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1101fa;
    public static final int mtrl_picker_range_header_selected = 0x7f1101fb;
    public static final int mtrl_picker_range_header_title = 0x7f1101fc;
    public static final int mtrl_picker_range_header_unselected = 0x7f1101fd;
    public static final int mtrl_picker_save = 0x7f1101fe;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1101ff;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110200;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110201;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f110202;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f110203;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f110204;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f110205;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f110206;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110207;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f110208;
    public static final int mtrl_switch_thumb_group_name = 0x7f110209;
    public static final int mtrl_switch_thumb_path_checked = 0x7f11020a;
    public static final int mtrl_switch_thumb_path_morphing = 0x7f11020b;
    public static final int mtrl_switch_thumb_path_name = 0x7f11020c;
    public static final int mtrl_switch_thumb_path_pressed = 0x7f11020d;
    public static final int mtrl_switch_thumb_path_unchecked = 0x7f11020e;
    public static final int mtrl_switch_track_decoration_path = 0x7f11020f;
    public static final int mtrl_switch_track_path = 0x7f110210;
    public static final int mtrl_timepicker_cancel = 0x7f110211;
    public static final int mtrl_timepicker_confirm = 0x7f110212;
    /**
     * Five consecutive values, 0x7f11024d through 0x7f110251, cover the password and path fields.
     */
    public static final int password_toggle_content_description = 0x7f11024d;
    public static final int path_password_eye = 0x7f11024e;
    public static final int path_password_eye_mask_strike_through = 0x7f11024f;
    public static final int path_password_eye_mask_visible = 0x7f110250;
    public static final int path_password_strike_through = 0x7f110251;
    /**
     * The last five fields form two short runs, 0x7f1102d5 to 0x7f1102d6 and 0x7f1102eb to
     * 0x7f1102ec, with 0x7f1102e6 alone between them.
     */
    public static final int sesl_blur_header_behavior = 0x7f1102d5;
    public static final int sesl_blur_scroll1ing_behavior = 0x7f1102d6;
    public static final int sesl_immersive_scrolling_behavior = 0x7f1102e6;
    public static final int sesl_material_badge_description = 0x7f1102eb;
    /**
     * This holds 0x7f1102ec, the largest value in the table; like every field here, it is readable
     * without an instance and cannot be reassigned at run time.
     */
    public static final int sesl_material_overflow_badge_text_n = 0x7f1102ec;
}
