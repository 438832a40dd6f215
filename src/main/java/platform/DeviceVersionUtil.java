package platform;

import android.widget.TextView;

/**
 * Whether the phone's framework carries the vendor extensions to the text widgets.
 */
public class DeviceVersionUtil {
    public static final boolean supported = hasMethod("semSetButtonShapeEnabled", boolean.class);

    private static boolean hasMethod(String name, Class<?>... parameterTypes) {
        try {
            TextView.class.getMethod(name, parameterTypes);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
