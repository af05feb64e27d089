/*
 * Lets a user enter an amount to pay at a store, shows the store's activities and the discounts a
 * server check returns, and submits the payment. onCreate reads the store and starting amount from
 * the intent and registers this activity as listener on a QuickPayApi and a MerchantRequest. It
 * then fires loadActivities, checkOrder and requestConfig, whose results return through onResponse
 * keyed by request tag. Edits to either amount field, the quick_chenkobej toggle and taps on an
 * activity re-run checkOrder or updateAmounts. The integral and bonus pickers report back through
 * onActivityResult into the deduction fields that updateAmounts subtracts.
 */
package com.telnotix.module.shops;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnotix.base.BaseActivity;
import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.QUICKPAY;
import com.telnotix.base.request.MerchantRequest;
import com.telnotix.base.request.QuickPayApi;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.module.shopping.QuickpayChoosePayActivity;
import com.telnotix.module.shopping.RedPacketsActivity;
import com.telnotix.module.shops.adapter.QuickPayAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快捷支付订单详情
 */
public class QuickpayOrderDetaiActivity extends BaseActivity implements View.OnClickListener,ResponseCallback {
    @BindView(R.id.quick_order_topview)
    TelnoTixTopView quickOrderTopview;
    @BindView(R.id.orderdetail_payment)
    MyGridView orderdetailPayment;
    @BindView(R.id.red_lin)
    LinearLayout red_lin;
    @BindView(R.id.integral_lin)
    LinearLayout integral_lin;
    @BindView(R.id.quick_integral)
    TextView quick_integral;
    @BindView(R.id.quick_integral_num)
    TextView quick_integral_num;
    @BindView(R.id.quick_login)
    Button quick_login;
    @BindView(R.id.quick_order_money)
    EditText quickOrderMoney;
    @BindView(R.id.quick_order_nomoney)
    EditText quickOrderNomoney;
    @BindView(R.id.quickpay_item_tltle)
    TextView quickpay_item_tltle;
    @BindView(R.id.quick_amount)
    TextView quickAmount;
    @BindView(R.id.quick_maidan)
    LinearLayout quick_maidan;
    @BindView(R.id.quickpay_items_select)
    ImageView quickpay_item_select;
    @BindView(R.id.quick_typ_lin)
    LinearLayout quick_typ_lin;
    @BindView(R.id.orderdetail_quck_grd)
    MyGridView orderdetail_quck_grd;
    @BindView(R.id.quick_chenkobej)
    ImageView quick_chenkobej;
    @BindView(R.id.quicko_youhuijine_lin)
    LinearLayout quicko_youhuijine_lin;
    @BindView(R.id.order_quck_grd)
    MyGridView order_quck_grd;
    @BindView(R.id.lis_view)
    View lis_view;
    @BindView(R.id.bonus_mu)
    TextView bonus_mu;
    @BindView(R.id.integral_view)
    View integral_view;
    @BindView(R.id.bonus_view)
    View bonus_view;
    @BindView(R.id.quick_view_lin)
    LinearLayout quick_view_lin;
    @BindView(R.id.bonus_name)
    TextView bonus_name;
    @BindView(R.id.gridView_lin)
    LinearLayout gridView_lin;
    @BindView(R.id.quick_view_linone)
    LinearLayout quick_view_linone;
    @BindView(R.id.quick_closed)
    TextView quick_closed;
    @BindView(R.id.shield_img)
    ImageView shield_img;

