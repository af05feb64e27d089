package com.telnotix.base.request;

import android.content.Context;
import android.graphics.Bitmap;

import com.telnotix.base.model.CommentItem;
import com.telnotix.base.model.ORDER_COMMENTS_LIST;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Pagination;
import com.telnotix.module.goods.model.GoodsComment;
import com.telnotix.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comment requests: the comments of a goods (goods/comments) or of a store (store/comments) page
 * by page with their counts per kind, the goods of an order still to comment (orders/comment), an
 * order's comment state (order/comment) and writing a comment (comment/create).
 */
public class CommentLoader extends BaseRequest {
    private static final int PAGE_SIZE = 10;

    /** Goods or store comments; the first page replaces them, later pages are appended. */
    public ArrayList<GoodsComment> comments = new ArrayList<GoodsComment>();
    public CommentCounts commentCounts = new CommentCounts();
    public Paginated paginated;
    /** The store's share of good comments, e.g. "96". */
    public String percent;

    /** The goods of an order waiting for a comment. */
    public ArrayList<ORDER_COMMENTS_LIST> commentList = new ArrayList<ORDER_COMMENTS_LIST>();

    /** An order's store ratings and its goods, to comment and already commented. */
    public StoreRating storeRating = new StoreRating();
    public ArrayList<CommentItem> goodsList = new ArrayList<CommentItem>();
    public ArrayList<CommentItem> commentedGoodsList = new ArrayList<CommentItem>();

    private final ArrayList<String> sentPaths = new ArrayList<String>();
    private int requestedPage;

    public CommentLoader(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    /** First page of a goods' comments of one kind ("all", "good", ...); no dialog on refresh. */
    public void getComments(String goodsId, String type, boolean refresh) {
        if (!refresh) {
            loadingDialog.show();
        }
        requestPage("goods/comments", "goods_id", goodsId, type, 1);
    }

    public void getMoreComments(String goodsId, String type) {
        requestPage("goods/comments", "goods_id", goodsId, type, comments.size() / PAGE_SIZE + 1);
    }

    /** A store's comments of one kind: the next page when more, else the first page. */
    public void load(String merchantId, String type, boolean more) {
        requestPage("store/comments", "seller_id", merchantId, type, more ? comments.size() / PAGE_SIZE + 1 : 1);
    }

    public void refresh(String merchantId, String type) {
        load(merchantId, type, false);
    }

    private void requestPage(String path, String idKey, String id, String type, int page) {
        requestedPage = page;
        Pagination pagination = new Pagination();
        pagination.setPage(page);
        pagination.setCount(PAGE_SIZE);
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put(idKey, id);
            json.put("comment_type", type);
            json.put("pagination", pagination.toJson());
        } catch (JSONException e) {
        }
        send(path, json);
    }

    public void loadComments(String orderId) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("order_id", orderId);
        } catch (JSONException e) {
        }
        send("orders/comment", json);
    }

    public void requestOrderComment(int orderId) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("order_id", orderId);
        } catch (JSONException e) {
        }
        send("order/comment", json);
    }

    /** Comments one goods of an order; the store ratings go with every goods' comment. */
    public void createComment(String goodsId, String commentType, int orderId, String userName, String content,
                              int rank, int serviceRank, int speedRank) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("object_id", goodsId);
            json.put("object_type", commentType);
            json.put("order_id", orderId);
            json.put("user_name", userName);
            json.put("content", content);
            json.put("rank", rank);
            json.put("server_rank", serviceRank);
            json.put("delivery_rank", speedRank);
        } catch (JSONException e) {
        }
        send("comment/create", json);
    }

    /** Comments one bought goods (cart line recId); showOrder marks a show-order text. */
    public void createGoodsComment(String recId, String content, int rank, boolean showOrder) {
        loadingDialog.show();
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("rec_id", recId);
            json.put("content", content);
            json.put("rank", rank);
            json.put("is_showorder", showOrder ? 1 : 0);
        } catch (JSONException e) {
        }
        send("comment/create", json);
    }

    private void send(String path, JSONObject json) {
        if (!sentPaths.contains(path)) {
            sentPaths.add(path);
        }
        requestManager.sendRequest(path, json.toString());
    }

    /** Drops the answers still on their way, e.g. when the screen pauses. */
    public void cancelRequests() {
        hideLoading();
        for (String path : sentPaths) {
            requestManager.cancelRequest(path);
        }
    }

    /** Writes bitmap as a JPEG file name in folder dir, so it can be sent with a comment or refund. */
    public static void saveBitmap(String dir, String name, Bitmap bitmap) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, name));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            if (status.getSucceed() == 1) {
                JSONObject data = root.optJSONObject("data");
                if (url.equals("goods/comments") || url.equals("store/comments")) {
                    paginated = Paginated.fromJson(root.optJSONObject("paginated"));
                    if (requestedPage == 1) {
                        comments.clear();
                    }
                    JSONArray list = data.optJSONArray("list");
                    for (int i = 0; list != null && i < list.length(); i++) {
                        comments.add(GoodsComment.fromJson(list.optJSONObject(i)));
                    }
                    commentCounts = CommentCounts.fromJson(data.optJSONObject("comment_number"));
                    percent = data.optString("comment_percent");
                } else if (url.equals("orders/comment")) {
                    JSONArray list = root.optJSONArray("data");
                    commentList.clear();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        commentList.add(ORDER_COMMENTS_LIST.fromJson(list.optJSONObject(i)));
                    }
                } else if (url.equals("order/comment")) {
                    storeRating = StoreRating.fromJson(data.optJSONObject("comment_store"));
                    JSONArray list = data.optJSONArray("comment_goods");
                    goodsList.clear();
                    commentedGoodsList.clear();
                    for (int i = 0; list != null && i < list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        if (item.optInt("is_commented") == 1) {
                            commentedGoodsList.add(CommentItem.fromJson(item));
                        } else {
                            goodsList.add(CommentItem.fromJson(item));
                        }
                    }
                }
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }

    /** How many comments there are of each kind; the kinds are those the tabs ask for. */
    public static class CommentCounts {
        private int allCount;
        private int goodCount;
        private int generalCount;
        private int lowCount;
        private int pictureCount;

        public int getAllCount() {
            return allCount;
        }

        public int getGoodCount() {
            return goodCount;
        }

        public int getGeneralCount() {
            return generalCount;
        }

        public int getLowCount() {
            return lowCount;
        }

        public int getPictureCount() {
            return pictureCount;
        }

        public static CommentCounts fromJson(JSONObject json) {
            CommentCounts counts = new CommentCounts();
            if (json != null) {
                counts.allCount = json.optInt("all");
                counts.goodCount = json.optInt("good");
                counts.generalCount = json.optInt("general");
                counts.lowCount = json.optInt("low");
                counts.pictureCount = json.optInt("picture");
            }
            return counts;
        }
    }

    /** The delivery speed and service ratings an order's store was given, 0 when not yet rated. */
    public static class StoreRating {
        private float speedRating;
        private float serviceRating;

        public float getSpeedRating() {
            return speedRating;
        }

        public float getServiceRating() {
            return serviceRating;
        }

        public static StoreRating fromJson(JSONObject json) {
            StoreRating rating = new StoreRating();
            if (json != null) {
                rating.speedRating = (float) json.optDouble("delivery_rank", 0);
                rating.serviceRating = (float) json.optDouble("server_rank", 0);
            }
            return rating;
        }
    }
}
