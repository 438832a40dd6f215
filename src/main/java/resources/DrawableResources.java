/*
 * Declares integer identifiers for bedtime, wakeup, toast and date picker drawables; sesl_bedtime
 * and sesl_wakeup are blank finals set in the static block, while the rest are compile-time
 * constants copied into callers.
 */
package resources;

public abstract class DrawableResources {
    public static final int sesl_bedtime;
    public static final int sesl_bedtime_solid = 2131165518;
    public static final int sesl_bedtime_wakeup_layout_ripple = 2131165519;
    public static final int sesl_custom_toast_background = 2131165552;
    public static final int sesl_date_picker_background = 2131165553;
    public static final int sesl_date_picker_header_background = 2131165554;
    public static final int sesl_date_picker_header_spinner = 2131165555;
    public static final int sesl_date_picker_next = 2131165556;
    public static final int sesl_date_picker_prev = 2131165557;
    public static final int sesl_wakeup;
    public static final int sesl_wakeup_solid = 2131165756;

    static {
        // Runs once at class initialization; both blank finals must be assigned here.
        sesl_bedtime = 2131165517;
        sesl_wakeup = 2131165755;
    }
}
