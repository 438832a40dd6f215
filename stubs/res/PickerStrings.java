package res;

import com.samsung.accessory.popcornmgr.R;

/**
 * Part of the SESL date picker stand-in: the picker's own strings, which the app's picker handler
 * reads for the header's description and the month buttons' tooltips.
 */
public final class PickerStrings {
    public static final int sesl_date_picker_switch_to_month_day_year_view_description = R.string.sesl_date_picker_switch_to_month_day_year_view_description;
    public static final int sesl_date_picker_switch_to_calendar_description = R.string.sesl_date_picker_switch_to_calendar_description;
    public static final int sesl_date_picker_decrement_month = R.string.sesl_date_picker_decrement_month;
    public static final int sesl_date_picker_increment_month = R.string.sesl_date_picker_increment_month;
}
