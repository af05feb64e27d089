package com.telnotix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Reads and writes values in named preference files (one SharedPreferences file per name).
 * Strings, numbers and booleans are stored as themselves, so getString/getInt/getBoolean read what
 * save stored; any other object is stored as the Base64 text of its Java serialization and read
 * back by readObject. Saving null removes the key.
 */
public class PreferenceUtils {

    /** Serialized values start with the stream magic 0xACED, which is "rO0AB" in Base64. */
    private static final String SERIALIZED_PREFIX = "rO0AB";

    private static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** The value under key as text, or "" when there is none. */
    public static String getString(Context context, String file, String key) {
        Object value = prefs(context, file).getAll().get(key);
        return value == null ? "" : value.toString();
    }

    public static void putString(Context context, String file, String key, String value) {
        prefs(context, file).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String file, String key, int defValue) {
        return prefs(context, file).getInt(key, defValue);
    }

    public static void putInt(Context context, String file, String key, int value) {
        prefs(context, file).edit().putInt(key, value).commit();
    }

    public static long getLong(Context context, String file, String key, long defValue) {
        return prefs(context, file).getLong(key, defValue);
    }

    public static void putLong(Context context, String file, String key, long value) {
        prefs(context, file).edit().putLong(key, value).commit();
    }

    public static boolean getBoolean(Context context, String file, String key, boolean defValue) {
        return prefs(context, file).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        prefs(context, file).edit().putBoolean(key, value).commit();
    }

    /** Stores any value: text, numbers and booleans as themselves, other objects serialized. */
    public static void save(Context context, String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context, file).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, serialize((Serializable) value));
        }
        editor.commit();
    }

    public static void put(Context context, String file, String key, Object value) {
        save(context, file, key, value);
    }

    public static void saveObject(Context context, String file, String key, Object value) {
        save(context, file, key, value);
    }

    public static void putObject(Context context, String file, String key, Object value) {
        save(context, file, key, value);
    }

    /**
     * The value under key as saved by save (a serialized object comes back as the object), or null
     * when there is none.
     */
    @SuppressWarnings("unchecked")
    public static <T> T readObject(Context context, String file, String key) {
        Object value = prefs(context, file).getAll().get(key);
        if (value instanceof String && ((String) value).startsWith(SERIALIZED_PREFIX)) {
            Object object = deserialize((String) value);
            if (object != null) {
                value = object;
            }
        }
        return (T) value;
    }

    public static <T> T getObject(Context context, String file, String key) {
        return readObject(context, file, key);
    }

    public static <T> T get(Context context, String file, String key) {
        return readObject(context, file, key);
    }

    private static String serialize(Serializable value) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalArgumentException("not serializable: " + value.getClass().getName(), e);
        }
    }

    /** The object serialized in text, or null when the text is not a serialized object. */
    private static Object deserialize(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            return null;
        }
    }
}
