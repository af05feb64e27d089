/*
 * Shows a screen where the user types or scans a store API address and adds that store. The add
 * button sends the typed address through StreetDataRequest.loadConfig and shows a loading dialog.
 * onResult then builds a STREETITEM from the returned shop config, inserts or updates it through
 * apiHelper and opens it. The scan row instead starts MyCaptureActivity with request code 101, and
 * onActivityResult opens the item it returns. A text watcher keeps the add button enabled only
 * while the field has text. A layout listener hides the scan row while the soft keyboard is up.
 */
package com.telnotix.module.street.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telnotix.base.account.ResultListener;
import com.telnotix.base.account.StreetDataRequest;
import com.telnotix.base.model.street.ApiResult;
import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.LoadingDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.street.other.MyCaptureActivity;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;

public class AddStoreFragment extends BaseHomeFragment implements TextWatcher, ResultListener {
    /**
     * The inflated layout is kept across view destruction so onCreateView can reuse it instead of
     * inflating again.
     */
    private View rootView;
    private Unbinder unbinder;
    @BindView(R.id.add_store_topview)
    TelnoTixTopView addStoreTopview;
    @BindView(R.id.rl_scan_add_shop)
    RelativeLayout rlScanAddShop;
    @BindView(R.id.ll_add_store_root)
    LinearLayout llAddStoreRoot;
    @BindView(R.id.et_store_api)
    EditText etStoreApi;
    @BindView(R.id.btn_add_store)
    Button btnAddStore;


    private LoadingDialog loadingDialog;
    private StreetDataRequest presenter;

