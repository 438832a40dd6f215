/*
 * Reads Build.VERSION.SDK_INT by reflection once, at class load. sdkInt is null if the class or
 * field can't be read, if the value is not an Integer, or if it is zero or negative.
 */
package app.version;

public abstract class AndroidVersion {
    public static final Integer sdkInt;

    static {
        Integer num;
        Integer num2 = null;
        try {
            Object obj = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (obj instanceof Integer) {
                num = (Integer) obj;
            } else {
                num = null;
            }
        } catch (Throwable th) {
            num = null;
        }
        if (num != null) {
            int intValue = num.intValue();
            boolean z = true;
            if (intValue <= 0) {
                z = false;
            }
            if (z) {
                num2 = num;
            }
        }
        sdkInt = num2;
    }
}
