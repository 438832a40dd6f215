package cutout;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Text helpers of the analytics logs.
 */
public final class CutoutUtil {

    /** The text cut to at most max characters; null stays null. */
    public static String truncate(int max, String text) {
        return text != null && text.length() > max ? text.substring(0, max) : text;
    }

    /** Each value written as text, so stored settings of any type can be logged. */
    public static Map<String, String> toStringMap(Map<String, ?> map) {
        HashMap<String, String> result = new HashMap<>();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            result.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return result;
    }

    public static String mapToJson(Map map) {
        return new JSONObject(map).toString();
    }
}
