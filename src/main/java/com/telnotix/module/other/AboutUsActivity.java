/*
 * Shows the about screen: the service phone, the website and a list of shop info entries. The
 * phone and website come from the cached app config, or from a ShopRequest load when no cached
 * config exists. The shop info entries come from ShopInfoLoader into a list that the adapter
 * already holds. Both loaders report to onResponse, which picks the result by tag. Tapping the
 * phone row opens a confirm dialog before dialing, and tapping the website row opens
 * WebViewActivity with the site URL.
 */
package com.telnotix.module.other;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.ShopConfig;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.ShopInfoLoader;
import com.telnotix.base.request.ShopRequest;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MyListView;
import com.telnotix.module.home.adapter.ShopInfoAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.module.street.other.WebViewActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements OnClickListener, ResponseCallback {

    @BindView(R.id.about_us_topview)
    TelnoTixTopView about_us_topview;
    @BindView(R.id.mine_official_service)
    LinearLayout mine_official_service;
    @BindView(R.id.mine_official_website)
    LinearLayout mine_official_website;
    @BindView(R.id.mine_official_phone)
    TextView mine_official_phone;
    @BindView(R.id.mine_official_siteurl)
    TextView mine_official_siteurl;
    @BindView(R.id.mlv_mine_expand)
    MyListView mlvMineExpand;
    @BindView(R.id.ll_mine_expand)
    LinearLayout llMineExpand;

    /**
     * It registers this activity as a listener only when the app has no cached config, so only
     * then does a "shop/config" response arrive.
     */
    private ShopRequest configLoader;
    private ShopInfoLoader shopInfoLoader;
    private ShopInfoAdapter expandAdapter;
    /**
     * Starts as an empty config so the reads in onCreate and onClick have an object before a
     * loaded config replaces it.
     */
    private ShopConfig shopConfig = new ShopConfig();

    private MyDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_about_us);
        ButterKnife.bind(this);

        configLoader = new ShopRequest(this);
        // With a cached config, no request is sent and the screen uses the cached values directly.
        if (app.getConfig() == null) {
            configLoader.addResponseListener(this);
            configLoader.loadShopConfig();
        } else {
            shopConfig = app.getConfig();
        }

        if (shopInfoLoader == null) {
            shopInfoLoader = new ShopInfoLoader(this);
            shopInfoLoader.addResponseListener(this);
        }

        initTopView();

        // These texts show the cached or empty config; a successful config load overwrites them in
        // onResponse.
        mine_official_phone.setText(shopConfig.getServicePhone());
        mine_official_siteurl.setText(shopConfig.getSiteUrl());

        mine_official_service.setOnClickListener(this);
        mine_official_website.setOnClickListener(this);

        if(expandAdapter==null){
            // The adapter is built on shopInfoLoader.shopInfos, so the loader must exist first.
            // onResponse only notifies the adapter and never hands it a new list.
            expandAdapter = new ShopInfoAdapter(this,shopInfoLoader.shopInfos);
        }
        mlvMineExpand.setAdapter(expandAdapter);
        // The load starts only after the adapter is attached, so the notify in onResponse reaches
        // a list that is already on screen.
        shopInfoLoader.loadShopInfo();
    }

    public void initTopView() {
        about_us_topview.setTitleText("关于我们");
        about_us_topview.setLeftType(1);
        about_us_topview.setLeftBackImage(R.drawable.header_back_arrow, new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The three strings are read on every click, even though each case uses only some of them.
        String title_website = resources.getString(R.string.setting_website);
        String callornot = resources.getString(R.string.setting_call_or_not);
        String no_number = resources.getString(R.string.setting_call_cannot_empty);
        switch (v.getId()) {
            case R.id.mine_official_service://拨打电话
                // An empty or null phone shows a centered toast instead of the dialog.
                if (!TextUtils.isEmpty(shopConfig.getServicePhone())) {
                    // The message is the call-or-not prompt, then the phone, then "?", all as one
                    // string.
                    dialog = new MyDialog(this, resources.getString(R.string.tips), callornot + shopConfig.getServicePhone() + "?");
                    dialog.setStyle(2);
                    dialog.setPositiveListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            // The intent is built before the permission check but is used only
                            // when CALL_PHONE is granted.
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + shopConfig.getServicePhone()));
                            // When CALL_PHONE is not granted, the confirm tap closes the dialog and
                            // requests the permission instead of starting the call.
                            if (ActivityCompat.checkSelfPermission(AboutUsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(AboutUsActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 0);
                                return;
                            }
                            startActivity(intent);
                        }
                    });
                    dialog.setNegativeListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    MessageToast toast = new MessageToast(this, no_number);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case R.id.mine_official_website://访问我们的官网
                Intent intent = new Intent(this, WebViewActivity.class);
                // WebViewActivity receives the site URL under "url" and the title under "title".
                intent.putExtra("url", shopConfig.getSiteUrl());
                intent.putExtra("title", title_website);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    @Override
    public void onResponse(String tag, String urlString, OperationResult result) {
        // Results are handled by tag, and a result whose succeed value is not 1 changes nothing on
        // screen.
        if (tag == "shop/config") {
            if (result.getSucceed() == 1) {
                // Takes the config the loader stored on its own field, replacing the empty or
                // cached one.
                shopConfig = configLoader.shopConfig;
                mine_official_phone.setText(shopConfig.getServicePhone());
                mine_official_siteurl.setText(shopConfig.getSiteUrl());
                Logger.debug("===config==" + shopConfig.getServicePhone());
                Logger.debug("===config==" + shopConfig.getSiteUrl());
            }
        }
        if (tag == "shop/info") {
            if (result.getSucceed() == 1) {
                // The expand section is shown only when the loaded list has at least one entry;
                // otherwise it is removed from layout.
                if (shopInfoLoader.shopInfos.size() > 0) {
                    llMineExpand.setVisibility(View.VISIBLE);
                } else {
                    llMineExpand.setVisibility(View.GONE);
                }
                // Notifying is enough because the adapter was built on this same shopInfos list.
                expandAdapter.notifyDataSetChanged();
            }
        }
    }
}
