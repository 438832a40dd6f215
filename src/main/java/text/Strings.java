package text;

/**
 * String helpers that take null as a value.
 */
public final class Strings {

    private Strings() {
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /**
     * Index of c in text from start, or -1. The last argument is unused.
     */
    public static int indexOf(String text, char c, int start, boolean ignoreCase, int unused) {
        if (!ignoreCase) {
            return text.indexOf(c, start);
        }
        for (int i = Math.max(start, 0); i < text.length(); i++) {
            if (Character.toLowerCase(text.charAt(i)) == Character.toLowerCase(c)) {
                return i;
            }
        }
        return -1;
    }

    public static CharSequence trim(String text) {
        return text.trim();
    }
}
