/*
 * Drives the courier's order screens: the nearby grab list, grabbing an order, the paged delivery
 * lists, order detail, pickup and completion. Each request is posted as JSON with the session
 * token read at construction. Each request method stores its path in apiPath before sending, and
 * most show a cancellable progress dialog. The single onResponse switches on the returned path and
 * fills the matching public list or model before calling onResult. Delivery lists page through the
 * refresh flag set at request time: a first-page fetch clears the target list on success, while a
 * load-more appends. Status-filtered lists travel with the status appended to the callback path,
 * so their replies land in separate lists.
 */
package com.telnotix.module.dispatch.express;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.request.BaseRequest;
import com.telnotix.module.dispatch.model.GrabOrder;
import com.telnotix.module.dispatch.protocol.ExpressDetailItem;
import com.telnotix.module.dispatch.protocol.ExpressListItem;
import com.telnotix.module.dispatch.protocol.GrabListItem;
import com.telnotix.module.dispatch.protocol.PickupItem;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配送订单列表
 */
public class ExpressOrders extends BaseRequest {

    /**
     * Status of the most recent reply of any kind; onResult receives this same object.
     */
    private OperationResult status;

    /**
     * Filled only from grab_list replies and rebuilt from scratch on each successful one; no
     * paging applies to it.
     */
    public ArrayList<GrabOrder> grabList = new ArrayList<>();
    /**
     * Receives rows from replies on the plain list path and on the wait_pickup path, so both feeds
     * share this list.
     */
    public ArrayList<GrabOrder> expressList = new ArrayList<>();
    /**
     * Receives only wait_shipping replies; loadMoreExpressByStatus counts its size when asked for
     * that status.
     */
    public ArrayList<GrabOrder> waitShippingList = new ArrayList<>();


    /******************** 配送列表相关********************/
    public Paginated pagination;
    /**
     * Set by each list request before sending and read when the reply arrives, so a second list
     * request issued before the first answers decides how both replies are merged.
     */
    private boolean refresh;
    /**
     * Page size for every delivery-list request and the divisor used to work out the next page
     * number.
     */
    private final int pageSize = 10;

    /**
     * Both start as empty models and are replaced only by successful detail or pickup replies.
     */
    public GrabOrder expressDetail = new GrabOrder();
    public GrabOrder pickupResult = new GrabOrder();

    private String sessionId;
    private String apiPath;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    public ExpressOrders(Context context) {
        super(context);
        httpUtil.setCookieType(MyHttpUtil.CookieType.TELNOTIX_ADMIN_TOKEN);//设置Cookie类型
        httpUtil.setResponseCallback(this);

        prefs = context.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Read once; an absent entry gives an empty token, and a session saved later is not seen
        // by this instance.
        sessionId = prefs.getString("sid", "");
    }