    private String storeId;
    private String storeName;
    /**
     * Shared request object. Its public fields (activityList, checkedActivities, goodsAmount,
     * userIntegral, quickPay, order data) are read directly in onResponse and the click handlers
     * after a successful call.
     */
    private QuickPayApi quickpayFlowRequest;
    /**
     * Backs orderdetail_quck_grd and views quickpayFlowRequest.activityList itself, so notifying
     * it after the list response shows the refreshed entries.
     */
    private QuickPayAdapter activityAdapter;
    /**
     * Backs order_quck_grd over quickpayGoods, which holds the activities returned by checkOrder
     * together with their selected flag.
     */
    private QuickPayAdapter goodsAdapter;
    /**
     * Kept as the same list object and refilled with clear and addAll, because goodsAdapter holds
     * this reference.
     */
    private ArrayList<QUICKPAY> quickpayGoods = new ArrayList<>();
    private ArrayList<PAYMENT> paymentList = new ArrayList<>();
    /**
     * Id of the first entry of the activity list response, or empty when the list is empty. It is
     * sent with every checkOrder and stays null until that response has set it.
     */
    private String activityId;
    /**
     * Activity marked as chosen, either by the checkOrder response or by a tap in order_quck_grd.
     * It is the activity id passed to finishPayment.
     */
    private String selectedActivityId;
    /**
     * Integral count returned by the integral picker. Empty means none; it is handed back to the
     * picker as its previous value and sent with finishPayment.
     */
    private String integralNum = "";
    /**
     * Raw text of the consumption amount field, starting with the intent's "money" extra. It can
     * be empty, since the watcher copies whatever the field holds.
     */
    private String goodsAmount = "0";
    /**
     * Not-in-activity amount as text, compared against goodsAmount before a check or payment is
     * sent.
     */
    private String noMoneyAmount = "0";
    /**
     * Toggle state for quickpay_items_select. It only changes that view's image and is not sent
     * anywhere.
     */
    private Boolean itemSelected = true;
    /**
     * State of the quick_chenkobej toggle. true means the not-in-activity row is hidden and
     * useIntegralFlag is "0".
     */
    private Boolean integralChecked = true;
    private float activityDiscount = 0;// 活动优惠
    private float totalDiscount = 0;// 总优惠
    private float payableAmount = 0;// 应付金额
    private float totalAmount = 0;// 总金额
    /**
     * Sent with every checkOrder and with finishPayment. The quick_chenkobej toggle sets it to "1"
     * while the not-in-activity amount row is shown and to "0" when the row is hidden.
     */
    private String useIntegralFlag = "0";
    /**
     * Set from the integral picker's "bonus" amount and subtracted in updateAmounts. The
     * checkOrder response resets it to 0 when the favorable activity disallows integral or the
     * user has none.
     */
    private float integralDeduction = 0;// 积分抵扣
    /**
     * Set from the chosen bonus's type_money and subtracted in updateAmounts. The checkOrder
     * response resets it to 0 when the favorable activity allows no bonus or offers none.
     */
    private float bonusDeduction = 0;// 红包抵扣
    /**
     * Maximum integral for the chosen activity, passed to the integral picker as
     * "order_max_integral".
     */
    private String orderMaxIntegral;
    /**
     * Replaced by the chosen activity's bonus list and sent to RedPacketsActivity, so the picker
     * only offers that activity's bonuses.
     */
    private ArrayList<BONUS> bonusList = new ArrayList<BONUS>();
    private MerchantRequest merchantRequest;
    private String flowKey;
    /**
     * Size of the current bonusList. A tap on red_lin opens the picker only when it is above 0,
     * otherwise it shows a "no red packets" toast.
     */
    private int bonusCount;
    /**
     * Type id of the bonus picked in RedPacketsActivity, sent with finishPayment. It stays empty
     * until a bonus JSON has been parsed.
     */
    private String bonusTypeId = "";
    /**
     * Passed to RedPacketsActivity as the preselected index, where -1 means none.
     */
    int bonusPosition = -1;
    private String bonusTypeName;
    private String bonusTypeMoney;
    private String bonusMoneyFormatted;
    private int bonusPositionFromResult;
    private String selectedBonusSn = "";
    /**
     * Despite the name, filled from the integral picker's "bonus" extra: the money value of the
     * integral entered.
     */
    private String bonusAmount = "";
    private String bonusFormatted = "";

