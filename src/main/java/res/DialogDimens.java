/*
 * Copies eight dialog padding dimension ids from R.dimen into constants of the same names. Each
 * field holds a resource id, not a size; the pixel value comes from Resources, for example
 * getDimensionPixelSize, at the point of use.
 */
package res;

import com.samsung.accessory.popcornmgr.R;

/**
 * The paddings of an alert dialog's title, text and buttons.
 */
public final class DialogDimens {
    public static final int sesl_dialog_title_padding_top = R.dimen.sesl_dialog_title_padding_top;
    public static final int sesl_dialog_title_padding_bottom = R.dimen.sesl_dialog_title_padding_bottom;
    public static final int sesl_dialog_padding_horizontal = R.dimen.sesl_dialog_padding_horizontal;
    public static final int sesl_dialog_body_text_scroll_padding_start = R.dimen.sesl_dialog_body_text_scroll_padding_start;
    public static final int sesl_dialog_body_text_scroll_padding_end = R.dimen.sesl_dialog_body_text_scroll_padding_end;
    public static final int sesl_dialog_body_text_padding_bottom = R.dimen.sesl_dialog_body_text_padding_bottom;
    public static final int sesl_dialog_button_bar_padding_horizontal = R.dimen.sesl_dialog_button_bar_padding_horizontal;
    public static final int sesl_dialog_button_bar_padding_bottom = R.dimen.sesl_dialog_button_bar_padding_bottom;

    /**
     * Private, so other classes cannot create instances of this holder of constants.
     */
    private DialogDimens() {
    }
}
