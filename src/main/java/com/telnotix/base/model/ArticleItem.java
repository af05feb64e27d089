package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One help article: its id, title and short content. groupName is not part of the JSON; the
 * owning ArticleGroup stamps its own name on each article.
 */
public class ArticleItem {
    private String id;
    private String title;
    private String content;
    private String groupName;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Null input gives null. Missing keys become "".
     */
    public static ArticleItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        ArticleItem item = new ArticleItem();
        item.id = json.optString("id");
        item.title = json.optString("title");
        item.content = json.optString("content");
        return item;
    }
}
