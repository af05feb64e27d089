/*
 * Runs a barcode-scanning shopping screen on CaptureActivityBase. A 13-character code, from the
 * camera or the typed input panel, is added as one unit to the current store's cart through
 * StoreCartManager, and each cart or store-list reply returns through onResponse, which redraws
 * the cart panel. currentStoreId gates every cart call; it comes from the intent extras, the store
 * picked in StoreActivity, the last saved store when the first location fix is within 2 km of the
 * previous one, or the nearest listed store. onCreate binds views before initListeners uses them,
 * and onStart starts location until the first fix.
 */
package com.telnotix.module.scanshopping;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.itguy.zxingportrait.CaptureActivityBase;
import cn.itguy.zxingportrait.view.ViewfinderView;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.LOCATION;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.TitledType;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.base.request.StoreCartManager;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.scanshopping.adapter.NewShopGoodsCartListAdapter;
import com.telnotix.module.shops.adapter.PromotionsAdapter;
import com.telnotix.module.scanshopping.callback.CartListener;
import com.telnotix.module.scanshopping.callback.GoodsCheckListener;
import com.telnotix.module.scanshopping.view.AddGoodsPopupWindow;
import com.telnotix.module.shops.view.ShopGoodsCartListView;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;
import com.telnotix.utils.DensityUtils;
import com.telnotix.utils.Logger;
import com.telnotix.utils.MapUtils;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.item.StreetItem;
import com.google.zxing.Result;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.ArrayList;

/**
 * 扫描购物车
 */
