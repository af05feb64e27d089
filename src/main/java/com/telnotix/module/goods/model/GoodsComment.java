package com.telnotix.module.goods.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A buyer's review of a goods: who wrote it and when, the rank (1 to 5, as a string), the text,
 * the specification bought, the pictures shown with it and the shop's reply.
 */
public class GoodsComment {
    private String userName;
    private String avatar;
    private String rank;
    private String commentTime;
    private String content;
    private String goodsAttr;
    private String replyContent;
    private ArrayList<String> pictures = new ArrayList<String>();

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRank() {
        return rank;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getContent() {
        return content;
    }

    public String getGoodsAttr() {
        return goodsAttr;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public ArrayList<String> getPictures() {
        return pictures;
    }

    /**
     * Null input gives null. Missing strings become "" and a missing "pictures" array leaves the
     * list empty.
     */
    public static GoodsComment fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        GoodsComment comment = new GoodsComment();
        comment.userName = json.optString("user_name");
        comment.avatar = json.optString("avatar");
        comment.rank = json.optString("rank");
        comment.commentTime = json.optString("comment_time");
        comment.content = json.optString("content");
        comment.goodsAttr = json.optString("goods_attr");
        comment.replyContent = json.optString("reply_content");
        JSONArray pictures = json.optJSONArray("pictures");
        if (pictures != null) {
            for (int i = 0; i < pictures.length(); i++) {
                comment.pictures.add(pictures.optString(i));
            }
        }
        return comment;
    }
}
