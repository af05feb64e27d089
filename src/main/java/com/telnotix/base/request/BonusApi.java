/*
 * Requests the platform's coupon data: claiming a coupon by type id, and loading a user's bonus
 * list page by page. Each request method stores its path in apiPath, builds a JSON body with
 * token, device, location and city id, and hands it to requestManager. Replies come back through
 * handleResponse, which branches on the path, fills bonuses, paginated or validatedBonus, hides
 * the loading dialog and calls onResponse. The clearOnLoad flag set by the load methods decides
 * whether a bonus list reply replaces or extends bonuses.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.content.DialogInterface;

import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.model.Paginated;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台优惠券
 */
public class BonusApi extends BaseRequest {
    /**
     * Result of the most recent reply, parsed in handleResponse and passed to onResponse; null
     * until the first reply is parsed.
     */
    private OperationResult status;

    /**
     * Path of the last request sent; the cancel listener reads this field only when the dialog is
     * cancelled, so it cancels whichever path was sent most recently.
     */
    private String apiPath;
    /**
     * True after loadBonuses and false after loadMoreBonuses; read when a user/bonus reply arrives
     * to decide whether bonuses is cleared first.
     */
    private boolean clearOnLoad;

    public Paginated paginated;

    /**
     * Holds bonus list pages in arrival order: a first-page load resets it, and later pages
     * append.
     */
    public ArrayList<BONUS> bonuses = new ArrayList<>();

    public ArrayList<BONUS> expiredBonuses = new ArrayList<>();
    public ArrayList<BONUS> usedBonuses = new ArrayList<>();
    public ArrayList<BONUS> unusableBonuses = new ArrayList<>();


    public BONUS validatedBonus;

    public BonusApi(Context context) {
        super(context);
        requestManager.register(this);
    }


    /**
     * 领取优惠券
     * @param bonusTypeId bonus_type_id值
     */
    public void receiveCoupon(String bonusTypeId) {
        apiPath = "receive/coupon";

        JSONObject params = new JSONObject();
        try {
            params.put("token", this.getToken());
            params.put("bonus_type_id", bonusTypeId);
            params.put("location", this.getLocation().toJson());

            params.put("city_id", this.getCityId());

            params.put("device", deviceInfo.toJson());
        } catch (JSONException e) {
        }
        // No loading dialog is shown for this request, and the receive/coupon branch in
        // handleResponse only refreshes status.
        requestManager.send(apiPath, params.toString());
    }

    /**
     * 获取优惠券列表
     */
    public void loadBonuses(String bonus_type, boolean showDialog) {
        apiPath = "user/bonus";
        clearOnLoad = true;
        if (showDialog) {
            loadingDialog.show();
        }

        // Always asks for page 1 with 10 items, matching the 10-per-page arithmetic in
        // loadMoreBonuses.
        Pagination pagination = new Pagination();
        pagination.setPage(1);
        pagination.setCount(10);
        JSONObject params = new JSONObject();
        try {
            params.put("token", this.getToken());
            params.put("device", deviceInfo.toJson());
            params.put("location", this.getLocation().toJson());
            params.put("city_id", this.getCityId());
            params.put("bonus_type", bonus_type);
            params.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.send(apiPath, params.toString());
        // The listener is attached after sending, and it replaces any listener set earlier on the
        // shared dialog.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // The dialog is hidden before the request is dropped.
                hideLoading();
                requestManager.cancel(apiPath);
            }
        });
    }

    /**
     * 加载更多优惠券
     */
    public void loadMoreBonuses(String bonus_type) {
        apiPath = "user/bonus";
        clearOnLoad = false;
        Pagination pagination = new Pagination();
        // The next page comes from how many items are already held: 0 items gives ceil(0)+1 = 1,
        // 10 gives ceil(1.0)+1 = 2, and 15 gives ceil(1.5)+1 = 3.
        pagination.setPage((int) Math.ceil(bonuses.size()  * 1.0 / 10.0) + 1);
        pagination.setCount(10);
        JSONObject params = new JSONObject();
        try {
            params.put("token", this.getToken());
            params.put("device", deviceInfo.toJson());
            params.put("location", this.getLocation().toJson());
            params.put("city_id", this.getCityId());
            params.put("bonus_type", bonus_type);
            params.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestManager.send(apiPath, params.toString());
    }


    @Override
    public void handleResponse(String apiName, String response) {
        super.handleResponse(apiName, response);

        try {
            final JSONObject json = new JSONObject(response);
            Logger.log("===" + apiName + "返回===" + json.toString());

            // status is refreshed for every reply, whichever branch runs.
            status = OperationResult.fromJson(json.optJSONObject("status"));

            if (apiName == "bonus/validate") {        //验证红包

                if (status.getSucceed() == 1) {

                    JSONObject data = json.optJSONObject("data");
                    validatedBonus = BONUS.fromJson(data);
                }

            } else if (apiName == "bonus/bind") {        // 绑定红包

            } else if (apiName == "receive/coupon") {        // 领取优惠券

            } else if (apiName == "user/bonus") {        // 红包列表

                if (status.getSucceed() == 1) {

                    JSONArray data = json.optJSONArray("data");
                    paginated = Paginated.fromJson(json.optJSONObject("paginated"));

                    // clearOnLoad is read at reply time, so it reflects the load method called
                    // last.
                    if (clearOnLoad) {
                        bonuses.clear();
                    }
                    // An absent or empty data array leaves bonuses unchanged, or empty after a
                    // first-page clear.
                    if (data != null && data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            BONUS bonus = BONUS.fromJson(data.getJSONObject(i));
                            bonuses.add(bonus);

                        }
                    }
                }
            }

            // Reached only when parsing succeeded; after a JSONException hideLoading and
            // onResponse are both skipped.
            this.hideLoading();
            onResponse(apiName, response, status);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("===" + apiName + "返回===" + response);
        }
        // Runs after both the success path and the logged failure path.
        this.onResponseFinished(response);
    }


}
