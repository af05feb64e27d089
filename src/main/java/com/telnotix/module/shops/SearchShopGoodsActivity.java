/*
 * Searches one merchant's goods by a typed keyword and shows a slide-up cart panel for that
 * merchant beside the results. onCreate reads merchant_id and shop_closed from the intent, asks
 * MerchantRequest for the shop config and, for a logged-in user, CartManager for the cart;
 * initViews then wires the goods adapter, the search box, the cart toggle and an overlay used for
 * animations. Replies from the three request objects arrive in onResponse and are routed by URL:
 * goods-list results refill goodsList, cart results go to updateCart, and the config decides which
 * checkout views show. Adding an item first flies a dot to the cart icon, and the cart request is
 * sent only when that animation ends. The specification dialog and the cart adapter callbacks turn
 * into CartManager calls whose replies come back through updateCart.
 */
package com.telnotix.module.shops;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.GoodsFilter;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.Paginated;
import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.base.model.SpecificationAttr;
import com.telnotix.base.model.TitledType;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.GoodsRequest;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.dialog.SpecificationDialog;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.goods.GoodsCallback;
import com.telnotix.module.goods.ListCallback;
import com.telnotix.module.goods.OnAddToCartAnimationLitsener;
import com.telnotix.module.goods.fragment.GoodsFragmentCallback;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.shopping.BalanceFragmentActivity;
import com.telnotix.module.shops.adapter.PromotionsAdapter;
import com.telnotix.module.shops.adapter.ShopDetailGoodsAdapter;
import com.telnotix.module.shops.adapter.ShopGoodsCartListAdapter;
import com.telnotix.module.shops.animation.CurveAnimator;
import com.telnotix.module.shops.view.ShopGoodsCartListView;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the adapters' and list's callback interfaces itself, so the goods adapter, the cart
 * adapter and the list view all call back into this one activity, which holds the shared
 * CartManager state.
 */
@SuppressLint("CommitPrefEdits")
public class SearchShopGoodsActivity extends BaseActivity implements OnClickListener, ResponseCallback, XListView.XListViewListener, OnAddToCartAnimationLitsener, GoodsCallback, ListCallback, GoodsFragmentCallback {

    /**
     * Bound by ButterKnife, then looked up again by the same id in initViews.
     */
    @BindView(R.id.right_goods_list)
    XListView xlvGoods;
    private ShopDetailGoodsAdapter goodsAdapter;
    /**
     * Starts as the shop_closed intent extra and is replaced by the merchant config reply; the
     * string "1" selects the closed-shop checkout views in updateCart.
     */
    private String shopClosed = "";
    /**
     * Set when the specification dialog opens and cleared by the callback's onDismiss; while it is
     * true, updateCart asks the dialog to refresh its goods count.
     */
    private boolean specificationShowing;
    private SpecificationDialog specificationDialog;
    private SpecificationCallbackImpl specificationCallback;
    @BindView(R.id.ll_search)
    View shop_goods_main;
    @BindView(R.id.shop_closed_time)
    TextView shop_closed_time;
    @BindView(R.id.shop_closed)
    TextView shop_closed_tet;
    @BindView(R.id.cart_closed)
    FrameLayout cart_closed;
    @BindView(R.id.iv_to_balance_two)
    TextView iv_to_balance_two;
    @BindView(R.id.cart_total_fl)
    FrameLayout cart_total_fl;
    @BindView(R.id.empty_view)
    View empty_view;//购物车蒙板
    @BindView(R.id.cart_empty_attention)
    TextView cart_empty_attention;
    @BindView(R.id.cart_total_ll)
    LinearLayout cart_total_ll;
    @BindView(R.id.iv_to_balance)
    TextView iv_to_balance;
    @BindView(R.id.cart_total_saving)
    TextView cart_total_saving;
    @BindView(R.id.shopping_cart_num)
    TextView shoppingCartNum;
    @BindView(R.id.cart_total_price)
    TextView cart_total_price;

    private CartManager cartRequest;
    /**
     * Toggled by the cart icon and the mask; it is set when an animation starts, not when it ends,
     * so a tap during the 400 ms animation reverses direction.
     */
    private boolean cartShown;
    private ErrorView errorView;
    private String merchantId;
    /**
     * Shared by reference with promotionsAdapter, so updateCart empties and refills it in place
     * rather than replacing the list.
     */
    private ArrayList<TitledType> promotions = new ArrayList<>();
    private MerchantRequest shopRequest;
    private ShopGoodsCartListView cartListView;
    private FrameLayout topLayout;
    private FrameLayout cartIconLayout;
    private FrameLayout animationLayout;

