/*
 * Shows a bottom-anchored panel for choosing a goods' specification and quantity before adding it
 * to the cart or buying now. Image, price and stock come from the launching intent. The spec list
 * and the quantity both live in the shared CartManager, and the footer's minus/plus buttons and
 * text field keep CartManager.goodsNum in step. The total shown comes from
 * CartManager.getTotalPrice and is refreshed whenever the quantity text changes or a
 * SPECIFICATION_VALUE event is posted on EventBus. Closing with either action button returns a
 * distinct result code to the caller.
 */
package com.telnotix.module.goods;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.SPECIFICATION_VALUE;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.goods.adapter.CartManager;
import com.telnotix.module.goods.adapter.SpecificationAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.item.StreetItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SpecificationActivity extends BaseActivity {
    private TextView priceView, totalPriceView;
    private ListView specificationList;
    private SpecificationAdapter specAdapter;
    private boolean selected = false;
    private View footerView;
    private TextView sumButton, minButton, editNumView;
    public ImageView dismissView;
    private TextView addToCartView, buyNowView;
    ImageView specImage; // 商品图片
    private int stock;// 库存
    private SharedPreferences userPrefs;
    /**
     * These two result codes, with the isbynow extra, are how the calling activity tells "add to
     * cart" from "buy now".
     */
    private final int addCode = 10016;
    private final int buyNowCode = 10017;
    private float price = 0;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.specification_activity);
        // Registration here is paired with unregister in onDestroy; without it, onEvent never
        // receives SPECIFICATION_VALUE posts.
        EventBus.getDefault().register(this);
        String promoteTime = resources.getString(R.string.specific_inventory);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Intent intent = getIntent();
        // Each message carries a price delta in obj; the shown price becomes the base price plus
        // that delta, and the same formatted value is posted on EventBus as a StreetItem.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                priceView.setText(PriceUtils
                        .formatPrice("" + (price + PriceUtils.parsePrice(msg.obj.toString()))));
                EventBus.getDefault().post(new StreetItem(PriceUtils.formatPrice("" + (price + PriceUtils.parsePrice(msg.obj.toString()))), 1000));
            }
        };
        userPrefs = getSharedPreferences("userInfo", MODE_PRIVATE);
        // With no "num" extra stock is 0, so the plus button never increments.
        stock = intent.getIntExtra("num", 0);
        dismissView = (ImageView) findViewById(R.id.spec_dismiss);
        dismissView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        specificationList = (ListView) findViewById(R.id.specification_list);
        specImage = (ImageView) findViewById(R.id.spec_img);
        ImageLoader2.getInstance(SpecificationActivity.this).displayImage(specImage, intent.getStringExtra("imgurl"));
        priceView = (TextView) findViewById(R.id.spec_fee);
        TextView store = (TextView) findViewById(R.id.spec_stock);
        priceView.setText(intent.getStringExtra("price"));
        // This price label is not a number, so parsing is skipped and the base price is 0.
        if ("免费".equals(intent.getStringExtra("price")))
            price = 0;
        else
            price = PriceUtils.parsePrice(intent.getStringExtra("price"));
        store.setText(promoteTime + "：" + intent.getStringExtra("store"));
        // The quantity controls live in this footer, so they scroll as the last list row rather
        // than being fixed on screen.
        footerView = LayoutInflater.from(this).inflate(R.layout.add_item_component, null);
        specificationList.addFooterView(footerView);
        // The adapter gets the handler, so the adapter's messages update the displayed price.
        specAdapter = new SpecificationAdapter(this, CartManager.getInstance().goodsDetail.specification, handler);
        specificationList.setAdapter(specAdapter);
        // 调整高度
        fitListViewHeight(specificationList);
        addToCartView = (TextView) findViewById(R.id.spec_add_to_cart);
        addToCartView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("isbynow", false);
                // The result code alone separates the two actions; the isbynow extra repeats the
                // same choice.
                setResult(addCode, intent);
                SpecificationActivity.this.finish();
            }
        });
        buyNowView = (TextView) findViewById(R.id.spec_buy_now);
        buyNowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent();
                intent.putExtra("isbynow", true);
                setResult(buyNowCode, intent);
                SpecificationActivity.this.finish();
            }
        });
        totalPriceView = (TextView) footerView.findViewById(R.id.good_total_price);
        minButton = (TextView) footerView.findViewById(R.id.shop_car_item_min);
        minButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Keeps the quantity at least 1: at 1, 1 - 1 = 0 is not > 0, so nothing changes.
                // Setting the text fires the watcher, which refreshes the total.
                if (CartManager.getInstance().goodsNum - 1 > 0) {
                    CartManager.getInstance().goodsNum--;
                    editNumView.setText(String.valueOf(CartManager.getInstance().goodsNum));
                }
            }
        });
        sumButton = (TextView) footerView.findViewById(R.id.shop_car_item_sum);
        // Blocks reaching past stock: with stock 5, a count of 4 becomes 5, while a count of 5 (5
        // > 4) shows the understock toast.
        sumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 库存检查
                if (CartManager.getInstance().goodsNum > stock - 1) {
                    String sumNum = SpecificationActivity.this.getBaseContext().getResources()
                            .getString(R.string.understock);
                    MessageToast toast = new MessageToast(SpecificationActivity.this, sumNum);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    CartManager.getInstance().goodsNum++;
                    editNumView.setText(String.valueOf(CartManager.getInstance().goodsNum));
                }
            }
        });
        // The button listeners above use editNumView, which is only assigned here; that is fine
        // because clicks come after onCreate returns.
        editNumView = (TextView) footerView.findViewById(R.id.shop_car_item_editNum);
        // The text is set before the watcher is attached, so this first value doesn't trigger it;
        // the explicit updateTotalPrice at the end of onCreate covers that.
        editNumView.setText(String.valueOf(CartManager.getInstance().goodsNum));
        editNumView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (value.length() > 0) {
                    // Empty text is skipped, so clearing the field leaves goodsNum at its last
                    // value until a number is entered.
                    CartManager.getInstance().goodsNum = Integer.valueOf(value);
                    updateTotalPrice();
                }
            }
        });
        updateTotalPrice();

    }

    void updateTotalPrice() {
        String totoalPricew = SpecificationActivity.this.getBaseContext().getResources()
                .getString(R.string.total_price) + CartManager.getInstance().getTotalPrice();
        totalPriceView.setText(totoalPricew);
    }

    @Subscribe
    public void onEvent(Object event) {
        // The exact-class comparison means only SPECIFICATION_VALUE itself triggers a recompute;
        // other posts, including this screen's own StreetItem, are ignored.
        if (event.getClass() == SPECIFICATION_VALUE.class) {
            updateTotalPrice();
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_up_in, R.anim.push_up_out);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点返回键执行后退
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            // Called after finish(), this replaces the push-up transition that finish() just set,
            // so the back key plays its own animation.
            this.overridePendingTransition(R.anim.my_alpha_action, R.anim.my_scale_finish);
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public void fitListViewHeight(ListView listView) {
        // 获取屏幕的高度
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeightOfListView = 0;
        // Because a footer was added, getAdapter returns a wrapper whose count includes the
        // footer, so the quantity controls are measured too.
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View childView = listAdapter.getView(i, null, listView);
            // Measure specs of 0 mean unspecified, so each row reports its natural height
            // regardless of the list's width.
            childView.measure(0, 0);
            totalHeightOfListView += childView.getMeasuredHeight();
        }
        // 获取Listview的layout params
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // 根据屏幕和listview 高度动态调整listview 以保证 button 显示
        if ((screenHeight - totalHeightOfListView) < (int) (screenHeight * 14.0 / 25)) {
            // The list is capped so at least 14/25 of the screen is left free; with a 2500 px
            // screen and 1500 px of rows, 1000 < 1400, so the height becomes 2500 - 1400 = 1100.
            // Shorter content keeps its layout height.
            params.height = screenHeight - (int) (screenHeight * 14.0 / 25);
        }
        listView.setLayoutParams(params);// 为listview 赋值layout params
    }
}
