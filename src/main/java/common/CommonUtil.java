package common;

/**
 * The analytics and device-address helpers of popcorn.util.PopcornUtil, which it inherits, under
 * the name and method names the connection and update code call them by.
 */
public abstract class CommonUtil extends analytics.Analytics {

    public static String getUhmPackageName() {
        return getUhmPackageName2();
    }

    /**
     * The preference file the current device's values live in: the one named by its address.
     */
    public static String getPreferenceScope() {
        return getLastBtAddress();
    }

    // Reflection, toast and search-text helpers of the shared util class.

    public static java.lang.reflect.Method findMethod(Class<?> cls, String name) {
        return reflection.ReflectUtil.getHiddenMethod(cls, name);
    }

    public static Object invokeMethod(Object target, java.lang.reflect.Method method) {
        return reflection.ReflectUtil.invokeMethod(target, method);
    }

    public static java.lang.reflect.Field findField(Class<?> cls, String name) {
        return reflection.ReflectUtil.getHiddenField(cls, name);
    }

    public static Object readField(Object target, java.lang.reflect.Field field) {
        return reflection.ReflectUtil.getFieldValue(target, field);
    }

    public static void showToast(android.content.Context context, String message) {
        android.widget.Toast.makeText(context, message, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** Hiragana input is searched in its katakana form too. */
    public static boolean needsConversion(String text) {
        return com.samsung.accessory.hearablemgr.core.searchable.util.JapaneseCharacter.isHiraganaLanguage(text);
    }

    public static String convert(String text) {
        return com.samsung.accessory.hearablemgr.core.searchable.util.JapaneseCharacter.convertHiraganaToKatakana(text);
    }
}
