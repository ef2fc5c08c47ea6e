/*
 * Does the HTTP work for the app's requests. request() calls onPerform on the caller's thread,
 * runs send() on a pool thread, and turns the reply text, or a network error, into an ESONObject
 * that is handed to the listener on the main looper. send() builds the URL-encoded parameters,
 * puts them in the url or in the body depending on method and file, applies the headers, writes
 * the body and reads the reply, including error replies, as UTF-8 text.
 */
package com.IxriNo.WeBusiness.MVP_Model.EasyNet;

import android.os.Handler;
import android.os.Looper;

import com.IxriNo.WeBusiness.Provider.ThreadPoolProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import priv.songxusheng.easyjson.ESONObject;

/**
 * Sends a request made by EasyRequestConfig to the server off the main thread, and hands the
 * server's answer to the listener on the main thread: onSuccess when the answer's "code" is 0,
 * else onFailure with the answer, whose "msg" tells why; then onComplete.
 */
public class EasyNetClient {

    /**
     * GET sends the params in the url, POST as a form; with a file, POST sends the file as the body
     * and the params in the url.
     */
    public static void request(String server, EasyRequestConfig config, File file, EasyListener listener) {
        // Runs on the calling thread before any network work starts.
        listener.onPerform();
        ThreadPoolProvider.getFixedThreadPool().execute(() -> {
            ESONObject answer;
            try {
                answer = new ESONObject(send(server, config, file));
            } catch (IOException e) {
                // On an IOException an answer with code -1 is made up, so the listener gets
                // onFailure with it just as it would for a failure reported by the server.
                answer = new ESONObject().putValue("code", -1).putValue("msg", "网络连接失败，请稍后再试");
            }
            // Copied to a final variable so that the main-thread lambda can capture it.
            ESONObject response = answer;
            new Handler(Looper.getMainLooper()).post(() -> {
                // An answer with no "code" counts as -1, so it goes to onFailure.
                if (response.getJSONValue("code", -1) == 0) {
                    listener.onSuccess(config.api.Id, response);
                } else {
                    listener.onFailure(config.api.Id, response);
                }
                // Runs after whichever callback ran, on the main thread.
                listener.onComplete();
            });
        });
    }

    private static String send(String server, EasyRequestConfig config, File file) throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, List<String>> param : config.params.urlParamsMap.entrySet()) {
            for (String value : param.getValue()) {
                // "&" goes only before the second and later pairs, and a key with several values
                // repeats, giving for example a=1&a=2. URLEncoder turns spaces into "+".
                query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        boolean get = config.api.Type == EasyRequestType.GET;
        // The query goes on the url for GET and for file uploads. For a form POST it is written as
        // the body instead.
        String url = server + config.api.Url + ((get || file != null) && query.length() > 0 ? "?" + query : "");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Timeouts are in milliseconds: 10 seconds to connect and 30 seconds for each read.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod(config.api.Type.toString());
        for (Map.Entry<String, String> header : config.headers.headersMap.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (!get) {
            connection.setDoOutput(true);
            // Set after the config's headers, so it replaces any Content-Type that they gave.
            connection.setRequestProperty("Content-Type", file != null ? "application/octet-stream" : "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                if (file != null) {
                    try (InputStream in = new FileInputStream(file)) {
                        copy(in, out);
                    }
                } else {
                    out.write(query.toString().getBytes("UTF-8"));
                }
            }
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Replies with status 400 or above are read from the error stream so the server's message
        // body still reaches the listener. That stream can be null, which the next line handles by
        // leaving the body empty.
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            if (in != null) copy(in, body);
        } finally {
            connection.disconnect();
        }
        return body.toString("UTF-8");
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
