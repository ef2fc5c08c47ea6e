// Stand-in for OkGo's HttpHeaders (com.lzy.okgo.model), which no registry serves: the request's
// headers by name, in the order they were put.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

public class HttpHeaders {
    public LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    @Override
    public String toString() {
        return headersMap.toString();
    }
}
