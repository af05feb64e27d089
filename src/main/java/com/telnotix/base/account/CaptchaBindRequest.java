/*
 * Requests a captcha image and submits a user bind through the shared HTTP helper, then parses
 * both replies in one onResponse keyed by request path. A successful captcha reply leaves the
 * base64 image in captchaImage, and a successful bind leaves the parsed RegisterStatus in
 * bindResult; listeners read these fields after onResult fires. A separate path downloads an image
 * URL through xUtils to a fixed file and records a length value in preferences when the download
 * succeeds.
 */
package com.telnotix.base.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.RegisterStatus;
import com.telnotix.base.model.street.StreetData;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CaptchaBindRequest extends BaseRequest{

    public StreetData data = new StreetData();

    private Context context2;

    private ApiResult status;

    public RegisterStatus bindResult;

    public String captchaImage;

    public CaptchaBindRequest(Context context) {
        super(context);
        context2 = context;
        // Registering this object as the callback routes the helper's replies into onResponse
        // below.
        httpUtil.setCallback(this);
    }

    /**
     * Shows the loading dialog before the request; the base onResponse hides it when the reply
     * arrives.
     */
    public void requestCaptcha()
    {
        loadingDialog.show();
        JSONObject dataJson = new JSONObject();
        PreferenceUtils.getString(context2, "deviceInfo", "device_token");
        try {
            dataJson.put("token", getToken());
        } catch (JSONException e) {
        }
        httpUtil.requestData("captcha/image", dataJson.toString());
    }



    /**
     * No loading dialog is shown for the bind request, unlike requestCaptcha.
     */
    public void bindUser(String type,String value,String captchaCode)
    {
        JSONObject dataJson = new JSONObject();

        // A JSONException from put is swallowed, so the request still goes out with whatever
        // fields were added before it.
        try {
            dataJson.put("token", getToken());
            dataJson.put("type", type);
            dataJson.put("value", value);
            dataJson.put("captcha_code", captchaCode);
        } catch (JSONException e) {
        }
        httpUtil.requestData("user/userbind", dataJson.toString());
    }

    @Override
    public void onResponse(String url, String json) {
        super.onResponse(url, json);
        try {
            JSONObject root = new JSONObject(json);
            // 解析数据
            Logger.debug("===" + url + "返回===" + root.toString());
            // Status is parsed before the switch so both branches and the final onResult share it;
            // optJSONObject yields null when "status" is absent, and that null is passed on to
            // ApiResult.fromJson.
            status = ApiResult.fromJson(root.optJSONObject("status"));


            // The url is the same path string that was passed to requestData, so the switch picks
            // the parser for the request that produced this reply.
            switch (url)
            {
                case "captcha/image":
                    if (status.getSucceed() == 1) {
                        JSONObject seesonJson = root.optJSONObject("data");
                        // getString throws JSONException when "base64" is missing, which skips
                        // onResult and goes to the catch below.
                        captchaImage = seesonJson.getString("base64");

                    }

                    break;

                case "user/userbind":
                    if (status.getSucceed() == 1) {
                         bindResult = RegisterStatus.fromJson(root.optJSONObject("data"));
                    }

                    break;


            }


            // 把解析的数据回调给监听者
            onResult(url,json, status);

        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("===" + url + "返回qwe===" + json);
        }

        onError2(json);

    }

    /**
     * Each message carries an image URL in obj and a length in what, both handed to
     * downloadLoginBackground.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final String imageURL = (String) msg.obj;
            downloadLoginBackground(imageURL, msg.what);
        };
    };

    /**
     * Saves to a fixed path without renaming; only a successful download stores length under
     * "bitmap_bg_length", so a failed one leaves the previously stored value.
     */
    public void downloadLoginBackground(final String url, final int length)
    {
        RequestParams params = new RequestParams(url);
        params.setAutoRename(false);
        params.setSaveFilePath("sdcard/android/data/com.telnotix.street/login_bg.jpg");
        // 自定义保存路径
        x.http().get(params, new Callback.CommonCallback<File>() {

            @Override
            public void onSuccess(File file)
            {
                PreferenceUtils.putInt(context2, "config", "bitmap_bg_length", length);
                Logger.debug("===============下载logbg图片成功");
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable error, boolean isOnCallback)
            {
                Logger.debug("===============下载logbg图片失败====="+error.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // Cancellation shows a toast through the xUtils application context.
                Toast.makeText(x.app(), "cancelled", Toast.LENGTH_LONG).show();
            }
        });
    }
}
