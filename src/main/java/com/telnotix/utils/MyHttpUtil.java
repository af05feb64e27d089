package com.telnotix.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.telnotix.base.request.ResponseCallback2;
import com.telnotix.consts.ApiUrl;
import com.telnotix.street.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * The request manager behind every API call. A request for path P is an HTTP POST to
 * "&lt;api&gt;?url=P" on a background thread with the body "json=&lt;request json&gt;", where
 * &lt;api&gt; is the stored API address (preferences "appApi", key "api") unless the caller passes a
 * full URL. Each answer is handed to the registered listeners on the main thread together with the
 * request's key (the path, unless the caller gives another key). Answers of cancelled requests are
 * dropped. A request that fails on the way is answered with a status whose succeed is 0.
 */
public class MyHttpUtil {

    /** Which session cookie is sent with the requests. */
    public enum CookieType {
        /** The seller or courier session id (preferences "sk_userInfo", key "sid"). */
        TELNOTIX_ADMIN_TOKEN
    }

    private final ArrayList<ResponseCallback2> listeners = new ArrayList<ResponseCallback2>();
    private final ArrayList<Call> calls = new ArrayList<Call>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CookieType cookieType;

    /** One request on its way; the key is kept as given, so callers may compare it with ==. */
    private static class Call {
        final String key;
        boolean cancelled;

        Call(String key) {
            this.key = key;
        }
    }

    /** Registers a listener for the answers; a listener already registered is not added twice. */
    public void addListener(ResponseCallback2 listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void register(ResponseCallback2 listener) {
        addListener(listener);
    }

    public void addResponseListener(ResponseCallback2 listener) {
        addListener(listener);
    }

    public void setCallback(ResponseCallback2 listener) {
        addListener(listener);
    }

    public void setResponseCallback(ResponseCallback2 listener) {
        addListener(listener);
    }

    public void setCookieType(CookieType cookieType) {
        this.cookieType = cookieType;
    }

    /** Posts json to path on the stored API; the answer comes back under the key path. */
    public void sendRequest(String path, String json) {
        sendRequest(null, path, path, json);
    }

    /**
     * targetOrKey is either a full URL (then it is the API the path is posted to and the path is
     * the key) or the key the answer comes back under (then the path goes to the stored API).
     */
    public void sendRequest(String targetOrKey, String path, String json) {
        if (targetOrKey.contains("://")) {
            sendRequest(targetOrKey, path, path, json);
        } else {
            sendRequest(null, targetOrKey, path, json);
        }
    }

    /** Posts json to path on api (the stored API when null); the answer comes back under key. */
    public void sendRequest(String api, String key, String path, String json) {
        start(api, key, path, json, null, null);
    }

    public void post(String path, String json) {
        sendRequest(path, json);
    }

    public void postToApi(String path, String json) {
        sendRequest(path, json);
    }

    public void send(String path, String json) {
        sendRequest(path, json);
    }

    public void postRequest(String path, String json) {
        sendRequest(path, json);
    }

    public void requestData(String path, String json) {
        sendRequest(path, json);
    }

    /** Posts json together with the given files (as a multipart form, each file under fileKey). */
    public void postWithFiles(String path, String json, String fileKey, ArrayList<String> files) {
        start(null, path, path, json, fileKey, files);
    }

    /** Drops the answers of the requests sent under key that have not come back yet. */
    public void cancelRequest(String key) {
        synchronized (calls) {
            for (Call call : calls) {
                if (call.key.equals(key)) {
                    call.cancelled = true;
                }
            }
        }
    }

    public void cancel(String key) {
        cancelRequest(key);
    }

    public void handleMessage(String key) {
        cancelRequest(key);
    }

    private void start(String api, String key, String path, final String json,
                       final String fileKey, final ArrayList<String> files) {
        Context app = x.app();
        if (api == null) {
            api = PreferenceUtils.getString(app, "appApi", "api");
            if (TextUtils.isEmpty(api)) {
                api = ApiUrl.getBaseUrl();
            }
        }
        final String url = api + "?url=" + path;
        final String cookie = cookieType == CookieType.TELNOTIX_ADMIN_TOKEN
                ? "telnotix_admin_token=" + PreferenceUtils.getString(app, "sk_userInfo", "sid") : null;
        final String failure = app.getString(R.string.network_problem);
        final Call call = new Call(key);
        synchronized (calls) {
            calls.add(call);
        }
        Logger.debug("===" + url + "===");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                String answer;
                try {
                    answer = post(url, json, cookie, fileKey, files);
                } catch (IOException e) {
                    Logger.debug("===" + url + "===" + e);
                    answer = failureAnswer(failure);
                }
                deliver(call, answer);
            }
        });
        worker.setDaemon(true);
        worker.start();
    }

    /** Hands the answer to the listeners on the main thread, unless the call was cancelled. */
    private void deliver(final Call call, final String answer) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (calls) {
                    calls.remove(call);
                    if (call.cancelled) {
                        return;
                    }
                }
                for (ResponseCallback2 listener : new ArrayList<ResponseCallback2>(listeners)) {
                    listener.onResponse(call.key, answer);
                }
            }
        });
    }

    private static String post(String url, String json, String cookie, String fileKey,
                               ArrayList<String> files) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            if (cookie != null) {
                conn.setRequestProperty("Cookie", cookie);
            }
            byte[] body;
            if (files == null) {
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                body = ("json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8");
            } else {
                String boundary = "----TelnoTix" + System.currentTimeMillis();
                conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                body = multipart(boundary, json, fileKey, files);
            }
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            try {
                return new String(readAll(in), "UTF-8");
            } finally {
                in.close();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static byte[] multipart(String boundary, String json, String fileKey,
                                    ArrayList<String> files) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        buf.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"json\"\r\n"
                + "Content-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
        buf.write(json.getBytes("UTF-8"));
        buf.write("\r\n".getBytes("UTF-8"));
        for (String path : files) {
            if (TextUtils.isEmpty(path)) {
                continue; // no file chosen (e.g. a name change without a new avatar)
            }
            File file = new File(path);
            String type = URLConnection.guessContentTypeFromName(file.getName());
            buf.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                    + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                    + (type != null ? type : "application/octet-stream") + "\r\n\r\n").getBytes("UTF-8"));
            InputStream in = new FileInputStream(file);
            try {
                buf.write(readAll(in));
            } finally {
                in.close();
            }
            buf.write("\r\n".getBytes("UTF-8"));
        }
        buf.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        return buf.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    /** The answer given for a request that failed on the way: succeed 0 and the reason. */
    private static String failureAnswer(String desc) {
        try {
            JSONObject status = new JSONObject();
            status.put("succeed", 0);
            status.put("error_desc", desc);
            return new JSONObject().put("status", status).toString();
        } catch (JSONException e) {
            return "{\"status\":{\"succeed\":0}}";
        }
    }
}
