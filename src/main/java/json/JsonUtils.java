package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.binding.FieldAlias;

/**
 * Reads a server's JSON answer into one of the response classes, whose fields name their JSON
 * keys with FieldAlias.
 */
public final class JsonUtils {
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(field -> {
                FieldAlias alias = field.getAnnotation(FieldAlias.class);
                return alias != null ? alias.value() : field.getName();
            })
            .create();

    private JsonUtils() {
    }

    public static Object fromJson(Class<?> type, String json) {
        return GSON.fromJson(json, type);
    }
}
