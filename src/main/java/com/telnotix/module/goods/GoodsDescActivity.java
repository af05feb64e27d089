/*
 * Shows a product's HTML description in a web view under a title bar with a back button. onCreate
 * reads the product id and registers a loader callback that forwards each response to
 * messageHandler. It then builds the views, and only at the end starts the request, so the handler
 * and web view exist before any response arrives.
 */
package com.telnotix.module.goods;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.GoodsDetailLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.street.R;

public class GoodsDescActivity extends BaseActivity {
	private WebView descWebView;
	private TextView titleView;
	private ImageView backButton;
	private GoodsDetailLoader goodsDetail;
	public Handler messageHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.helpweb);

		// init intent data
		Intent intent = getIntent();
		// With no "id" extra, the request is made for id 0.
		int id = intent.getIntExtra("id", 0);
		goodsDetail = new GoodsDetailLoader(this);
		goodsDetail.addResponseListener(new ResponseCallback() {
			@Override
			public void onResponse(String url, String json, OperationResult result) {
				// The success flag becomes the message's what and the request url its obj, so
				// handleMessage can tell which request answered and whether it succeeded.
				messageHandler.obtainMessage(result.getSucceed(), url).sendToTarget();
			}
		});
		// 收到商品描述后加载到网页中
		messageHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only a successful description response is rendered; the HTML is read from the
				// loader's goodsDesc field, not from the message.
				if (msg.obj == "goods/desc" && msg.what == 1) {
					{
						descWebView.loadDataWithBaseURL(null,
								goodsDetail.goodsDesc, "text/html",
								"utf-8", null);
					}
				}
			}
		};
		// top view init
		titleView = (TextView) findViewById(R.id.top_view_text);
		Resources res = getBaseContext().getResources();
		String titleName = res.getString(R.string.gooddetail_product);
		titleView.setText(titleName);
		backButton = (ImageView) findViewById(R.id.top_view_back);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				GoodsDescActivity.this.finish();
			}

		});
		// end of top view init
		// body view init
		descWebView = (WebView) findViewById(R.id.help_web);
		descWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Links tapped in the page are loaded in this same web view rather than handed to
				// another app.
				view.loadUrl(url);
				return true;
			}
		});
		descWebView.setInitialScale(25);// 为25%
		WebSettings webSettings = descWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 打开javascript
		webSettings.setBuiltInZoomControls(true);// 启用原生的缩放控件
		webSettings.setSupportZoom(true);
		// Wide viewport together with overview mode fits the page to the screen width when it
		// first displays.
		descWebView.getSettings().setUseWideViewPort(true);
		descWebView.getSettings().setLoadWithOverviewMode(true);
		// end of body view init
		goodsDetail.getGoodsDesc(String.valueOf(id));
	}

}
