package com.telnotix.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs a JSON text indented, one line per log entry; text that is not a JSON object is logged as
 * it is.
 */
public class JsonLogger {

    public static void log(String json) {
        String text;
        try {
            text = new JSONObject(json).toString(2);
        } catch (JSONException e) {
            text = json;
        }
        for (String line : text.split("\n")) {
            Logger.debug(line);
        }
    }
}
