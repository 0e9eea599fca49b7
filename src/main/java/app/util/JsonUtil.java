/*
 * Uses one shared Gson for writing and reading JSON. Empty or unparsable input becomes null for a
 * single object, or an empty list for an array, after the stack trace is printed. Callers
 * therefore check for null or empty instead of catching exceptions.
 */
package app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/** Gson helpers for the JSON kept in preferences and passed between screens. */
public class JsonUtil {
    /**
     * One instance is reused because Gson keeps no per-call state.
     */
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Null for empty or malformed text. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Any Gson failure, including a type mismatch, is caught and turned into null.
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** For generic types, e.g. new TypeToken<List<X>>(){}.getType(). Null for empty or bad text. */
    public static <T> T fromJsonType(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A JSON array as a list of clazz; an empty list for empty, non-array or malformed text. */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            // Parses into a tree first, so a JSON object or a single value can be told apart from
            // an array and turned into an empty list.
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonArray()) {
                return list;
            }
            JsonArray array = element.getAsJsonArray();
            for (JsonElement item : array) {
                // Elements are converted one at a time. If one fails, the loop stops and the
                // earlier elements are kept: for [a, bad, c], only a comes back.
                list.add(GSON.fromJson(item, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same result as fromJsonList.
     */
    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return fromJsonList(json, clazz);
    }
}
