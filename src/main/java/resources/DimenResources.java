/*
 * Declares integer identifiers for dimension entries, covering bedtime and sleep layouts, the
 * circular seekbar, custom toast, calendar and spinning date pickers, number pickers, time pickers
 * and a title size. Inline-valued fields are compile-time constants copied into callers at compile
 * time, while blank finals are set in the static block and read at run time.
 */
package resources;

public abstract class DimenResources {
    /**
     * Bedtime values are inline constants, so they can serve as switch case labels or annotation
     * arguments.
     */
    public static final int sesl_bedtime_ftu_bottom_navigation_height = 2131100317;
    public static final int sesl_bedtime_time_picker_ampm_padding = 2131100318;
    public static final int sesl_bottom_bedtime_layout_radius = 2131100319;
    public static final int sesl_chip_rec_view_container_max_height = 2131100354;
    public static final int sesl_circular_bar_icon_width = 2131100355;
    public static final int sesl_circular_seekbar_bottom_margin = 2131100356;
    public static final int sesl_circular_seekbar_circle_stroke_width = 2131100357;
    /**
     * All four toast padding values are compile-time constants.
     */
    public static final int sesl_custom_toast_padding_bottom = 2131100368;
    public static final int sesl_custom_toast_padding_end = 2131100369;
    public static final int sesl_custom_toast_padding_start = 2131100370;
    public static final int sesl_custom_toast_padding_top = 2131100371;
    /**
     * Calendar day height is a blank final, so reading it initializes DimenResources if that has
     * not happened yet.
     */
    public static final int sesl_date_picker_calendar_day_height;
    public static final int sesl_date_picker_calendar_header_button_height = 2131100373;
    public static final int sesl_date_picker_calendar_header_button_width = 2131100374;
    /**
     * Header height and both layout paddings are blank finals; the header button, month text and
     * spinner sizes around them are constants.
     */
    public static final int sesl_date_picker_calendar_header_height;
    public static final int sesl_date_picker_calendar_header_layout_padding_left;
    public static final int sesl_date_picker_calendar_header_layout_padding_right;
    public static final int sesl_date_picker_calendar_header_month_text_size = 2131100378;
    public static final int sesl_date_picker_calendar_header_spinner_height = 2131100379;
    public static final int sesl_date_picker_calendar_header_spinner_width = 2131100380;
    /**
     * Calendar view height, margin, padding and width are blank finals, while the bottom margin
     * among them is a constant.
     */
    public static final int sesl_date_picker_calendar_view_height;
    public static final int sesl_date_picker_calendar_view_margin;
    public static final int sesl_date_picker_calendar_view_margin_bottom = 2131100383;
    public static final int sesl_date_picker_calendar_view_padding;
    public static final int sesl_date_picker_calendar_view_width;
    public static final int sesl_date_picker_calendar_week_height;
    public static final int sesl_date_picker_day_number_text_size;
    /**
     * Dialog min height and paddings are constants, but the min width between them is set in the
     * static block.
     */
    public static final int sesl_date_picker_dialog_min_height = 2131100388;
    public static final int sesl_date_picker_dialog_min_width;
    public static final int sesl_date_picker_dialog_padding_bottom = 2131100390;
    public static final int sesl_date_picker_dialog_padding_top = 2131100391;
    /**
     * Both gap fields are blank finals, as are the month day label size and the selected day
     * circle radius and stroke below.
     */
    public static final int sesl_date_picker_gap_between_header_and_weekend;
    public static final int sesl_date_picker_gap_between_weekend_and_calender;
    public static final int sesl_date_picker_lunar_calendar_header_margin = 2131100394;
    public static final int sesl_date_picker_month_day_label_text_size;
    public static final int sesl_date_picker_selected_day_circle_radius;
    public static final int sesl_date_picker_selected_day_circle_stroke;
    public static final int sesl_date_picker_spinner_height = 2131100398;
    /**
     * Both dot line sizes are blank finals.
     */
    public static final int sesl_dot_line_gap_width;
    public static final int sesl_dot_line_stroke_width;
    public static final int sesl_horizontal_padding = 2131100472;
    public static final int sesl_margin_between_time = 2131100512;
    public static final int sesl_margin_between_time_min = 2131100513;
    /**
     * All three number picker spinner sizes are blank finals, while the picker dialog width and
     * picker spinner height after them are constants.
     */
    public static final int sesl_number_picker_spinner_edit_text_height;
    public static final int sesl_number_picker_spinner_height;
    public static final int sesl_number_picker_spinner_width;
    public static final int sesl_picker_dialog_width = 2131100570;
    public static final int sesl_picker_spinner_height = 2131100571;
    public static final int sesl_sleep_goal_margin_bottom = 2131100655;
    /**
     * sesl_sleep_goal_wheel_width, sesl_sleep_time_icon_touch_width, sesl_sleep_time_pointer_size
     * and both outer circle sizes are blank finals; the other sleep fields hold inline constants.
     */
    public static final int sesl_sleep_goal_wheel_width;
    public static final int sesl_sleep_picker_margin_numeric_18_6 = 2131100657;
    public static final int sesl_sleep_record_bed_image_icon_size = 2131100658;
    public static final int sesl_sleep_record_bed_image_margin_right = 2131100659;
    public static final int sesl_sleep_record_clock_dimen = 2131100660;
    public static final int sesl_sleep_time_am_pm_size = 2131100661;
    public static final int sesl_sleep_time_duration_text_size = 2131100662;
    public static final int sesl_sleep_time_icon_touch_width;
    public static final int sesl_sleep_time_pointer_size;
    public static final int sesl_sleep_time_text_size = 2131100665;
    public static final int sesl_sleep_visual_edit_inner_circle_dimens = 2131100666;
    public static final int sesl_sleep_visual_edit_inner_circle_size = 2131100667;
    public static final int sesl_sleep_visual_edit_outer_circle_min_size;
    public static final int sesl_sleep_visual_edit_outer_circle_size;
    /**
     * The spinning date picker spinner text size is a blank final; its height, dialog height and
     * top margin are constants.
     */
    public static final int sesl_spinning_date_picker_date_spinner_text_size;
    public static final int sesl_spinning_date_picker_height = 2131100683;
    public static final int sesl_spinning_date_picker_height_dialog = 2131100684;
    public static final int sesl_spinning_date_picker_margin_top = 2131100685;
    /**
     * Dialog min width, inner circle container ratio, am/pm text size and spinner height are blank
     * finals; the remaining time picker fields are constants.
     */
    public static final int sesl_time_picker_dialog_min_width;
    public static final int sesl_time_picker_divider_padding_bottom = 2131100729;
    public static final int sesl_time_picker_inner_circle_container_ratio;
    public static final int sesl_time_picker_spinner_am_pm_text_size;
    public static final int sesl_time_picker_spinner_dialog_padding_bottom = 2131100732;
    public static final int sesl_time_picker_spinner_dialog_padding_top = 2131100733;
    public static final int sesl_time_picker_spinner_divider_text_size = 2131100734;
    public static final int sesl_time_picker_spinner_height;
    public static final int sesl_time_picker_spinner_text_size = 2131100736;
    public static final int sesl_title_textSize = 2131100737;