    //抢单列表
    public void fetchGrabList(boolean showProgress) {
        // The dialog is shown before sending, and the cancel listener attached below acts on it.
        if (showProgress) progressDialog.show();

        apiPath = "admin/express/grab_list";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("location", getLocation().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        // The listener reads apiPath when cancelled, so it acts on whatever path the latest
        // request stored, not necessarily this one.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //指定位置的抢单列表
    public void fetchGrabListAt(LOCATION location, boolean showProgress) {

        if (showProgress) progressDialog.show();

        apiPath = "admin/express/grab_list";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            // A null location leaves the key out of the body entirely instead of sending the
            // current location.
            if (location != null) {
                jsonObject.put("location", location.toJson());
            }
        } catch (JSONException e) {
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //抢单
    public void grabOrder(String expressId) {
        apiPath = "admin/express/grab";
        // Grab replies reach the fall-through case of the switch, so nothing is stored; callers
        // learn the outcome only from the status passed to onResult.
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("express_id", expressId);
            jsonObject.put("location", getLocation().toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //配送列表(所有)
    public void fetchExpressList(String expressType, String keywords ,boolean showDialog, String orderBy) {
        // Marks the coming reply as a first page, so onResponse clears expressList before adding
        // rows.
        refresh = true;

        if (showDialog) progressDialog.show();

        // This local shadows the pagination field: it describes the outgoing page, while the field
        // holds the reply's Paginated block.
        Pagination pagination = new Pagination();
        pagination.setPage(1);
        pagination.setCount(pageSize);

        apiPath = "admin/express/express/list";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);

            // Null or empty filters are left out of the body, so the server sees no express_type,
            // order_sn or type key for them.
            if (!TextUtils.isEmpty(expressType)) {
                jsonObject.put("express_type", expressType);
            }

            if (!TextUtils.isEmpty(keywords)) {
                jsonObject.put("order_sn", keywords);
            }

            if (!TextUtils.isEmpty(orderBy)) {
                jsonObject.put("type", orderBy);
            }

            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("pagination", pagination.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posted on the plain path, so the reply arrives in the case that fills expressList.
        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //加载配送订单
    public void loadMoreExpress(String expressType, String keywords, String orderBy) {
        // Appends to the held rows because refresh is false; no progress dialog is shown or cancel
        // listener set.
        refresh = false;
        apiPath = "admin/express/express/list";

        Pagination pagination = new Pagination();
        // The next page comes from the rows already held: 20 rows give 20 / 10 + 1 = page 3, and
        // 25 rows also give page 3 through integer division.
        pagination.setPage(expressList.size() / pageSize + 1);
        pagination.setCount(pageSize);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);

            if (!TextUtils.isEmpty(expressType)) {
                jsonObject.put("express_type", expressType);
            }

            if (!TextUtils.isEmpty(keywords)) {
                jsonObject.put("order_sn", keywords);
            }

            if (!TextUtils.isEmpty(orderBy)) {
                jsonObject.put("type", orderBy);
            }

            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("pagination", pagination.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

    }

    //配送列表(按状态)
    public void fetchExpressListByStatus(String status, String keywords ,boolean showDialog, String orderBy) {
        // The reply is routed by status: wait_pickup merges into expressList and wait_shipping
        // into waitShippingList, while any other status reaches the default branch, so only
        // onResult sees it.
        refresh = true;

        if (showDialog) progressDialog.show();

        Pagination pagination = new Pagination();
        pagination.setPage(1);
        pagination.setCount(pageSize);

        apiPath = "admin/express/express/list";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);

            if (!TextUtils.isEmpty(status)) {
                jsonObject.put("express_type", status);
            }

            if (!TextUtils.isEmpty(keywords)) {
                jsonObject.put("order_sn", keywords);
            }

            if (!TextUtils.isEmpty(orderBy)) {
                jsonObject.put("type", orderBy);
            }

            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("pagination", pagination.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //回调路径带上状态, 以区分不同列表
        httpUtil.sendRequest(apiPath + "/" + status, apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //加载配送订单(按状态)
    public void loadMoreExpressByStatus(String status, String keywords, String orderBy) {
        refresh = false;
        apiPath = "admin/express/express/list";

        Pagination pagination = new Pagination();
        // Counts the list that this status fills: 10 wait_shipping rows give page 2, and any other
        // status counts expressList instead.
        pagination.setPage(("wait_shipping".equals(status) ? waitShippingList.size() : expressList.size())/pageSize + 1);
        pagination.setCount(pageSize);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);

            if (!TextUtils.isEmpty(status)) {
                jsonObject.put("express_type", status);
            }

            if (!TextUtils.isEmpty(keywords)) {
                jsonObject.put("order_sn", keywords);
            }

            if (!TextUtils.isEmpty(orderBy)) {
                jsonObject.put("type", orderBy);
            }

            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("pagination", pagination.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the same suffixed callback path as the first-page request, so appended rows reach
        // the same list.
        httpUtil.sendRequest(apiPath + "/" + status, apiPath, jsonObject.toString());
    }

    //配送单详情
    public void fetchDetailById(String expressId) {
        apiPath =  "admin/express/detail";
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            if (!TextUtils.isEmpty(expressId)) {
                jsonObject.put("express_id", expressId);
            }
            jsonObject.put("location", getLocation().toJson());
        } catch ( JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //配送单详情
    public void fetchDetailByOrderSn(String orderSn) {
        // Shares the detail path with fetchDetailById, so replies to both replace expressDetail in
        // the same branch.
        apiPath =  "admin/express/detail";
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            if (!TextUtils.isEmpty(orderSn)) {
                jsonObject.put("order_sn", orderSn);
            }
            jsonObject.put("location", getLocation().toJson());
        } catch ( JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //取货
    public void pickup(String deliverySn) {
        apiPath = "admin/express/pickup";
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            // Pickup is keyed by delivery sn rather than express id; a successful reply replaces
            // pickupResult.
            jsonObject.put("delivery_sn", deliverySn);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }


    //完成配送
    public void finishExpress(String expressId) {
        // Like grab, completion stores nothing from the reply; the outcome reaches callers only
        // through onResult.
        apiPath = "admin/express/finished";
        progressDialog.show();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("express_id", expressId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }


    @Override
    public void onResponse(String httpPath, String message) {
        super.onResponse(httpPath, message);

        try {
            JSONObject jsonObject = new JSONObject(message);
            Logger.debug("===" + httpPath + "返回===" + jsonObject.toString());

            // Parsed before the switch so each branch can test getSucceed; when succeed is not 1,
            // lists and models stay untouched, but the reply still reaches onResult.
            status = OperationResult.fromJson(jsonObject.optJSONObject("status"));

            switch (httpPath) {
                case "admin/express/grab_list" :
                    if (status.getSucceed() == 1) {
                        // Cleared before reading rows, so a successful reply with a missing or
                        // empty data array leaves the grab list empty.
                        grabList.clear();
                        
                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GrabOrder grabOrder = GrabOrder.fromGrabListItem(GrabListItem.fromJson(jsonArray.optJSONObject(i)));
                                grabList.add(grabOrder);
                            }
                        }

                    }
                    break;

                case "admin/express/express/list":
                case "admin/express/express/list/wait_pickup":
                    if (status.getSucceed() == 1) {
                        // A missing or empty data array on a load-more leaves the held rows
                        // unchanged; on a refresh it leaves the list empty.
                        if (refresh) {
                            expressList.clear();
                        }

                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GrabOrder order = GrabOrder.fromExpressListItem(ExpressListItem.fromJson(jsonArray.optJSONObject(i)));
                                expressList.add(order);
                            }
                        }

                        // Replaced only on success, so a failed page keeps the previous paging
                        // state for hasNextPage.
                        pagination = Paginated.fromJson(jsonObject.optJSONObject("paginated"));
                    }
                    break;

                case "admin/express/express/list/wait_shipping":
                    if (status.getSucceed() == 1) {
                        if (refresh) {
                            waitShippingList.clear();
                        }

                        JSONArray jsonArray = jsonObject.optJSONArray("data");

                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                GrabOrder order = GrabOrder.fromExpressListItem(ExpressListItem.fromJson(jsonArray.optJSONObject(i)));
                                waitShippingList.add(order);
                            }
                        }

                        pagination = Paginated.fromJson(jsonObject.optJSONObject("paginated"));
                    }
                    break;

                case "admin/express/detail":
                    if (status.getSucceed() == 1) {
                        expressDetail = GrabOrder.fromExpressDetailItem(ExpressDetailItem.fromJson(jsonObject.optJSONObject("data")));
                    }
                    break;

                case "admin/express/pickup" :
                    if (status.getSucceed() == 1) {
                        pickupResult = GrabOrder.fromPickupItem(PickupItem.fromJson(jsonObject.optJSONObject("data")));
                    }
                    break;

                // These fall through to default: the reply changes no field here.
                case "admin/express/grab":
                case "admin/express/finished":

                default:
                    break;
            }

            // Runs for every reply that parses, whatever the path or status.
            hideProgress();
            onResult(httpPath, message, status);
        } catch (JSONException e) {
            // Text that is not JSON skips the dispatch and reaches callers as the raw message
            // through onError.
            e.printStackTrace();
            Logger.debug("===" + httpPath + "返回===" + message);
            onError(message);
        }
    }

    /**
     * Drops the answer still on its way to the last request sent and hides the dialog, e.g. when
     * the screen pauses.
     */
    public void cancelRequests() {
        hideProgress();
        // apiPath holds the plain list path even after a status-filtered request, because the
        // suffix is only passed to sendRequest.
        httpUtil.cancelRequest(apiPath);
    }

    /**
     * 是否存在下一页
     */
    public boolean hasNextPage() {
        // False before any list reply; after one, true while the stored count is nonzero. Both
        // delivery lists write the field, so the answer reflects whichever list replied last.
        return pagination == null ? false : pagination.getCount() != 0;
    }

}
