package menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Panel that holds the drawer's header and entry list, stacked as the layout orders them.
 */
public class MenuActionHandler extends LinearLayout {
    public MenuActionHandler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
