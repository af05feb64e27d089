/*
 * Goods page driven by two loaders whose answers arrive in onResponse by url. onCreate reads the
 * id extras, wires the tabs and buttons, recovers any fragments kept under the tags "detail" and
 * "comment", shows the goods tab and asks GoodsDetailLoader for the goods. The "goods/detail"
 * answer fills the goods tab, hands the price, properties and specification to the CartManager
 * singleton, and stores the raw data through DataCleaner under the goods id. Add-to-cart, buy-now
 * and the specification row all open SpecificationActivity, and its result code decides whether
 * the later "cart/create" answer opens the cart or only toasts.
 */
package com.telnotix.module.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.DataCleaner;
import com.telnotix.base.model.GoodsDetail;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.GoodsDetailLoader;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.goods.adapter.CartManager;
import com.telnotix.module.goods.fragment.ProductCommonFragment;
import com.telnotix.module.goods.fragment.ProductDetailFragment;
import com.telnotix.module.shopping.ShoppingCartActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.CountdownUtil;
import com.telnotix.utils.ImageLoader2;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page of one goods, named by the "goods_id" extra (with "object_id" and "rec_type" for a
 * group-buy or other activity goods). Three tabs: the goods itself (picture, name, prices), its
 * description and properties, and its comments. The goods can be added to the cart or bought at
 * once, after choosing its specification and quantity in SpecificationActivity.
 */
public class GoodsDetailActivity extends BaseActivity implements ResponseCallback {
    /** The result codes SpecificationActivity answers with. */
    private static final int ADD_TO_CART = 10016;
    /**
     * Result code for buying at once; onActivityResult records it in buyNow.
     */
    private static final int BUY_NOW = 10017;
    /**
     * Request code checked in onActivityResult, so results from other requests are ignored.
     */
    private static final int REQUEST_SPECIFICATION = 1;

    private GoodsDetailLoader detailLoader;
    /**
     * Named in full because it differs from the imported adapter CartManager: this one sends the
     * add-to-cart request, the other is the singleton holding the shown goods and the chosen
     * specification.
     */
    private com.telnotix.base.request.CartManager cartRequest;
    private String goodsId, objectId, recType;
    /**
     * Set from the chooser's result code and read when "cart/create" answers.
     */
    private boolean buyNow;

