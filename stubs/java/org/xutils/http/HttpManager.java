/*
 * Stand-in for xUtils' HTTP manager (org.xutils.http), which is not served from Maven Central. A
 * small working replacement: a GET download to the request's save path on a background thread,
 * with the outcome handed to the callback on the main thread.
 */
package org.xutils.http;

import android.os.Handler;
import android.os.Looper;

import org.xutils.common.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpManager {
    private static final int TIMEOUT_MILLIS = 15000;
    private static final Pattern FILE_NAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Downloads params' URL to its save path; the callback gets the saved file. */
    public void get(final RequestParams params, final Callback.CommonCallback<File> callback) {
        // Each call starts a plain thread and keeps no handle to it, so a download here can't be
        // cancelled and onCancelled is never called; xUtils' get returns a Callback.Cancelable for
        // that.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final File file = download(params);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                callback.onSuccess(file);
                            } catch (Throwable e) {
                                callback.onError(e, true);
                            }
                            callback.onFinished();
                        }
                    });
                } catch (final Throwable e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(e, false);
                            callback.onFinished();
                        }
                    });
                }
            }
        }).start();
    }

    private File download(RequestParams params) throws IOException {
        if (params.saveFilePath == null) {
            throw new IOException("no save path for " + params.uri);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(params.uri).openConnection();
        conn.setConnectTimeout(TIMEOUT_MILLIS);
        conn.setReadTimeout(TIMEOUT_MILLIS);
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + params.uri);
            }
            File target = new File(params.saveFilePath);
            if (params.autoRename) {
                String disposition = conn.getHeaderField("Content-Disposition");
                Matcher matcher = FILE_NAME.matcher(disposition == null ? "" : disposition);
                if (matcher.find()) {
                    target = new File(target.getParentFile(), new File(matcher.group(1)).getName());
                }
            }
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot make " + dir);
            }
            // Written beside the target first, so a broken download never replaces a good file.
            File part = new File(target.getPath() + ".part");
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new IOException("cannot save " + target);
            }
            return target;
        } finally {
            conn.disconnect();
        }
    }
}