public class ScanCodeShoppingActivity extends CaptureActivityBase implements ResponseCallback, GoodsCheckListener, CartListener,
        TencentLocationListener {
    @BindView(R.id.scan_return)
    ImageView scan_return;
    @BindView(R.id.scan_switch)
    TextView scan_switch;
    @BindView(R.id.scan_shipping)
    ImageView scan_shipping;
    @BindView(R.id.shop_active)
    ListView shopActive;
    @BindView(R.id.clear_cart_btn)
    LinearLayout clearCartBtn;
    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(R.id.cart_goods_number)
    TextView cartGoodsNumber;
    @BindView(R.id.cart_list)
    ListView cartList;
    @BindView(R.id.cartlist_ll)
    ShopGoodsCartListView cartlistLl;
    @BindView(R.id.cart_total_price)
    TextView cartTotalPrice;
    @BindView(R.id.cart_total_saving)
    TextView cartTotalSaving;
    @BindView(R.id.cart_total_ll)
    LinearLayout cartTotalLl;
    @BindView(R.id.cart_empty_attention)
    TextView cartEmptyAttention;
    @BindView(R.id.cart_total_fl)
    FrameLayout cartTotalFl;
    @BindView(R.id.iv_shop_goods_search)
    ImageView ivShopGoodsSearch;
    @BindView(R.id.empty_cart)
    ImageView emptyCart;
    @BindView(R.id.iv_to_balance)
    TextView ivToBalance;
    @BindView(R.id.iv_to_balance_two)
    TextView ivToBalanceTwo;
    @BindView(R.id.good_detail_shopping_cart)
    ImageView goodDetailShoppingCart;
    @BindView(R.id.shopping_cart_num)
    TextView shoppingCartNum;
    @BindView(R.id.cart_icon)
    FrameLayout cartIcon;
    @BindView(R.id.touch_view)
    View touchView;
    @BindView(R.id.fl_scan)
    FrameLayout flScan;
    @BindView(R.id.fl_scan_input)
    FrameLayout flScanInput;
    @BindView(R.id.tv_home_location)
    TextView tvHomeLocation;
    @BindView(R.id.ll_scan_location)
    LinearLayout ll_scan_location;
    @BindView(R.id.act_scan_item_lamp)
    ImageView act_scan_item_lamp;
    @BindView(R.id.act_scan_item_explain)
    ImageView act_scan_item_explain;
    @BindView(R.id.et_scan_input)
    EditText etScanInput;
    @BindView(R.id.btn_scan_input_sure)
    Button btnScanInputSure;
    @BindView(R.id.cartlist_bottom_ll)
    LinearLayout cartlistBottomLl;
    /**
     * Created in startLocationUpdates and kept so onRestart can re-register the same request after
     * onStop removed the updates; both stay null until the first onStart.
     */
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;


    /**
     * Both managers report back to this activity through onResponse. cartManager also holds the
     * lists (allGoods, sellerItems) that refreshCart reads after each reply.
     */
    private StoreCartManager cartManager;
    private MerchantRequest sellerManager;
    private NewShopGoodsCartListAdapter cartListAdapter;
    private AddGoodsPopupWindow goodsFlyPopup;
    private Resources resources;
    /**
     * These four are set by removeGoods(String) and updateGoodsNumber(String, int) from the goods
     * sn the adapter passes and the id cartManager looks up for it.
     */
    private String scannedGoodsSn;
    private String scannedRecId;
    private String selectedRecId;
    private String selectedGoodsSn;
    /**
     * Store from the launching intent or from StoreActivity's result. onLocationChanged prefers it
     * over any saved store only when both id and name are non-empty.
     */
    private String initialStoreId;
    private String initialStoreName;
    /**
     * The store every cart request and total lookup uses. While it is empty, scanned codes and
     * resume reloads are ignored.
     */
    private String currentStoreId;
    /**
     * Kept in step with cartlistLl.setAppear by expandCart and collapseCart; both are set as soon
     * as the animation starts, not when it ends.
     */
    private boolean cartExpanded;
    private ADDRESS currentAddress;
    /**
     * True until the first successful location fix. onStart keeps requesting updates while it is
     * true, and onLocationChanged handles only that first fix, so store selection from location
     * runs once per activity instance.
     */
    private boolean firstLocationPending = true;
    private ArrayList<TitledType> promotions = new ArrayList<>();
    private PromotionsAdapter promotionsAdapter;
    private boolean flashOn;
    /**
     * Holds the lower-cased camera result or the typed text. requestGoodsByCode sends it, and
     * refreshCart compares it with each goods_sn after a create reply to find the item to animate.
     */
    private String scanCode;// 扫描结果
    private int goodsQuantity = 1;
    private TelnoTixApplication app;

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.act_scan_code_shipping);
        // Binding must follow setContentView so the ids exist. It must also precede initListeners
        // and startLocationUpdates, which use bound fields.
        ButterKnife.bind(this);

        app = (TelnoTixApplication) getApplication();
        resources = getResources();
        initialStoreId = getIntent().getStringExtra("store_id");
        initialStoreName = getIntent().getStringExtra("store_name");
        // On a fresh instance both managers are null, so both are built here with this activity as
        // their response callback.
        if (sellerManager == null) {
            sellerManager = new MerchantRequest(this);
            sellerManager.setResponseCallback(this);
        }
        if (cartManager == null) {
            cartManager = new StoreCartManager(this);
            cartManager.setResponseCallback(this);
        }
        applyWindowFlags();
        initListeners();

    }

    @Override
    protected void onStart() {// 首次进入时开始定位
        super.onStart();
        // onStart runs on every return to the foreground. Until the first fix arrives, each start
        // builds a fresh request; afterwards only onRestart re-registers the kept one.
        if (firstLocationPending) {
            startLocationUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A cart reload needs a logged-in user with an id and a chosen store, so returning to the
        // screen refreshes the cart only once both exist.
        if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
            if (!TextUtils.isEmpty(currentStoreId)) {
                cartManager.loadCart(false, currentStoreId);// 拉取购物车列表
            }
        }
    }

    private void startLocationUpdates() {
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        // 30 * 60 * 1000 = 1,800,000 ms, one update every 30 minutes; cached fixes are allowed.
        locationRequest.setInterval(30 * 60 * 1000);
        locationRequest.setRequestLevel(4);
        locationRequest.setAllowCache(true);

        int error = locationManager.requestLocationUpdates(locationRequest, this);
        // Only a zero return code from requestLocationUpdates switches the label to the locating
        // text; any other code leaves it unchanged.
        if (error == 0) {
            tvHomeLocation.setText(R.string.location_ing);
        }
    }


    private void applyWindowFlags() {
        // On KitKat the status bar is made translucent. On Lollipop and later both blocks run: the
        // flag is added and then cleared again, and the layout is drawn behind the status bar with
        // system-bar backgrounds enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /**
     * 初始化监听事件
     */
    public void initListeners() {
        cartlistLl.init();
        // touchView serves as an overlay shown while the cart is expanded. A touch-down always
        // returns true, collapsing the cart first if it is expanded; other actions return false
        // and pass through.
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (cartExpanded) {
                            collapseCart();
                        }
                        return true;
                }
                return false;
            }
        });

        // The confirm button is enabled only at exactly 13 characters. beforeTextChanged sees the
        // old text, so its result is overwritten by the two later callbacks: typing the 13th
        // character gives 12 (disabled), then 13 (enabled).
        etScanInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() == 13) {
                    btnScanInputSure.setEnabled(true);
                } else {
                    btnScanInputSure.setEnabled(false);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 13) {
                    btnScanInputSure.setEnabled(true);
                } else {
                    btnScanInputSure.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 13) {
                    btnScanInputSure.setEnabled(true);
                } else {
                    btnScanInputSure.setEnabled(false);
                }

            }
        });
    }

    @Override
    public ViewfinderView getViewfinderView() {
        // These two overrides hand the base class the viewfinder and preview surface from this
        // layout.
        return (ViewfinderView) findViewById(R.id.scan_viewfinder_view);
    }

    @Override
    public SurfaceView getPreviewView() {
        return (SurfaceView) findViewById(R.id.scan_preview_view);
    }

    @Override
    public void handleDecode(final Result rawResult, Bitmap thumbnail, float scaleFactor) {
        // Decoding is marked complete first. The delayed task below resumes scanning whether or
        // not the code was used.
        captureHandler.onDecodeComplete();
        scanCode = rawResult.getText();
        // Lower-casing happens before the length check and before refreshCart matches the code
        // against goods_sn.
        scanCode = scanCode.toLowerCase();
        Logger.d("===resultstring===" + scanCode);
        // A code that is not exactly 13 characters long is dropped silently, as is any code
        // scanned while no store is chosen.
        if (scanCode.length() == 13 && !TextUtils.isEmpty(currentStoreId)) {
            requestGoodsByCode();
        }

        Handler handler = new Handler();
        // 2 * 1000 = 2000 ms pass before scanning resumes, so a barcode still in view is not
        // decoded again for two seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The null check skips resuming if captureHandler is null when the delay fires.
                if (captureHandler != null) {
                    captureHandler.resumeScanning();
                }
            }
        }, 2 * 1000);
    }

    /**
     * One handler serves the nine ids the binder wires up; each click arrives already debounced.
     */
    @OnClick({R.id.scan_return, R.id.act_scan_item_explain, R.id.scan_switch, R.id.ll_scan_location, R.id.act_scan_item_lamp, R.id.iv_to_balance, R.id.cart_icon, R.id.tv_change_to_scan, R.id.btn_scan_input_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_return:
                finish();
                break;
            case R.id.act_scan_item_explain:
                showCourseTip(v);
                break;
            case R.id.scan_switch:
                // Swaps the camera panel for the manual-entry panel. tv_change_to_scan, or a
                // successful manual entry, swaps back.
                flScan.setVisibility(View.GONE);
                flScanInput.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_scan_location:
                //选择切换店铺
                Intent intent = new Intent(ScanCodeShoppingActivity.this, StoreActivity.class);
                intent.putExtra("store_id", currentStoreId);
                startActivityForResult(intent, 101);
                overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
                break;
            case R.id.act_scan_item_lamp:
                //切换闪光灯
                Camera mCamera = getCameraManager().getCamera();
                Camera.Parameters parameter = mCamera.getParameters();
                // flashOn tracks the torch state within this activity only. Each tap writes the
                // opposite flash mode into the camera's parameters.
                if (this.flashOn) {
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(parameter);
                    this.flashOn = false;
                } else {
                    parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    mCamera.setParameters(parameter);
                    this.flashOn = true;
                }
                break;
            case R.id.cart_icon:
                // The cart icon toggles between the two animations according to cartExpanded.
                if (cartExpanded) {
                    collapseCart();
                } else {
                    expandCart();
                }
                break;
            case R.id.iv_to_balance:
                goToBalance();
                break;
            case R.id.btn_scan_input_sure:
                scanCode = etScanInput.getText().toString();
                // Typed text is used as entered, without lower-casing, and faces the same
                // 13-character and store checks as a scan. If either check fails, the input panel
                // stays open.
                if (scanCode.length() == 13 && !TextUtils.isEmpty(currentStoreId)) {
                    requestGoodsByCode();
                    flScan.setVisibility(View.VISIBLE);
                    flScanInput.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_change_to_scan:
                flScan.setVisibility(View.VISIBLE);
                flScanInput.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 is the store picker. Its store becomes current and is saved under the
        // sclocation preferences as the last store, and the cart reloads for a logged-in user.
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            initialStoreId = data.getStringExtra("store_id");
            initialStoreName = data.getStringExtra("store_name");
            currentStoreId = initialStoreId;
            tvHomeLocation.setText(initialStoreName);

            PreferenceUtils.put(this, "sclocation", "sc_last_store_id", initialStoreId);
            PreferenceUtils.put(this, "sclocation", "sc_last_store_name", initialStoreName);

            if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                cartManager.loadCart(false, currentStoreId);// 拉取购物车列表
            }
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Code 100 is the login screen opened by requestGoodsByCode. On success, the code
            // still held in scanCode is sent again.
            requestGoodsByCode();
        }
    }

    @Override
    public void onResponse(String url, String message, OperationResult result) {
        if (url.equals("seller/list")) {
            if (result.getSucceed() == 1) {
                // The first entry of sellerList is taken as the nearest store. Its distance string
                // is parsed with PriceUtils.toInt and compared in metres against 2000, so "1500"
                // selects that store while "2500" leaves the label and store unchanged.
                if (sellerManager.sellerList.size() > 0) {
                    //获取店铺列表请求中，有距离最近门店
                    int distance = PriceUtils.toInt(sellerManager.sellerList.get(0).getDistance());
                    //如果距离在两公里以内
                    if (distance < 2000) {
                        tvHomeLocation.setText(sellerManager.sellerList.get(0).getShopName());
                        currentStoreId = sellerManager.sellerList.get(0).getStoreId();
                        PreferenceUtils.put(this, "sclocation", "sc_last_store_id", currentStoreId);
                        PreferenceUtils.put(this, "sclocation", "sc_last_store_name", sellerManager.sellerList.get(0).getShopName());
                        if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                            cartManager.loadCart(false, currentStoreId);//拉取购物车列表
                        }
                    }
                } else {
                    //获取店铺列表请求中，无距离最近门店
                    final MyDialog dialog = new MyDialog(ScanCodeShoppingActivity.this, resources.getString(R.string.tips),
                            resources.getString(R.string.location_no_support_shops));
                    dialog.cancelButton.setText(R.string.cancel);
                    dialog.confirmButton.setText(R.string.to_select_shops);
                    // Both buttons only dismiss the dialog.
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }

            }
        } else if (url.equals("storebuy/cart/create") || url.equals("storebuy/cart/update") || url.equals("storebuy/cart/delete")
                || url.equals("storebuy/cart/list") || url.equals("storebuy/cart/checked")) {
            // Every cart endpoint shares one path. Success redraws the whole cart from
            // cartManager's state, passing url so refreshCart knows whether an item was just
            // added; failure shows the server's error text centred.
            if (result.getSucceed() == 1) {
                refreshCart(url);
            } else {
                final MessageToast mt = new MessageToast(ScanCodeShoppingActivity.this, result.getErrorDesc());
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }
        }
    }

    /**
     * A logged-in user adds one unit of scanCode to the current store's cart, with an empty list
     * and empty strings for the remaining arguments. Otherwise the login screen opens with request
     * code 100, so the add is retried on return.
     */
    private void requestGoodsByCode() {
        if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
            cartManager.addToCart(currentStoreId, scanCode, new ArrayList<String>(), 1, "", "");//添加进购物车
        } else {
            Intent intent = new Intent(ScanCodeShoppingActivity.this, LoginActivity.class);
            startActivityForResult(intent, 100);
        }
    }

    /**
     * The balance screen receives the rec_id of each checked cart line, as collected by
     * getCheckedRecIds.
     */
    private void goToBalance() {
        Intent intent = new Intent(ScanCodeShoppingActivity.this, ScanBalanceActivity.class);
        intent.putExtra("rec_ids", getCheckedRecIds());
        startActivity(intent);
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * 刷新整个购物车
     */
    private void refreshCart(String url) {

        //记录刷新前购物车列表的高度
        int cartlistheight = cartlistLl.getLayoutParams().height;
        // The cart adapter is created once over cartManager.allGoods and registers this activity
        // for cart and check callbacks; later refreshes only notify it.
        if (cartListAdapter == null) {
            cartListAdapter = new NewShopGoodsCartListAdapter(this, cartManager.allGoods);
            cartListAdapter.setCartListener(this);
            cartListAdapter.setGoodsCheckListener(this);
        }
        // promotions is emptied and refilled from the current store's seller item on every
        // refresh, so a store without promotions ends with an empty list.
        promotions.clear();
        if (promotionsAdapter==null){
            // The adapter is created once over the promotions field, which is cleared and refilled
            // in place rather than replaced.
            promotionsAdapter = new PromotionsAdapter(this,promotions);
        }
        if (cartManager.findSellerItem(currentStoreId) != null && cartManager.findSellerItem(currentStoreId).getPromotions().size()>0) {
            promotions.addAll(cartManager.findSellerItem(currentStoreId).getPromotions());
        }
        promotionsAdapter.notifyDataSetChanged();
        cartlistLl.setPromotionsAdapter(promotionsAdapter);
        // This holds the number of entries in allGoods. Above zero the cart controls are shown; at
        // zero the empty-cart state is shown.
        int meet_min_amount = cartManager.allGoods.size();
        Logger.i("===meet_min_amount==" + meet_min_amount);


        if (meet_min_amount > 0) {
            cartlistBottomLl.setVisibility(View.VISIBLE);
            scan_shipping.setVisibility(View.GONE);
            cartIcon.setVisibility(View.VISIBLE);
            findViewById(R.id.empty_cart).setVisibility(View.GONE);

            // Only the seller item whose id equals currentStoreId sets the checkout buttons. A
            // getMeetMinAmount value of "0" shows the disabled grey button, with text built from
            // the shopping_difference string, getShortAmount and the shopping_send string; any
            // other value shows the enabled checkout button.
            for (int i = 0; i < cartManager.sellerItems.size(); i++) {
                String sellerid = cartManager.sellerItems.get(i).getSeller_id();
                if (sellerid.equals(currentStoreId)) {
                    String difference = cartManager.sellerItems.get(i).getTotal().getMeetMinAmount();
                    if (difference.equals("0")) {
                        Logger.i("===meet_min_amount==" + cartManager.sellerItems.get(i).getTotal().getShortAmount());
                        ivToBalanceTwo.setText(resources.getString(R.string.shopping_difference) + cartManager.sellerItems.get(i).getTotal().getShortAmount() + resources.getString(R.string.shopping_send));
                        ivToBalanceTwo.setBackgroundColor(getResources().getColor(R.color.gray));
                        ivToBalanceTwo.setEnabled(false);
                        ivToBalanceTwo.setVisibility(View.VISIBLE);
                        ivToBalance.setVisibility(View.GONE);
                    } else {
                        ivToBalance.setBackgroundColor(getResources().getColor(R.color.public_theme_color_normal));
                        ivToBalance.setEnabled(true);
                        ivToBalanceTwo.setVisibility(View.GONE);
                        ivToBalance.setVisibility(View.VISIBLE);
                    }
                }
            }

            cartTotalLl.setVisibility(View.VISIBLE);
            cartEmptyAttention.setVisibility(View.GONE);
            // After a create reply, the first goods line whose goods_sn equals scanCode gets the
            // add popup, anchored at the cart icon. If nothing matches, no popup is shown.
            if (url.equals("storebuy/cart/create")) {
                if (cartManager.allGoods.get(0) != null) {
                    for (int i = 0; i < cartManager.allGoods.size(); i++) {
                        String goods_sn = cartManager.allGoods.get(i).getGoods_sn();
                        if (goods_sn.equals(scanCode)) {
                            goodsFlyPopup = new AddGoodsPopupWindow(this, cartManager.allGoods.get(i), 3);
                            goodsFlyPopup.toggle(cartIcon);
                            break;
                        }
                    }
                }
            }
        } else {
            // In the empty state the scan hint and empty image are shown. The cart icon is hidden
            // but still takes up its space, and checkout is disabled and grey.
            cartlistBottomLl.setVisibility(View.GONE);
            scan_shipping.setVisibility(View.VISIBLE);
            cartIcon.setVisibility(View.INVISIBLE);
            findViewById(R.id.empty_cart).setVisibility(View.VISIBLE);
            ivToBalance.setBackgroundColor(getResources().getColor(R.color.gray));
            ivToBalance.setEnabled(false);
            cartTotalLl.setVisibility(View.GONE);
            cartEmptyAttention.setVisibility(View.VISIBLE);
            ivToBalanceTwo.setVisibility(View.GONE);
            ivToBalance.setVisibility(View.VISIBLE);
        }
        // The list height recorded before this refresh is later compared with the one read after
        // updateViewHeight.
        cartListAdapter.notifyDataSetChanged();
        cartlistLl.setShopGoodsCartListAdapter(cartListAdapter);
        //刷新购物车列表的高度
        cartlistLl.updateViewHeight();

        Logger.i("===cart_total_price0=" + currentStoreId);
        refreshCartTotals();

        int cartlistafterHeight = cartlistLl.getLayoutParams().height;

        // 将购物车向上移一个高度，同样适应于加法/减法
        if (cartlistLl.isAppear() && cartManager.sellerGoodsCount > 0) {
            // If the list is showing, the icon moves by the height change so it keeps its place
            // above the list. For example, a list growing from 600 to 700 px moves an icon at -680
            // to -780.
            int dy = (int) (cartIcon.getTranslationY() + (cartlistheight - cartlistafterHeight));
            cartIcon.setTranslationY(dy);
        }
        //更新商品显示
        updateGoodsNumber(cartListAdapter.getCheckedGoodsCount());
    }

    /**
     * The badge and totals come from the current store's seller item. With no such item, no
     * logged-in user, or a count of 0, the badge and icon are hidden and an open list is
     * collapsed.
     */
    private void refreshCartTotals() {
        Logger.i("===cart_total_price1=" + currentStoreId);

        if (cartManager.findSellerItem(currentStoreId) != null && app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
            Logger.i("===cart_total_price2=" + currentStoreId);
            int count = cartManager.findSellerItem(currentStoreId).getTotal().getGoodsNumber();

            if (count == 0) {
                shoppingCartNum.setVisibility(View.GONE);
                cartIcon.setVisibility(View.INVISIBLE);
                if (cartlistLl.isAppear()) {
                    collapseCart();
                }
            } else {
                shoppingCartNum.setVisibility(View.VISIBLE);
                // The badge caps at two digits: 42 shows "42", and 100 or more shows "99+".
                if (count < 100) {
                    shoppingCartNum.setText(String.valueOf(count));
                } else if (count >= 100) {
                    shoppingCartNum.setText("99" + "+");
                }
                Logger.i("===cart_total_price3=" + currentStoreId);
                cartTotalPrice.setText(cartManager.findSellerItem(currentStoreId).getTotal().getGoodsPrice());
                // A discount that parses to 0 hides the savings text but keeps its space.
                // Otherwise the formatted discount is shown in parentheses after 已减.
                if (PriceUtils.parsePrice(cartManager.findSellerItem(currentStoreId).getTotal().getDiscount()) == 0) {
                    cartTotalSaving.setVisibility(View.INVISIBLE);
                } else {
                    cartTotalSaving.setVisibility(View.VISIBLE);
                    cartTotalSaving.setText("(" + "已减" + cartManager.findSellerItem(currentStoreId).getTotal().getFormattedDiscount() + ")");
                }

            }
        } else {
            shoppingCartNum.setVisibility(View.GONE);
            cartIcon.setVisibility(View.INVISIBLE);
            if (cartlistLl.isAppear()) {
                collapseCart();
            }
        }
    }

    @Override
    public void removeGoods(ArrayList<String> recIds) {
        // Removes several lines by the ids the adapter passes; the cart redraws when the reply
        // reaches onResponse.
        cartManager.removeFromCart(currentStoreId, recIds);
    }

    @Override
    public void removeGoods(String goodsSn) {
        // The list sent to removeFromCart holds goodsSn itself. The id looked up from cartManager
        // is only stored in scannedRecId.
        scannedGoodsSn = goodsSn;
        scannedRecId = cartManager.getGoodsIdByRecId(currentStoreId, goodsSn);

        ArrayList<String> array = new ArrayList<String>();
        array.add(scannedGoodsSn);
        cartManager.removeFromCart(currentStoreId, array);
    }

    @Override
    public void updateGoodsNumber(String goodsSn, int quantity) {
        // Records the goods sn, its looked-up id and the quantity, then asks cartManager to set
        // that line to quantity. The change shows once the reply reaches onResponse.
        selectedGoodsSn = goodsSn;
        selectedRecId = cartManager.getGoodsIdByRecId(currentStoreId, selectedGoodsSn);

        goodsQuantity = quantity;
        cartManager.updateCartNumber(currentStoreId, selectedGoodsSn, goodsQuantity);
    }

    @Override
    public void checkGoods(boolean checked, String recId) {
        // Check-state changes go to the server and appear only after the reply redraws the cart.
        cartManager.checkCartItem(currentStoreId, recId, checked);
    }

    @Override
    public void checkAllGoods(boolean checked, ArrayList<String> recIds) {
        cartManager.checkCartItems(currentStoreId, recIds, checked);
    }

    /**
     * Shares its name with the listener method above but only pushes a count into the cart list
     * view. refreshCart calls it with the adapter's checked-goods count at the end of each redraw.
     */
    public void updateGoodsNumber(int quantity) {
        cartlistLl.setGoodsNumber(quantity);
    }

    /**
     * Collects the rec_id of every allGoods line whose is_checked equals "1"; an empty cart gives
     * an empty list.
     */
    private ArrayList<String> getCheckedRecIds() {
        ArrayList<String> result = new ArrayList<String>();
        for (int i = 0; i < cartManager.allGoods.size(); i++) {
            if (cartManager.allGoods.get(i).getIs_checked().equals("1")) {
                result.add(cartManager.allGoods.get(i).getRec_id());
            }
        }
        return result;
    }

    /**
     * 显示操作教程提示
     */
    private void showCourseTip(View parentView) {
        // Inflated without a parent, so the popup's own size arguments decide its size: full width
        // and content height.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_scanshopping_course, null);
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        // Shown as a drop-down under the tapped view.
        popup.showAsDropDown(parentView);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);


    }

    /**
     * All three animations run together for 400 ms. The list slides up from its own height to 0,
     * the icon rises by the list height plus dip2px(40), and the totals shift left by dip2px(55).
     * For example, if dip2px(40) returns 80 and the list is 600 px, the icon ends at -680.
     */
    private void expandCart() {
        com.nineoldandroids.animation.ObjectAnimator cartListAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(cartlistLl, "translationY",
                new float[]{cartlistLl.getLayoutParams().height, 0.0F});
        com.nineoldandroids.animation.ObjectAnimator cartIconAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(cartIcon, "translationY",
                new float[]{0.0F, -cartlistLl.getLayoutParams().height - DensityUtils.dip2px(this, 40)});
        com.nineoldandroids.animation.ObjectAnimator cartTotalAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(cartTotalFl, "translationX",
                new float[]{0.0F, -DensityUtils.dip2px(this, 55)});
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.setDuration(400L).playTogether(cartListAnimator, cartIconAnimator, cartTotalAnimator);
        animatorSet.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cartlistLl.getLayoutParams();
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationStart(animation);
                // touchView and the list become visible as the animation starts, so the list is
                // seen sliding in and the overlay catches taps at once.
                touchView.setVisibility(View.VISIBLE);
                cartlistLl.setVisibility(View.VISIBLE);
            }

        });
        animatorSet.start();
        // State flips immediately, so a tap during the animation already takes the collapse path.
        cartExpanded = true;
        cartlistLl.setAppear(true);
    }

    private void collapseCart() {
        // Mirrors expandCart with start and end values swapped, also over 400 ms.
        com.nineoldandroids.animation.ObjectAnimator cartListAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(cartlistLl, "translationY",
                new float[]{0.0F, cartlistLl.getLayoutParams().height});
        com.nineoldandroids.animation.ObjectAnimator cartIconAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(cartIcon, "translationY",
                new float[]{-cartlistLl.getLayoutParams().height - DensityUtils.dip2px(this, 40), 0.0F});
        com.nineoldandroids.animation.ObjectAnimator cartTotalAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(cartTotalFl, "translationX",
                new float[]{-DensityUtils.dip2px(this, 55), 0.0F});
        com.nineoldandroids.animation.AnimatorSet animatorSet = new com.nineoldandroids.animation.AnimatorSet();
        animatorSet.setDuration(400L).playTogether(cartListAnimator, cartIconAnimator, cartTotalAnimator);
        animatorSet.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the overlay and list are hidden and the translation is reset to 0,
                // which leaves the list in place for the next expand's slide.
                touchView.setVisibility(View.GONE);
                cartlistLl.setVisibility(View.INVISIBLE);
                cartlistLl.setTranslationY(0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cartlistLl.getLayoutParams();
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        animatorSet.start();
        cartExpanded = false;
        cartlistLl.setAppear(false);
    }

    @Override
    public void onStatusUpdate(String provider, int status, String desc) {

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        // Only the first successful fix is handled. The flag is cleared straight away, so later
        // fixes and errors are ignored.
        if (i == TencentLocation.ERROR_OK && firstLocationPending) {
            firstLocationPending = false;
            LOCATION location;

            location = new LOCATION();
            location.setLatitude("" + tencentLocation.getLatitude());
            location.setLongitude("" + tencentLocation.getLongitude());
            PreferenceUtils.put(ScanCodeShoppingActivity.this, "location", "location", location);
            // The previous fix is read here, before the new one overwrites sc_last_location
            // further down, so the distance compares this fix with the last saved one.
            LOCATION lastLocation = PreferenceUtils.getObject(this, "sclocation", "sc_last_location");
            // An intent store with both id and name wins over any saved or nearby store.
            if (!TextUtils.isEmpty(initialStoreId) && !TextUtils.isEmpty(initialStoreName)) {
                currentStoreId = initialStoreId;
                tvHomeLocation.setText(initialStoreName);
                PreferenceUtils.put(this, "sclocation", "sc_last_store_id", initialStoreId);
                PreferenceUtils.put(this, "sclocation", "sc_last_store_name", initialStoreName);

                if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                    cartManager.loadCart(false, currentStoreId);// 拉取购物车列表
                }
            } else {
                // If no store was saved, or if this fix is more than 2000 m from the last saved
                // fix, the nearest store is fetched through getSellerList and chosen in
                // onResponse. Otherwise the saved store is reused.
                String last_store_id = PreferenceUtils.getString(this, "sclocation", "sc_last_store_id");
                String last_store_name = PreferenceUtils.getString(this, "sclocation", "sc_last_store_name");
                //判断上次记录的值是否为空
                if (TextUtils.isEmpty(last_store_id) || TextUtils.isEmpty(last_store_name)) {
                    //记录为空，重新请求店铺列表
                    sellerManager.getSellerList("", "", false);
                } else {
                    //距离，判断逻辑
                    double distance = MapUtils.getDistance(location, lastLocation);
                    // 如果2次定位的距离 <= 两公里
                    if (distance <= 2 * 1000) {
                        currentStoreId = last_store_id;
                        tvHomeLocation.setText(last_store_name);
                        if (app.getUserInfo() != null && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                            cartManager.loadCart(false, currentStoreId);// 拉取购物车列表
                        }
                    } else {
                        //请求店铺列表
                        sellerManager.getSellerList("", "", false);
                    }
                }

            }
            // The new fix is saved only after the comparison above.
            PreferenceUtils.put(this, "sclocation", "sc_last_location", location);

            // 记录此位置的详细信息
            if (tencentLocation.getPoiList().size() > 0) {
                // currentAddress is replaced only when the fix has at least one POI. Otherwise the
                // previous value, null for a new instance, is what gets saved below.
                currentAddress = new ADDRESS();
                currentAddress.setAddress(tencentLocation.getPoiList().get(0).getName());
                currentAddress.setLocation(location);
            }

            // The address is saved under two keys. A StreetItem tagged home_location is then
            // posted on the default EventBus for subscribers to react to the location change.
            PreferenceUtils.put(this, "location", "address", currentAddress);
            PreferenceUtils.put(this, "location", "poi_address", currentAddress);
            //发送消息，用作显示定位城市的变化
            org.greenrobot.eventbus.EventBus.getDefault().post(new StreetItem("home_location"));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers the request kept from startLocationUpdates, since onStop removed the
        // listener.
        if (locationManager != null && locationRequest != null) {
            locationManager.requestLocationUpdates(locationRequest, this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Updates stop whenever the screen is no longer visible.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

        // A popup that is still showing has its timer cancelled and is then dismissed.
        if (goodsFlyPopup != null && goodsFlyPopup.isShowing()) {
            goodsFlyPopup.cancelTimer();
            goodsFlyPopup.dismiss();
        }

    }
}
