/*
 * Reads a named group of articles. Each entry is built with ArticleItem.fromJson and tagged with
 * the group's name, so an item still knows its group once taken out of the list.
 */
package com.telnotix.base.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleGroup {
    private String name;
    
    public ArrayList<ArticleItem> articles = new ArrayList<ArticleItem>();

    public String getName() {
        return name;
    }

    public static ArticleGroup fromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return null;
        }
        ArticleGroup group = new ArticleGroup();
        group.name = jsonObject.optString("name");
        // A missing article array leaves the list empty. An element that is not a JSON object
        // makes getJSONObject throw.
        JSONArray jsonArticles = jsonObject.optJSONArray("article");
        if(jsonArticles!=null) {
            for (int i = 0; i < jsonArticles.length(); ++i) {
                ArticleItem articleItem = ArticleItem.fromJson(jsonArticles.getJSONObject(i));
                articleItem.setGroupName(group.name);
                group.articles.add(articleItem);
            }
        }
        return group;
    }
}