    private EditText searchEdit;
    private ImageView backButton;
    private GoodsRequest goodsRequest;
    private GoodsFilter searchParams;
    /**
     * Shared by reference with goodsAdapter; the goods-list reply clears and refills this same
     * list.
     */
    private ArrayList<SIMPLEGOODS> goodsList = new ArrayList<>();
    private String keyword;
    /**
     * String form of the goods id whose specification dialog was last opened; updateCart passes it
     * back to the dialog callback.
     */
    private String selectedGoodsId;
    private ShopGoodsCartListAdapter cartAdapter;
    private PromotionsAdapter promotionsAdapter;
    /**
     * Created once and reused; runCartAnimation replaces its listener on every run.
     */
    CurveAnimator cartFlyAnimator;
    private int position = 0;

    /**
     * Message code 0 empties the fly-to-cart overlay and clears mBusy. The empty catch lets the
     * flag be reset even if clearing the overlay fails. Any other code is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        animationLayout.removeAllViews();
                    } catch (Exception e) {
                    }
                    mBusy = false;
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks the annotated
        // views up in it.
        setContentView(R.layout.act_search_sellergoods);
        ButterKnife.bind(this);
        searchParams = new GoodsFilter();
        Intent intent = getIntent();
        // merchant_id scopes every goods, cart and config request this screen makes.
        merchantId = intent.getStringExtra("merchant_id");
        shopClosed = intent.getStringExtra("shop_closed");
        if (null == shopRequest) {
            // Each request object registers this activity as its listener, so its replies reach
            // onResponse.
            shopRequest = new MerchantRequest(this);
            shopRequest.addResponseListener(this);
        }
        // The config is requested unconditionally; its reply sets shopClosed and the checkout
        // views.
        shopRequest.requestConfig(merchantId);

        if (null == cartRequest) {
            cartRequest = new CartManager(this);
            cartRequest.addResponseListener(this);
        }
        if (null == goodsRequest) {
            goodsRequest = new GoodsRequest(this);
            goodsRequest.addResponseListener(this);
        }
        //get cart information
        if (null != app.getUserInfo() && !TextUtils.isEmpty(app.getUserInfo().getId())) {

            // The cart is fetched only for a user with a non-empty id; otherwise the cart views
            // keep their layout defaults until a cart reply arrives.
            cartRequest.requestCartList(false, merchantId);
        }

        initViews();
    }

    //初始化控件
    private void initViews() {
        xlvGoods = (XListView) findViewById(R.id.right_goods_list);

        //set GoodsList Data
        if (null == goodsAdapter) {
            // The adapter receives shopClosed as read from the intent; the later config reply
            // reassigns only the activity's field.
            goodsAdapter = new ShopDetailGoodsAdapter(SearchShopGoodsActivity.this, goodsList, shopClosed);
            goodsAdapter.setCartAnimationListener(this);
            goodsAdapter.setCartUpdater(this);
            xlvGoods.setAdapter(goodsAdapter);
        }

        // Opening the specification picker requires login: a logged-in user gets the dialog,
        // anyone else is sent to LoginActivity.
        goodsAdapter.setOnChooseAttrListener(new ShopDetailGoodsAdapter.OnChooseAttrListener() {
            @Override
            public void onChooseAttr(View v, int position) {
                //判断是否登陆  如果未登陆  跳转到登陆页面
                if (null != app.getUserInfo() && !TextUtils.isEmpty(app.getUserInfo().getId())) {
                    SIMPLEGOODS goods = goodsAdapter.getGoodsAt(position);
                    //判断是否为促销活动
                    String price = "";
                    // GENERAL_GOODS items use the shop price. Any other activity type uses the
                    // promote price unless its unformatted value parses to 0; for example, "0.00"
                    // falls back to the shop price.
                    if (goods.getActivity_type().equals("GENERAL_GOODS")) {
                        price = goods.getShop_price();
                    } else {
                        if (PriceUtils.toFloat(goods.getUnformatted_promote_price()) != 0) {
                            price = goods.getPromote_price();
                        } else {
                            price = goods.getShop_price();
                        }
                    }
                    selectedGoodsId = goods.getId() + "";
                    showSpecificationDialog(SearchShopGoodsActivity.this, goods.getSpecifications(), goods.getName(), selectedGoodsId, merchantId, price);
                    return;
                }
                Intent intent = new Intent(SearchShopGoodsActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });

        // Load-more starts disabled and is turned on only by a goods reply that reports more
        // pages.
        xlvGoods.setPullLoadEnable(false);
        xlvGoods.setRefreshTime();
        xlvGoods.setXListViewListener(this, 1);

        topLayout = (FrameLayout) findViewById(R.id.fl_search_top);
        searchEdit = (EditText) findViewById(R.id.et_search_input);
        backButton = (ImageView) findViewById(R.id.search_back);
        backButton.setOnClickListener(this);

        // The cursor stays hidden until the user taps the box, even though the box takes focus
        // below.
        searchEdit.setCursorVisible(false);

        searchEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setCursorVisible(true);
            }
        });

        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        // The keyboard is requested at once and again by the timer after 400 ms, in case the first
        // request comes before the window can show it.
        searchEdit.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(searchEdit, 0);
        // 400 毫秒后弹出键盘
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) searchEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(searchEdit, 0);
            }
        }, 400);

        searchEdit.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                    KeyEvent event) {

                // Every editor action hides the keyboard and is consumed by returning true, but
                // only the search action runs a query. Empty text shows the search_input tip as a
                // centred toast instead.
                String tips = resources.getString(R.string.search_input);
                hideKeyboard();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击软键
                    String editKeywords = searchEdit.getText().toString();
                    if (editKeywords != null && !"".equals(editKeywords)) {
                        // The keyword is kept in searchParams, so refresh, load-more and the 102
                        // result all repeat the same search.
                        keyword = editKeywords;
                        searchParams.setKeywords(keyword);
                        goodsRequest.requestGoods(searchParams, merchantId, true);
                    } else {
                        MessageToast mt = new MessageToast(SearchShopGoodsActivity.this, tips);
                        mt.setGravity(Gravity.CENTER, 0, 0);
                        mt.show();
                    }
                }
                return true;
            }
        });
        errorView = (ErrorView) findViewById(R.id.null_pager);

        cartIconLayout = (FrameLayout) findViewById(R.id.cart_icon);
        // The cart icon toggles the panel according to cartShown.
        cartIconLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cartShown) {
                    hideCart();
                } else {
                    showCart();
                }
            }
        });

        cartListView = (ShopGoodsCartListView) findViewById(R.id.cartlist_ll);
        cartListView.init();
        // empty_view is the dimming mask shown behind the open cart. A touch-down on it hides the
        // cart if it is shown and is always consumed, so the press does not reach the views
        // beneath; other actions return false.
        empty_view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (cartShown) {
                            hideCart();
                        }
                        return true;
                }
                return false;
            }
        });
        // The final list setup leaves both pull-to-refresh and load-more off until a goods reply
        // turns load-more on.
        xlvGoods.setXListViewListener(this, 1);
        xlvGoods.setPullLoadEnable(false);
        xlvGoods.setPullRefreshEnable(false);

        // The overlay is built after the content view exists, because it is added to the window's
        // decor view.
        animationLayout = createAnimationLayout();
    }

    private void showCart() {
        // All seven animators run together for 400 ms. The list slides up from its own height to
        // 0, and the icon rises by the list height plus 40 dp to stay above it; for example, a 600
        // px list at density 2 moves the icon from 0 to -680. The main content scales to 90 % and
        // fades to 0.4 alpha, and both bottom bars shift left by 55 dp.
        ObjectAnimator translateY1 = ObjectAnimator.ofFloat(cartListView, "translationY", new float[]{cartListView.getHeight(), 0});
        ObjectAnimator translateY1_1 = ObjectAnimator.ofFloat(cartIconLayout, "translationY", new float[]{0, -cartListView.getHeight() - DensityUtil.dip2px(this, 40)});
        ObjectAnimator translateY2 = ObjectAnimator.ofFloat(shop_goods_main, "scaleX", new float[]{1f, 0.9f});
        ObjectAnimator translateY3 = ObjectAnimator.ofFloat(shop_goods_main, "scaleY", new float[]{1f, 0.9f});
        ObjectAnimator translateY4 = ObjectAnimator.ofFloat(shop_goods_main, "alpha", new float[]{1f, 0.4f});
        ObjectAnimator translateY5 = ObjectAnimator.ofFloat(cart_total_fl, "translationX", new float[]{0, -DensityUtil.dip2px(this, 55)});
        ObjectAnimator translateY6 = ObjectAnimator.ofFloat(cart_closed, "translationX", new float[]{0, -DensityUtil.dip2px(this, 55)});
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.setDuration(400);
        set.playTogether(translateY1, translateY1_1, translateY2, translateY3, translateY4, translateY5, translateY6);
        set.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cartListView.getLayoutParams();
                Logger.debug("params.height  " + params.height);
                Logger.debug("params.topMargin  " + params.topMargin);
                Logger.debug("params.bottomMargin  " + params.bottomMargin);
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationStart(animation);
                // The mask and list are made visible at the start so the slide-in can be seen;
                // hideCart hides them at the end.
                empty_view.setVisibility(View.VISIBLE);
                cartListView.setVisibility(View.VISIBLE);
            }
        });
        set.start();

        // The flags change immediately, before the animation has run.
        cartShown = true;
        cartListView.setAppear(true);
    }

    private void hideCart() {
        Logger.debug("执行弹起来的动画");
        // This reverses showCart with the same 400 ms timing and offsets, so the icon returns to
        // translation 0 as the list slides down.
        ObjectAnimator translateY1 = ObjectAnimator.ofFloat(cartListView, "translationY", new float[]{0, cartListView.getHeight()});
        ObjectAnimator translateY1_1 = ObjectAnimator.ofFloat(cartIconLayout, "translationY", new float[]{-cartListView.getHeight() - DensityUtil.dip2px(this, 40), 0});
        ObjectAnimator translateY2 = ObjectAnimator.ofFloat(shop_goods_main, "scaleX", new float[]{0.9f, 1f});
        ObjectAnimator translateY3 = ObjectAnimator.ofFloat(shop_goods_main, "scaleY", new float[]{0.9f, 1f});
        ObjectAnimator translateY4 = ObjectAnimator.ofFloat(shop_goods_main, "alpha", new float[]{0.4f, 1f});
        ObjectAnimator translateY5 = ObjectAnimator.ofFloat(cart_total_fl, "translationX", new float[]{-DensityUtil.dip2px(this, 55), 0});
        ObjectAnimator translateY6 = ObjectAnimator.ofFloat(cart_closed, "translationX", new float[]{-DensityUtil.dip2px(this, 55), 0});
        com.nineoldandroids.animation.AnimatorSet set = new com.nineoldandroids.animation.AnimatorSet();
        set.setDuration(400);
        set.playTogether(translateY1, translateY1_1, translateY2, translateY3, translateY4, translateY5, translateY6);
        set.addListener(new com.nineoldandroids.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationEnd(animation);
                // Once the panel has slid out, it is made invisible and its translation is reset
                // to 0.
                empty_view.setVisibility(View.GONE);
                cartListView.setVisibility(View.INVISIBLE);
                cartListView.setTranslationY(0);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cartListView.getLayoutParams();
                Logger.debug("params.height  " + params.height);
                Logger.debug("params.topMargin  " + params.topMargin);
                Logger.debug("params.bottomMargin  " + params.bottomMargin);
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        set.start();

        cartShown = false;
        cartListView.setAppear(false);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OnClick(R.id.iv_to_balance)
    public void onClick(View v) {

        // Handles the back arrow, registered with setOnClickListener(this), and the checkout
        // button, routed here by the binder's debounced listener; any other id is ignored.
        switch (v.getId()) {
            case R.id.search_back:
                hideKeyboard();
                finish();
                break;
            case R.id.iv_to_balance://前往结算界面
                goToBalance();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 102 and RESULT_OK refetches both the current search and the
        // cart.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            goodsRequest.requestGoods(searchParams, merchantId, true);
            cartRequest.requestCartList(false, merchantId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart is refetched on every resume, using the same login check as onCreate.
        if (null != app.getUserInfo() && !TextUtils.isEmpty(app.getUserInfo().getId())) {

            cartRequest.requestCartList(false, merchantId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * hide input_method
     */
    public void hideKeyboard() {
        searchEdit.clearFocus();
        InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMgr.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen after dismissing the keyboard, and the event is not passed on to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRefresh(int id) {
        // A refresh reruns the stored search; load-more asks for the next page with the same
        // filter.
        goodsRequest.requestGoods(searchParams, merchantId, true);
    }

    @Override
    public void onLoadMore(int id) {
        goodsRequest.loadMoreGoods(searchParams, merchantId);
    }


    /**
     * This depends only on goodsRequest.goods. The total check in onResponse then sets the final
     * visibility.
     */
    private void updateGoodsVisibility() {
        if (goodsRequest.goods.size() > 0) {
            xlvGoods.setVisibility(View.VISIBLE);
        } else {
            xlvGoods.setVisibility(View.GONE);
        }
    }




    @Override
    public void onResponse(String url, String hintInfo, OperationResult result) {

        // The URL string selects the handler; unknown URLs fall through to default and are
        // ignored.
        switch (url) {
            case "merchant/goods/list":

                if (result.getSucceed() == 1) {
                    // The list is refilled in place because goodsAdapter holds this same list
                    // object.
                    goodsList.clear();
                    goodsList.addAll(goodsRequest.goods);
                    Paginated paginated = goodsRequest.pagination;
                    updateGoodsVisibility();
                    // Per-item counts come from the cart so the list can show how many of each
                    // item are already in it.
                    goodsAdapter.updateGoodsNumbers(cartRequest.goodsNumbers);
                    goodsAdapter.notifyDataSetChanged();
                    xlvGoods.stopLoadMore();
                    xlvGoods.stopRefresh();

                    // A reply with more equal to 0 disables load-more; any other value enables it.
                    if (paginated.getMore() == 0) {
                        xlvGoods.setPullLoadEnable(false);
                    } else {
                        xlvGoods.setPullLoadEnable(true);
                    }

                    // The total check runs after updateGoodsVisibility and overrides it: a total
                    // of 0 swaps the list for the error view.
                    if (paginated.getTotal() == 0) {
                        errorView.setVisibility(View.VISIBLE);
                        xlvGoods.setVisibility(View.GONE);
                    } else {
                        errorView.setVisibility(View.GONE);
                        xlvGoods.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A failed reply only shows its error description; the list contents are left
                    // unchanged.
                    MessageToast mt = new MessageToast(this, result.getErrorDesc());
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                }
                break;
            // Five cart URLs share one handler, because every cart change needs the same redraw.
            case "cart/create":
                updateCart(url, hintInfo, result);
                break;
            case "cart/update":
                updateCart(url, hintInfo, result);
                break;
            case "cart/delete":
                updateCart(url, hintInfo, result);
                break;
            case "cart/list":
                updateCart(url, hintInfo, result);
                break;
            case "cart/checked":
                updateCart(url, hintInfo, result);
                break;

            case "merchant/config":// 获取商家设置
                // Config "1" shows the iv_to_balance_two button and the cart_closed bar in place
                // of the normal checkout button and totals bar; any other value shows the normal
                // ones.
                shopClosed = shopRequest.config.getShop_closed();
                if (shopRequest.config.getShop_closed().equals("1")) {//店铺关闭
                    iv_to_balance_two.setVisibility(View.VISIBLE);
                    iv_to_balance.setVisibility(View.GONE);
                    cart_closed.setVisibility(View.VISIBLE);
                    cart_total_fl.setVisibility(View.GONE);
                } else {
                    iv_to_balance_two.setVisibility(View.GONE);
                    iv_to_balance.setVisibility(View.VISIBLE);
                    cart_closed.setVisibility(View.GONE);
                    cart_total_fl.setVisibility(View.VISIBLE);
                }
                shop_closed_time.setText("营业时间：" + shopRequest.config.getLabel_trade_time());//营业时间
                break;
            default:
                break;
        }

    }


    /**
     * 前往结算界面
     */
    private void goToBalance() {
        // Checkout receives the merchant id, an empty address id and the rec ids of the checked
        // cart lines.
        Intent intent = new Intent(SearchShopGoodsActivity.this,
                BalanceFragmentActivity.class);
        intent.putExtra("seller_id", merchantId);
        intent.putExtra("address_id", "");
        intent.putExtra("rec_ids", getCheckedRecIds());
        startActivity(intent);
    }

    //获取选中的商品的id
    private ArrayList<String> getCheckedRecIds() {
        // This collects the rec ids of lines whose is_checked is "1"; for example, lines flagged
        // "1", "0" and "1" give two ids.
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < cartRequest.cartGoodsList.size(); i++) {
            if (cartRequest.cartGoodsList.get(i).getIs_checked().equals("1")) {
                ids.add(cartRequest.cartGoodsList.get(i).getRec_id());
            }
        }
        return ids;
    }

    private void updateCart(String info, String code, OperationResult result) {
        // This captures the list height before updateViewHeight changes it; it is used below to
        // keep the icon in place.
        int bottom = cartListView.getLayoutParams().height;
        /*更新购物车*/

        if (specificationShowing && null != specificationDialog && specificationDialog.isShowing()) {
            specificationCallback.onAttrValueSelected(merchantId, selectedGoodsId, specificationCallback.getCurAttrValue());
        }
        if (null != goodsAdapter) {
            goodsAdapter.updateGoodsNumbers(cartRequest.goodsNumbers);
        }

        // The cart adapter is created once around cartRequest.cartGoodsList and is given
        // shopClosed as it stands on the first cart reply.
        if (null == cartAdapter) {
            cartAdapter = new ShopGoodsCartListAdapter(SearchShopGoodsActivity.this, cartRequest.cartGoodsList, shopClosed);
            cartAdapter.setCartUpdater(this);
        }

        // Promotions are rebuilt from this merchant's cart on every reply; with no shop cart, the
        // list stays empty.
        promotions.clear();
        if (null == promotionsAdapter) {
            promotionsAdapter = new PromotionsAdapter(SearchShopGoodsActivity.this, promotions);
        }
        if (null != cartRequest.getShopCart(merchantId)) {
            if (cartRequest.getShopCart(merchantId).getPromotions().size() > 0) {
                promotions.addAll(cartRequest.getShopCart(merchantId).getPromotions());
            }
        }
        promotionsAdapter.notifyDataSetChanged();
        cartListView.setPromotionsAdapter(promotionsAdapter);

        if (cartRequest.cartGoodsList.size() > 0) {
            Logger.debug("===shop_closed==" + shopClosed);
            cartIconLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.empty_cart).setVisibility(View.GONE);
            // When the shop is closed, a cart with items shows the grey, disabled
            // iv_to_balance_two instead of the checkout button.
            if (shopClosed.equals("1")) {//店铺关闭
                iv_to_balance_two.setBackgroundColor(getResources().getColor(R.color.gray));
                iv_to_balance_two.setEnabled(false);
                iv_to_balance_two.setVisibility(View.VISIBLE);
                iv_to_balance.setVisibility(View.GONE);
            } else {//店铺没有关闭
                iv_to_balance.setBackgroundColor(getResources().getColor(R.color.public_theme_color_normal));
                iv_to_balance.setEnabled(true);
                iv_to_balance.setVisibility(View.VISIBLE);
                cart_total_ll.setVisibility(View.VISIBLE);
                cart_empty_attention.setVisibility(View.GONE);
                iv_to_balance_two.setVisibility(View.GONE);
            }

        } else {
            // An empty cart hides the icon, shows the empty_cart placeholder and greys and
            // disables the checkout button.
            cartIconLayout.setVisibility(View.INVISIBLE);
            findViewById(R.id.empty_cart).setVisibility(View.VISIBLE);
            iv_to_balance.setBackgroundColor(getResources().getColor(R.color.gray));
            iv_to_balance.setEnabled(false);
            cart_total_ll.setVisibility(View.GONE);
            cart_empty_attention.setVisibility(View.VISIBLE);
        }

        cartAdapter.notifyDataSetChanged();
        cartListView.setShopGoodsCartListAdapter(cartAdapter);

        // The panel height is recalculated here, before the totals and icon position are updated.
        cartListView.updateViewHeight();

        refreshCartTotal();
        int top = cartListView.getLayoutParams().height;
        // keep the cart icon above the list after its height changed
        if (cartListView.isAppear() && cartRequest.cartCount > 0) {
            int dis = (int) (bottom + cartIconLayout.getTranslationY() - top);
            cartIconLayout.setTranslationY(dis);
        }

        // The checked-line count is taken from the adapter after notifyDataSetChanged.
        setGoodsNumber(cartAdapter.getCheckedCount());
    }

