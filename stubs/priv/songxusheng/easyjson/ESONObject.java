// Stand-in for the EasyJSON library's ESONObject (priv.songxusheng.easyjson), which no registry
// serves: a JSONObject that never throws on bad input and reads values as the default's type.
package priv.songxusheng.easyjson;

import org.json.JSONObject;

import java.util.Iterator;

public class ESONObject extends JSONObject {
    public ESONObject() {
        super();
    }

    /**
     * A copy of a JSONObject, or the object that a text holds; anything else gives an empty object.
     */
    public ESONObject(Object json) {
        super();
        try {
            JSONObject source = json instanceof JSONObject ? (JSONObject) json : new JSONObject(String.valueOf(json));
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(key, source.opt(key));
            }
        } catch (Exception ignored) {
        }
    }

    public static ESONObject getESONObject(Object json) {
        return json instanceof ESONObject ? (ESONObject) json : new ESONObject(json);
    }

    public <T> T getJSONValue(String key, T defaultValue) {
        return ESON.convert(opt(key), defaultValue);
    }

    public ESONObject putValue(String key, Object value) {
        try {
            put(key, ESON.toJSONValue(value));
        } catch (Exception ignored) {
        }
        return this;
    }
}
