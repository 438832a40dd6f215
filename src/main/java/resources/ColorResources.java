/*
 * Declares integer identifiers for color entries used by date, number and time pickers, sleep
 * views and tabs. Fields given a value in their declaration are compile-time constants that javac
 * copies into every class that reads them; the rest are blank finals set in the static block, read
 * at run time and unusable as switch case labels.
 */
package resources;

public abstract class ColorResources {
    public static final int sesl_bed_wakeup_time_color = 2131034843;
    public static final int sesl_bed_wakeup_time_icon_color = 2131034844;
    public static final int sesl_circular_seekbar_color = 2131034885;
    public static final int sesl_clock_dial_number_color = 2131034886;
    /**
     * Changing an inline value like this one has no effect on already compiled callers until they
     * are rebuilt, since the constant is copied into them.
     */
    public static final int sesl_date_picker_button_tint_color_dark = 2131034891;
    /**
     * Blank final: assigned in the static block, so callers read it from this class at run time
     * instead of holding a copied value.
     */
    public static final int sesl_date_picker_button_tint_color_light;
    public static final int sesl_date_picker_header_spinner = 2131034893;
    public static final int sesl_date_picker_header_text_color_dark = 2131034894;
    public static final int sesl_date_picker_header_text_color_light;
    public static final int sesl_date_picker_normal_day_number_text_color_dark = 2131034896;
    public static final int sesl_date_picker_normal_day_number_text_color_light;
    public static final int sesl_date_picker_normal_text_color_dark = 2131034898;
    public static final int sesl_date_picker_normal_text_color_light;
    public static final int sesl_date_picker_saturday_text_color_light;
    public static final int sesl_date_picker_saturday_week_text_color_light;
    public static final int sesl_date_picker_selected_day_number_text_color_dark = 2131034902;
    public static final int sesl_date_picker_selected_day_number_text_color_light;
    public static final int sesl_date_picker_sunday_number_text_color_light;
    public static final int sesl_date_picker_sunday_text_color_dark = 2131034905;
    public static final int sesl_date_picker_sunday_text_color_light;
    public static final int sesl_date_picker_weekday_number_text_color = 2131034907;
    /**
     * sesl_dotted_line_color is a blank final, unlike the inline ftu title and grid colors after
     * it.
     */
    public static final int sesl_dotted_line_color;
    public static final int sesl_ftu_title_color = 2131034956;
    public static final int sesl_grid_medium_size_color = 2131034986;
    public static final int sesl_grid_small_size_color = 2131034987;
    public static final int sesl_number_picker_text_color = 2131035035;
    /**
     * sesl_number_picker_text_color has an inline value, while its appwidget, scroll and highlight
     * variants are set in the static block.
     */
    public static final int sesl_number_picker_text_color_appwidget;
    public static final int sesl_number_picker_text_color_scroll;
    public static final int sesl_number_picker_text_highlight_color;
    public static final int sesl_number_picker_text_highlight_color_appwidget;
    public static final int sesl_picker_thumb_icon_color;
    public static final int sesl_sleep_duration_text_color_for_dialog = 2131035121;
    public static final int sesl_sleep_goal_duration_text_color = 2131035122;
    public static final int sesl_sleep_goal_wheel_color;
    public static final int sesl_tablayout_selected_text_color = 2131035176;
    public static final int sesl_tablayout_text_color_default = 2131035199;

    static {
        // Each blank final above must be assigned exactly once here or compilation fails; the
        // assignments follow the declaration order and run once at class initialization.
        sesl_date_picker_button_tint_color_light = 2131034892;
        sesl_date_picker_header_text_color_light = 2131034895;
        sesl_date_picker_normal_day_number_text_color_light = 2131034897;
        sesl_date_picker_normal_text_color_light = 2131034899;
        sesl_date_picker_saturday_text_color_light = 2131034900;
        sesl_date_picker_saturday_week_text_color_light = 2131034901;
        sesl_date_picker_selected_day_number_text_color_light = 2131034903;
        sesl_date_picker_sunday_number_text_color_light = 2131034904;
        sesl_date_picker_sunday_text_color_light = 2131034906;
        sesl_dotted_line_color = 2131034931;
        sesl_number_picker_text_color_appwidget = 2131035036;
        sesl_number_picker_text_color_scroll = 2131035037;
        sesl_number_picker_text_highlight_color = 2131035038;
        sesl_number_picker_text_highlight_color_appwidget = 2131035039;
        sesl_picker_thumb_icon_color = 2131035040;
        sesl_sleep_goal_wheel_color = 2131035123;
    }
}
