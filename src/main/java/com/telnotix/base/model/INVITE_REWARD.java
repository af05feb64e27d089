package com.telnotix.base.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One period of the invitation rewards: the period as the record request takes it, and its label
 * for display.
 */
public class INVITE_REWARD implements Serializable {
    private String inviteData;
    private String labelInviteData;

    public String getInvite_data() {
        return inviteData;
    }

    public String getLabel_invite_data() {
        return labelInviteData;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static INVITE_REWARD fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        INVITE_REWARD reward = new INVITE_REWARD();
        reward.inviteData = json.optString("invite_data");
        reward.labelInviteData = json.optString("label_invite_data");
        return reward;
    }
}