    private View goodsInfoView;
    private TextView goodsTab, detailTab, commentTab;
    private Fragment detailFragment, commentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_detail);
        Intent intent = getIntent();
        // The goods lists hand the id over as a number, the other screens as text.
        Object id = intent.getExtras() == null ? null : intent.getExtras().get("goods_id");
        // toString turns either form into the text sent to the server, for example an Integer 42
        // gives "42"; a missing extra leaves goodsId null.
        goodsId = id == null ? null : id.toString();
        objectId = intent.getStringExtra("object_id");
        recType = intent.getStringExtra("rec_type");

        goodsInfoView = findViewById(R.id.goods_detail_info);
        goodsTab = (TextView) findViewById(R.id.goods_detail_tab_goods);
        detailTab = (TextView) findViewById(R.id.goods_detail_tab_detail);
        commentTab = (TextView) findViewById(R.id.goods_detail_tab_comment);
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(v);
            }
        };
        goodsTab.setOnClickListener(tabListener);
        detailTab.setOnClickListener(tabListener);
        commentTab.setOnClickListener(tabListener);
        findViewById(R.id.goods_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.goods_detail_add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSpecification();
            }
        });
        findViewById(R.id.goods_detail_buy_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSpecification();
            }
        });
        findViewById(R.id.goods_detail_spec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSpecification();
            }
        });
        findViewById(R.id.goods_detail_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoodsDetailActivity.this, ShoppingCartActivity.class));
            }
        });

        detailLoader = new GoodsDetailLoader(this);
        detailLoader.addResponseListener(this);
        cartRequest = new com.telnotix.base.request.CartManager(this);
        cartRequest.addResponseListener(this);

        // After a recreation the fragment manager has already re-added these fragments, so they
        // are found by tag instead of being created a second time.
        detailFragment = getSupportFragmentManager().findFragmentByTag("detail");
        commentFragment = getSupportFragmentManager().findFragmentByTag("comment");
        // Selecting the goods tab first also hides any recovered fragment.
        selectTab(goodsTab);
        // objectId and recType are passed as read, and are null when their extras are absent.
        detailLoader.getGoodsDetail(goodsId, objectId, recType);
    }

    /**
     * Shows the goods tab, or the description or comments fragment. Fragments are added once and
     * then only hidden and shown, so each keeps what it has loaded.
     */
    private void selectTab(View tab) {
        goodsTab.setSelected(tab == goodsTab);
        detailTab.setSelected(tab == detailTab);
        commentTab.setSelected(tab == commentTab);
        // The goods info lies outside the fragment frame, so it is toggled here rather than by the
        // transaction.
        goodsInfoView.setVisibility(tab == goodsTab ? View.VISIBLE : View.GONE);

        Fragment fragment = null;
        if (tab == detailTab) {
            if (detailFragment == null) {
                detailFragment = new ProductDetailFragment();
            }
            fragment = detailFragment;
        } else if (tab == commentTab) {
            if (commentFragment == null) {
                commentFragment = new ProductCommonFragment();
            }
            fragment = commentFragment;
        }
        // Hides every fragment except the chosen one; on the goods tab fragment stays null, so
        // both fragments are hidden and the frame shows nothing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (detailFragment != null && detailFragment != fragment) {
            transaction.hide(detailFragment);
        }
        if (commentFragment != null && commentFragment != fragment) {
            transaction.hide(commentFragment);
        }
        if (fragment != null) {
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                // These tags are what onCreate looks up after a recreation.
                transaction.add(R.id.goods_detail_frame, fragment, tab == detailTab ? "detail" : "comment");
            }
        }
        transaction.commit();
    }

    /**
     * Opens the specification and quantity chooser, after the goods has loaded and only for a
     * signed-in user.
     */
    private void chooseSpecification() {
        // goodsDetail is null until the detail answer has been parsed, so taps before then do
        // nothing.
        GoodsDetail goods = detailLoader.goodsDetail;
        if (goods == null) {
            return;
        }
        // Both a missing user and an empty id count as signed out; in that case the login screen
        // opens and the chooser does not.
        if (app.getUserInfo() == null || TextUtils.isEmpty(app.getUserInfo().getId())) {
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            new MessageToast(this, R.string.no_login).show();
            return;
        }
        Intent intent = new Intent(this, SpecificationActivity.class);
        // The stock is passed twice, as a number under "num" and as text under "store".
        intent.putExtra("num", detailLoader.stock);
        intent.putExtra("store", String.valueOf(detailLoader.stock));
        // Uses the same promotion-aware price the goods tab shows.
        intent.putExtra("price", price(goods));
        // The thumbnail url, or "" when the goods has no image.
        intent.putExtra("imgurl", goods.getImage() != null ? goods.getImage().getThumb() : "");
        startActivityForResult(intent, REQUEST_SPECIFICATION);
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a canceled chooser, sends nothing.
        if (requestCode == REQUEST_SPECIFICATION && (resultCode == ADD_TO_CART || resultCode == BUY_NOW)) {
            buyNow = resultCode == BUY_NOW;
            // The specification ids and quantity come from the CartManager singleton; the result
            // intent's data is not read.
            cartRequest.addToCart(goodsId, CartManager.getInstance().getSelectedSpecIds(),
                    CartManager.getInstance().goodsNum, objectId, recType);
        }
    }

    @Override
    public void onResponse(String url, String json, OperationResult result) {
        if ("goods/detail".equals(url)) {
            if (result.getSucceed() == 1) {
                // The page is filled before the cache write, so a parse error there leaves the
                // shown goods in place.
                showGoods();
                try {
                    // Stores the answer's "data" object under the goods id; a JSONException is
                    // swallowed because the page is already filled.
                    new DataCleaner(this).add(goodsId, new JSONObject(json).optJSONObject("data").toString());
                } catch (JSONException e) {
                }
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        } else if ("cart/create".equals(url)) {
            if (result.getSucceed() == 1) {
                // Buying at once goes straight to the cart, while a plain add only confirms with a
                // toast.
                if (buyNow) {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                } else {
                    new MessageToast(this, R.string.add_to_cart_succeed).show();
                }
            } else {
                new MessageToast(this, result.getErrorDesc()).show();
            }
        }
    }

    /**
     * Fills the goods tab and hands the goods to CartManager, which the specification chooser and
     * the description tab read.
     */
    private void showGoods() {
        GoodsDetail goods = detailLoader.goodsDetail;
        // A fresh ShownGoods is built on each answer and set on the singleton, replacing the
        // previous goods' values.
        CartManager.ShownGoods shown = new CartManager.ShownGoods();
        shown.price = price(goods);
        shown.properties = detailLoader.properties;
        shown.specification = detailLoader.specification;
        CartManager.getInstance().setGoods(shown);

        if (goods.getImage() != null) {
            ImageLoader2.getInstance(this).displayImage((ImageView) findViewById(R.id.goods_detail_image), goods.getImage().getUrl());
        }
        ((TextView) findViewById(R.id.goods_detail_name)).setText(goods.getName());
        ((TextView) findViewById(R.id.goods_detail_price)).setText(price(goods));
        TextView marketPrice = (TextView) findViewById(R.id.goods_detail_market_price);
        marketPrice.setText(goods.getMarketPrice());
        // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
        // strike-through.
        marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * The promotion price while the promotion runs (it has a price, has begun and has not ended),
     * as the home and the cart charge it; else the shop price.
     */
    private static String price(GoodsDetail goods) {
        // The current time in yyyy/MM/dd HH:mm:ss form is what CountdownUtil compares with each
        // promotion date.
        String now = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date());
        // A remaining time of "0" means the date has been reached: the start must read "0" and the
        // end must not.
        if (!TextUtils.isEmpty(goods.getPromotePrice())
                && "0".equals(CountdownUtil.getRemainTime(now, goods.getPromoteStartDate(), "", ""))
                && !"0".equals(CountdownUtil.getRemainTime(now, goods.getPromoteEndDate(), "", ""))) {
            return goods.getPromotePrice();
        }
        return goods.getShopPrice();
    }
}
