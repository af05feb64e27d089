/*
 * Posts feedback/list and feedback/create with the session token, device and message type, and on
 * a successful list answer refills messages from the data array. Loading the list shows no dialog,
 * while sending a message shows the loading dialog. A create answer changes no field here and is
 * only passed on through onResponse, so a sent message appears in messages only after another
 * loadMessages.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.ConsultMessage;
import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's messages to the shop's customer service: loads the conversation of one kind
 * (feedback/list) and sends a new message (feedback/create).
 */
public class FeedbackRequest extends BaseRequest {
    /**
     * Refilled in place by a successful feedback/list answer; it holds whichever type was loaded
     * last.
     */
    public ArrayList<ConsultMessage> messages = new ArrayList<ConsultMessage>();

    public FeedbackRequest(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void loadMessages(String type) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("type", type);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("feedback/list", json.toString());
    }

    public void sendMessage(String type, String content) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("type", type);
            json.put("content", content);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("feedback/create", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            if (url.equals("feedback/list") && status.getSucceed() == 1) {
                JSONArray data = root.optJSONArray("data");
                // The list is cleared only on success, so a failed load keeps the earlier
                // conversation; a success without a data array leaves it empty.
                messages.clear();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        messages.add(ConsultMessage.fromJson(data.optJSONObject(i)));
                    }
                }
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
