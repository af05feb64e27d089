/*
 * Pages through the group-buy goods: every request carries token, device, location, city and a
 * page size of ten, and the answer's rows are parsed into groupBuyGoods along with its paging
 * info. requestPage records which page was asked for, and handleResponse reads that record to
 * decide whether to clear the list first. The list object itself is never replaced.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.GroupbuyGoods;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Pagination;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the group-buy goods page by page (goods/groupbuygoods). The first page replaces the list,
 * later pages are appended to it.
 */
public class ListPresenter extends BaseRequest {
    /**
     * Serves both as the count sent to the server and as the divisor used to work out the next
     * page; changing it changes both.
     */
    private static final int PAGE_SIZE = 10;

    public ArrayList<GroupbuyGoods> groupBuyGoods = new ArrayList<GroupbuyGoods>();
    public Paginated paginated;
    /**
     * Holds the page of the most recent request only, so each answer is judged against whichever
     * page was asked for last.
     */
    private int requestedPage;

    public ListPresenter(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    /** Loads the first page; the dialog is shown for the first load, not for a pull refresh. */
    public void getGroupBuyGoods(boolean showDialog) {
        if (showDialog) {
            loadingDialog.show();
        }
        requestPage(1);
    }

    public void getMoreGroupBuyGoods() {
        // The next page is derived from the rows already held: with 20 rows, 20 / 10 + 1 asks for
        // page 3; with none it asks for page 1, which then clears the list.
        requestPage(groupBuyGoods.size() / PAGE_SIZE + 1);
    }

    private void requestPage(int page) {
        requestedPage = page;
        Pagination pagination = new Pagination();
        pagination.setPage(page);
        pagination.setCount(PAGE_SIZE);
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("location", getLocation().toJson());
            json.put("city_id", getCityId());
            json.put("pagination", pagination.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("goods/groupbuygoods", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            if (status.getSucceed() == 1) {
                paginated = Paginated.fromJson(root.optJSONObject("paginated"));
                if (requestedPage == 1) {
                    groupBuyGoods.clear();
                }
                JSONArray data = root.optJSONArray("data");
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        groupBuyGoods.add(GroupbuyGoods.fromJson(data.optJSONObject(i)));
                    }
                }
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
