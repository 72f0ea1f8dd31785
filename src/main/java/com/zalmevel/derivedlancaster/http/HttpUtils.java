/*
 * Sends one JSON POST per call on a new thread, then hands the outcome to the main thread. post
 * opens a connection to the URL that resolve rewrites, and read drains the answer body. deliver
 * then calls the callback's onSuccess or onError, followed by onFinish, through the main looper.
 * No pool is used: each call gets its own thread.
 */
package com.zalmevel.derivedlancaster.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * POSTs JSON to the APIs off the main thread and answers on the main thread. When the system
 * property api.base is set (e.g. http://127.0.0.1:8080), it takes the place of each URL's scheme and
 * host.
 */
public class HttpUtils {

    public static void post(final String url, final JSONObject params, final HttpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays -1 when the failure comes before any status arrives, such as a connect
                // timeout, so onError then receives -1.
                int code = -1;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(resolve(url)).openConnection();
                    // Allows ten seconds for connecting and ten for each wait on data; a timeout
                    // raises an IOException, which the catch below delivers.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream os = conn.getOutputStream();
                    // params must not be null: its toString is the whole request body, sent as
                    // UTF-8.
                    os.write(params.toString().getBytes("UTF-8"));
                    os.close();
                    code = conn.getResponseCode();
                    // A status of 400 or above puts the body on the error stream, which may be
                    // null. read then returns an empty string, which fails JSON parsing and
                    // reaches onError with that status.
                    String body = read(code < 400 ? conn.getInputStream() : conn.getErrorStream());
                    // Only codes 200–299 parse the body as the result. Any other code takes its
                    // error text from the body's msg key, and a body that is not such JSON ends in
                    // the catch with the status kept.
                    if (code / 100 == 2) {
                        deliver(callback, code, new JSONObject(body), null);
                    } else {
                        deliver(callback, code, null, new JSONObject(body).getString("msg"));
                    }
                } catch (IOException | JSONException e) {
                    // Both kinds of failure go to onError, with whatever code had been reached so
                    // far.
                    deliver(callback, code, null, e.getMessage());
                }
            }
        }).start();
    }

    private static String resolve(String url) {
        // Read on every call, so setting api.base at run time redirects the requests that follow.
        String base = System.getProperty("api.base");
        // Strips the scheme and host but keeps the path and query, so a URL whose host is followed
        // by /v1/x becomes api.base followed by /v1/x.
        return TextUtils.isEmpty(base) ? url : base + url.replaceFirst("^[a-zA-Z]+://[^/]+", "");
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream, meaning no body, yields an empty string.
        if (in != null) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            in.close();
        }
        // Decodes only after every byte has been read, so a multi-byte character split across two
        // buffer reads stays whole.
        return out.toString("UTF-8");
    }

    private static void deliver(final HttpCallback callback, final int code, final JSONObject json, final String msg) {
        // Posts to the main looper so callbacks can touch views; onFinish runs after either
        // branch, in the same task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (json != null) {
                    callback.onSuccess(code, json);
                } else {
                    callback.onError(code, msg);
                }
                callback.onFinish();
            }
        });
    }
}