    static {
        // Assignments run once, in declaration order, when the class initializes; each blank final
        // above needs exactly one or the class fails to compile.
        sesl_date_picker_calendar_day_height = 2131100372;
        sesl_date_picker_calendar_header_height = 2131100375;
        sesl_date_picker_calendar_header_layout_padding_left = 2131100376;
        sesl_date_picker_calendar_header_layout_padding_right = 2131100377;
        sesl_date_picker_calendar_view_height = 2131100381;
        sesl_date_picker_calendar_view_margin = 2131100382;
        sesl_date_picker_calendar_view_padding = 2131100384;
        sesl_date_picker_calendar_view_width = 2131100385;
        sesl_date_picker_calendar_week_height = 2131100386;
        sesl_date_picker_day_number_text_size = 2131100387;
        sesl_date_picker_dialog_min_width = 2131100389;
        sesl_date_picker_gap_between_header_and_weekend = 2131100392;
        sesl_date_picker_gap_between_weekend_and_calender = 2131100393;
        sesl_date_picker_month_day_label_text_size = 2131100395;
        sesl_date_picker_selected_day_circle_radius = 2131100396;
        sesl_date_picker_selected_day_circle_stroke = 2131100397;
        sesl_dot_line_gap_width = 2131100455;
        sesl_dot_line_stroke_width = 2131100456;
        sesl_number_picker_spinner_edit_text_height = 2131100565;
        sesl_number_picker_spinner_height = 2131100566;
        sesl_number_picker_spinner_width = 2131100567;
        sesl_sleep_goal_wheel_width = 2131100656;
        sesl_sleep_time_icon_touch_width = 2131100663;
        sesl_sleep_time_pointer_size = 2131100664;
        sesl_sleep_visual_edit_outer_circle_min_size = 2131100668;
        sesl_sleep_visual_edit_outer_circle_size = 2131100669;
        sesl_spinning_date_picker_date_spinner_text_size = 2131100682;
        sesl_time_picker_dialog_min_width = 2131100728;
        sesl_time_picker_inner_circle_container_ratio = 2131100730;
        sesl_time_picker_spinner_am_pm_text_size = 2131100731;
        sesl_time_picker_spinner_height = 2131100735;
    }
}
