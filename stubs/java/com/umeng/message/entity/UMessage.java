/*
 * Stand-in for Umeng push's UMessage (com.umeng.message.entity), which is not served from Maven
 * Central. One push message, parsed from its JSON:
 * {"msg_id": "...", "display_type": "notification" | "custom",
 *  "body": {"title", "text", "after_open", "url", "activity", "custom", "play_sound", "sound"},
 *  "extra": {"key": "value", ...}}
 * Missing strings read as "", and extra is null when the message has none.
 */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String after_open;
    public String url;
    public String activity;
    public String custom;
    public boolean play_sound;
    public String sound;
    public Map<String, String> extra;

    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        display_type = json.optString("display_type");
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = new JSONObject();
        }
        title = body.optString("title");
        text = body.optString("text");
        after_open = body.optString("after_open");
        url = body.optString("url");
        activity = body.optString("activity");
        custom = body.optString("custom");
        play_sound = body.optBoolean("play_sound");
        sound = body.optString("sound");
        JSONObject extras = json.optJSONObject("extra");
        if (extras != null) {
            extra = new HashMap<String, String>();
            Iterator<String> keys = extras.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extras.optString(key));
            }
        }
    }

    /** The JSON the message was parsed from. */
    public JSONObject getRaw() {
        return raw;
    }
}