    /**
     * setContentView must come before ButterKnife.bind so the binder can find the views, and bind
     * must come before quickOrderMoney is used. The amount text is set before
     * setupInputAndAdapters adds its watcher, so this first value does not send a second
     * checkOrder.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quick_order_datail_itme);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        storeId = intent.getStringExtra("store_id");
        storeName = intent.getStringExtra("name");
        goodsAmount = intent.getStringExtra("money");
        quickOrderMoney.setText(goodsAmount);//设置输入金额
        // Puts the cursor after the prefilled amount so typing appends to it.
        quickOrderMoney.setSelection(quickOrderMoney.length()); //光标移至文字末尾

        //快捷支付请求接口
        quickpayFlowRequest = new QuickPayApi(this);
        // Registered before any request is sent, so every response, including the first ones,
        // reaches onResponse.
        quickpayFlowRequest.addResponseListener(this);
        quickpayFlowRequest.loadActivities(storeId);
        // First check with the intent amount, useIntegralFlag "0" and noMoneyAmount "0".
        // activityId is whatever the list response has set by now, possibly still null.
        quickpayFlowRequest.checkOrder(storeId,activityId, goodsAmount, useIntegralFlag,noMoneyAmount);
        if (merchantRequest == null) {
            merchantRequest = new MerchantRequest(this);
            merchantRequest.addResponseListener(this);
        }
        // The "merchant/config" response decides whether the shop is closed and so whether the
        // inputs and pay button are enabled.
        merchantRequest.requestConfig(storeId);

        setupTopView();
        setupInputAndAdapters();
    }

    /**
     * Sets the pay button's first state, installs watchers on both amount fields, and attaches the
     * two grid adapters and the activity tap handler. It needs the bound views and
     * quickpayFlowRequest, because the first adapter wraps that request's activityList.
     */
    private void setupInputAndAdapters() {
        Logger.debug("===quickOrderMoney==" + quickOrderMoney.getText().toString().length());
        // Decided only by text length. For example "25" enables the button with the login
        // background, and an empty field disables it with the quick background.
        if (quickOrderMoney.getText().toString().length() > 0) {
            quick_login.setEnabled(true);
            quick_login.setBackgroundResource(R.drawable.selector_login_button);
        } else {
            quick_login.setEnabled(false);
            quick_login.setBackgroundResource(R.drawable.selector_quick_button);
        }

        //监听输入的消费金额
        quickOrderMoney.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Sends checkOrder on every edit, including empty text and "0", and only then updates
            // the button. The check is literal, so "0.0" counts as a nonzero amount and enables
            // it. For "0" or empty the total is set to ￥0.00 locally; a later checkOrder response
            // may overwrite it through updateAmounts.
            @Override
            public void afterTextChanged(Editable s) {
                // 输入的值实时更新
                goodsAmount = s.toString();
                Logger.debug("quickpay3===" + goodsAmount);
                quickpayFlowRequest.checkOrder(storeId,activityId,goodsAmount, useIntegralFlag, noMoneyAmount);
                if (!goodsAmount.equals("0") && !goodsAmount.equals("")) {
                    quick_login.setEnabled(true);
                    quick_login.setBackgroundResource(R.drawable.selector_login_button);
                } else {
                    Logger.debug("quickpay3===" + goodsAmount);
                    quick_login.setEnabled(false);
                    quick_login.setBackgroundResource(R.drawable.selector_quick_button);
                    quickAmount.setText("￥0.00");
                }
            }
        });

        //监听不参与活动金额
        quickOrderNomoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Nothing is sent while goodsAmount is empty. Example: goods "100" and not-in-activity
            // "120" show a toast and the formatted goods amount without a request; "80" sends
            // checkOrder with "80".
            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug("quickpay3===" + s);
                noMoneyAmount = s.toString();
                // Empty input counts as "0" only for the comparison below. The reassignment inside
                // the if restores the raw text, so a cleared field is sent to checkOrder as an
                // empty string.
                if (noMoneyAmount.equals("")) {
                    noMoneyAmount = "0";
                }
                Logger.debug("===goods_amoun=" + goodsAmount);
                if (!TextUtils.isEmpty(goodsAmount)) {
                    if (PriceUtils.parseAmount(goodsAmount) >= PriceUtils.parseAmount(noMoneyAmount)) {
                        noMoneyAmount = s.toString();
                        quickpayFlowRequest.checkOrder(storeId,activityId,goodsAmount, useIntegralFlag, noMoneyAmount);
                    } else {
                        MessageToast toast = new MessageToast(QuickpayOrderDetaiActivity.this, "不可参与活动金额不能大于消费金额！");
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        quickAmount.setText(PriceUtils.formatPrice(goodsAmount));
                    }
                }
            }
        });

        // 加载活动列表显示item
        activityAdapter = new QuickPayAdapter(this, quickpayFlowRequest.activityList, "one");
        orderdetail_quck_grd.setAdapter(activityAdapter);

        //加载可选活动列表
        goodsAdapter = new QuickPayAdapter(this, quickpayGoods, "two");
        order_quck_grd.setAdapter(goodsAdapter);

        //活动item的点击事件
        order_quck_grd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                if (quickpayGoods.get(position).getIs_allow_use().equals("1")) {
                    for (int i = 0; i < quickpayGoods.size(); i++) {
                        if (i == position) {
                            quickpayGoods.get(i).setIsEen(true);
                            selectedActivityId = quickpayGoods.get(i).getActivity_id();
                            activityDiscount = PriceUtils.parseFloat(quickpayGoods.get(i).getDiscount());//活动优惠
                            //红包
                            if (Integer.valueOf(quickpayGoods.get(i).getAllow_use_bonus()) == 0) {
                                red_lin.setVisibility(View.GONE);
                                bonus_view.setVisibility(View.GONE);
                                quick_view_lin.setVisibility(View.GONE);
                            } else {
                                // The bonus row is shown only when this activity carries at least
                                // one bonus, and bonusList and bonusCount are then replaced with
                                // that list.
                                if (quickpayGoods.get(i).getBonus().size() > 0) {
                                    red_lin.setVisibility(View.VISIBLE);
                                    bonus_view.setVisibility(View.VISIBLE);
                                    quick_view_lin.setVisibility(View.VISIBLE);
                                    bonus_mu.setText(quickpayGoods.get(i).getBonus().size() + resources.getString(R.string.balance_redpager_use));
                                    bonusList = quickpayGoods.get(i).getBonus();
                                    bonusCount = quickpayGoods.get(i).getBonus().size();
                                } else {
                                    red_lin.setVisibility(View.GONE);
                                    bonus_view.setVisibility(View.GONE);
                                    quick_view_lin.setVisibility(View.GONE);
                                }
                            }

                            //积分
                            if (Integer.valueOf(quickpayGoods.get(i).getAllow_use_integral()) == 0) {
                                // quick_view_lin is shared by the bonus and integral rows and this
                                // later assignment wins. For example, with two usable bonuses but
                                // integral disallowed, it ends up GONE.
                                integral_lin.setVisibility(View.GONE);
                                quick_view_lin.setVisibility(View.GONE);
                            } else {
                                // userIntegral must parse as an int. A balance of 0 hides the
                                // integral row even when the activity allows integral.
                                if (Integer.valueOf(quickpayFlowRequest.userIntegral) > 0) {
                                    integral_lin.setVisibility(View.VISIBLE);
                                    quick_view_lin.setVisibility(View.VISIBLE);
                                    quick_integral.setText(resources.getString(R.string.balance_null_use));
                                    quick_integral.setText(quickpayGoods.get(i).getOrder_max_integral() +
                                            resources.getString(R.string.balance_integral_use));
                                    orderMaxIntegral = quickpayGoods.get(i).getOrder_max_integral();
                                } else {
                                    integral_lin.setVisibility(View.GONE);
                                    quick_view_lin.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            quickpayGoods.get(i).setIsEen(false);
                        }
                    }
                    // Runs once after the loop, so the payable total uses the discount of the
                    // activity just selected.
                    updateAmounts();
                }
                goodsAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * The back arrow closes the screen and hides the keyboard. The right-hand text opens
     * QuickpayDiscountActivity for the same store.
     */
    public void setupTopView() {
        quickOrderTopview.setTitleText(storeName);
        quickOrderTopview.setLeftType(1);
        quickOrderTopview.setLeftBackImage(R.drawable.header_back_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                hideSoftInput(quickOrderMoney, QuickpayOrderDetaiActivity.this);
            }
        });
        quickOrderTopview.setRightType(11);
        quickOrderTopview.setRightText("优惠说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuickpayOrderDetaiActivity.this, QuickpayDiscountActivity.class);
                intent.putExtra("store_id", storeId);
                startActivity(intent);
            }
        });
    }

    /**
     * Reached both through the ViewBinder's debouncing listeners on these five ids and through the
     * interface; the switch tells them apart by view id.
     */
    @Override
    @OnClick({R.id.quickpay_items_select, R.id.integral_lin, R.id.quick_chenkobej, R.id.red_lin, R.id.quick_login})
    public void onClick(View v) {
        String notSupportIntegral = resources.getString(R.string.balance_notsupport_integral);
        switch (v.getId()) {
            case R.id.quickpay_items_select:
                //是否提醒勾选
                Logger.debug("quickpay_item_select===" + itemSelected);
                if (itemSelected) {
                    quickpay_item_select.setImageResource(R.drawable.selected);
                    itemSelected = false;
                } else {
                    quickpay_item_select.setBackgroundResource(R.drawable.unselected);
                    itemSelected = true;
                }
                break;

            case R.id.integral_lin: //积分
                // Opens the integral picker with request code 4, passing the activity's maximum,
                // the user's balance and the count chosen last time. The result is applied in
                // onActivityResult.
                if (Integer.valueOf(quickpayFlowRequest.userIntegral) > 0) {
                    Intent intent = new Intent(QuickpayOrderDetaiActivity.this, QuckpayIntegralActivity.class);
                    intent.putExtra("order_max_integral", orderMaxIntegral);
                    intent.putExtra("your_integral", quickpayFlowRequest.userIntegral);
                    intent.putExtra("integral_num", integralNum);
                    startActivityForResult(intent, 4);
                } else {
                    MessageToast toast = new MessageToast(QuickpayOrderDetaiActivity.this, notSupportIntegral);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            case R.id.red_lin: //红包
                // Opens the bonus picker with request code 6, passing the preselected position,
                // the current activity's bonus list and the total from the last check as
                // "goods_price".
                if (bonusCount > 0) {
                    Intent intent = new Intent(this, RedPacketsActivity.class);

                    intent.putExtra("position", bonusPosition);
                    intent.putExtra("bonus", bonusList);
                    intent.putExtra("goods_price", totalAmount);
                    startActivityForResult(intent, 6);
                    hideSoftInput(quickOrderMoney, QuickpayOrderDetaiActivity.this);
                } else {
                    MessageToast toast = new MessageToast(QuickpayOrderDetaiActivity.this, "暂无红包");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;

            // Switching on shows the row, sets the flag to "1" and takes the row's current text.
            // Switching off hides the row, sets the flag to "0" and clears the text. That
            // setText("") runs the not-in-activity watcher first, which may send its own
            // checkOrder. noMoneyAmount is then forced to "0" before the request below.
            case R.id.quick_chenkobej: //不参加活动
                if (integralChecked) {
                    useIntegralFlag = "1";
                    quick_chenkobej.setImageResource(R.drawable.quick_unselected_two);
                    integralChecked = false;
                    quicko_youhuijine_lin.setVisibility(View.VISIBLE);
                    noMoneyAmount = quickOrderNomoney.getText().toString();
                } else {
                    useIntegralFlag = "0";
                    quick_chenkobej.setImageResource(R.drawable.quick_unselected);
                    integralChecked = true;
                    quicko_youhuijine_lin.setVisibility(View.GONE);
                    quickOrderNomoney.setText("");
                    noMoneyAmount = "0";
                }
                quickpayFlowRequest.checkOrder(storeId,activityId,goodsAmount, useIntegralFlag,noMoneyAmount);
                break;

            case R.id.quick_login:
                // Empty counts as "0", so a blank not-in-activity field never blocks payment.
                if(noMoneyAmount.equals("")) {
                    noMoneyAmount="0";
                }
                // The check uses the stored strings, but finishPayment receives the current text
                // of both fields. Its result arrives as "quickpay/flow/done".
                if (PriceUtils.parseAmount(goodsAmount) >= PriceUtils.parseAmount(noMoneyAmount)) {
                    quickpayFlowRequest.finishPayment(quickOrderMoney.getText().toString(), useIntegralFlag,
                            quickOrderNomoney.getText().toString(), storeId, selectedActivityId, bonusTypeId, integralNum, "");
                } else {
                    MessageToast toast = new MessageToast(QuickpayOrderDetaiActivity.this, "不可参与活动金额不能大于消费金额！");
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    /**
     * Responses are told apart by request tag, and only results with getSucceed() == 1 change
     * anything.
     */
    @Override
    public void onResponse(String tag, String urlString, OperationResult result) {
        if (tag == "quickpay/activity/list") {
            if (result.getSucceed() == 1) {
                if (quickpayFlowRequest.activityList.size() > 0) {
                    lis_view.setVisibility(View.VISIBLE);
                    quick_view_linone.setVisibility(View.VISIBLE);
                } else {
                    quick_view_linone.setVisibility(View.GONE);
                    lis_view.setVisibility(View.GONE);
                }
                // The first activity's id becomes the activity sent with later checkOrder calls;
                // an empty list gives "".
                if (quickpayFlowRequest.activityList != null && quickpayFlowRequest.activityList.size() > 0) {
                    activityId = quickpayFlowRequest.activityList.get(0).getActivity_id();
                } else {
                    activityId = "";
                }

                activityAdapter.notifyDataSetChanged();
            }
        } else if (tag == "quickpay/flow/checkOrder") {
            if (result.getSucceed() == 1) {
                Logger.debug("goods_amounts===" + quickpayFlowRequest.checkedActivities.size());
                Logger.debug("goods_amounts===" + quickpayFlowRequest.goodsAmount);
                order_quck_grd.setVisibility(View.VISIBLE);
                orderdetail_quck_grd.setVisibility(View.GONE);
                quickpayGoods.clear();
                quickpayGoods.addAll(quickpayFlowRequest.checkedActivities);
                // Reset first, so a response with no usable favorable activity leaves the total
                // without an activity discount.
                activityDiscount = 0;//活动优惠
                //判断活动显示
                if (quickpayGoods.size() > 0) {
                    quick_view_linone.setVisibility(View.VISIBLE);
                    Logger.debug("goods_amounts1===" + quickpayGoods.size());
                } else {
                    quick_view_linone.setVisibility(View.GONE);
                    Logger.debug("goods_amounts1===" + quickpayGoods.size());
                }
                for (int i = 0; i < quickpayGoods.size(); i++) {
                    if (quickpayGoods.get(i).getIs_allow_use().equals("1")) {
                        if (quickpayGoods.get(i).getIs_favorable().equals("1")) {
                            quickpayGoods.get(i).setIsEen(true);
                            selectedActivityId = quickpayGoods.get(i).getActivity_id();
                            activityDiscount = PriceUtils.parseFloat(quickpayGoods.get(i).getDiscount());//活动优惠
                            Logger.debug("discount123===" + activityDiscount);
                            //红包
                            if (Integer.valueOf(quickpayGoods.get(i).getAllow_use_bonus()) == 0) {
                                red_lin.setVisibility(View.GONE);
                                bonus_view.setVisibility(View.GONE);
                                quick_view_lin.setVisibility(View.GONE);
                                // Dropping the deduction here keeps a bonus chosen under an
                                // earlier activity from reducing this total.
                                bonusDeduction=0;
                                bonus_name.setText("");
                            } else {
                                if (quickpayGoods.get(i).getBonus().size() > 0) {
                                    red_lin.setVisibility(View.VISIBLE);
                                    bonus_view.setVisibility(View.VISIBLE);
                                    quick_view_lin.setVisibility(View.VISIBLE);
                                    bonus_mu.setText(quickpayGoods.get(i).getBonus().size() + "个可用");
                                    bonusList = quickpayGoods.get(i).getBonus();
                                    bonusCount = quickpayGoods.get(i).getBonus().size();
                                } else {
                                    red_lin.setVisibility(View.GONE);
                                    bonus_view.setVisibility(View.GONE);
                                    quick_view_lin.setVisibility(View.GONE);
                                    bonusDeduction=0;
                                    bonus_name.setText("");
                                }
                            }

                            //积分
                            if (Integer.valueOf(quickpayGoods.get(i).getAllow_use_integral()) == 0) {
                                integral_lin.setVisibility(View.GONE);
                                quick_view_lin.setVisibility(View.GONE);
                                integralDeduction=0;
                                quick_integral_num.setText("");
                            } else {
                                if (Integer.valueOf(quickpayFlowRequest.userIntegral) > 0) {
                                    integral_lin.setVisibility(View.VISIBLE);
                                    quick_view_lin.setVisibility(View.VISIBLE);
                                    quick_integral.setText(resources.getString(R.string.balance_null_use));
                                    quick_integral.setText(quickpayFlowRequest.userIntegral +
                                            resources.getString(R.string.balance_integral_use));
                                    orderMaxIntegral = quickpayGoods.get(i).getOrder_max_integral();
                                } else {
                                    integral_lin.setVisibility(View.GONE);
                                    quick_view_lin.setVisibility(View.GONE);
                                    integralDeduction=0;
                                    quick_integral_num.setText("");
                                }
                            }
                        } else {
                            quickpayGoods.get(i).setIsEen(false);
                        }
                    } else {
                        red_lin.setVisibility(View.GONE);
                        bonus_view.setVisibility(View.GONE);
                        quick_view_lin.setVisibility(View.GONE);
                        integral_lin.setVisibility(View.GONE);
                        quick_view_lin.setVisibility(View.GONE);
                        quickpayGoods.get(i).setIsEen(false);
                    }
                }
                // Called after the loop, so the amounts use the final activityDiscount and the
                // current deductions.
                updateAmounts();
                goodsAdapter.notifyDataSetChanged();
                // A non-empty title is shown and the select image is set to selected; quick_maidan
                // stays hidden in both branches.
                if (!TextUtils.isEmpty(quickpayFlowRequest.quickPay.getTitle())) {
                    quickpay_item_tltle.setText(quickpayFlowRequest.quickPay.getTitle());
                    quick_maidan.setVisibility(View.GONE);
                    quickpay_item_select.setImageResource(R.drawable.selected);
                } else {
                    quick_maidan.setVisibility(View.GONE);
                }
                flowKey = quickpayFlowRequest.activityText;
            }
        } else if (tag == "quickpay/flow/done") {
            if (result.getSucceed() == 1) {
                // Payment was created, so the order data now held by quickpayFlowRequest is handed
                // to QuickpayChoosePayActivity.
                Intent intent = new Intent(QuickpayOrderDetaiActivity.this, QuickpayChoosePayActivity.class);
                intent.putExtra("store_logo", quickpayFlowRequest.storeLogo);
                intent.putExtra("store_name", quickpayFlowRequest.storeName);
                intent.putExtra("Order_amount", quickpayFlowRequest.orderInfo.getFormatted_order_amount());
                intent.putExtra("order_sn", quickpayFlowRequest.orderSn);
                intent.putExtra("order_id", quickpayFlowRequest.orderId);
                intent.putExtra("store_id", quickpayFlowRequest.storeId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);

            }
        } else if (tag == "merchant/config") {
            if (result.getSucceed() == 1) {
                //判断商铺是否关店
                if (merchantRequest.config.getShop_closed().equals("1")) {
                    quick_closed.setVisibility(View.VISIBLE);
                    quickOrderMoney.setEnabled(false);
                    quick_login.setEnabled(false);
                    quick_chenkobej.setEnabled(false);
                } else {
                    quick_closed.setVisibility(View.GONE);
                    quickOrderMoney.setEnabled(true);
                    quick_login.setEnabled(true);
                    quick_chenkobej.setEnabled(true);
                }
            }
        }
    }

    /**
     * Uses the goods amount from the last checkOrder response, not the field text. Example:
     * goodsAmount "100", activity discount 10, bonus 5 and integral 2.5 give 82.5, shown through
     * formatPrice("82.5").
     */
    private void updateAmounts() {
        totalAmount = PriceUtils.parseFloat(quickpayFlowRequest.goodsAmount);
        totalDiscount = activityDiscount;
        Logger.debug("totalamount===" + totalAmount);
        Logger.debug("totalamount===" + activityDiscount);
        Logger.debug("totalamount===" + bonusDeduction);
        Logger.debug("totalamount===" + integralDeduction);
        payableAmount = totalAmount - totalDiscount - bonusDeduction - integralDeduction;
        quickAmount.setText(PriceUtils.formatPrice("" + payableAmount));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the keyboard each time the screen returns, for instance after one of the pickers.
        hideSoftInput(quickOrderMoney, QuickpayOrderDetaiActivity.this);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftInput(EditText ed, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed.getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Request 4 is the integral picker and request 6 the bonus picker. A null result intent
        // leaves all state and the total unchanged.
        if (requestCode == 4) {
            if (result != null) {
                integralNum = result.getStringExtra("input");
                resources.getString(R.string.exchange);
                String name2 = resources.getString(R.string.balance_integral);
                String name3 = resources.getString(R.string.yuan);
                // Example: input "200" and bonus "2.00" put the balance_integral template with
                // #replace# set to 200, then "2.00" and the yuan string, in quick_integral_num,
                // and integralDeduction becomes 2.0. An empty input clears the text and both
                // strings but leaves integralDeduction as it was.
                if (!TextUtils.isEmpty(integralNum)) {
                    bonusAmount = result.getStringExtra("bonus");
                    bonusFormatted = result.getStringExtra("bonus_formated");
                    String integralText = name2.replace("#replace#", "" + integralNum);
                    String deductionText = bonusAmount;
                    quick_integral_num.setText(integralText + deductionText + name3);
                    integralDeduction = PriceUtils.parseFloat(bonusAmount);
                } else {
                    quick_integral_num.setText("");
                    bonusAmount = "";
                    bonusFormatted = "";
                }
                updateAmounts();
            }
        } else if (requestCode == 6) {
            if (result != null) {
                // The chosen bonus is read from the returned "bonus" JSON; the position counts
                // usable bonuses first, so it is not an index into bonusList. An empty "bonus"
                // keeps the previous bonus and its deduction.
                bonusPositionFromResult = result.getIntExtra("position", 0);
                Logger.debug("position===" + bonusPositionFromResult);
                String bonusJson = result.getStringExtra("bonus");
                if (!TextUtils.isEmpty(bonusJson)) {
                    try {
                        BONUS bonus = BONUS.fromJson(new JSONObject(bonusJson));
                        bonusTypeId = bonus.getType_id() + "";
                        bonusTypeName = bonus.getType_name();
                        bonusTypeMoney = bonus.getType_money();
                        bonusMoneyFormatted = bonus.getBonus_money_formated();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Set after the try, so if parsing fails the name and deduction come from the
                    // previously chosen bonus.
                    bonus_name.setText(bonusTypeName + "[" + bonusMoneyFormatted + "]");
                    bonusDeduction = PriceUtils.parseFloat(bonusTypeMoney);
                }
                updateAmounts();
            }
        }
    }
}