    /**
     * Deletes several cart lines in one request; the reply arrives as cart/delete.
     */
    @Override
    public void removeGoods(ArrayList<String> recIds) {
        cartRequest.deleteGoods(merchantId, recIds);
    }


    /**
     * Fields holding ids and the quantity from the latest cart callback; each callback overwrites
     * them before sending its request.
     */
    String goodsId;
    String recId;
    String attrId;
    String cartRecId;
    /**
     * cartQuantity holds the last requested quantity. addGoodsToCart sets it to 0.
     */
    int cartQuantity = 1;

    @Override
    public void removeGoods(String recId) {
        this.recId = recId;
        // The id is looked up from the rec id before the delete is sent, while the cart still
        // contains that line.
        attrId = cartRequest.getGoodsIdByRecId(merchantId, recId);
        ArrayList<String> recIds = new ArrayList<>();
        recIds.add(recId);
        cartRequest.deleteGoods(merchantId, recIds);
    }

    @Override
    public void updateGoodsNumber(String recId, int quantity) {
        this.goodsId = recId;
        // The goods id is looked up from this rec id before the quantity update is sent.
        this.cartRecId = cartRequest.getGoodsIdByRecId(merchantId, goodsId);
        this.cartQuantity = quantity;
        cartRequest.updateCartGoods(merchantId, recId, cartQuantity);
    }

