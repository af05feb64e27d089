/*
 * Provides a portrait QR scanning screen on top of the zxing capture base class. The base class
 * gets its preview and viewfinder from getPreviewView and getViewfinderView and calls handleDecode
 * with each result. Every decoded text goes into scan history as a link record before it is
 * routed. Shop links carrying an open_type parameter are rewritten and handed to LinkOpener, texts
 * containing "qrcode=EC" open a login web page, and anything else opens in WebViewActivity. The
 * header gives a back arrow and a button to the scan history screen.
 */
package com.telnotix.module.other;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;

import cn.itguy.zxingportrait.CaptureActivityBase;
import cn.itguy.zxingportrait.view.ViewfinderView;

import com.telnotix.base.model.StringTriple;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.module.other.adapter.ScanHistoryDao;
import com.telnotix.street.R;
import com.telnotix.utils.link.LinkOpener;
import com.telnotix.utils.PriceUtils;
import com.telnotix.module.street.other.WebViewActivity;
import com.google.zxing.Result;

public class MyCaptureActivity extends CaptureActivityBase {
    protected final int backIconRes = R.drawable.header_back_arrow; // 左上角返回箭头
    private ScanHistoryDao scanHistory;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_capture);
        initTopView();
    }

    public void initTopView() {
        TelnoTixTopView topView = (TelnoTixTopView) findViewById(R.id.capture_topview);

        topView.setTitleType(TelnoTixTopView.TitleType.TEXT);
        topView.setTitleText(R.string.function_qrcode);

        topView.setLeftBackImage(backIconRes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
        topView.setRightType(11);
        topView.setRightText(R.string.sweep_history, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCaptureActivity.this, SweepRecordActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
        // handleScanResult relies on this being set, so initTopView must run before any decode.
        scanHistory = ScanHistoryDao.getInstance(this);
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return (ViewfinderView) findViewById(R.id.viewfinder_view);
    }

    @Override
    public SurfaceView getPreviewView() {
        return (SurfaceView) findViewById(R.id.preview_view);
    }

    @Override
    public void handleDecode(Result scanResult, Bitmap bitmap, float v) {
        // Tells the capture handler this decode is finished before the result is handled.
        captureHandler.onDecodeComplete();
        String text = scanResult.getText();
        // A lowercase copy is used for the prefix test; the original text is kept for history and
        // for opening.
        handleScanResult(text.toLowerCase(), text);
    }


    @Override
    public void finish() {
        // The exit animation is set on every finish path, including the header arrow and back key.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        super.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            // After finishing, the key event is still passed to the base class.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @param str  扫描结果（字母小写）
     * @param text 扫描结果原文
     */
    public void handleScanResult(String str, String text) {
        // Recorded before routing, so every scan appears in history even if nothing is opened.
        StringTriple triple = new StringTriple();
        triple.setSecond(text);
        triple.setFirst("链接");
        scanHistory.addRecord(triple);
        String handle;
        handle = PriceUtils.getParameter(text, "handle");
        // Matching on the lowercase text makes the prefix test case-insensitive. A shop link that
        // fails the inner check opens nothing.
        if (str.indexOf("https://shop.example/") == 0) {
            if (handle.equals("ecjiaopen") && text.indexOf("open_type") >= 0) {
                LinkOpener.getInstance();
                String str_new_new = text.substring(0, text.indexOf("open_type"));
                //替换
                text = text.replace(str_new_new, "ecjiaopen://app?");

                LinkOpener.open(this, text);

            }
        } else if (text.contains("qrcode=EC")) {
            Intent it = new Intent(this, WebViewActivity.class);
            it.putExtra("url", text);
            it.putExtra("title", "扫码登录");
            startActivity(it);
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
        } else {
            openUrl(text);
        }

    }

    /**
     * Opens the given text with no title extra, unlike the login branch.
     */
    public void openUrl(String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in,
                R.anim.push_right_out);
    }

}
