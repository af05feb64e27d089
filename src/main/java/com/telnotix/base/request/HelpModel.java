/*
 * Builds the JSON bodies for the shop's help list and for a single article, sends them through the
 * shared request manager, and parses the answers into helpSections and article. The constructor
 * registers the object as a listener, so handleResponse receives the answers for both paths. Each
 * answer is parsed before onResponse is passed the status, so the fields already hold the new data
 * when onResponse runs.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.ArticleGroup;
import com.telnotix.base.model.OperationResult;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the shop's help articles (shop/help), grouped in sections, and one article's page
 * (article).
 */
public class HelpModel extends BaseRequest {
    /**
     * Cleared and refilled in place on each successful shop/help answer, so references to the list
     * stay valid; a failed answer leaves the old sections.
     */
    public ArrayList<ArticleGroup> helpSections = new ArrayList<ArticleGroup>();
    /** The HTML of the article last fetched. */
    public String article;

    public HelpModel(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void fetchHelp() {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("shop/help", json.toString());
    }

    public void fetchArticle(String articleId) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("article_id", articleId);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("article", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            // Both branches need succeed == 1; any other status changes neither field but still
            // reaches onResponse.
            if (status.getSucceed() == 1 && url.equals("shop/help")) {
                JSONArray data = root.optJSONArray("data");
                helpSections.clear();
                for (int i = 0; data != null && i < data.length(); i++) {
                    helpSections.add(ArticleGroup.fromJson(data.optJSONObject(i)));
                }
            } else if (status.getSucceed() == 1 && url.equals("article")) {
                JSONObject data = root.optJSONObject("data");
                // A missing data object sets the article to an empty string, and a missing content
                // key does the same through optString.
                article = data != null ? data.optString("content") : "";
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
