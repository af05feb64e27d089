/*
 * Runs the shopping cart screen. It shows the cart's items grouped by seller through
 * ShopCartAdapter, with a delivery address in a list header and in a bottom bar. Adapter actions
 * arrive as Messages on handler (what = action code, arg1 = shop index, arg2 = goods index) and
 * become CartManager requests. Replies come back through onResponse, which redraws the list,
 * recounts quantities and pushes the count to cartCountListener and the home tabs. onResume reads
 * the login uid and the stored addresses and then loads the cart, so initViews must already have
 * created the views and cartService; onActivityResult reloads after checkout (request 1) and after
 * address screens (request 2).
 */
package com.telnotix.module.home.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.ADDRESS;
import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.base.model.NEWGOODITEM;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.AddressDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.location.AddAddressActivity;
import com.telnotix.module.location.LocationActivity;
import com.telnotix.module.shopping.BalanceFragmentActivity;
import com.telnotix.module.shopping.adapter.ShopCartAdapter;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 购物车
 */
public class OldShoppingCartFragment extends BaseHomeFragment implements ResponseCallback, XListView.IXListViewListener {
    /**
     * Kept across onCreateView calls, so inflation and initViews run only the first time; later
     * calls reuse the same tree and its listeners.
     */
    private View rootView;
    /**
     * Pull-to-refresh list whose first row is addressHeaderLayout; its rows come from adapter.
     */
    private XListView listView;
    /**
     * emptyLayout and contentLayout are always switched as a pair, so exactly one of them is
     * visible after any update in this class.
     */
    private FrameLayout emptyLayout;
    private FrameLayout contentLayout;

    /**
     * 类实例
     */
    private CartManager cartService; // 购物车实例
    /**
     * Built over cartService.shopItems; its row buttons post codes 1 to 8 to handler and its shop
     * buttons go to the ItemClickListener set in initViews.
     */
    private ShopCartAdapter adapter;
    private AddressApi addressManager;

    /**
     * 处理函数
     */
    public Handler handler;

    //回到首页按钮
    private TextView goShoppingButton;

    // 页面icon
    private ImageView backButton;

    // 数组
    private ArrayList<GOODS_LIST> selectedGoods = new ArrayList<GOODS_LIST>();
    private ArrayList<GOODS_LIST> checkedGoods = new ArrayList<GOODS_LIST>();
    private ArrayList<GOODS_LIST> tempGoods = new ArrayList<GOODS_LIST>();

    private StringBuffer textBuffer = new StringBuffer();
    // Strings
    private ArrayList<String> checkedRecIds = new ArrayList<String>();
    private String yuanUnit;
    //收货地址中间显示的页面
    private LinearLayout addressHeaderLayout;
    /**
     * Row inside the list header; tapping it opens LocationActivity with request code 2.
     */
    private LinearLayout sendLayout;

    //底部显示结算的栏目的收货地址中间显示的页面
    private LinearLayout sendLayout2;
    /**
     * Bottom bar that repeats the header address; onResume always makes it visible.
     */
    private LinearLayout addressLayout2;

    /**
     * Starts true and each successful cart reply sets it true again; while false, quantity and
     * delete messages only show a network toast and send no request.
     */
    private boolean networkOk = true;

    // 是否需要跳转登录页面
    private boolean shouldShowLogin;

    // 页头
    private TextView tvAddressNameMobile;
    /**
     * Header and footer views are kept in pairs (tvCarAddress/tvCarAddress2,
     * tvAddressNameMobile/tvAddressNameMobile2) and every branch below writes both with the same
     * text.
     */
    private TextView tvCarAddress;
    private TextView tvAddressNameMobile2;
    private TextView tvCarAddress2;

    //判断是否登录，用于是否显示未登录界面
    private String uid;

    // 本地地址和接口传递的地址
    private ADDRESS address;
    /**
     * Used only when no "address" object is stored; both are read from the "location" preferences
     * each time they are needed, not cached between screens.
     */
    private ADDRESS poiAddress;
    // 新增地址提示窗
    private AddressDialog addressDialog;

