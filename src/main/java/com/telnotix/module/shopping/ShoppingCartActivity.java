/*
 * Shows the signed-in user's cart, loaded through CartManager, in three possible states. Shops in
 * range fill the main pull-to-refresh list, out-of-range shops fill a footer list, and an
 * empty-cart panel shows when there are no shop items. onResume sends the user to login once if no
 * uid is stored, and requests the cart whenever a uid exists. Pull-to-refresh requests it again.
 * Replies arrive in onResponse, keyed by request name: "cart/list" redraws through refreshCart,
 * and "cart/delete" requests the list again. Deleting a shop asks for confirmation first, then
 * removes all of that shop's goods in one call.
 */
package com.telnotix.module.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.home.HomeMainActivity;
import com.telnotix.module.shopping.adapter.NewShoppingCartAdapter;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

public class ShoppingCartActivity extends BaseActivity implements ResponseCallback, XListView.XListViewListener {

    /**
     * cartContentLayout and emptyCartLayout are always toggled as a pair, so exactly one of them
     * is visible after any list response.
     */
    private FrameLayout cartContentLayout;
    private FrameLayout emptyCartLayout;
    private TextView goHomeButton;

    /**
     * These views live in the header inflated in initViews, not in the activity layout.
     */
    private FrameLayout localAddressLayout;
    private TextView localAddressText;
    private XListView cartListView;
    /**
     * Adapter for in-range shops. It is kept across refreshes and reset to null when no in-range
     * shops remain.
     */
    private NewShoppingCartAdapter cartAdapter;
    private CartManager cartManager;

    private RelativeLayout outOfRangeLayout;
    /**
     * These views live in the list footer.
     */
    private FrameLayout otherAddressLayout;
    private MyListView otherAddressList;
    private NewShoppingCartAdapter otherAdapter;

    //login
    private boolean needLogin;