    /**
     * Holds the address captured at the last add click; onResult reads it back to set the saved
     * item's api_url.
     */
    private String apiUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // On first creation this branch inflates the layout, binds the views, creates the
        // presenter and registers this fragment as its listener. applyLocale runs only here, so
        // its listeners and dialog are set up once.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.street_act_add_store, null);
            unbinder = ButterKnife.bind(this, rootView);
            presenter = new StreetDataRequest(activity);
            presenter.addListener(this);
            applyLocale();

        } else {
            // A reused rootView must be rebound, because onDestroyView nulled every bound field.
            unbinder = ButterKnife.bind(this, rootView);
        }
        // A reused view can still be attached to its previous container, and Android refuses to
        // add a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * This is one-time setup. It needs both the bound fields and the activity and resources that
     * BaseHomeFragment.onCreate assigns.
     */
    private void applyLocale() {
        addStoreTopview.setTitleText(resources.getString(R.string.street_frag_bottom_add));
        addStoreTopview.setLeftType(4);
        etStoreApi.addTextChangedListener(this);
        watchKeyboardVisibility(llAddStoreRoot,btnAddStore);
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.setMessage(resources.getString(R.string.street_add_store_succeed));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields but keeps rootView, which the next onCreateView binds
        // again.
        unbinder.unbind();
    }


    @Override
    public void onResult(String requestCode, String jsonObject, ApiResult apiResult) {
        // Only the shop config reply is handled; any other result delivered to this listener is
        // ignored.
        if (requestCode == "shop/config") {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A succeed value of 1 saves and opens the store, 2 shows the generic failure text,
            // and any other value shows the server's error description.
            if (apiResult.getSucceed() == 1) {
                STREETITEM streetitem = new STREETITEM();

                String shop_type = presenter.shopConfig.getShopType();
                streetitem.setStore_name(presenter.shopConfig.getShopName());
                streetitem.setStore_type(shop_type);

                // When the server sends no logo, a built-in image is chosen by shop type. For a
                // type other than the three listed, store_logo stays unset.
                if (TextUtils.isEmpty(presenter.shopConfig.getShopLogo())) {
                    if (shop_type.equals("cityo2o")) {
                        streetitem.setStore_logo("drawable://2130837744");
                    } else if (shop_type.equals("b2b2c")) {

                        streetitem.setStore_logo("drawable://2130837741");
                    } else if (shop_type.equals("b2c")) {
                        streetitem.setStore_logo("drawable://2130837742");
                    }
                } else {
                    streetitem.setStore_logo(presenter.shopConfig.getShopLogo());
                }
                streetitem.setApi_url(apiUrl);
                // An entry that already exists is updated; otherwise a new one is inserted.
                if (activity.apiHelper.hasStreet(streetitem)) {
                    activity.apiHelper.updateStreet(streetitem);
                } else {
                    activity.apiHelper.insertStreet(streetitem, false);
                }
                activity.openStreetItem(streetitem);
            } else if (apiResult.getSucceed() == 2){
                new MessageToast(activity, resources.getString(R.string.street_add_store_failed)).show();
            }else {
                new MessageToast(activity, apiResult.getErrorDesc()).show();
            }
        }
    }


    @OnClick({R.id.rl_scan_add_shop, R.id.btn_add_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_scan_add_shop:
                Intent addshop = new Intent(activity, MyCaptureActivity.class);
                // The request code 101 is the value that onActivityResult checks for.
                startActivityForResult(addshop, 101);
                break;
            case R.id.btn_add_store:
                // The text is read at click time. An empty field shows a toast and sends no
                // request.
                apiUrl = etStoreApi.getText().toString();
                if (TextUtils.isEmpty(apiUrl)) {
                    new MessageToast(activity, resources.getString(R.string.street_add_store_null)).show();
                } else {
                    presenter.loadConfig(apiUrl);
                    // The dialog is dismissed in onResult when the config reply arrives.
                    loadingDialog.show();
                }
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan that returns data is handled; the scanned item is read from the
        // "ADD_STORE" extra.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            STREETITEM street = (STREETITEM)data.getSerializableExtra("ADD_STORE");
            activity.openStreetItem(street);
        }
    }


    // Hides the scan entry while the soft keyboard is open
    private void watchKeyboardVisibility(final View root, final View anchor) {

        root.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // This listener stays on root after unbind, when rlScanAddShop is null, so
                        // it returns early instead of crashing.
                        if (rlScanAddShop == null) {
                            return;
                        }
                        Rect rect = new Rect();
                        root.getWindowVisibleDisplayFrame(rect);
                        int screenHeight = root.getRootView().getHeight();
                        // The visible frame's bottom edge moves up when the keyboard covers the
                        // window. For example, a root height of 1920 with a visible bottom of 1200
                        // gives 720, which counts as open once it exceeds the density-based
                        // threshold.
                        int keypadHeight = screenHeight - rect.bottom;
                        if (keypadHeight > DensityUtils.getKeyboardThreshold(activity)) {
                            int[] location = new int[2];
                            anchor.getLocationInWindow(location);
                            rlScanAddShop.setVisibility(View.GONE);
                        } else {
                            rlScanAddShop.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * Each of the three watcher callbacks applies the same rule to the field's current text.
     * beforeTextChanged sees the text before the edit, but afterTextChanged runs last, so the
     * final button state follows the new text. An empty field disables the button and gives it the
     * shape_unable background.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (etStoreApi.getText().toString().length() > 0) {
            btnAddStore.setEnabled(true);
            btnAddStore.setBackgroundResource(R.drawable.selector_street_button);
        } else {
            btnAddStore.setEnabled(false);
            btnAddStore.setBackgroundResource(R.drawable.shape_unable);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (etStoreApi.getText().toString().length() > 0) {
            btnAddStore.setEnabled(true);
            btnAddStore.setBackgroundResource(R.drawable.selector_street_button);
        } else {
            btnAddStore.setEnabled(false);
            btnAddStore.setBackgroundResource(R.drawable.shape_unable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (etStoreApi.getText().toString().length() > 0) {
            btnAddStore.setEnabled(true);
            btnAddStore.setBackgroundResource(R.drawable.selector_street_button);
        } else {
            btnAddStore.setEnabled(false);
            btnAddStore.setBackgroundResource(R.drawable.shape_unable);
        }
    }
}
