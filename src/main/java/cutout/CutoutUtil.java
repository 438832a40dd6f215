package cutout;

import org.json.JSONObject;

import java.util.Map;

/**
 * Text helpers of the analytics logs.
 */
public final class CutoutUtil {

    public static String mapToJson(Map map) {
        return new JSONObject(map).toString();
    }
}
