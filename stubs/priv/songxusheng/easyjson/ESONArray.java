// Stand-in for the EasyJSON library's ESONArray (priv.songxusheng.easyjson), which no registry
// serves: a JSONArray that never throws on bad input and reads values as the default's type.
package priv.songxusheng.easyjson;

import org.json.JSONArray;

public class ESONArray extends JSONArray {
    public ESONArray() {
        super();
    }

    /**
     * A copy of a JSONArray, or the array that a text holds; anything else gives an empty array.
     */
    public ESONArray(Object json) {
        super();
        try {
            JSONArray source = json instanceof JSONArray ? (JSONArray) json : new JSONArray(String.valueOf(json));
            for (int i = 0; i < source.length(); i++) {
                put(source.opt(i));
            }
        } catch (Exception ignored) {
        }
    }

    public static ESONArray getESONArray(Object json) {
        return json instanceof ESONArray ? (ESONArray) json : new ESONArray(json);
    }

    public <T> T getArrayValue(int index, T defaultValue) {
        return ESON.convert(opt(index), defaultValue);
    }

    public ESONArray putValue(Object value) {
        put(ESON.toJSONValue(value));
        return this;
    }
}