    public ArrayList<SIMPLEGOODS> simpleGoods = new ArrayList<SIMPLEGOODS>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the same rootView on each call; initViews runs only when the view is first inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.act_shop_car, null);
            initViews();
        }
        //避免绘制视图时视图已加入其它控件
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still be attached to the container from an earlier call, and
        // adding a view that already has a parent throws, so it is detached first.
        if (parent != null) {
            parent.removeView(rootView);
        }
        shouldShowLogin = true;
        return rootView;
    }

    /**
     * Looks up all views, wires the address rows, the list, the message handler, the cart service
     * and the adapter, then the buttons; cartService must exist before the adapter because the
     * adapter is built over cartService.shopItems.
     */
    private void initViews() {
        goShoppingButton = (TextView) rootView.findViewById(R.id.shopcar_go_home);
        emptyLayout = (FrameLayout) rootView.findViewById(R.id.shop_car_null);
        contentLayout = (FrameLayout) rootView.findViewById(R.id.shop_car_isnot);

        //获取配送地址控件
        addressHeaderLayout = (LinearLayout) LayoutInflater.from(homeActivity).inflate(R.layout.layout_car_address, null);
        // The header layout is inflated with no parent so it can be passed to
        // listView.addHeaderView below.
        sendLayout = (LinearLayout) addressHeaderLayout.findViewById(R.id.ll_car_send);
        tvAddressNameMobile = (TextView) addressHeaderLayout.findViewById(R.id.tv_address_name_mobile);
        tvCarAddress = (TextView) addressHeaderLayout.findViewById(R.id.tv_car_address);

        // 对底部的地址操作
        addressLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_layout_address2);
        sendLayout2 = (LinearLayout) rootView.findViewById(R.id.ll_car_send2);
        tvAddressNameMobile2 = (TextView) rootView.findViewById(R.id.tv_address_name_mobile2);
        tvCarAddress2 = (TextView) rootView.findViewById(R.id.tv_car_address2);
        sendLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(homeActivity, LocationActivity.class);
                // Request code 2 is handled in onActivityResult: on RESULT_OK the stored addresses
                // are re-read, shown and the cart is reloaded.
                startActivityForResult(intent, 2);
            }
        });
        sendLayout2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(homeActivity, LocationActivity.class);
                startActivityForResult(intent, 2);
            }
        });

        /** 购物车初始化 **/
        listView = (XListView) rootView.findViewById(R.id.shop_car_list);
        // Only pull-to-refresh is enabled, which calls onRefresh; loading more is off, so
        // onLoadMore stays empty.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);
        listView.setRefreshTime();
        // The id 1 is passed back to onRefresh and onLoadMore, which ignore it.
        listView.setXListViewListener(this, 1);
        listView.addHeaderView(addressHeaderLayout);

        // Action codes: 1, 2 and 3 send a quantity, 4 deletes one goods item, 5 and 6 check or
        // uncheck all goods of a seller, 7 and 8 check or uncheck one goods item; any other code
        // is ignored.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // Codes 1, 2 and 3 are treated alike: the request carries whatever goods_number
                // the adapter's item holds when the message runs.
                if (msg.what == 1 || msg.what == 3 || msg.what == 2) {
                    // 修改商品数量
                    if (networkOk) {
                        // arg1 picks the shop and arg2 the goods item inside it; an index outside
                        // the lists throws IndexOutOfBoundsException.
                        GOODS_LIST goods = adapter.shopItems.get(msg.arg1).getGoods_list().get(msg.arg2);
                        // The view is not redrawn here; onResponse redraws on success, or shows
                        // the error and reloads the list on failure.
                        cartService.updateCartGoods(null, goods.getRec_id(), goods.getGoods_number());
                    } else {
                        MessageToast mToast = new MessageToast(homeActivity, resources.getString(R.string.network_problem));
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                    }
                } else if (msg.what == 4) {
                    // 删除单个商品
                    if (networkOk) {
                        GOODS_LIST goods = adapter.shopItems.get(msg.arg1).getGoods_list().get(msg.arg2);
                        ArrayList<String> recIds = new ArrayList<String>();
                        recIds.add(goods.getRec_id());
                        // The single rec_id goes through the same list form that
                        // deleteSelectedGoods uses for a whole shop.
                        cartService.removeGoods(recIds);
                        // Totals are recomputed at once from the adapter's current items, before
                        // the server has answered.
                        calculateTotal();
                    } else {
                        MessageToast mToast = new MessageToast(homeActivity, resources.getString(R.string.network_problem));
                        mToast.setGravity(Gravity.CENTER, 0, 0);
                        mToast.show();
                    }
                } else if (msg.what == 5) {
                    // Codes 5 and 6 read the shop from cartService.shopItems, not from the
                    // adapter, and send every rec_id of that seller in one request.
                    String sellerId = cartService.shopItems.get(msg.arg1).getSeller_id();
                    // 选中该商家的所有商品
                    cartService.checkAllCartGoods(null, cartService.getSellerRecIds(sellerId), true);
                } else if (msg.what == 6) {
                    String sellerId = cartService.shopItems.get(msg.arg1).getSeller_id();
                    // 取消选择该商家的所有商品
                    cartService.checkAllCartGoods(null, cartService.getSellerRecIds(sellerId), false);
                } else if (msg.what == 7) {
                    // Codes 7 and 8 change the checked flag of a single rec_id.
                    String recId = cartService.shopItems.get(msg.arg1).getGoods_list().get(msg.arg2).getRec_id();
                    cartService.checkCartGoods(null, recId, true);
                } else if (msg.what == 8) {
                    String recId = cartService.shopItems.get(msg.arg1).getGoods_list().get(msg.arg2).getRec_id();
                    cartService.checkCartGoods(null, recId, false);
                }
            }

        };

        // Created only when absent, so this fragment registers as a response listener only once
        // per CartManager.
        if (cartService == null) {
            cartService = new CartManager(homeActivity);
            cartService.addResponseListener(this);
        }

        if (adapter == null) {
            adapter = new ShopCartAdapter(homeActivity, cartService.shopItems);
        }
        // The handler is recreated on every initViews run, so it is given to the adapter even when
        // the adapter already exists.
        adapter.setHandler(handler);
        listView.setAdapter(adapter);
        //侦听adapter中的点击事件
        adapter.setItemClickListener(new ShopCartAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                String title = resources.getString(R.string.delete);
                String message = resources.getString(R.string.shopcar_remove_shop_sure);

                if (view.getId() == R.id.tv_to_balance) {
                    //删除商家
                    if (adapter.getShopItem(position).isEdit()) {
                        final MyDialog dialog = new MyDialog(homeActivity, title, message);
                        dialog.show();
                        dialog.confirmButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectedGoods.clear();
                                // Every goods item of the shop is deleted, checked or not.
                                selectedGoods.addAll(adapter.getShopItem(position).getGoods_list());
                                deleteSelectedGoods();
                                dialog.dismiss();
                            }
                        });
                        dialog.cancelButton.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    } else {
                        //跳转至结算界面
                        ArrayList<GOODS_LIST> shopGoods = adapter.getShopItem(position).getGoods_list();
                        // Reused list: it is cleared so only this shop's checked rec_ids go to
                        // checkout.
                        checkedRecIds.clear();
                        GOODS_LIST goods;
                        // 获取checked的goods_list
                        for (int i = 0; i < shopGoods.size(); i++) {
                            goods = shopGoods.get(i);
                            // Only the string "1" counts as checked; a null flag throws
                            // NullPointerException.
                            if (goods.getIs_checked().equals("1")) {
                                checkedRecIds.add(goods.getRec_id());
                            }
                        }

                        if (checkedRecIds.size() > 0) {
                            // Addresses are read again here so a change made on another screen is
                            // used without waiting for onResume.
                            address = (ADDRESS) PreferenceUtils.getObject(homeActivity, "location", "address");
                            poiAddress = (ADDRESS) PreferenceUtils.getObject(homeActivity, "location", "poi_address");
                            if (address != null) {
                                // Only an address with a non-zero id is sent to checkout; with id
                                // 0 the dialog below shows its text and offers to add an address
                                // or pick a location.
                                if (address.getId() != 0) {
                                    Intent intent = new Intent(homeActivity, BalanceFragmentActivity.class);
                                    intent.putExtra("address_id", address.getId() + "");
                                    intent.putExtra("rec_ids", checkedRecIds);
                                    // Request code 1: onActivityResult clears the checked flags
                                    // and reloads the cart whatever result code checkout returns.
                                    startActivityForResult(intent, 1);
                                } else {
                                    addressDialog = new AddressDialog(homeActivity);
                                    addressDialog.addressText.setText(address.getAddress());
                                    addressDialog.addButton.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(homeActivity, AddAddressActivity.class);
                                            // The flag fromDialog tells AddAddressActivity how it
                                            // was opened; its result comes back under request code
                                            // 2 like the location picker.
                                            intent.putExtra("fromDialog", true);
                                            startActivityForResult(intent, 2);
                                            addressDialog.dismiss();
                                        }
                                    });
                                    addressDialog.locateButton.setOnClickListener(new OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(homeActivity, LocationActivity.class);
                                            startActivityForResult(intent, 2);
                                            addressDialog.dismiss();
                                        }
                                    });
                                    addressDialog.show();
                                }
                            } else if (poiAddress != null) {
                                addressDialog = new AddressDialog(homeActivity);
                                addressDialog.addressText.setText(poiAddress.getAddress());
                                addressDialog.addButton.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(homeActivity, AddAddressActivity.class);
                                        intent.putExtra("fromDialog", true);
                                        startActivityForResult(intent, 2);
                                        addressDialog.dismiss();
                                    }
                                });
                                addressDialog.locateButton.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(homeActivity, LocationActivity.class);
                                        startActivityForResult(intent, 2);
                                        addressDialog.dismiss();
                                    }
                                });
                                addressDialog.show();
                            } else {
                                // Neither a stored address nor a located place exists.
                                MessageToast mToast = new MessageToast(homeActivity, resources.getString(R.string.set_address));
                                mToast.setGravity(Gravity.CENTER, 0, 0);
                                mToast.show();
                            }
                        } else {
                            // The shop has no checked goods, so checkout is not started.
                            MessageToast mToast = new MessageToast(homeActivity, resources.getString(R.string.choose_nothing));
                            mToast.setGravity(Gravity.CENTER, 0, 0);
                            mToast.show();
                        }
                    }
                } else if (view.getId() == R.id.iv_shop_delete) {
                    // Unlike tv_to_balance, this delete button asks for confirmation whether or
                    // not the shop is in edit mode.
                    final MyDialog dialog = new MyDialog(homeActivity, title, message);
                    dialog.show();
                    dialog.confirmButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            selectedGoods.clear();
                            selectedGoods.addAll(adapter.getShopItem(position).getGoods_list());
                            deleteSelectedGoods();
                            dialog.dismiss();
                        }
                    });
                    dialog.cancelButton.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            }
        });

        //跳转到首页
        goShoppingButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the first home tab to add goods.
                homeActivity.selectTabOne();
            }
        });

        // 页面操作
        backButton = (ImageView) rootView.findViewById(R.id.top_view_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.open_slide);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                homeActivity.dl.open();
            }
        });

        yuanUnit = getResources().getString(R.string.yuan_unit);
    }

    /**
     * Sends one remove request for the rec_ids of all goods in selectedGoods, in list order, and
     * then recomputes totals from the adapter's current items.
     */
    private void deleteSelectedGoods() {
        GOODS_LIST goods;
        int len = selectedGoods.size();
        ArrayList<String> recIds = new ArrayList<String>();
        for (int i = 0; i < len; i++) {
            goods = selectedGoods.get(i);
            recIds.add(goods.getRec_id());
        }
        // An empty selectedGoods still sends a request with an empty list.
        cartService.removeGoods(recIds);
        calculateTotal();
    }

    /**
     * 刷新购物车页面
     */
    @SuppressLint("NewApi")
    public void refreshCartView() {
        // An empty cart always shows the empty layout; a non-empty cart shows content only when a
        // uid is stored, for example 2 shops with no uid still show the empty layout.
        if (cartService.shopItems.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(uid)) {
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
            }

            // The adapter is pointed at the current shopItems only when the cart is not empty.
            adapter.setShopItems(cartService.shopItems);
            adapter.notifyDataSetChanged();
        }
        // Runs in both branches, so cartService.cartCount is updated before onResponse passes it
        // on.
        calculateTotal();
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty or missing uid is treated as logged out.
        uid = PreferenceUtils.getString(homeActivity, "userInfo", "uid");

        if (TextUtils.isEmpty(uid)) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            if (shouldShowLogin) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Must follow startActivity so the slide-up animation applies to the login screen.
                getActivity().overridePendingTransition(R.anim.push_buttom_in,R.anim.push_buttom_out);
                shouldShowLogin = false;
            }
        } else {
            emptyLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }

        addressLayout2.setVisibility(View.VISIBLE);
        goShoppingButton.setText(R.string.shopcar_add);
        // Display order: stored address first, then the located place, else all address text is
        // cleared.
        address = (ADDRESS) PreferenceUtils.getObject(homeActivity, "location", "address");
        poiAddress = (ADDRESS) PreferenceUtils.getObject(homeActivity, "location", "poi_address");
        if (address != null) {
            //有地址的话显示
            //判断地址中部有具体地址的话，拼接
            if (!TextUtils.isEmpty(address.getAddress_info())) {
                // The detail text is appended with no separator, e.g. "Main St" and "No. 5" show
                // as "Main StNo. 5".
                tvCarAddress.setText(address.getAddress() + address.getAddress_info());
                tvCarAddress2.setText(address.getAddress() + address.getAddress_info());
            } else {
                tvCarAddress.setText(address.getAddress());
                tvCarAddress2.setText(address.getAddress());
            }
            if (!TextUtils.isEmpty(address.getConsignee())) {
                tvAddressNameMobile.setVisibility(View.VISIBLE);
                // Name and phone are joined with five spaces; the row is hidden when the consignee
                // is empty.
                tvAddressNameMobile.setText(address.getConsignee() + "     " + address.getMobile());
                tvAddressNameMobile2.setVisibility(View.VISIBLE);
                tvAddressNameMobile2.setText(address.getConsignee() + "     " + address.getMobile());
            } else {
                tvAddressNameMobile.setVisibility(View.GONE);
                tvAddressNameMobile2.setVisibility(View.GONE);
            }
        } else if (poiAddress != null) {
            //没有地址，有地理位置信息则显示地理位置
            tvCarAddress.setText(poiAddress.getAddress());

            Logger.debug("===spPOI-name===" + poiAddress.getAddress());

            tvCarAddress2.setText(poiAddress.getAddress());
            tvAddressNameMobile.setVisibility(View.GONE);
            tvAddressNameMobile2.setVisibility(View.GONE);
        } else {
            //两个都没有，清空显示
            tvCarAddress.setText("");
            // Text is cleared as well as hidden so an address from a previous login does not
            // linger.
            tvCarAddress2.setText("");
            tvAddressNameMobile.setText("");
            tvAddressNameMobile2.setText("");
            tvAddressNameMobile.setVisibility(View.GONE);
            tvAddressNameMobile2.setVisibility(View.GONE);
        }

        //已登录则请求购物车列表
        if (!TextUtils.isEmpty(uid)) {
            // Logged-out users get no cart request; onResume passes true while pull-to-refresh
            // passes false.
            cartService.requestCartList(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh(int id) {
        // Reloads the cart; onResponse stops the refresh indicator when a successful reply
        // arrives.
        cartService.requestCartList(false);
    }

    @Override
    public void onLoadMore(int id) {
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from checkout clears the local checked flags and reloads the cart, whether or
        // not an order was placed.
        if (requestCode == 1) {
            cartService.clearChecked();
            cartService.requestCartList(true);
        } else if (requestCode == 2) {
            // A cancelled address screen leaves the shown address and the cart as they were.
            if (resultCode == Activity.RESULT_OK) {
                // 地址处理
                address = (ADDRESS) PreferenceUtils.getObject(homeActivity, "location", "address");
                poiAddress = (ADDRESS) PreferenceUtils.getObject(homeActivity, "location", "poi_address");
                if (address != null) {
                    // 判断地址中部有具体地址的话，拼接
                    if (!TextUtils.isEmpty(address.getAddress_info())) {
                        tvCarAddress.setText(address.getAddress() + address.getAddress_info());
                        tvCarAddress2.setText(address.getAddress() + address.getAddress_info());
                    } else {
                        tvCarAddress.setText(address.getAddress());
                        tvCarAddress2.setText(address.getAddress());
                    }
                    if (!TextUtils.isEmpty(address.getConsignee())) {
                        tvAddressNameMobile.setVisibility(View.VISIBLE);
                        tvAddressNameMobile.setText(address.getConsignee() + "     " + address.getMobile());
                        tvAddressNameMobile2.setVisibility(View.VISIBLE);
                        tvAddressNameMobile2.setText(address.getConsignee() + "     " + address.getMobile());
                    } else {
                        tvAddressNameMobile.setVisibility(View.GONE);
                        tvAddressNameMobile2.setVisibility(View.GONE);
                    }
                } else if (poiAddress != null) {
                    tvCarAddress.setText(poiAddress.getAddress());
                    tvCarAddress2.setText(poiAddress.getAddress());
                    tvAddressNameMobile.setVisibility(View.GONE);
                    tvAddressNameMobile2.setVisibility(View.GONE);
                } else {
                    tvCarAddress.setText("");
                    tvCarAddress2.setText("");
                    tvAddressNameMobile.setText("");
                    tvAddressNameMobile2.setText("");
                    tvAddressNameMobile.setVisibility(View.GONE);
                    tvAddressNameMobile2.setVisibility(View.GONE);
                }
                // The cart is reloaded after a new address is chosen.
                cartService.requestCartList(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 计算购物车商品数量和商品总价
     */
    private void calculateTotal() {
        // Walks every goods item of every shop in the adapter: checked items add to goodsNumber
        // and goodsTotalFee, and every item adds to totalNumber; e.g. 2 checked at a parsed price
        // of 3.5 plus 1 unchecked gives goodsNumber 2, fee 7.0 and totalNumber 3.
        checkedGoods.clear();
        float goodsTotalFee = 0;
        int goodsNumber = 0;
        int totalNumber = 0;
        ArrayList<NEWGOODITEM> items = adapter.getShopItems();
        int len = items.size();
        NEWGOODITEM item;
        GOODS_LIST goods;
        ArrayList<GOODS_LIST> goodsList;
        for (int i = 0; i < len; i++) {
            item = items.get(i);
            goodsList = item.getGoods_list();
            for (int j = 0; j < goodsList.size(); j++) {
                goods = goodsList.get(j);
                if (goods.getIs_checked().equals("1")) {
                    // goods_number must be a decimal integer string; otherwise Integer.valueOf
                    // throws NumberFormatException.
                    goodsNumber += Integer.valueOf(goods.getGoods_number());
                    goodsTotalFee += Integer.valueOf(goods.getGoods_number()) * PriceUtils.parsePrice(goods.getGoods_price());
                }
                totalNumber += Integer.valueOf(goods.getGoods_number());
            }
        }

        // The count of all goods, checked or not, is what onResponse passes to cartCountListener.
        cartService.cartCount = totalNumber;

        // The float total is widened to BigDecimal and rounded half-up to two decimal places.
        BigDecimal price = new BigDecimal(goodsTotalFee);
        price = price.setScale(2, BigDecimal.ROUND_HALF_UP);
        goodsTotalFee = price.floatValue();
    }

    // 请求返回
    @Override
    public void onResponse(String url, String content, OperationResult result) {
        // Branches on the request path; the cart paths share one success sequence: mark network
        // ok, stop the refresh indicator, redraw, then report the count.
        if (url == "address/list") {
            if (1 == result.getSucceed()) {
                // A successful address list with no entries sends the user to add an address.
                if (addressManager.addressList.size() == 0) {
                    Intent intent = new Intent(homeActivity, AddAddressActivity.class);
                    startActivity(intent);
                    homeActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
        } else if (url == "cart/list") {
            if (1 == result.getSucceed()) {
                networkOk = true;
                listView.stopRefresh();
                listView.setRefreshTime();
                // refreshCartView must run before onCartChanged because it calls calculateTotal,
                // which sets cartService.cartCount.
                refreshCartView();
                adapter.notifyDataSetChanged();
                //主页的商品数量更新
                cartCountListener.onCartChanged(cartService.cartCount);
                homeActivity.refreshTabs();

            } else {
                // A failed cart load shows the empty layout rather than stale content.
                emptyLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        } else if (url == "cart/update") {
            if (1 == result.getSucceed()) {
                networkOk = true;
                listView.stopRefresh();
                listView.setRefreshTime();
                refreshCartView();
                adapter.notifyDataSetChanged();
                cartCountListener.onCartChanged(cartService.cartCount);
                homeActivity.refreshTabs();
            } else {
                // The server's error text is shown, then the list is reloaded without the refresh
                // flag so the view matches the server again.
                MessageToast mToast = new MessageToast(homeActivity, result.getErrorDesc());
                mToast.show();
                cartService.requestCartList(false);
            }
        } else if (url == "cart/delete") {
            if (1 == result.getSucceed()) {
                networkOk = true;
                listView.stopRefresh();
                listView.setRefreshTime();
                refreshCartView();
                adapter.notifyDataSetChanged();
                cartCountListener.onCartChanged(cartService.cartCount);
                homeActivity.refreshTabs();
            } else {
                // Same failure handling as an update: show the error, then reload the cart.
                MessageToast mToast = new MessageToast(homeActivity, result.getErrorDesc());
                mToast.show();
                cartService.requestCartList(false);
            }
        }  else if (url.equals("cart/checked")) {
            if (1 == result.getSucceed()) {
                networkOk = true;
                listView.stopRefresh();
                listView.setRefreshTime();
                refreshCartView();
                adapter.notifyDataSetChanged();
                cartCountListener.onCartChanged(cartService.cartCount);
                homeActivity.refreshTabs();
            } else {
                // A failed check change shows the error and reloads, so the check boxes return to
                // the server's state.
                MessageToast mToast = new MessageToast(homeActivity, result.getErrorDesc());
                mToast.show();
                cartService.requestCartList(false);
            }
        }
    }
}
