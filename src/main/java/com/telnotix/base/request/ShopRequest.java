/*
 * Sends shop-level requests and turns their replies into public fields, the shared appCache and
 * saved preferences. The requests cover configuration, payment methods, regions, captcha, account
 * binding, device info and the shop token. Each load or upload method builds a JSON body and
 * passes a path to requestManager. handleResponse switches on the returned path and fills the
 * matching fields only when the status succeeded, then calls onResponse and onResponseFinished. A
 * shop/config reply can also start a thread that compares the remote size of a background image
 * with the last saved size. When the two differ, it downloads the image again through the handler.
 */
package com.telnotix.base.request;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.REGIONS;
import com.telnotix.base.model.REGION_DETAIL;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.InviteStatus;
import com.telnotix.base.model.ShopConfig;
import com.telnotix.consts.ApiUrl;
import com.telnotix.utils.DeviceInfo;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShopRequest extends BaseRequest {
    public ShopConfig shopConfig = new ShopConfig();
    /**
     * payments holds every method from the last shop/payment reply, and onlinePayments and
     * offlinePayments split it by is_online. codPayments holds the methods whose is_cod is not "1"
     * and whose pay_code is not pay_balance. All of these lists are cleared and refilled on each
     * successful reply.
     */
    public ArrayList<PAYMENT> payments = new ArrayList<>();
    public ArrayList<PAYMENT> onlinePayments = new ArrayList<>();
    public ArrayList<PAYMENT> offlinePayments = new ArrayList<>();
    public ArrayList<PAYMENT> codPayments = new ArrayList<>();

    public ArrayList<REGIONS> recommendCities = new ArrayList<>();
    /**
     * provinces, cities and districts are private, and other code sees them only through the
     * preference lists that handleResponse saves. towns is public but is never saved.
     */
    private ArrayList<REGIONS> provinces = new ArrayList<>();
    private ArrayList<REGIONS> cities = new ArrayList<>();
    private ArrayList<REGIONS> districts = new ArrayList<>();
    public ArrayList<REGIONS> towns = new ArrayList<>();
    public ArrayList<REGION_DETAIL> regionDetails = new ArrayList<>();

    /**
     * regionId and regionName come from a successful shop/region/detail reply, and optString makes
     * them "" when a key is missing.
     */
    public String regionId;
    public String regionName;

    private OperationResult status;
    private Context context;
    /**
     * Holds the base64 text from a successful captcha/image reply.
     */
    public String captchaImage;
    public InviteStatus bindResult;
    public String quickpayRule;
    public Bitmap bgBitmap = null;

    public ShopRequest(Context context) {
        super(context);
        this.context = context;
        // Registers with requestManager so replies for this instance come back through
        // handleResponse.
        requestManager.register(this);
    }

    /**
     * 获取店铺配置
     */
    public void loadShopConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("device", deviceInfo.toJson());
            jsonObject.put("location", getLocation().toJson());
            jsonObject.put("city_id", getCityId());
        } catch (JSONException e) {
        }
        // The reply fills shopConfig, quickpayRule and recommendCities, and it may start the
        // background image check.
        requestManager.sendRequest("shop/config", jsonObject.toString());
    }

    /**
     * 获取地址信息
     */
    public void loadRegions(String id, int type) {
        // Types 1 to 3 choose shop/region/1 to 3. Any other value, such as 0 or 7, chooses
        // shop/region/4 and sends no "type" field.
        String url;
        switch (type) {
            case 1:
                url = "shop/region/1";
                break;
            case 2:
                url = "shop/region/2";
                break;
            case 3:
                url = "shop/region/3";
                break;
            default:
                url = "shop/region/4";
                break;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("device", deviceInfo.toJson());
            jsonObject.put("parent_id", id);
            // The type is sent as a string, so type 2 becomes "2".
            if (type == 1 || type == 2 || type == 3)
                jsonObject.put("type", type + "");
        } catch (JSONException e) {
        }
        // Two paths are passed here. The switch in handleResponse has cases only for the numbered
        // paths, not for shop/region.
        requestManager.sendRequest(url, "shop/region", jsonObject.toString());
    }

    /**
     * 获取支付方式列表
     */
    public void loadPayments() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("device", deviceInfo.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("shop/payment", jsonObject.toString());
    }

    /**
     * 获取地区信息
     */
    public void loadRegionDetail(String city_id) {
        // Shows the loading dialog before sending, as loadCaptcha does.
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("city_id", city_id);
            jsonObject.put("device", deviceInfo.toJson());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("shop/region/detail", jsonObject.toString());
    }

    /**
     * 上传设备信息
     */
    public void uploadDeviceInfo(String lng, String lat) {
        JSONObject jsonObject = new JSONObject();
        // The device token is read from the "deviceInfo" preferences. The lng argument is sent
        // under the key province and lat under the key city.
        String deviceToken = PreferenceUtils.getString(context, "deviceInfo", "device_token");
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("device_name", DeviceInfo.getDeviceName());
            jsonObject.put("device_os", DeviceInfo.getDeviceOs());
            jsonObject.put("device_type", DeviceInfo.getDeviceType());
            jsonObject.put("province", lng);
            jsonObject.put("city", lat);
            jsonObject.put("device_token", deviceToken);
            jsonObject.put("user_type", "user");
        } catch (JSONException e) {
        }
        requestManager.sendRequest("device/setDeviceinfo", jsonObject.toString());
    }

    /**
     * 上传接口地址
     */
    public void uploadDeviceStreet() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The stored appApi value is sent with "?url=" appended.
            jsonObject.put("api_url", PreferenceUtils.getString(context, "appApi", "api") + "?url=");

        } catch (JSONException e) {
        }
        // Uses ApiUrl.getBaseUrl() as the first argument. handleResponse has no case for
        // device/setDeviceStreet, so the reply only reaches onResponse.
        requestManager.sendRequest(ApiUrl.getBaseUrl(), "device/setDeviceStreet", jsonObject.toString());
    }

    /**
     * 获取验证码图片
     */
    public void loadCaptcha() {
        loadingDialog.show();
        JSONObject jsonObject = new JSONObject();
        PreferenceUtils.getString(context, "deviceInfo", "device_token");
        try {
            jsonObject.put("token", getToken());
        } catch (JSONException e) {
        }
        requestManager.sendRequest("captcha/image", jsonObject.toString());
    }

    /**
     * 提交绑定性息
     */
    public void bindUser(String type, String account, String capt) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", getToken());
            jsonObject.put("type", type);
            jsonObject.put("value", account);
            jsonObject.put("captcha_code", capt);
        } catch (JSONException e) {
        }
        requestManager.sendRequest("user/userbind", jsonObject.toString());
    }

    /**
     * 获取前台token
     */
    public void loadShopToken() {
        // The body is the empty object "{}". On success the returned token is saved in the
        // userInfo preferences under shop_token.
        JSONObject jsonObject = new JSONObject();
        requestManager.sendRequest("shop/token", jsonObject.toString());
    }

    @Override
    public void handleResponse(String url, String json) {
        super.handleResponse(url, json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            Logger.log("===" + url + "返回===" + jsonObject.toString());
            // Parsed once, before the switch. Each case below that stores data first checks that
            // getSucceed() equals 1.
            status = OperationResult.fromJson(jsonObject.optJSONObject("status"));
            switch (url) {
                // This case and device/setDeviceToken store nothing and only fall through to
                // onResponse.
                case "device/setDeviceinfo":
                    break;
                case "shop/config":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        // shopConfig is assigned first. If the getString call below throws because
                        // quickpay_rule is missing, shopConfig keeps the new value, but the lists
                        // and appCache are not updated and onResponse is skipped.
                        shopConfig = ShopConfig.fromJson(data);
                        JSONArray array = data.optJSONArray("recommend_city");
                        quickpayRule = data.getString("quickpay_rule");
                        recommendCities.clear();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                recommendCities.add(REGIONS.fromJson(array.optJSONObject(i)));
                            }
                        }
                        // appCache gets the same REGIONS objects as recommendCities, after it has
                        // been emptied.
                        appCache.recommendCities.clear();
                        appCache.recommendCities.addAll(recommendCities);

                        appCache.setStoreConfig(shopConfig);
                        // The saved length defaults to 0 when no background has been downloaded
                        // yet.
                        final int bitmapBgLength = PreferenceUtils.getInt(context, "config", "bitmap_bg_length", 0);
                        if (!TextUtils.isEmpty(shopConfig.getBackgroundUrl())) {
                            // fetchContentLength blocks on the network, so it runs on its own
                            // thread. Android does not allow network calls on the main thread.
                            new Thread() {
                                public void run() {
                                    try {
                                        int length = fetchContentLength(shopConfig.getBackgroundUrl());
                                        // Suppose the saved length is 48213. If the server now
                                        // answers 404, length is 0, the two differ, and a download
                                        // is started. If the length is still 48213, nothing is
                                        // sent.
                                        if (bitmapBgLength != length) {
                                            Message message = new Message();
                                            message.obj = shopConfig.getBackgroundUrl();
                                            // message.what carries the new length and message.obj
                                            // the url, so downloadBackground can save the length
                                            // once the file arrives.
                                            message.what = length;
                                            handler.sendMessage(message);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                ;
                            }.start();
                        }
                    }
                    break;
                case "shop/payment":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        // The four local lists and the four appCache lists are cleared together,
                        // so both sides describe the same reply.
                        payments.clear();
                        onlinePayments.clear();
                        offlinePayments.clear();
                        codPayments.clear();
                        appCache.payments.clear();
                        appCache.onlinePayments.clear();
                        appCache.offlinePayments.clear();
                        appCache.cashPayments.clear();
                        JSONArray array = data.optJSONArray("payment");
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                PAYMENT payment = PAYMENT.fromJson(array.optJSONObject(i));
                                appCache.payments.add(payment);
                                payments.add(payment);
                                // Only the exact string "1" counts as online. A null or any other
                                // value puts the method in the offline lists.
                                if ("1".equals(payment.getIs_online())) {
                                    onlinePayments.add(payment);
                                    appCache.onlinePayments.add(payment);
                                } else {
                                    offlinePayments.add(payment);
                                    appCache.offlinePayments.add(payment);
                                }
                                // Methods with is_cod "1" or pay_code pay_balance are left out of
                                // codPayments and appCache.cashPayments. Every other method is
                                // logged and added to both.
                                if ("1".equals(payment.getIs_cod()) || "pay_balance".equals(payment.getPay_code())) {
                                } else {
                                    Logger.log(payment.getPay_code());
                                    codPayments.add(payment);
                                    appCache.cashPayments.add(payment);
                                }
                            }
                        }

                    }
                    break;
                case "shop/region/detail":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        regionId = data.optString("region_id");
                        regionName = data.optString("region_name");
                        JSONArray array = data.optJSONArray("regions");
                        regionDetails.clear();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                // getJSONObject throws when an element is not an object. The loop
                                // then stops with regionDetails only partly filled, and onResponse
                                // is skipped.
                                REGION_DETAIL type = REGION_DETAIL.fromJson(array.getJSONObject(i));
                                regionDetails.add(type);
                            }
                        }
                    }
                    break;
                case "shop/token":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        final com.telnotix.base.model.ShopToken shopToken = com.telnotix.base.model.ShopToken.fromJson(data);
                        PreferenceUtils.putString(context, "userInfo", "shop_token", shopToken.getToken());
                    }
                    break;
                case "shop/region/1":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray array = data.optJSONArray("regions");
                        provinces.clear();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                REGIONS type = REGIONS.fromJson(array.getJSONObject(i));
                                provinces.add(type);
                            }
                        }
                        // Saved under list_province. Cities and districts are saved under
                        // list_city and list_district, while towns is not saved.
                        PreferenceUtils.putObject(context, "userInfo", "list_province", provinces);
                    }
                    break;
                case "shop/region/2":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray array = data.optJSONArray("regions");
                        cities.clear();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                REGIONS type = REGIONS.fromJson(array.getJSONObject(i));
                                cities.add(type);
                            }
                        }
                        PreferenceUtils.putObject(context, "userInfo", "list_city", cities);
                    }
                    break;
                case "shop/region/3":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray array = data.optJSONArray("regions");
                        districts.clear();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                REGIONS type = REGIONS.fromJson(array.getJSONObject(i));
                                districts.add(type);
                            }
                        }
                        PreferenceUtils.putObject(context, "userInfo", "list_district", districts);
                    }
                    break;
                case "shop/region/4":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        JSONArray array = data.optJSONArray("regions");
                        towns.clear();
                        if (array != null && array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                REGIONS type = REGIONS.fromJson(array.getJSONObject(i));
                                towns.add(type);
                            }
                        }
                    }
                    break;
                case "captcha/image":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        // getString throws when base64 is missing, which leaves captchaImage
                        // unchanged and skips onResponse.
                        captchaImage = data.getString("base64");
                    }
                    break;
                case "user/userbind":
                    if (status.getSucceed() == 1) {
                        final JSONObject data = jsonObject.optJSONObject("data");
                        // bindResult is replaced only when the bind succeeds, so a failed bind
                        // keeps the earlier result.
                        bindResult = InviteStatus.fromJson(data);
                    }
                    break;
                case "device/setDeviceToken":
                    break;
            }
            // Reached only when every step above parsed. A JSONException skips onResponse, but
            // onResponseFinished below always runs.
            onResponse(url, json, status);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.log("===" + url + "返回qwe===" + json);
        }
        // Runs after both a parsed reply and a JSONException, unlike onResponse above.
        onResponseFinished(json);
    }

    /**
     * A Handler built with no Looper uses the looper of the thread that constructs this
     * ShopRequest. That is the thread downloadBackground runs on, and the background thread above
     * sends to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            downloadBackground((String) msg.obj, msg.what);
        }
    };

    /**
     * Saves to a fixed path. The length is stored only on success, so a failed or cancelled
     * download is tried again on the next config whose size still differs.
     */
    public void downloadBackground(String url, final int length) {
        RequestParams rp = new RequestParams(url);
        rp.setAutoRename(false);
        // Every download goes to this same file path, so a new image replaces the old one.
        rp.setSaveFilePath("sdcard/android/data/com.telnotix.street/login_bg.jpg");
        x.http().get(rp, new org.xutils.common.Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File result) {
                // Saves the length that came through message.what. The next shop/config reply
                // compares against this value.
                PreferenceUtils.putInt(context, "config", "bitmap_bg_length", length);
                Logger.log("===============下载logbg图片成功");
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Logger.log("===============下载logbg图片失败=====" + ex.getMessage());
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                // Uses the application context from x.app() for the toast, not the context passed
                // to the constructor.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Returns Content-Length only for a 200 response and 0 for any other code. getContentLength
     * gives -1 when the header is absent. That -1 differs from the default 0, so it still triggers
     * a download.
     */
    public int fetchContentLength(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Only the connect time is limited, to 5000 ms. No read timeout is set.
        conn.setConnectTimeout(5000);
        conn.setRequestMethod("GET");
        // 根据响应获取文件大小
        conn.setRequestProperty("Accept-Encoding", "identity");
        conn.setRequestProperty("Referer", url);
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Connection", "Keep-Alive");
        try {
            conn.connect();
            int count = 0;
            if (conn.getResponseCode() == 200) {
                count = conn.getContentLength();
                Logger.log("图片大小==" + count);
            }
            return count;
        } finally {
            // Disconnects even when connect or getResponseCode throws, and the IOException still
            // reaches the caller.
            conn.disconnect();
        }
    }

}