    //为了删除
    private ArrayList<GOODS_LIST> pendingGoods = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_new_shop_car);

        // Reset on every creation, so the login screen opens at most once per instance of this
        // activity.
        needLogin = true;

        initViews();

    }

    private void initViews() {
        goHomeButton = (TextView) findViewById(R.id.shopcar_go_home);

        emptyCartLayout = (FrameLayout) findViewById(R.id.shop_car_null);
        cartContentLayout = (FrameLayout) findViewById(R.id.shop_car_isnot);

        // The header and footer are inflated without a parent, so their child views are found on
        // topView and bottomView rather than through the activity.
        View topView = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.layout_shopcar_top, null);
        localAddressLayout = (FrameLayout) topView.findViewById(R.id.fl_shopcar_local_address);
        localAddressText = (TextView) topView.findViewById(R.id.tv_shopcar_local_address);
        outOfRangeLayout = (RelativeLayout) topView.findViewById(R.id.rl_shopcar_out_of_range);

        View bottomView = LayoutInflater.from(ShoppingCartActivity.this).inflate(R.layout.layout_shopcar_bottom, null);
        otherAddressLayout = (FrameLayout) bottomView.findViewById(R.id.fl_shopcar_other_address);
        otherAddressList = (MyListView) bottomView.findViewById(R.id.mlv_shopcar_other_address);

        cartListView = (XListView) findViewById(R.id.shop_car_list);
        // Only pull-down refresh is enabled; pulling up to load more does nothing, and onLoadMore
        // is empty.
        cartListView.setPullLoadEnable(false);
        cartListView.setPullRefreshEnable(true);
        cartListView.setRefreshTime();
        cartListView.setXListViewListener(this, 1);
        // The header and footer are attached here, before refreshCart ever sets an adapter on this
        // list.
        cartListView.addHeaderView(topView);
        cartListView.addFooterView(bottomView);

        // Created once per activity, with this activity as the callback, so all cart replies reach
        // onResponse.
        if (cartManager == null) {
            cartManager = new CartManager(ShoppingCartActivity.this);
            cartManager.setResponseCallback(this);
        }

        goHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShoppingCartActivity.this, HomeMainActivity.class);
                // CLEAR_TOP drops any activities above an existing home screen in the task instead
                // of stacking a new copy on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                ShoppingCartActivity.this.finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });

        TextView title = (TextView) findViewById(R.id.shopcar_topview);
        title.setText(R.string.shopcar_shopcar);

        ImageView left_back = (ImageView) findViewById(R.id.topview_left_back);
        left_back.setVisibility(View.VISIBLE);
        left_back.setImageResource(R.drawable.header_back_arrow);
        left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShoppingCartActivity.this.finish();
            }
        });

    }


    //删除商品
    private void deleteGoods() {
        // Example: a shop whose goods have rec_ids "a" and "b" leads to a single removeGoods(["a",
        // "b"]) call. Its reply comes back as "cart/delete".
        int size = pendingGoods.size();
        ArrayList<String> rec_id_list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            rec_id_list.add(pendingGoods.get(i).getRec_id());
        }

        cartManager.removeGoods(rec_id_list);
    }


    // 验证登录，是否需要登录
    @Override
    public void onResume() {
        super.onResume();

        String uid = PreferenceUtils.getString(ShoppingCartActivity.this, "userInfo", "uid");

        // Example: on the first resume with no uid, login opens and needLogin becomes false. If
        // the user returns still signed out, there is no second prompt and no cart request.
        if (TextUtils.isEmpty(uid) && needLogin) {
            Intent intent = new Intent(ShoppingCartActivity.this, LoginActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            needLogin = false;
        }

        goHomeButton.setText(R.string.shopcar_add);
        if (!TextUtils.isEmpty(uid)) {
            // The cart is only requested for a signed-in user, so a signed-out user sees whatever
            // the layouts last showed.
            cartManager.requestCartList(true);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //下拉刷新
    @Override
    public void onRefresh(int id) {
        // Pull-to-refresh reloads the cart; the reply is handled in onResponse like any other list
        // reply.
        cartManager.requestCartList(false);
    }

    //好像没用到
    @Override
    public void onLoadMore(int id) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    // //会调的方法 对应上面的onResume
    @Override
    public void onResponse(String request, String apiName, OperationResult result) {
        // Replies are told apart by the request string. Names other than these two are ignored.
        if (request.equals("cart/list")) {
            if (result.getSucceed() == 1) {
                // On success, the refresh indicator stops, the screen is redrawn from cartManager,
                // and the app-wide cart count is updated from cartCount.
                cartListView.stopRefresh();
                cartListView.setRefreshTime();
                refreshCart();
                app.setCarGoodsNum(cartManager.cartCount);
            } else {
                // A failed list request shows the empty panel instead of the content.
                emptyCartLayout.setVisibility(View.VISIBLE);
                cartContentLayout.setVisibility(View.GONE);
            }
        } else if (request.equals("cart/delete")) {
            if (result.getSucceed() == 1) {
                // After a successful delete, the list is fetched again so the screen matches the
                // server.
                cartManager.requestCartList(false);
            } else {
                // On failure, the server's error text is shown and the cart is left as displayed.
                MessageToast messageToast = new MessageToast(this, result.getErrorDesc());
                messageToast.show();
            }
        }

    }

    //刷新购物车
    private void refreshCart() {

        // Both addresses come from the "location" preferences. The current address takes priority
        // over the POI one; with neither, the address row is left unchanged.
        ADDRESS curAddress = PreferenceUtils.readObject(this, "location", "address");
        ADDRESS poitAddress = PreferenceUtils.readObject(this, "location", "poi_address");
        if (curAddress != null) {
            localAddressLayout.setVisibility(View.VISIBLE);
            localAddressText.setText(curAddress.getAddress());
        } else if (poitAddress != null) {
            localAddressLayout.setVisibility(View.VISIBLE);
            localAddressText.setText(poitAddress.getAddress());
        }

        // The empty and content layouts follow shopItems. outOfRangeShops and inRangeShops are
        // handled separately below.
        if (cartManager.shopItems.size() > 0) {
            emptyCartLayout.setVisibility(View.GONE);
            cartContentLayout.setVisibility(View.VISIBLE);
        } else {
            emptyCartLayout.setVisibility(View.VISIBLE);
            cartContentLayout.setVisibility(View.GONE);
        }

        // The out-of-range adapter and its listeners are rebuilt on every refresh from
        // cartManager.outOfRangeShops.
        if (cartManager.outOfRangeShops.size() > 0) {
            otherAddressLayout.setVisibility(View.VISIBLE);
            otherAddressList.setVisibility(View.VISIBLE);
            otherAdapter = new NewShoppingCartAdapter(ShoppingCartActivity.this, cartManager.outOfRangeShops);
            otherAddressList.setAdapter(otherAdapter);

            otherAdapter.setItemClickListener(new NewShoppingCartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int id) {
                    Intent intent = new Intent(ShoppingCartActivity.this, ShopGoodsFragmentActivity.class);
                    intent.putExtra("merchant_id", otherAdapter.getShopItem(id).getSeller_id());
                    // The shop screen is told the merchant is outside the delivery range.
                    intent.putExtra("merchant_isOutOfRange", true);
                    startActivity(intent);
                }
            });

            otherAdapter.setItemDeleteListener(new NewShoppingCartAdapter.ItemDeleteListener() {
                @Override
                public void onItemDelete(View view, int position) {
                    String deleteTitle = AppResources.getString(R.string.delete);
                    String quitNote = AppResources.getString(R.string.shopcar_remove_shop_sure);

                    final MyDialog myDialog = new MyDialog(ShoppingCartActivity.this, deleteTitle, quitNote);
                    myDialog.showDialog();
                    myDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cleared first, so only the goods of the shop being confirmed are
                            // deleted.
                            pendingGoods.clear();
                            pendingGoods.addAll(otherAdapter.getShopItem(position).getGoods_list());
                            deleteGoods();
                            myDialog.dismissDialog();
                        }
                    });
                    myDialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismissDialog();
                        }
                    });
                }
            });
        } else {
            otherAddressLayout.setVisibility(View.GONE);
            otherAddressList.setVisibility(View.GONE);
        }

        // In-range shops hide the out-of-range notice in the header and fill the main list.
        if (cartManager.inRangeShops.size() > 0) {
            outOfRangeLayout.setVisibility(View.GONE);
            // Built when missing (first refresh, or after the in-range list emptied); otherwise
            // reused and set on the list again.
            if (cartAdapter == null) {
                cartAdapter = new NewShoppingCartAdapter(ShoppingCartActivity.this, cartManager.inRangeShops);
            }
            cartListView.setAdapter(cartAdapter);
            // Listeners are set again on every refresh, replacing the previous ones on the reused
            // adapter.
            cartAdapter.setItemClickListener(new NewShoppingCartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(ShoppingCartActivity.this, ShopGoodsFragmentActivity.class);
                    intent.putExtra("merchant_id", cartAdapter.getShopItem(position).getSeller_id());
                    // Opened from the main in-range list, so the shop screen gets the cart-at-top
                    // flag instead of the out-of-range flag.
                    intent.putExtra("merchant_isCartListAtTop", true);
                    startActivity(intent);
                }
            });

            cartAdapter.setItemDeleteListener(new NewShoppingCartAdapter.ItemDeleteListener() {
                @Override
                public void onItemDelete(View view, int position) {
                    String deleteTitle = AppResources.getString(R.string.delete);
                    String quitNote = AppResources.getString(R.string.shopcar_remove_shop_sure);

                    final MyDialog myDialog = new MyDialog(ShoppingCartActivity.this, deleteTitle, quitNote);
                    myDialog.showDialog();
                    myDialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pendingGoods.clear();
                            // Looks the shop up by the position the delete was reported for, then
                            // sends all of its goods' rec_ids together.
                            pendingGoods.addAll(cartAdapter.getShopItem(position).getGoods_list());
                            deleteGoods();
                            myDialog.dismissDialog();
                        }
                    });
                    myDialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            myDialog.dismissDialog();
                        }
                    });
                }
            });
        } else {
            // With no local goods, the out-of-range header is shown and the main adapter is
            // cleared, so the next refresh with local goods builds it again.
            outOfRangeLayout.setVisibility(View.VISIBLE);
            cartAdapter = null;
            cartListView.setAdapter(null);
        }

    }
}
