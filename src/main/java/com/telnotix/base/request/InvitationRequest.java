/*
 * Sends three token-and-device requests about the user's invitations and stores each answer in its
 * own field: invite/reward fills rewards, invite/record fills records, and invite/user sets the
 * code, link and explanation strings. The three methods are independent and can be called in any
 * order. handleResponse tells the answers apart by path and parses them before calling onResponse.
 * None of the three shows the loading dialog.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.INVITE_RECORD;
import com.telnotix.base.model.INVITE_REWARD;
import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's invitations: the rewards per period (invite/reward), the invitations of one
 * period (invite/record) and the user's invite code, link and rules (invite/user).
 */
public class InvitationRequest extends BaseRequest {
    /**
     * Both lists are cleared and refilled in place only on a successful answer for their own path,
     * so loading records never touches rewards.
     */
    public ArrayList<INVITE_REWARD> rewards = new ArrayList<INVITE_REWARD>();
    public ArrayList<INVITE_RECORD> records = new ArrayList<INVITE_RECORD>();
    /**
     * The three strings stay null until the first successful invite/user answer; a key missing
     * from that answer gives an empty string through optString.
     */
    public String inviteCode;
    public String inviteUrl;
    public String inviteExplain;

    public InvitationRequest(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void load() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("invite/reward", json.toString());
    }

    /** The invitations of the period inviteData ("" for all). */
    public void loadRecords(String inviteData) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            // A null inviteData would drop the key, since JSONObject.put with a null value removes
            // the mapping.
            json.put("invite_data", inviteData);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("invite/record", json.toString());
    }

    public void loadInviteInfo() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("invite/user", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            // succeed is checked in each branch, so a failed status skips them all and only
            // onResponse runs.
            if (status.getSucceed() == 1 && url.equals("invite/reward")) {
                JSONArray data = root.optJSONArray("data");
                rewards.clear();
                for (int i = 0; data != null && i < data.length(); i++) {
                    rewards.add(INVITE_REWARD.fromJson(data.optJSONObject(i)));
                }
            } else if (status.getSucceed() == 1 && url.equals("invite/record")) {
                JSONArray data = root.optJSONArray("data");
                records.clear();
                for (int i = 0; data != null && i < data.length(); i++) {
                    records.add(INVITE_RECORD.fromJson(data.optJSONObject(i)));
                }
            } else if (status.getSucceed() == 1 && url.equals("invite/user")) {
                JSONObject data = root.optJSONObject("data");
                inviteCode = data.optString("invite_code");
                inviteUrl = data.optString("invite_url");
                inviteExplain = data.optString("invite_explain");
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
