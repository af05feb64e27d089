/*
 * Sends one home/data request carrying token, device, location and city, and splits the answer's
 * data object into eight typed lists, one per home-page section. The constructor registers the
 * object for answers, and handleResponse fills every list before calling onResponse, so a listener
 * can render all sections from the fields at once. Lists are only touched when the status reports
 * success; a failed or unparsable answer leaves the previous content in place.
 */
package com.telnotix.base.request;

import android.content.Context;

import com.telnotix.base.model.ADSENSE_GROUP;
import com.telnotix.base.model.AppLinkItem;
import com.telnotix.base.model.BannerItem;
import com.telnotix.base.model.GoodsItem;
import com.telnotix.base.model.GroupbuyGoods;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.base.model.ShopInfo;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the sections of the shop's home page (home/data): banners, quick links, events, promoted,
 * best and new goods, group buys and sellers. Every list is refilled in place on success.
 */
public class HomeDataManager extends BaseRequest {
    /**
     * Each list below keeps its identity for the object's lifetime: handleResponse only clears and
     * adds, so adapters holding a reference see the new rows after a notify.
     */
    public ArrayList<BannerItem> bannerList = new ArrayList<BannerItem>();
    public ArrayList<AppLinkItem> quickList = new ArrayList<AppLinkItem>();
    public ArrayList<ADSENSE_GROUP> eventList = new ArrayList<ADSENSE_GROUP>();
    public ArrayList<GoodsItem> promoteList = new ArrayList<GoodsItem>();
    public ArrayList<SIMPLEGOODS> bestGoodsList = new ArrayList<SIMPLEGOODS>();
    public ArrayList<SIMPLEGOODS> newGoodsList = new ArrayList<SIMPLEGOODS>();
    public ArrayList<GroupbuyGoods> groupbuyList = new ArrayList<GroupbuyGoods>();
    public ArrayList<ShopInfo> sellerList = new ArrayList<ShopInfo>();

    public HomeDataManager(Context context) {
        super(context);
        requestManager.addListener(this);
    }

    /** The dialog is shown for a first load, not for a pull refresh. */
    public void loadHomeData(boolean showDialog) {
        if (showDialog) {
            loadingDialog.show();
        }
        JSONObject json = new JSONObject();
        try {
            json.put("token", getToken());
            json.put("device", device.toJson());
            json.put("location", getLocation().toJson());
            json.put("city_id", getCityId());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("home/data", json.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            OperationResult status = OperationResult.fromJson(root.optJSONObject("status"));
            // Any succeed value other than 1 skips all eight lists.
            if (status.getSucceed() == 1) {
                JSONObject data = root.optJSONObject("data");
                // A success without a data object is treated as empty, so every list below is
                // cleared and left empty rather than the loops reading from null.
                if (data == null) {
                    data = new JSONObject();
                }
                // Each section repeats the same pattern: read the array by its key (player holds
                // the banners, mobile_menu the quick links, adsense_group the events), clear the
                // list, then add one parsed item per element; a missing key makes optJSONArray
                // return null and the list ends up empty.
                JSONArray array = data.optJSONArray("player");
                bannerList.clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    bannerList.add(BannerItem.fromJson(array.optJSONObject(i)));
                }
                array = data.optJSONArray("mobile_menu");
                quickList.clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    quickList.add(AppLinkItem.fromJson(array.optJSONObject(i)));
                }
                array = data.optJSONArray("adsense_group");
                eventList.clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    eventList.add(ADSENSE_GROUP.fromJson(array.optJSONObject(i)));
                }
                array = data.optJSONArray("promote_goods");
                promoteList.clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    promoteList.add(GoodsItem.fromJson(array.optJSONObject(i)));
                }
                array = data.optJSONArray("best_goods");
                bestGoodsList.clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    bestGoodsList.add(SIMPLEGOODS.fromJson(array.optJSONObject(i)));
                }
                array = data.optJSONArray("new_goods");
                newGoodsList.clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    newGoodsList.add(SIMPLEGOODS.fromJson(array.optJSONObject(i)));
                }
                array = data.optJSONArray("groupbuy_goods");
                groupbuyList.clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    groupbuyList.add(GroupbuyGoods.fromJson(array.optJSONObject(i)));
                }
                array = data.optJSONArray("seller_list");
                sellerList.clear();
                for (int i = 0; array != null && i < array.length(); i++) {
                    sellerList.add(ShopInfo.fromJson(array.optJSONObject(i)));
                }
            }
            // Reached on success and on a failed status alike; only a JSONException raised inside
            // the try skips it and logs the raw answer instead, so listeners then get no call.
            onResponse(url, json, status);
        } catch (JSONException e) {
            Logger.debug("===" + url + "===" + json);
        }
    }
}
