/*
 * Abstract View base that passes the context and attributes on with zero for both the default
 * style attribute and the default style resource.
 */
package app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class BaseCustomView extends View {
    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 0);
    }
}
