/*
 * Shows two tabs for a product: an HTML description in a WebView and a list of its properties. The
 * description is fetched through GoodsDetailLoader and loaded into the WebView when the response
 * arrives. The properties are read from CartManager's current goods each time the second tab is
 * chosen. The goods id is read from the host intent in onCreateView, before onResume first
 * requests the description.
 */
package com.telnotix.module.goods.fragment;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.GoodsDetailLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.module.goods.adapter.CartManager;
import com.telnotix.module.goods.adapter.PropertyAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;

public class ProductDetailFragment extends GoodsDetailBaseFragment implements ResponseCallback{
    private FrameLayout webContainer;
    private WebView webView;
    private FrameLayout propertyContainer;
    private ListView propertyList;
    private ErrorView noFeaturesView;
    private PropertyAdapter propertyAdapter;

    private String goodsId;

    private RelativeLayout tabOneLayout, tabTwoLayout;
    private TextView tabOneText, tabTwoText;
    GoodsDetailLoader detailLoader;

    /**
     * Stays true until a successful response carries a non-empty description, so each onResume
     * retries the request until then.
     */
    boolean needsLoad = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail_layout, null);
        initViews(view);
        // Read after initViews but before onResume, where loadDetail sends it.
        goodsId = getActivity().getIntent().getStringExtra("goods_id");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (needsLoad) {
            loadDetail();
        }
        Logger.log("ProductDetailFragment onResume");
    }

    private void initViews(View view) {
        initWebView(view);
        initPropertyViews(view);
        initTabs(view);
    }

    private void loadDetail() {
        // Created on the first load; later resumes reuse the same loader and listener.
        if (detailLoader == null) {
            detailLoader = new GoodsDetailLoader(getActivity());
            detailLoader.addResponseListener(this);
        }

        detailLoader.getGoodsDesc(goodsId);
    }

    void initTabs(View tabs) {
        tabOneLayout = (RelativeLayout) tabs.findViewById(R.id.tabOne_item);
        tabTwoLayout = (RelativeLayout) tabs.findViewById(R.id.tabTwo_item);
        tabOneText = (TextView) tabs.findViewById(R.id.tabone_text);
        tabTwoText = (TextView) tabs.findViewById(R.id.tabtwo_text);

        tabOneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab("one");
            }
        });
        tabTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchTab("two");
            }
        });
        // The description tab is selected when the view is built.
        switchTab("one");
    }

    public void initWebView(View webViews) {
        webContainer = (FrameLayout) webViews.findViewById(R.id.webview_item);
        webView = (WebView) webViews.findViewById(R.id.my_web);
        // Setting a WebViewClient keeps link navigation inside this WebView; the override just
        // returns the default decision from super.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Starts the page at 25 percent zoom; wide view port and overview mode then fit the page
        // to the screen width.
        webView.setInitialScale(25);

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);  // 支持缩放
        settings.setUseWideViewPort(true); // 适应分辨率
        settings.setLoadWithOverviewMode(true);// 自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // MIXED_CONTENT_ALWAYS_ALLOW exists only from Lollipop on, so the call is guarded; it lets
        // http resources load inside an https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    public void initPropertyViews(View view) {
        propertyContainer = (FrameLayout) view.findViewById(R.id.property_item);
        propertyList = (ListView) view.findViewById(R.id.property_list);
        noFeaturesView = (ErrorView) view.findViewById(R.id.no_features);
        // The property tab starts in the empty state until switchTab finds properties.
        noFeaturesView.setVisibility(View.VISIBLE);
        propertyList.setVisibility(View.GONE);
    }

    private void switchTab(String tag) {
        // The active tab's label is drawn opaque red, and the other label uses the
        // filter_text_color state list.
        ColorStateList colorStateList = getResources().getColorStateList(R.color.filter_text_color);
        if ("one".equals(tag)) {
            tabOneText.setTextColor(0xffff0000);
            tabTwoText.setTextColor(colorStateList);

            webContainer.setVisibility(View.VISIBLE);
            propertyContainer.setVisibility(View.GONE);

        } else if ("two".equals(tag)) {
            tabOneText.setTextColor(colorStateList);
            tabTwoText.setTextColor(0xffff0000);

            webContainer.setVisibility(View.GONE);
            propertyContainer.setVisibility(View.VISIBLE);
            // A missing goods object or an empty property list shows the empty state. Otherwise a
            // new PropertyAdapter is built from the current properties on every switch to this
            // tab.
            if (CartManager.getInstance().goods == null
                    || CartManager.getInstance().goods.getProperties().size() <= 0) {
                noFeaturesView.setVisibility(View.VISIBLE);
                propertyList.setVisibility(View.GONE);
            } else {
                propertyList.setVisibility(View.VISIBLE);
                noFeaturesView.setVisibility(View.GONE);
                propertyAdapter = new PropertyAdapter(getActivity(), CartManager.getInstance().goods.getProperties());
                propertyList.setAdapter(propertyAdapter);
            }
        }
    }

    @Override
    public void onResponse(String url, String tag, OperationResult result) {
        switch (url) {
            case "goods/desc": {
                if (result.getSucceed() == 1) {
                    if (!TextUtils.isEmpty(detailLoader.goodsDesc)) {
                        // The HTML string is loaded directly as UTF-8 text/html with no base URL.
                        webView.loadDataWithBaseURL(null, detailLoader.goodsDesc, "text/html", "utf-8", null);
                        needsLoad = false;
                    } else {
                        // An empty description keeps needsLoad true, so the next onResume asks
                        // again; a failed response changes nothing.
                        needsLoad = true;
                    }
                }
            }
            break;
        }
    }
}
