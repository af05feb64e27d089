package com.telnotix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.xutils.x;

/**
 * Keeps users' avatar pictures: one file per user id in the app's "avatar" folder, with the
 * pictures read so far held in memory until clear. Downloads and saves run on a worker thread and
 * report to the given handler with obj "down_profile_succeed" (what 1) or "save_profile_succeed"
 * (what 1), or the matching "..._failed" text (what 0). It also decodes base64 pictures such as
 * captchas.
 */
public class AvatarCache {
    private static AvatarCache instance;
    private final HashMap<String, Bitmap> bitmaps = new HashMap<String, Bitmap>();

    public static synchronized AvatarCache getInstance() {
        if (instance == null) {
            instance = new AvatarCache();
        }
        return instance;
    }

    private File file(String userId) {
        File dir = new File(x.app().getFilesDir(), "avatar");
        dir.mkdirs();
        return new File(dir, userId + ".png");
    }

    public synchronized boolean hasAvatar(String userId) {
        return bitmaps.containsKey(userId) || file(userId).exists();
    }

    /** The user's avatar, or null when none is kept. */
    public synchronized Bitmap getAvatar(String userId) {
        Bitmap bitmap = bitmaps.get(userId);
        if (bitmap == null && file(userId).exists()) {
            bitmap = BitmapFactory.decodeFile(file(userId).getPath());
            if (bitmap != null) {
                bitmaps.put(userId, bitmap);
            }
        }
        return bitmap;
    }

    /** Forgets the pictures held in memory, so the next getAvatar reads the files again. */
    public synchronized void clear() {
        bitmaps.clear();
    }

    /** Downloads url as the user's avatar and reports "down_profile_succeed" to handler. */
    public void downloadAvatar(final String url, final String userId, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    InputStream in;
                    try {
                        in = conn.getInputStream();
                    } catch (IOException e) {
                        conn.disconnect();
                        throw e;
                    }
                    try {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        ok = bitmap != null && write(bitmap, userId);
                    } finally {
                        in.close();
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    Logger.debug("===avatar===" + e);
                }
                report(handler, ok, "down_profile_succeed", "down_profile_failed");
            }
        }).start();
    }

    /** Saves bitmap as the user's avatar and reports "save_profile_succeed" to handler. */
    public void saveAvatar(final Bitmap bitmap, final String userId, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    ok = write(bitmap, userId);
                } catch (IOException e) {
                    Logger.debug("===avatar===" + e);
                }
                report(handler, ok, "save_profile_succeed", "save_profile_failed");
            }
        }).start();
    }

    /** The picture in a base64 text (a "data:" prefix is skipped), or null if it is none. */
    public Bitmap decodeBitmap(String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma > 0) {
            base64 = base64.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private synchronized boolean write(Bitmap bitmap, String userId) throws IOException {
        OutputStream out = new FileOutputStream(file(userId));
        try {
            boolean ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            if (ok) {
                bitmaps.put(userId, bitmap);
            }
            return ok;
        } finally {
            out.close();
        }
    }

    private static void report(Handler handler, boolean ok, String succeed, String failed) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = ok ? 1 : 0;
            msg.obj = ok ? succeed : failed;
            handler.sendMessage(msg);
        }
    }
}
