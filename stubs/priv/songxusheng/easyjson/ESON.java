// Stand-in for the EasyJSON library's ESON (priv.songxusheng.easyjson), which no registry serves:
// static helpers over org.json, written from this app's calls.
package priv.songxusheng.easyjson;

import org.json.JSONArray;
import org.json.JSONObject;

public class ESON {
    public static JSONObject getJSONObject(Object json) {
        return ESONObject.getESONObject(json);
    }

    public static <T> T getJSONValue(Object json, String key, T defaultValue) {
        return ESONObject.getESONObject(json).getJSONValue(key, defaultValue);
    }

    /**
     * The stored value as the default's type: numbers of any width, text, booleans, objects,
     * arrays and enum names convert; a missing, null or unconvertible value gives the default.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T convert(Object value, T defaultValue) {
        if (value == null || value == JSONObject.NULL) return defaultValue;
        if (defaultValue == null) return (T) value;
        Class<?> type = defaultValue.getClass();
        try {
            if (type.isInstance(value)) return (T) value;
            if (defaultValue instanceof String) return (T) String.valueOf(value);
            if (defaultValue instanceof Number) {
                Number number = value instanceof Number ? (Number) value : Double.valueOf(value.toString());
                if (defaultValue instanceof Long) return (T) Long.valueOf(number.longValue());
                if (defaultValue instanceof Integer) return (T) Integer.valueOf(number.intValue());
                if (defaultValue instanceof Short) return (T) Short.valueOf(number.shortValue());
                if (defaultValue instanceof Byte) return (T) Byte.valueOf(number.byteValue());
                if (defaultValue instanceof Float) return (T) Float.valueOf(number.floatValue());
                return (T) Double.valueOf(number.doubleValue());
            }
            if (defaultValue instanceof Boolean) {
                String text = value.toString();
                if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) return (T) Boolean.valueOf(text);
                return defaultValue;
            }
            if (defaultValue instanceof JSONObject) {
                return (T) ESONObject.getESONObject(value);
            }
            if (defaultValue instanceof JSONArray) return (T) ESONArray.getESONArray(value);
            if (defaultValue instanceof Enum) {
                return (T) Enum.valueOf(((Enum) defaultValue).getDeclaringClass(), value.toString());
            }
        } catch (Exception ignored) {
        }
        return defaultValue;
    }

    /**
     * What org.json keeps: its own types as they are, an enum by name, anything else as its text.
     */
    static Object toJSONValue(Object value) {
        if (value == null) return JSONObject.NULL;
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray || value == JSONObject.NULL) {
            return value;
        }
        return value.toString();
    }
}
