package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One reward received for inviting: what kind of reward, when, and how much.
 */
public class INVITE_RECORD {
    private String labelAwardType;
    private String awardTime;
    private String giveAward;

    public String getLabel_award_type() {
        return labelAwardType;
    }

    public String getAward_time() {
        return awardTime;
    }

    public String getGive_award() {
        return giveAward;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static INVITE_RECORD fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        INVITE_RECORD record = new INVITE_RECORD();
        record.labelAwardType = json.optString("label_award_type");
        record.awardTime = json.optString("award_time");
        record.giveAward = json.optString("give_award");
        return record;
    }
}
