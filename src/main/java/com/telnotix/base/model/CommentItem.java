package com.telnotix.base.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A goods of an order as shown on the review screen. An already reviewed goods carries its
 * rank and text from the server; for the others the screen fills in rank and text as the user
 * rates and types them.
 */
public class CommentItem {
    private String goodsId;
    private String goodsName;
    private PHOTO img;
    private boolean commented;
    private boolean showCommentedTop;
    private boolean rated;
    private int commentRank;
    private String commentContent;

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public PHOTO getImg() {
        return img;
    }

    public boolean isCommented() {
        return commented;
    }

    public boolean isShowCommentedTop() {
        return showCommentedTop;
    }

    public void setRated(boolean rated) {
        this.rated = rated;
    }

    public int getCommentRank() {
        return commentRank;
    }

    public void setCommentRank(int commentRank) {
        this.commentRank = commentRank;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    /**
     * Null input gives null. is_commented is 1 for a goods already reviewed; a missing
     * comment_rank reads 0.
     */
    public static CommentItem fromJson(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        CommentItem item = new CommentItem();
        item.goodsId = json.optString("goods_id");
        item.goodsName = json.optString("goods_name");
        item.img = PHOTO.fromJson(json.optJSONObject("img"));
        item.commented = json.optInt("is_commented") == 1;
        item.commentRank = json.optInt("comment_rank");
        item.commentContent = json.optString("comment_content");
        return item;
    }
}
