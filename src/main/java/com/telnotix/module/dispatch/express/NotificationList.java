/*
 * Loads the paged notification list and marks single notifications as read, posting JSON bodies
 * with the session token and current location. fetchNotifications asks for page 1 and sets
 * refresh, so its reply replaces the list. loadMoreNotifications works out the next page from the
 * rows held and appends. For the notification path, onResponse rebuilds pagination, records how
 * many rows the page carried and inserts them at the head of notifications, then calls onResult.
 */
package com.telnotix.module.dispatch.express;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.Pagination;
import com.telnotix.base.request.BaseRequest;
import com.telnotix.module.dispatch.model.NotificationMessage;
import com.telnotix.module.dispatch.protocol.NotificationItem;
import com.telnotix.utils.MyHttpUtil;
import com.telnotix.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息列表
 */
public class NotificationList extends BaseRequest {

    /**
     * Status of the most recent reply, including markRead replies; onResult receives this object.
     */
    private OperationResult status;

    public ArrayList<NotificationMessage> notifications = new ArrayList<>();

    /**
     * Set by the two list requests and read both on reply and through isRefresh; markRead leaves
     * it as it was.
     */
    private boolean refresh;

    public Paginated pagination;
    private final int pageSize = 10;

    /**
     * Row count of the last notification page; it keeps its old value when a reply has no data
     * array.
     */
    private int lastSize = 0;

    private String sessionId;
    private String apiPath;

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;

    public NotificationList(Context context) {
        super(context);
        httpUtil.setCookieType(MyHttpUtil.CookieType.TELNOTIX_ADMIN_TOKEN);//设置Cookie类型
        httpUtil.setResponseCallback(this);

        prefs = context.getSharedPreferences("sk_userInfo", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // Read once; an absent entry yields an empty token for every request this instance sends.
        sessionId = prefs.getString("sid", "");
    }

    //消息列表
    public void fetchNotifications(boolean showDialog) {
        refresh = true;

        if (showDialog) progressDialog.show();

        Pagination pagination = new Pagination();
        pagination.setPage(1);
        pagination.setCount(pageSize);

        apiPath = "admin/merchant/notification";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("pagination", pagination.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

        // The listener reads apiPath when the dialog is cancelled, so it uses whichever path was
        // stored most recently.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                hideProgress();
                httpUtil.handleMessage(apiPath);
            }
        });
    }

    //加载消息
    public void loadMoreNotifications() {
        refresh = false;
        apiPath = "admin/merchant/notification";

        Pagination pagination = new Pagination();
        // Ten rows held give 10 / 10 + 1 = page 2; nine rows give page 1 again.
        pagination.setPage(notifications.size() / pageSize + 1);
        pagination.setCount(pageSize);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("pagination", pagination.toJson());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());

    }

    //消息标记已读
    public void markRead(String id) {
        // Overwrites apiPath, and the reply stores nothing here beyond status.
        apiPath = "admin/merchant/notification/read";

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", sessionId);
            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        httpUtil.postToApi(apiPath, jsonObject.toString());
    }

    @Override
    public void onResponse(String httpPath, String message) {
        super.onResponse(httpPath, message);

        try {
            JSONObject jsonObject = new JSONObject(message);
            Logger.debug("===" + httpPath + "返回===" + jsonObject.toString());

            status = OperationResult.fromJson(jsonObject.optJSONObject("status"));

            if (httpPath == "admin/merchant/notification") {
                if (status.getSucceed() == 1) {
                    if (refresh) notifications.clear();
                    // getJSONObject throws when "paginated" is absent, so such a reply goes to the
                    // catch branch and onError even if its status succeeded. On a refresh the list
                    // has already been cleared by then.
                    pagination = Paginated.fromJson(jsonObject.getJSONObject("paginated"));
                    JSONArray jsonArray = jsonObject.optJSONArray("data");

                    if (jsonArray != null) {
                        this.lastSize = jsonArray.length();
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each row goes to index 0, which reverses the page: data [a, b,
                                // c] gives [c, b, a], and a following page [d, e] gives [e, d, c,
                                // b, a], so later pages sit in front of earlier ones.
                                notifications.add(0, NotificationMessage.fromNotificationItem(NotificationItem.fromJson(jsonArray.optJSONObject(i))));
                            }
                        }
                    }
                }
            }



            hideProgress();
            onResult(httpPath, message, status);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("===" + httpPath + "返回===" + message);
            onError(message);
        }
    }

    /**
     * 是否存在下一页
     */
    public boolean hasNextPage() {
        // False before any notification reply; otherwise true while the last Paginated block
        // reports a nonzero count.
        return pagination == null ? false : pagination.getCount() != 0;
    }

    /**
     * 是否刷新数据
     */
    public boolean isRefresh() {
        return refresh;
    }

    public int getLastSize() {
        // Logs on every call, so polling this getter writes one debug line each time.
        Logger.debug("lastSize = " + lastSize);
        return lastSize;
    }
}