    @Override
    public void checkGoods(boolean isChecked, String recId) {
        cartRequest.checkCartGoods(merchantId, recId, isChecked);
    }

    @Override
    public void checkAllGoods(boolean isChecked, ArrayList<String> recIds) {
        cartRequest.checkAllCartGoods(merchantId, recIds, isChecked);
    }

    /**
     * Forwards the checked-line count to the cart panel.
     */
    public void setGoodsNumber(int value) {
        cartListView.setGoodsNumber(value);
    }

    /**
     * With no shop cart or no user, the badge and icon are hidden and the open panel is closed. A
     * total of 0 does the same and returns early, so the price and saving labels are not updated.
     */
    private void refreshCartTotal() {
        if (null != cartRequest.getShopCart(merchantId) && null != app.getUserInfo()) {
            int total = cartRequest.getShopCart(merchantId).getTotal().getGoodsNumber();
            if (total == 0) {
                shoppingCartNum.setVisibility(View.GONE);
                cartIconLayout.setVisibility(View.INVISIBLE);
                if (cartListView.isAppear()) {
                    hideCart();
                }
                return;
            } else {
                shoppingCartNum.setVisibility(View.VISIBLE);
            }
            // The badge shows the exact total below 100 and "99+" from 100 up; for example, 7
            // shows "7" and 150 shows "99+".
            if (total < 100) {
                shoppingCartNum.setText(total + "");
            } else if (total >= 100) {
                shoppingCartNum.setText("99+");
            }

            cart_total_price.setText(cartRequest.getShopCart(merchantId).getTotal().getGoodsPrice());
            // A zero discount makes the saving label INVISIBLE rather than GONE, so the price does
            // not shift.
            if (PriceUtils.toFloat(cartRequest.getShopCart(merchantId).getTotal().getDiscount()) == 0) {
                cart_total_saving.setVisibility(View.INVISIBLE);
            } else {
                cart_total_saving.setVisibility(View.VISIBLE);
                cart_total_saving.setText("(已减" + cartRequest.getShopCart(merchantId).getTotal().getFormattedDiscount() + ")");
            }
        } else {
            shoppingCartNum.setVisibility(View.GONE);
            cartIconLayout.setVisibility(View.INVISIBLE);
            if (cartListView.isAppear()) {
                hideCart();
            }
        }
    }

