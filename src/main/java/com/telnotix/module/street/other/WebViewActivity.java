/*
 * In-app browser that loads the "url" extra into an AdvancedWebView and shows a loading dialog
 * from each page start until it finishes. The WebViewClient catches app deep links, hands them to
 * LinkOpener and closes the screen, while other URLs load normally. The page title replaces the
 * header title once received, downloads go to an external viewer, and back, forward and reload
 * buttons drive the web view's history. Pause, resume, destroy and activity results are forwarded
 * to the web view.
 */
package com.telnotix.module.street.other;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.telnotix.base.BaseActivity;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.street.R;
import com.telnotix.utils.StatusBarUtil;
import com.telnotix.utils.Logger;
import com.telnotix.utils.link.LinkOpener;

import im.delight.android.webview.AdvancedWebView;

public class WebViewActivity extends BaseActivity implements AdvancedWebView.Listener {

    private TelnoTixTopView topView;
    AdvancedWebView webView;
    /**
     * Shown on every page start and dismissed on every finish. It is also dismissed before the
     * screen closes from the header or the Back key.
     */
    private LoadingDialog loadingDialog;
    private ImageView backButton, forwardButton, reloadButton;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_act_webview);
        StatusBarUtil.setStatusBarColor(this, true, appContext.getColor(R.color.white));
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        loadingDialog = LoadingDialog.create(this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));

        topView = (TelnoTixTopView) findViewById(R.id.topview_webview);
        topView.setBackgroundResource(R.color.my_white);
        topView.setLightMode();
        topView.setTitleText(getResources().getString(R.string.street_web_title));
        topView.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The dialog is dismissed before finishing so it is not left attached to a closing
                // activity.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                finish();
            }
        });

        /*
            初始化webview
         */
        webView = (AdvancedWebView) findViewById(R.id.webview_webView);
        //可用来对Web页面的内容进行截获和改写，监听
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loadingDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingDialog.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {
                // Any certificate error cancels that load instead of proceeding with it.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean result = true;
                if (url.contains("com.telnotix.street://app?open_type")) {
                    String ecjiaopenUrl = url.replace("com.telnotix.street://app?open_type", "ecjiaopen://app?open_type");
                    LinkOpener.getInstance().open(WebViewActivity.this, ecjiaopenUrl);
                    finish();
                }
                else if (url.contains("ecjiaopen://app?open_type")) {
                    LinkOpener.getInstance().open(WebViewActivity.this, url);
                    finish();
                } else {
                    Logger.info("===shouldOverrideUrlLoading===" + url);
                    // Other URLs defer to the default, which returns false, so the web view loads
                    // them itself.
                    result = super.shouldOverrideUrlLoading(view, url);
                }
                return result;
            }

            ;
        });

        //WebChromeClient主要辅助WebView处理Javascript的对话框、网站图标、网站标题以及网页加载进度等
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the header keeps the fixed web title until a page
                // supplies a real one.
                if (!TextUtils.isEmpty(title)) {
                    topView.setTitleText(title);
                }
            }


        });
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not fetched inside the web view. The URL is handed to ACTION_VIEW
                // for another app to open.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

        });
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        // The wide viewport together with overview mode fits the page width to the screen, and
        // SINGLE_COLUMN reflows the content into one column.
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //修改webview  user-agent
        String userAgent = webSettings.getUserAgentString();
        // A fixed marker is appended to the default user agent, so servers can tell requests that
        // come from this screen.
        userAgent = userAgent + " TelnoTixBrowse/1.2.0";
        webSettings.setUserAgentString(userAgent);

        // 新版本系统中暴露给 JavaScript 的方法需用 @JavascriptInterface 注解
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // The object exposed as ajaxSubmit offers only toString to page scripts. It is
            // registered before the page URL is loaded.
            class AjaxSubmitInterface {
                @Override
                @JavascriptInterface
                public String toString() {
                    return "ajaxSubmit";
                }
            }
            webView.addJavascriptInterface(new AjaxSubmitInterface(), "ajaxSubmit");
        } else {
            // Below that API level no object is added. A javascript: URL that calls ajaxSubmit()
            // is loaded instead, before the page URL.
            webView.loadUrl("javascript:ajaxSubmit()");
        }
        // A missing url extra leaves the web view blank, with only the controls working.
        if (url != null) {
            //加载网页
            webView.loadUrl(url);
            Logger.info("===url===" + url);
        }

        backButton = (ImageView) findViewById(R.id.web_back);
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Steps back only when history allows, so this button never closes the screen.
                if (webView.canGoBack()) {
                    webView.goBack();
                }
            }
        });

        forwardButton = (ImageView) findViewById(R.id.goForward);
        forwardButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                webView.goForward();
            }
        });

        reloadButton = (ImageView) findViewById(R.id.reload);
        reloadButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                webView.reload();
            }
        });

    }


    @Override
    protected void onPause() {
        // Forwarded so AdvancedWebView can pause and resume along with the activity.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key closes the screen instead of going back in page history. Other keys get
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed first. After super.onDestroy, the window's decor view is
        // emptied so the destroyed web view is detached from it.
        webView.onDestroy();
        super.onDestroy();
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so AdvancedWebView can receive the results of activities it starts, such as
        // its file chooser.
        webView.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The AdvancedWebView.Listener callbacks are left empty. Page start, finish and loading are
     * handled by the WebViewClient set in onCreate.
     */
    @Override
    public void onPageStarted(String url, Bitmap favicon) {

    }

    @Override
    public void onPageFinished(String url) {

    }

    @Override
    public void onPageError(int errorCode, String description, String failingUrl) {

    }

    @Override
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

    }

    @Override
    public void onExternalPageRequest(String url) {

    }
}
