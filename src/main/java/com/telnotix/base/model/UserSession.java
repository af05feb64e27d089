/*
 * Keeps the current user's uid and sid in one shared instance, created on first use by
 * getInstance. fromJson writes into that instance rather than a new object, so every holder of the
 * session sees the new ids.
 */
package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSession {
    private String userId;
    private String sessionId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    private static UserSession instance;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }


    /**
     * A null input gives null and leaves the shared session unchanged. Otherwise, missing keys set
     * the ids to "".
     */
    public static UserSession fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        UserSession item = UserSession.getInstance();
        item.userId = jsonObject.optString("uid");
        item.sessionId = jsonObject.optString("sid");
        return item;
    }

    /**
     * Uses the same uid and sid keys that fromJson reads.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", userId);
        jsonObject.put("sid", sessionId);
        return jsonObject;
    }
}
