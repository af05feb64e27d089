/*
 * Screen for adding a shop by its API address. onCreate binds the views, creates a
 * StreetDataRequest that reports back through onResult, creates a StreetDao for local storage, and
 * calls loadItems. Tapping the add button saves the typed text in apiUrl and calls loadConfig with
 * it. When the shop config result succeeds, onResult builds a STREETITEM from the request's
 * shopConfig, updates or inserts it under apiUrl, and finishes with RESULT_OK. apiUrl is shared
 * between the tap and the callback, so onResult always stores the address submitted last.
 */
package com.telnotix.module.street.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.StreetDao;
import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.StreetDataRequest;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;

public class StreetAddStoreActivity extends BaseActivity implements ResultListener {

    @BindView(R.id.add_store_topview)
    TelnoTixTopView addStoreTopview;
    @BindView(R.id.et_store_api)
    EditText etStoreApi;
    @BindView(R.id.btn_add_store)
    Button btnAddStore;

    private StreetDao storeManager;
    private StreetDataRequest streetPresenter;
    private String apiUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.street_act_add_store);
        // Must come after setContentView, because the binder looks the views up in the inflated
        // layout. The @BindView fields are null until this call.
        ButterKnife.bind(this);

        streetPresenter = new StreetDataRequest(this);
        streetPresenter.addListener(this);

        storeManager = new StreetDao(this);

        setupTopView();

        // Issued on open with empty arguments. Its result also reaches onResult, where only the
        // shop config branch does anything.
        streetPresenter.loadItems("", "", true);
    }


    public void setupTopView() {
        initTopView();
        addStoreTopview.setTitleText(appContext.getString(R.string.street_add_store));
        addStoreTopview.setLeftType(1);
        addStoreTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    public void onResult(final String hasUpdate, final String content, final ApiResult result) {
        // Results other than the shop config are ignored here.
        if (hasUpdate == "shop/config") {
            // A value of 1 stores the shop and closes the screen. A value of 2 shows the generic
            // failure toast. Any other value shows the result's own error description and keeps
            // the screen open for another try.
            if (result.getSucceed() == 1) {
                STREETITEM item = new STREETITEM();
                String type = streetPresenter.shopConfig.getShopType();
                item.setStore_name(streetPresenter.shopConfig.getShopName());
                item.setStore_type(type);
                // When no logo was returned, the shop type picks a fixed built-in drawable for
                // cityo2o, b2b2c or b2c. Any other type leaves the logo unset.
                if (TextUtils.isEmpty(streetPresenter.shopConfig.getShopLogo())) {
                    if (type.equals("cityo2o")) {
                        item.setStore_logo("drawable://2130837744");
                    } else if (type.equals("b2b2c")) {
                        item.setStore_logo("drawable://2130837741");
                    } else if (type.equals("b2c")) {
                        item.setStore_logo("drawable://2130837742");
                    }
                } else {
                    item.setStore_logo(streetPresenter.shopConfig.getShopLogo());
                }
                item.setApi_url(apiUrl);
                // apiUrl is the key, so adding an address that is already stored updates that
                // entry instead of creating a second one.
                if (storeManager.hasLauncherStreet(apiUrl)) {
                    storeManager.updateLauncherStreet(item);
                } else {
                    storeManager.insertStreet(item, true);
                }
                MessageToast messageToast = new MessageToast(this, appContext.getString(R.string.street_add_store_succeed));
                messageToast.show();
                setResult(RESULT_OK);
                finish();
            } else if (result.getSucceed() == 2) {
                MessageToast messageToast = new MessageToast(this, appContext.getString(R.string.street_add_store_failed));
                messageToast.show();
            } else {
                MessageToast messageToast = new MessageToast(this, result.getErrorDesc());
                messageToast.show();
            }
        }
    }

    @OnClick(R.id.btn_add_store)
    public void onClick() {
        apiUrl = etStoreApi.getText().toString();
        // Empty input never reaches the request object. Any other text is sent exactly as typed,
        // without trimming.
        if (TextUtils.isEmpty(apiUrl)) {
            MessageToast messageToast = new MessageToast(this, appContext.getString(R.string.street_add_store_null));
            messageToast.show();
        } else {
            streetPresenter.loadConfig(apiUrl);
        }
    }
}
