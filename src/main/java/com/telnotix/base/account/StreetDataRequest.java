/*
 * Sends the street and shop requests (shop config, categories, keyword suggestions and paged
 * items) through the inherited httpUtil, and turns each JSON reply into public fields that callers
 * can read once onResult is called. Every request method stores its path in apiPath, builds a body
 * around the device JSON and sends it. onResponse then dispatches on the path the reply came back
 * with. Item replies either replace or extend items and itemIds depending on refreshing, which
 * loadItems sets and loadMoreItems clears, and each item is also written to the local StreetDao
 * store.
 */
package com.telnotix.base.account;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.StreetDao;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.street.PageRequest;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.base.model.street.STREET_CATEGORY;
import com.telnotix.base.model.street.StreetShopConfig;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreetDataRequest extends BaseRequest {
    public StreetShopConfig shopConfig = new StreetShopConfig();
    /**
     * Accumulates across pages: a reply to loadItems empties it first, a reply to loadMoreItems
     * appends to it, and its size sets the next page number.
     */
    public ArrayList<STREETITEM> items = new ArrayList<STREETITEM>();
    public ArrayList<STREET_CATEGORY> categories = new ArrayList<STREET_CATEGORY>();
    public ArrayList<String> keywords = new ArrayList<String>();
    /**
     * Runs parallel to items: each parsed item's street id is appended in the same order, and both
     * lists are cleared together.
     */
    public ArrayList<String> itemIds = new ArrayList<>();
    /**
     * Replaced from the paginated object on each successful item reply, and null until the first
     * one.
     */
    public Paginated pagination;

    private ApiResult status;
    /**
     * Shared by every request method, and each call overwrites it, so a cancel listener cancels
     * whichever request was started last.
     */
    private String apiPath;
    private Context appContext;
    /**
     * Read when an item reply is handled to choose between replacing and appending. It holds the
     * value from the most recent loadItems or loadMoreItems call at that moment.
     */
    private boolean refreshing;

    public StreetDataRequest(Context context) {
        super(context);
        // Kept so that onResponse can build a StreetDao when an item reply arrives.
        this.appContext = context;
        // Registers this object with httpUtil so that replies reach onResponse below.
        this.httpUtil.addListener(this);
    }

    /**
     * The config request shows no loading dialog. first goes to sendRequest ahead of the path, and
     * the path is passed twice.
     */
    public void loadConfig(String first) {

        this.apiPath = "shop/config";

        JSONObject body = new JSONObject();
        try {
            // If this put throws, the catch leaves the body without a device key, and the request
            // is still sent.
            body.put("device", this.device.toJson());
        } catch (JSONException e) {
        }

        this.httpUtil.sendRequest(first, this.apiPath, this.apiPath, body.toString());

    }

    public void loadCategories() {

        // Shown before posting, and closed by hideLoading in onResponse or by the cancel listener
        // below.
        this.loadingDialog.show();

        this.apiPath = "street/category";

        JSONObject body = new JSONObject();
        try {
            body.put("device", this.device.toJson());
        } catch (JSONException e) {
        }

        this.httpUtil.post(this.apiPath, body.toString());

        // Set after the post, and it reads apiPath when the dialog is cancelled, not when the
        // listener is set.
        this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                StreetDataRequest.this.hideLoading();
                StreetDataRequest.this.httpUtil.cancel(StreetDataRequest.this.apiPath);
            }
        });

    }

    public void suggestKeywords(String keyword) {

        // No dialog is shown here, yet onResponse still calls hideLoading for this reply.
        this.apiPath = "shop/keywords/suggest";

        JSONObject body = new JSONObject();
        try {
            body.put("device", this.device.toJson());
            body.put("keywords", keyword);
        } catch (JSONException e) {
        }

        this.httpUtil.post(this.apiPath, body.toString());

    }

    public void loadItems(String keywords, String category_id, boolean showLoading) {

        this.apiPath = "street/items";
        // Tells onResponse to clear items and itemIds before adding this first page.
        this.refreshing = true;

        if (showLoading) {
            this.loadingDialog.show();
        }

        PageRequest pr = new PageRequest();
        pr.setPage(1);
        // Ten per page, the same size loadMoreItems assumes when it derives the next page.
        pr.setCount(10);

        JSONObject body = new JSONObject();
        try {
            body.put("device", this.device.toJson());
            body.put("keywords", keywords);
            body.put("category_id", category_id);
            body.put("pagination", pr.toJson());
        } catch (JSONException e) {
        }

        this.httpUtil.post(this.apiPath, body.toString());

        this.loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                StreetDataRequest.this.hideLoading();
                StreetDataRequest.this.httpUtil.cancel(StreetDataRequest.this.apiPath);
            }
        });

    }

    public void loadMoreItems(String keywords, String category_id) {

        this.apiPath = "street/items";
        // Replies to this call append to items instead of replacing them.
        this.refreshing = false;

        // next page number derived from the items already loaded, 10 per page
        PageRequest pr = new PageRequest();
        // Example: 10 loaded items give ceil(1.0) + 1 = 2, 15 give ceil(1.5) + 1 = 3, and an empty
        // list gives page 1.
        pr.setPage((int) Math.ceil((double) this.items.size() * 1.0d / 10d) + 1);
        pr.setCount(10);

        JSONObject body = new JSONObject();
        try {
            body.put("device", this.device.toJson());
            body.put("keywords", keywords);
            body.put("category_id", category_id);
            body.put("pagination", pr.toJson());
        } catch (JSONException e) {
        }

        // Unlike loadItems, this shows no loading dialog and sets no cancel listener.
        this.httpUtil.post(this.apiPath, body.toString());

    }

    @Override
    public void onResponse(String apiPath, String response) {
        // The status is parsed before the switch. onResult, hideLoading and onError2 then run
        // on every path, including after a parse error.
        super.onResponse(apiPath, response);

        try {
            JSONObject jsonobject = new JSONObject(response);
            Logger.debug("===" + apiPath + "返回===" + jsonobject.toString());
            // status is an instance field. A reply whose JSON fails to parse therefore still holds
            // the previous reply's status object, which the catch block then marks.
            this.status = ApiResult.fromJson(jsonobject.optJSONObject("status"));

            // Switches on the path passed in with the reply, not on the apiPath field, so each
            // reply lands in its own case even after later requests have overwritten apiPath.
            switch (apiPath) {

                case "shop/config": {
                    // On failure, shopConfig keeps its previous value.
                    if (this.status.getSucceed() == 1) {
                        JSONObject data = jsonobject.optJSONObject("data");
                        this.shopConfig = StreetShopConfig.fromJson(data);
                    }
                    break;
                }

                case "street/category": {
                    if (this.status.getSucceed() == 1) {
                        JSONArray data = jsonobject.optJSONArray("data");
                        // Cleared only on success, so a failed reply leaves the old categories in
                        // place, while a success with no data leaves the list empty.
                        this.categories.clear();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject elem = data.optJSONObject(i);
                                STREET_CATEGORY user = STREET_CATEGORY.fromJson(elem);
                                this.categories.add(user);
                            }
                        }
                    }
                    break;
                }

                case "shop/keywords/suggest": {
                    if (this.status.getSucceed() == 1) {
                        JSONArray data = jsonobject.optJSONArray("data");
                        this.keywords.clear();
                        if (data != null && data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                // optString turns each element into text, whatever its JSON type.
                                String keyword = data.optString(i);
                                this.keywords.add(keyword);
                            }
                        }
                    }
                    break;
                }

                case "street/items": {
                    if (this.status.getSucceed() == 1) {
                        JSONArray data = jsonobject.optJSONArray("data");
                        // optJSONObject returns null when paginated is absent, and that null is
                        // passed to Paginated.fromJson as is.
                        this.pagination = Paginated.fromJson(jsonobject.optJSONObject("paginated"));
                        if (refreshing) {
                            this.items.clear();
                            this.itemIds.clear();
                        }
                        if (data != null && data.length() > 0) {
                            // Created once per reply, and only when there are items to store.
                            StreetDao dao = new StreetDao(appContext);
                            for (int i = 0; i < data.length(); i++) {
                                JSONObject elem = data.optJSONObject(i);
                                STREETITEM post = STREETITEM.fromJson(elem);
                                this.items.add(post);

                                // The local store gets its own instance parsed from the same
                                // element. The store updates the row if hasStreet finds it and
                                // inserts it otherwise.
                                STREETITEM post2 = STREETITEM.fromJson(elem);
                                if (dao.hasStreet(post2))
                                    dao.updateStreet(post2);
                                else
                                    dao.insertStreet(post2, false);

                                this.itemIds.add(post.getStreet_id());
                                StreetSession.setItemIds(itemIds);
                            }
                        }
                    }
                    break;
                }

                default:
                    break;
            }

        } catch (JSONException e) {
            // Status stays null only if parsing failed before any reply had set it, so a fresh
            // ApiResult is made. Otherwise the previous reply's object is reused and changed.
            if (this.status == null) {
                this.status = new ApiResult();
            }
            // 2 differs from the value 1 that every success check above tests for.
            this.status.setSucceed(2);
            e.printStackTrace();
            Logger.debug("===" + apiPath + "返回===" + response);
        }

        // Listeners are notified before the dialog is hidden, and onError2 runs last.
        this.onResult(apiPath, response, this.status);
        this.hideLoading();
        this.onError2(response);
    }
}
