package com.telnotix.base.request;

import android.content.Context;
import android.text.TextUtils;

import com.telnotix.base.model.CATEGORY;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.model.SHOPDATA;
import com.telnotix.base.model.ShopInfo;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Seller requests: the sellers near the chosen location, filtered by category, keyword and
 * district (seller/list), the sellers whose goods match a search (goods/seller/list), the seller
 * categories (seller/category) and one seller's shop data (merchant/config).
 */
public class MerchantRequest extends BaseRequest {
    private static final int PAGE_SIZE = 10;

    /**
     * The sellers of the latest list answer, refilled in place: the first page replaces them,
     * later pages are appended. The other names are the same list under the callers' names.
     */
    public ArrayList<ShopInfo> sellerList = new ArrayList<ShopInfo>();
    public ArrayList<ShopInfo> shops = sellerList, shopList = sellerList, sellers = sellerList, goodsList = sellerList;
    public Paginated paginated;

    /** The seller categories; shopCategories is the same list. */
    public ArrayList<CATEGORY> categories = new ArrayList<CATEGORY>();
    public ArrayList<CATEGORY> shopCategories = categories;

    /**
     * The latest merchant/config answer, under every name the callers read it by; until it comes,
     * an empty shop that counts as open (a cart answer may arrive first).
     */
    public SHOPDATA shopInfo = new SHOPDATA(), shopData = shopInfo, config = shopInfo, merchantInfo = shopInfo;

    private int requestedPage;

    public MerchantRequest(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    public void getSellerList(String categoryId, String keyword, boolean showDialog) {
        getSellerList(categoryId, keyword, showDialog, "");
    }

    /** First page of the sellers; districtId narrows them to one business district. */
    public void getSellerList(String categoryId, String keyword, boolean showDialog, String districtId) {
        if (showDialog) {
            loadingDialog.show();
        }
        requestSellers("seller/list", categoryId, keyword, districtId, 1);
    }

    public void getSellerListMore(String categoryId, String keyword) {
        getSellerListMore(categoryId, keyword, "");
    }

    public void getSellerListMore(String categoryId, String keyword, String districtId) {
        requestSellers("seller/list", categoryId, keyword, districtId, sellerList.size() / PAGE_SIZE + 1);
    }

    /** First page of the sellers whose goods match keyword within categoryId. */
    public void fetchGoodsList(String categoryId, String keyword, boolean showDialog) {
        if (showDialog) {
            loadingDialog.show();
        }
        requestSellers("goods/seller/list", categoryId, keyword, "", 1);
    }

    public void fetchMoreGoodsList(String categoryId, String keyword) {
        requestSellers("goods/seller/list", categoryId, keyword, "", sellerList.size() / PAGE_SIZE + 1);
    }

    private void requestSellers(String path, String categoryId, String keyword, String districtId, int page) {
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
            json.put("category_id", categoryId);
            json.put("keywords", keyword);
            if (!TextUtils.isEmpty(districtId)) {
                json.put("district_id", districtId);
            }
            json.put("pagination", pagination.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest(path, json.toString());
    }

    public void requestCategories() {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("seller/category", json.toString());
    }

    public void requestConfig(String merchantId) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("location", getLocation().toJson());
            json.put("city_id", getCityId());
            json.put("seller_id", merchantId);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("merchant/config", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            if (status.getSucceed() == 1) {
                if (url.equals("seller/list") || url.equals("goods/seller/list")) {
                    paginated = Paginated.fromJson(root.optJSONObject("paginated"));
                    if (requestedPage == 1) {
                        sellerList.clear();
                    }
                    JSONArray data = root.optJSONArray("data");
                    for (int i = 0; data != null && i < data.length(); i++) {
                        sellerList.add(ShopInfo.fromJson(data.optJSONObject(i)));
                    }
                } else if (url.equals("seller/category")) {
                    JSONArray data = root.optJSONArray("data");
                    categories.clear();
                    for (int i = 0; data != null && i < data.length(); i++) {
                        categories.add(CATEGORY.fromJson(data.optJSONObject(i)));
                    }
                } else if (url.equals("merchant/config")) {
                    shopInfo = shopData = config = merchantInfo = SHOPDATA.fromJson(root.optJSONObject("data"));
                }
            }
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
