/*
 * Shows the user's cart, split by whether each shop delivers to the saved address. onCreateView
 * inflates once and reuses the view. initViews adds a header (local address and an out-of-range
 * notice) and a footer (shops out of range) around a pull-to-refresh list, and creates a
 * CartManager that reports to this fragment. onResume opens the login screen once per view
 * creation when no uid is stored, and requests the cart list when one is. A "cart/list" response
 * rebuilds both shop lists through refreshCartViews. Deleting a shop sends its goods' rec_ids as a
 * "cart/delete" request, and a successful delete requests the list again.
 */
package com.telnotix.module.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shopping.adapter.NewShoppingCartAdapter;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShoppingCartFragment extends BaseHomeFragment implements ResponseCallback, XListView.XListViewListener {

    /**
     * Kept across onCreateView calls, so a recreated view reuses the same hierarchy, header,
     * footer and listeners.
     */
    private View rootView;

    private FrameLayout localAddressLayout;
    private FrameLayout otherAddressLayout;
    private TextView localAddressText;
    private RelativeLayout outOfRangeLayout;
    private MyListView otherAddressList;

    /**
     * Created once, together with its listener registration, inside initViews; initViews runs only
     * on the first inflation, so the listener is not added twice.
     */
    private CartManager cartManager;

    /**
     * Limits the automatic login screen to one showing per onCreateView. onCreateView sets it to
     * true and onResume clears it after opening the login screen.
     */
    private boolean isFirstPopupLogin;

    public ShoppingCartFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.act_new_shop_car, null);
            initViews();
        }

        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        // 设置第一次弹出登录界面
        isFirstPopupLogin = true;

        return rootView;

    }

    private TextView goHomeButton;

    private FrameLayout emptyCartView;//空的购物车

    /**
     * List of shops in range; the header and footer views are part of it and scroll with its rows.
     */
    private XListView cartList;
    private NewShoppingCartAdapter shopAdapter;

    private FrameLayout cartNotEmptyView;//不是空的购物车

    private void initViews() {
        // 空购物车
        goHomeButton = (TextView) rootView.findViewById(R.id.shopcar_go_home);
        emptyCartView = (FrameLayout) rootView.findViewById(R.id.shop_car_null);

        // 非空购物车
        cartNotEmptyView = (FrameLayout) rootView.findViewById(R.id.shop_car_isnot);

        // Header and footer are inflated without a parent and are attached to cartList below.
        View topView = LayoutInflater.from(activity).inflate(R.layout.layout_shopcar_top, null);
        localAddressLayout = (FrameLayout) topView.findViewById(R.id.fl_shopcar_local_address);
        localAddressText = (TextView) topView.findViewById(R.id.tv_shopcar_local_address);
        outOfRangeLayout = (RelativeLayout) topView.findViewById(R.id.rl_shopcar_out_of_range);

        View bottomView = LayoutInflater.from(activity).inflate(R.layout.layout_shopcar_bottom, null);
        otherAddressLayout = (FrameLayout) bottomView.findViewById(R.id.fl_shopcar_other_address);
        otherAddressList = (MyListView) bottomView.findViewById(R.id.mlv_shopcar_other_address);

        cartList = (XListView) rootView.findViewById(R.id.shop_car_list);
        // Only pull-down refresh is used; pull-up loading is switched off and onLoadMore does
        // nothing.
        cartList.setPullLoadEnable(false);
        cartList.setPullRefreshEnable(true);
        cartList.setRefreshTime();
        // The id 1 is handed back to onRefresh and onLoadMore, which ignore it.
        cartList.setXListViewListener(this,1);

        // Added before any setAdapter call in refreshCartViews, which older ListView versions
        // require for header and footer views.
        cartList.addHeaderView(topView);
        cartList.addFooterView(bottomView);

        if (cartManager == null) {
            cartManager = new CartManager(activity);
            cartManager.addResponseListener(this);
        }

        goHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击进入首页按钮
                activity.selectTabOne();
            }
        });
    }


    /**
     * Collects the rec_id of each goods item in selectedGoods and sends them all in one delete
     * request. The result comes back to onResponse as "cart/delete".
     */
    private void removeCartItems() {
        int len = selectedGoods.size();
        ArrayList<String> recIds = new ArrayList<String>();
        for (int i = 0; i < len; i++) {
            recIds.add(selectedGoods.get(i).getRec_id());
        }
        cartManager.removeGoods((List) recIds);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reads the uid from "userInfo" preferences; an empty or missing value counts as logged
        // out.
        String uid = PreferenceUtils.getString(activity, "userInfo", "uid");

        // If the user comes back from login still without a uid, no second login screen opens
        // until the view is created again.
        if (TextUtils.isEmpty(uid) && isFirstPopupLogin) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
            isFirstPopupLogin = false;
        }

        goHomeButton.setText(R.string.shopcar_add);

        // The cart is requested only when a uid exists; otherwise the views keep whatever state
        // they had.
        if (!TextUtils.isEmpty(uid)) {
            cartManager.requestCartList(true);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onRefresh(int id) {
        // A pull-down reloads the cart; onResponse calls stopRefresh to end the indicator.
        cartManager.requestCartList(false);
    }

    @Override
    public void onLoadMore(int id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResponse(String urlString, String json, OperationResult result) {
        // Dispatches on the request path the manager reports.
        if (urlString.equals("cart/list")) {
            if (result.getSucceed() == 1) {

                // stopRefresh runs in both branches, so the refresh indicator ends whether the
                // request succeeds or fails.
                cartList.stopRefresh();
                cartList.setRefreshTime();

                refreshCartViews();


                // Passes the updated cart count to cartListener and asks the activity to refresh
                // its tabs.
                cartListener.onCartChanged(cartManager.cartCount);
                activity.refreshTabs();

            } else {
                cartList.stopRefresh();
                // A failed list request shows the empty-cart view.
                emptyCartView.setVisibility(View.VISIBLE);
                cartNotEmptyView.setVisibility(View.GONE);
            }

        } else if (urlString.equals("cart/delete")) {
            if (result.getSucceed() == 1) {
                // After a successful delete the list is requested again, so every view is rebuilt
                // from the new cart data.
                cartManager.requestCartList(false);

            } else {
                // Shows the error description from the failed delete.
                new MessageToast(activity, result.getErrorDesc()).show();
            }

        }
    }



    private NewShoppingCartAdapter otherAdapter;

    private void refreshCartViews() {
        // Both addresses come from "location" preferences; the located address wins over the POI
        // address. If both are missing, the header address is left as it was.
        ADDRESS locationAddress = PreferenceUtils.getObject(activity, "location", "address");

        ADDRESS poiAddress = PreferenceUtils.getObject(activity, "location", "poi_address");



        if (locationAddress != null) {
            localAddressLayout.setVisibility(View.VISIBLE);
            localAddressText.setText(locationAddress.getAddress());
        } else if (poiAddress != null) {
            localAddressLayout.setVisibility(View.VISIBLE);
            localAddressText.setText(poiAddress.getAddress());
        }

        // 有商品
        if (cartManager.shopItems.size() > 0) {

            // Whether the cart counts as empty depends only on shopItems, not on the in-range or
            // out-of-range lists.
            emptyCartView.setVisibility(View.GONE);
            cartNotEmptyView.setVisibility(View.VISIBLE);
        }else {// 没有商品

            emptyCartView.setVisibility(View.VISIBLE);
            cartNotEmptyView.setVisibility(View.GONE);
        }


        // 展示商家里超出配送范围的商家信息
        if (cartManager.outOfRangeShops.size() > 0) {
            // Shops out of range go in the footer list, which is hidden when there are none.
            otherAddressLayout.setVisibility(View.VISIBLE);
            otherAddressList.setVisibility(View.VISIBLE);


            // A new adapter is built on each refresh. The listeners read the otherAdapter field,
            // so a click resolves against the latest adapter.
            otherAdapter = new NewShoppingCartAdapter(activity, cartManager.outOfRangeShops);
            otherAddressList.setAdapter(otherAdapter);
            otherAdapter.setItemClickListener(new NewShoppingCartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, int postion) {
                    Intent intent = new Intent(activity,ShopGoodsFragmentActivity.class);
                    intent.putExtra("merchant_id",otherAdapter.getShopItem(postion).getSeller_id());
                    // Opens the shop with its seller id and a flag telling it the shop is out of
                    // range.
                    intent.putExtra("merchant_isOutOfRange",true);
                    startActivity(intent);
                }
            });
            otherAdapter.setItemDeleteListener(new NewShoppingCartAdapter.ItemDeleteListener() {
                @Override
                public void onItemDelete(View v, final int postion) {
                    String deleteText = resources.getString(R.string.delete);
                    String deleteTip = resources.getString(R.string.shopcar_remove_shop_sure);
                    final MyDialog dialog = new MyDialog(activity, deleteText, deleteTip);
                    dialog.show();
                    // Confirming deletes every goods item of that shop: selectedGoods is refilled
                    // with the shop's goods, then passed on to removeCartItems.
                    dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 处理删除操作;
                            selectedGoods.clear();
                            selectedGoods.addAll(otherAdapter.getShopItem(postion).getGoods_list());
                            removeCartItems();


                            dialog.dismiss();
                        }
                    });
                    dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击取消按钮
                            dialog.dismiss();
                        }
                    });
                }
            });


        } else {
            otherAddressLayout.setVisibility(View.GONE);
            otherAddressList.setVisibility(View.GONE);
        }

        // 显示在配送范围内的商家信息
        if (cartManager.inRangeShops.size() > 0) {
            // With at least one shop in range, the out-of-range notice is hidden.
            outOfRangeLayout.setVisibility(View.GONE);

            shopAdapter = new NewShoppingCartAdapter(activity, cartManager.inRangeShops);
            // Each refresh replaces the previous adapter, while the header and footer stay
            // attached.
            cartList.setAdapter(shopAdapter);
            shopAdapter.setItemClickListener(new NewShoppingCartAdapter.ItemClickListener() {
                @Override
                public void onItemClick(View v, int postion) {
                    Intent intent = new Intent(activity,ShopGoodsFragmentActivity.class);
                    intent.putExtra("merchant_id",shopAdapter.getShopItem(postion).getSeller_id());
                    // Opens the shop with its seller id and the "merchant_isCartListAtTop" flag.
                    intent.putExtra("merchant_isCartListAtTop",true);
                    startActivity(intent);
                }
            });
            shopAdapter.setItemDeleteListener(new NewShoppingCartAdapter.ItemDeleteListener() {
                @Override
                public void onItemDelete(View v, final int postion) {
                    String deleteText = resources.getString(R.string.delete);
                    String deleteTip = resources.getString(R.string.shopcar_remove_shop_sure);
                    final MyDialog dialog = new MyDialog(activity, deleteText, deleteTip);
                    dialog.show();
                    dialog.positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 处理删除操作;
                            selectedGoods.clear();
                            selectedGoods.addAll(shopAdapter.getShopItem(postion).getGoods_list());
                            removeCartItems();




                            dialog.dismiss();
                        }
                    });
                    dialog.negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 点击取消按钮
                            dialog.dismiss();
                        }
                    });
                }
            });
        } else {
            // A null adapter removes the in-range rows, and the out-of-range notice is shown.
            cartList.setAdapter(null);
            outOfRangeLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Goods queued for removal; the delete dialogs fill it just before removeCartItems reads it.
     */
    private ArrayList<GOODS_LIST> selectedGoods = new ArrayList<GOODS_LIST>();
}