    /**
     * Adds one unit of the goods; the reply comes back as cart/create and reaches updateCart.
     */
    public void addGoodsToCart(String goodsId) {
        cartRecId = goodsId;
        cartQuantity = 0;
        cartRequest.addToCart(merchantId, goodsId, null, 1, null, null);
    }

    @Override
    public void onFailure(String attrId) {
        this.attrId = attrId;
        recId = cartRequest.getRecIdByGoodsId(merchantId, attrId);
        ArrayList<String> recIds = new ArrayList<>();
        recIds.add(recId);
        cartRequest.deleteGoods(merchantId, recIds);
    }

    @Override
    public void onProgress(String cartRecId, int quantity) {
        this.cartRecId = cartRecId;
        cartQuantity = quantity;
        goodsId = cartRequest.getRecIdByGoodsId(merchantId, cartRecId);
        cartRequest.updateCartGoods(merchantId, goodsId, cartQuantity);
    }

    @Override
    public void onAddToCart(int[] start_location, UpdateType type, String goodId, int value) {
        // The target is the cart icon's window position, shifted to the icon's horizontal centre
        // and 20 px down; for example, an icon at (600, 1500) that is 120 px wide gives (660,
        // 1520).
        int[] end_location = new int[2];
        cartIconLayout.getLocationInWindow(end_location);
        end_location[0] += cartIconLayout.getMeasuredWidth() / 2;
        end_location[1] += 20;
        Logger.debug("end_location[0] == " + end_location[0] + "  end_location[1] == " + end_location[1]);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_circle_bg);
        startCartAnimation(drawable, start_location, end_location, type, goodId, value);
    }

    /**
     * Set while a previous flight may still be on the overlay; cleared by the handler's message 0
     * and by onLowMemory.
     */
    private boolean mBusy = false;

    private void startCartAnimation(Drawable drawable, int[] start_location, int[] end_location, final UpdateType type, final String goodId, final int value) {
        // When busy, leftover dots are cleared and the new flight runs anyway; the finally leaves
        // mBusy true afterwards.
        if (!mBusy) {
            runCartAnimation(drawable, start_location, end_location, type, goodId, value);
        } else {
            try {
                animationLayout.removeAllViews();
                mBusy = false;
                runCartAnimation(drawable, start_location, end_location, type, goodId, value);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mBusy = true;
            }
        }
    }


    private FrameLayout createAnimationLayout() {
        // The overlay fills the decor view and is transparent, so window coordinates from
        // getLocationInWindow can serve directly as margins.
        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        FrameLayout animLayout = new FrameLayout(this);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    /**
     * Places a 14 dp square view whose top-left corner is at the given window coordinates, using
     * the overlay's margins.
     */
    private View addViewToLayout(ViewGroup root, View view, int[] location) {
        int x = location[0];
        int y = location[1];
        root.addView(view);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtil.dip2px(this, 14), DensityUtil.dip2px(this, 14));
        params.leftMargin = x;
        params.topMargin = y;
        view.setLayoutParams(params);

        return view;
    }

    private void runCartAnimation(Drawable drawable, int[] start_location, int[] end_location, final UpdateType type, final String goodId, final int value) {
        // Each flight uses a new dot view, which is removed when the animation ends.
        final ImageView goView = new ImageView(this);
        goView.setImageDrawable(drawable);
        View view = addViewToLayout(animationLayout, goView, start_location);

        if (null == cartFlyAnimator) {
            cartFlyAnimator = new CurveAnimator();
        }
        CurveAnimator anim = cartFlyAnimator;

        // The listener is replaced on each run. At the end, the overlay is cleared and the cart
        // request is sent: ADD adds one unit, UPDATE sets the quantity to value, and any other
        // type sends nothing.
        anim.setListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
                animationLayout.removeAllViews();
                if (type == UpdateType.ADD) {
                    addGoodsToCart(goodId);
                } else if (type == UpdateType.UPDATE) {
                    onProgress(goodId, value);
                }
            }

            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
            }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
            }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
            }
        });

        anim.animateCurve(view, start_location, end_location);
    }


    @Override
    public void onLowMemory() {
        // mBusy is set around the overlay clear and ends false, whatever the clear does.
        mBusy = true;
        try {
            animationLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mBusy = false;
        super.onLowMemory();
    }


    public void showSpecificationDialog(Context context, ArrayList<SpecificationAttr> specifications,
            String goodsName, String goodsId, String merchantId, String activityPrice) {
        // The flag is set before the dialog opens, so cart replies that arrive while it is showing
        // refresh its count.
        specificationShowing = true;
        // The dialog is created once. Later calls pass the new specifications, name and goods id
        // to update.
        if (null == specificationDialog) {
            specificationDialog = new SpecificationDialog(context, specifications, goodsName,
                    goodsId, merchantId, activityPrice);
        } else {
            specificationDialog.update(specifications, goodsName, goodsId);
        }
        if (null == specificationCallback) {
            specificationCallback = new SpecificationCallbackImpl();
        }
        // The same callback instance is attached on each open, and the dialog is refreshed before
        // it is shown.
        specificationDialog.setCallback(specificationCallback);
        specificationDialog.refresh();
        specificationDialog.show();
    }

    /**
     * Links the specification dialog to the cart. curAttrValue remembers the last attribute text,
     * and updateCart reads it to refresh the dialog's count.
     */
    class SpecificationCallbackImpl implements SpecificationDialog.Callback {

        private String curAttrValue;

        public String getCurAttrValue() {
            return curAttrValue;
        }

        @Override
        public void onAttrsSelected(String goodsId, String goodsName, List<String> attrValues) {
            // Stores the dialog's text for the chosen attributes as curAttrValue, then requests
            // one unit of the goods with those attributes.
            String value = "";
            if (null != specificationDialog) {
                curAttrValue = specificationDialog.getSelectedAttrText(attrValues);
            }
            cartRequest.addToCart(goodsId, goodsName, attrValues, 1, value, "");
        }

        @Override
        public void onAttrValueSelected(String goodsId, String goodsName, String attrValue) {
            // Stores the attribute and pushes the matching cart count back into the dialog.
            this.curAttrValue = attrValue;
            int goodsCount = cartRequest.getGoodsCount(goodsId, curAttrValue);
            Logger.debug("当前 attr: " + curAttrValue + " 商品数量： " + goodsCount);
            if (null != specificationDialog) {
                specificationDialog.setGoodsCount(goodsCount);
            }
        }

        @Override
        public int queryGoodsCount(String goodsId, String attrValue) {
            int goodsCount = cartRequest.getGoodsCount(goodsId, attrValue);
            Logger.debug("当前 attr: " + curAttrValue + " 商品数量： " + goodsCount);
            return goodsCount;
        }

        @Override
        public void onAttrRemoved(String attrValue) {
            // The attribute text is mapped to its cart rec id, which is then deleted.
            this.curAttrValue = attrValue;
            String attrId = getAttrId(curAttrValue);
            cartRequest.deleteGoods(attrId);
        }

        @Override
        public void onAttrCountChanged(String goodsId, String attrValue, int value) {
            // The attribute text is mapped to its cart rec id, which then receives the new count.
            this.curAttrValue = attrValue;
            String attrId = getAttrId(curAttrValue);
            cartRequest.updateCartGoods(goodsId, attrId, value);
        }

        @Override
        public void onDismiss() {
            // Clearing the flag stops updateCart from refreshing the closed dialog.
            specificationShowing = false;
        }
    }

    /**
     * Maps attribute text to the rec id of the matching line in this merchant's cart.
     */
    public String getAttrId(String attrValue) {
        return cartRequest.getRecIdByAttr(merchantId, attrValue);
    }
}
