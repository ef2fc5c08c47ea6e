/*
 * Builds the headers and parameters for one request from an EasyNetApi. The string constructor
 * maps positional values onto the api's name list, filling headers first and then query
 * parameters. The other constructor takes ready headers plus a body object. For GET the body is
 * flattened into string query parameters, and for other types it becomes a JSON body.
 */
package com.IxriNo.WeBusiness.MVP_Model.EasyNet;

import com.google.gson.Gson;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import priv.songxusheng.easyjson.ESON;

public class EasyRequestConfig {
    EasyNetApi api;
    HttpHeaders headers;
    HttpParams params;
    JSONObject jsonParams;

    public EasyRequestConfig(EasyNetApi api, String... params) {
        this.api = api;

        headers = new HttpHeaders();
        this.params = new HttpParams();

        // A null api leaves empty headers and params, as does a call with no values or no names
        // below.
        if (api == null) return;

        String[] keys = api.Params;

        if (params == null || params.length <= 0 || keys == null || keys.length <= 0) {
            return;
        }

        int head = api.HeadSize;
        int index = 0;
        // Needs at least HeadSize values and 2*HeadSize names. Example: HeadSize 1, names at
        // indexes 0, 2, 4 being token, page, size, and values abc, 2, 10 give header token=abc.
        // The next loop then starts at name index 2 and value index 1, giving page=2 and size=10.
        for (int i = 0; i < head * 2; i += 2, index++) {
            headers.put(keys[i], params[index]);
        }

        index = api.HeadSize;
        int keyLen = keys.length;
        int valLen = params.length;
        // Stops when either names or values run out. A null name skips its value but still
        // consumes it.
        for (int i = index + index; i < keyLen && index < valLen; i += 2, index++) {
            if (keys[i] != null)
                this.params.put(keys[i], params[index]);
        }

    }

    public EasyRequestConfig(EasyNetApi api, HttpHeaders headers, Object body) {
        this.api = api;
        this.headers = headers;
        // For GET, an HttpParams body is used as is; any other body is turned into string
        // parameters.
        if (api.Type == EasyRequestType.GET) {
            if (body instanceof HttpParams) {
                params = (HttpParams) body;
            } else {
                params = new HttpParams();
                // A failure anywhere in the conversion leaves params empty, because the collected
                // pairs are added only at the end.
                try {
                    //把请求体转换成查询参数
                    JSONObject source;
                    if (body instanceof Map) {
                        // Maps go through Gson to JSON text first; other objects are handed to
                        // ESON directly.
                        source = ESON.getJSONObject(new Gson().toJson(body));
                    } else {
                        source = ESON.getJSONObject(body);
                    }
                    Map<String, String> data = new LinkedHashMap<>();
                    Iterator<String> keys = source.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each value is read as a string, defaulting to empty, and LinkedHashMap
                        // keeps the source key order.
                        data.put(key, ESON.getJSONValue(source, key, ""));
                    }

                    this.params.put(data);
                } catch (Exception e) { }
            }
        } else {
            // For non-GET types the body becomes jsonParams and params stays null in this
            // constructor.
            if (body instanceof Map) {
                jsonParams = ESON.getJSONObject(new Gson().toJson(body));
            } else {
                jsonParams = ESON.getJSONObject(body);
            }
        }
    }

    @Override
    public String toString() {
        return String.format("%s\nHeaders:%s\nParams:%s\nJson:%s", api, headers, params, jsonParams);
    }
}
