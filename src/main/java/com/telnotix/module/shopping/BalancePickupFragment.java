/*
 * Runs the checkout for an order that is collected at a store. onCreateView binds the layout and
 * reads the cart ids and seller id from the host activity. On first creation it also registers
 * with a CartManager and asks the server to check the order. The check response in onResponse
 * picks a payment and a pickup slot, fills the summary rows through refreshView and draws the
 * goods preview. Tapping a row opens a picker under a request code (2 for payment, 8 for date, 5
 * for invoice, 6 for red packet, 4 for points), and onActivityResult turns the results for codes
 * 2, 4, 5 and 6 into fields such as invoiceFee, bonusValue and integralValue. refreshTotal
 * recomputes the payable label from those fields. Submit sends the order, and its done response
 * opens ChoosePayActivity.
 */
package com.telnotix.module.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.BONUS;
import com.telnotix.base.model.ORDER_INFO;
import com.telnotix.base.model.OperationResult;
import com.telnotix.base.model.PAYMENT;
import com.telnotix.base.model.SHIPPINGDATE;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.consts.ResourceHelper;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.module.shops.ShopMapActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提货购物订单结算
 */
public class BalancePickupFragment extends BaseBalanceFragment implements View.OnClickListener, ResponseCallback {
    @BindView(R.id.tv_pickup_shop)
    TextView tvPickupShop;
    @BindView(R.id.tv_pickup_shop_phone)
    TextView tvPickupShopPhone;
    @BindView(R.id.tv_pickup_shop_address)
    TextView tvPickupShopAddress;
    @BindView(R.id.iv_balance_shop_guide)
    ImageView ivBalanceShopGuide;
    @BindView(R.id.iv_balance_goods_single)
    ImageView ivBalanceGoodsSingle;
    @BindView(R.id.tv_balance_goods_single_name)
    TextView tvBalanceGoodsSingleName;
    @BindView(R.id.tv_balance_goods_single_spec)
    TextView tvBalanceGoodsSingleSpec;
    @BindView(R.id.tv_balance_goods_single_fee)
    TextView tvBalanceGoodsSingleFee;
    @BindView(R.id.tv_balance_goods_single_num)
    TextView tvBalanceGoodsSingleNum;
    @BindView(R.id.ll_balance_goods_single_item)
    LinearLayout llBalanceGoodsSingleItem;
    @BindView(R.id.iv_balance_goods1)
    ImageView ivBalanceGoods1;
    @BindView(R.id.tv_balance_goods_num1)
    TextView tvBalanceGoodsNum1;
    @BindView(R.id.fl_balance_goods_num1)
    FrameLayout flBalanceGoodsNum1;
    @BindView(R.id.iv_balance_goods2)
    ImageView ivBalanceGoods2;
    @BindView(R.id.tv_balance_goods_num2)
    TextView tvBalanceGoodsNum2;
    @BindView(R.id.fl_balance_goods_num2)
    FrameLayout flBalanceGoodsNum2;
    @BindView(R.id.iv_balance_goods3)
    ImageView ivBalanceGoods3;
    @BindView(R.id.tv_balance_goods_num3)
    TextView tvBalanceGoodsNum3;
    @BindView(R.id.fl_balance_goods_num3)
    FrameLayout flBalanceGoodsNum3;
    @BindView(R.id.tv_balance_goods_all_num)
    TextView tvBalanceGoodsAllNum;
    @BindView(R.id.ll_balance_goods_right)
    LinearLayout llBalanceGoodsRight;
    @BindView(R.id.ll_balance_goods_multiple)
    LinearLayout llBalanceGoodsMultiple;
    @BindView(R.id.ll_balance_goods_area)
    LinearLayout llBalanceGoodsArea;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.balance_remark)
    LinearLayout balanceRemark;
    @BindView(R.id.balance_pay_type)
    TextView balancePayType;
    @BindView(R.id.balance_date_type)
    TextView balanceDateType;
    @BindView(R.id.balance_date_type_lin)
    LinearLayout balanceDateTypeLin;
    @BindView(R.id.balance_pay)
    LinearLayout balancePay;
    @BindView(R.id.balance_dis)
    LinearLayout balanceDis;
    @BindView(R.id.balance_date)
    LinearLayout balanceDate;
    /**
     * This divider is declared as a plain View, which is why the binder assigns it without a cast.
     * It is hidden together with balanceInvoice when invoices are not allowed.
     */
    @BindView(R.id.invoice_line)
    View invoiceLine;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    @BindView(R.id.balance_invoice_message)
    TextView balanceInvoiceMessage;
    @BindView(R.id.iv_invoice)
    ImageView ivInvoice;
    @BindView(R.id.balance_invoice)
    LinearLayout balanceInvoice;
    @BindView(R.id.balance_goods_num)
    TextView balanceGoodsNum;
    @BindView(R.id.balance_goods)
    LinearLayout balanceGoods;
    @BindView(R.id.tv_redPaper)
    TextView tvRedPaper;
    @BindView(R.id.tv_redpager_status)
    TextView tvRedpagerStatus;
    @BindView(R.id.balance_redPaper_name)
    TextView balanceRedPaperName;
    @BindView(R.id.iv_redpager)
    ImageView ivRedpager;
    @BindView(R.id.balance_redPaper)
    LinearLayout balanceRedPaper;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_integral_status)
    TextView tvIntegralStatus;
    @BindView(R.id.balance_integral_num)
    TextView balanceIntegralNum;
    @BindView(R.id.iv_integral)
    ImageView ivIntegral;
    @BindView(R.id.balance_integral)
    LinearLayout balanceIntegral;
    @BindView(R.id.balance_moreitem_body)
    LinearLayout balanceMoreitemBody;
    @BindView(R.id.tv_cast)
    TextView tvCast;
    @BindView(R.id.balance_cast_text)
    TextView balanceCastText;
    @BindView(R.id.balance_goodcast)
    LinearLayout balanceGoodcast;
    @BindView(R.id.balance_goback_text)
    TextView balanceGobackText;
    @BindView(R.id.balance_goback)
    LinearLayout balanceGoback;
    @BindView(R.id.balance_goback_ll)
    LinearLayout balanceGobackLl;
    @BindView(R.id.balance_fees)
    TextView balanceFees;
    @BindView(R.id.ll_shipping_fee)
    LinearLayout llShippingFee;
    @BindView(R.id.balance_redpager_use_text)
    TextView balanceRedpagerUseText;
    @BindView(R.id.balance_redpager_use_ll)
    LinearLayout balanceRedpagerUseLl;
    @BindView(R.id.balance_integral_use_text)
    TextView balanceIntegralUseText;
    @BindView(R.id.balance_integral_use_ll)
    LinearLayout balanceIntegralUseLl;
    @BindView(R.id.tv_invoice_fee)
    TextView tvInvoiceFee;
    @BindView(R.id.invoice_layout)
    LinearLayout invoiceLayout;
    @BindView(R.id.tv_balance_seller)
    TextView tvBalanceSeller;
    @BindView(R.id.balance_total)
    TextView balanceTotal;
    @BindView(R.id.balance_submit)
    LinearLayout balanceSubmit;

    /**
     * Null until the first onCreateView. Its non-null state tells a recreated view to refill from
     * existing data instead of checking the order again. It holds the server's lists and flags
     * that refreshView and the click handlers read.
     */
    private CartManager cartManager;
    /**
     * Pickup slots with their selection flags. The list is refilled from the check response and
     * from the payment picker, and it is sent to both the payment and date pickers.
     */
    private ArrayList<SHIPPINGDATE> shippingDates = new ArrayList<SHIPPINGDATE>();

    /**
     * The currency word passed to formatPriceWithUnit for the total. yuanUnit, just below,
     * prefixes the literal "0.00" texts used when a deduction is cleared.
     */
    String yuan = null;
    String yuanUnit;
    /**
     * The sum of the goods lines' subtotals, rebuilt from 0 by refreshView. It is the base for the
     * invoice fee, the price sent to the red packet picker and the total.
     */
    private float goodsTotal;
    private String remark;
    /**
     * Null until the check response or the payment picker provides a payment. Submit refuses to
     * send while it is null.
     */
    private PAYMENT selectedPayment;

    /**
     * The smaller of the user's points and the order's maximum, set in refreshView. A value of 0,
     * which is also its value before the check response, disables the points row.
     */
    private int integralAvailable;
    /**
     * goodsTotal minus the server discount.
     */
    private float payableTotal;
    /**
     * Points entered in IntegralActivity. An empty string means none, and the value is sent to
     * submitOrder unchanged.
     */
    private String integralInput = "";
    /**
     * The amount the points convert to, kept raw for arithmetic and formatted for display. It
     * comes from the points picker's "bonus" and "bonus_formated" extras, and is empty after the
     * user clears the points.
     */
    private String bonusAmount = null;
    private String bonusFormatted = null;
    /**
     * Invoice choices from InvoiceActivity, null until it first returns OK. A non-empty
     * invoiceType switches needInvoice on at submit.
     */
    private String invoiceType = null;
    private String invoiceContent = null;
    private String invoicePayee = null;
    private String invoiceTypeRate = null;
    private String invoiceCode = null;
    String storeCode;
    /**
     * The server's order JSON text, copied in refreshView and handed to the invoice and points
     * pickers.
     */
    private String paymentInfo;

    /**
     * Cart record ids from the host activity. They drive checkOrder when recId is empty, and they
     * are sent again on submit.
     */
    private ArrayList<String> shippingIds = new ArrayList<String>();

    /**
     * The chosen red packet, or null when none is chosen. Its id goes to submitOrder.
     */
    BONUS bonus;

    /**
     * The invoice surcharge: goodsTotal times the returned rate, read as a percent. It is 0 when
     * the rate is not positive.
     */
    float invoiceFee = 0;
    /**
     * Starts at 0 and is set to 1 at submit when an invoice type is present.
     */
    private int needInvoice = 0;
    /**
     * The server discount shown as cash back. It is subtracted in refreshTotal and from the price
     * handed to the red packet picker.
     */
    private float goBackFee = 0.0f;
    ORDER_INFO orderInfo;

    /**
     * Deductions subtracted by refreshTotal. Each is 0 when no packet or no points are used.
     */
    private float bonusValue = 0.0f;
    private float integralValue = 0.0f;
    /**
     * The index the red packet picker returned, or -1 for none. It is passed back to that picker
     * as "position".
     */
    int bonusPosition = -1;


    /**
     * The layout is bound before bindClickListeners, which touches the bound views. initData runs
     * before the check, so shippingIds is already set when checkOrder reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_balance_pickup, null);
        ButterKnife.bind(this, view);

        initData();
        bindClickListeners();

        // On first creation this starts the server check. When only the view was recreated,
        // refreshView refills the summary rows from the manager; the goods area, payment and
        // date labels are not refilled.
        if (cartManager == null) {
            // The listener is registered before either request goes out, so the check response
            // reaches onResponse.
            cartManager = new CartManager(balanceActivity);
            cartManager.addResponseListener(this);
            // A non-empty recId from the host selects a check for that single record. Otherwise
            // the list of cart ids is checked.
            if (TextUtils.isEmpty(balanceActivity.recId)) {
                cartManager.checkOrder(shippingIds);
            } else {
                cartManager.checkOrderById(balanceActivity.recId);
            }
        } else {
            refreshView();
        }

        return view;
    }


    /**
     * Loads the currency strings and takes the cart ids and seller id from the host activity.
     * After this, shippingIds refers to the list that getRecIds returns rather than the empty list
     * it was created with.
     */
    private void initData() {
        resources.getString(R.string.balance);
        yuan = resources.getString(R.string.yuan);
        yuanUnit = resources.getString(R.string.yuan_unit);
        shippingIds = balanceActivity.getRecIds();
        storeCode = balanceActivity.getSellerId();
    }


    /**
     * Routes these rows to onClick. The goods area gets its own listener later, in the check
     * response.
     */
    private void bindClickListeners() {
        balancePay.setOnClickListener(this);
        balanceDis.setOnClickListener(this);
        balanceDate.setOnClickListener(this);
        balanceInvoice.setOnClickListener(this);
        balanceRedPaper.setOnClickListener(this);
        balanceIntegral.setOnClickListener(this);
        balanceSubmit.setOnClickListener(this);
        ivBalanceShopGuide.setOnClickListener(this);
    }


    /**
     * Each case either shows a centred toast explaining why the row is unavailable, or starts a
     * picker under the request code given here. Picker results return through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        resources.getString(R.string.balance_choose_payment_first);
        String windowText = resources.getString(R.string.balance_invoice_close);
        String notsupRedpaper = resources.getString(R.string.balance_notsupport_redpaper);
        String notsupIntegral = resources.getString(R.string.balance_notsupport_integral);
        String notpayment = resources.getString(R.string.balance_choose_payment);
        resources.getString(R.string.balance_choose_shipping);
        resources.getString(R.string.balance_notsupport_COD);
        MessageToast mt;
        Intent intent;
        switch (v.getId()) {
            case R.id.balance_pay:
                // When the check returned no payment methods, this shows a toast and stops, so the
                // picker never opens with empty lists.
                if (cartManager.paymentList.size() == 0) {
                    mt = new MessageToast(balanceActivity, R.string.balance_nopayment);
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                    return;
                }

                // Request code 2. Its result updates both the payment and the pickup date, because
                // the picker also receives shippingDates.
                intent = new Intent(balanceActivity, PaymentAndPickupActivity.class);
                intent.putExtra("payment_list_online", cartManager.onlinePaymentList);
                intent.putExtra("payment_list_offline", cartManager.offlinePaymentList);
                intent.putExtra("shipping_date", shippingDates);
                startActivityForResult(intent, 2);
                balanceActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.balance_date:
                intent = new Intent(balanceActivity, ShippingDateActivity.class);
                intent.putExtra("shipping_date", shippingDates);
                startActivityForResult(intent, 8);
                break;
            case R.id.balance_invoice:
                // When invoices are not allowed, tapping only shows a toast; refreshView also
                // hides the row in that case.
                if (!cartManager.allowInvoice) {
                    mt = new MessageToast(balanceActivity, windowText);
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                } else {
                    intent = new Intent(balanceActivity, InvoiceActivity.class);
                    intent.putExtra("payment", paymentInfo);
                    intent.putExtra("inv_type", invoiceType);
                    intent.putExtra("inv_content", invoiceContent);
                    // A payee of "个人" is sent to the picker as an empty string. Null and any other
                    // value are passed as they are.
                    if (invoicePayee != null) {
                        if (invoicePayee.equals("个人")) {
                            intent.putExtra("inv_payee", "");
                        } else {
                            intent.putExtra("inv_payee", invoicePayee);
                        }
                    } else {
                        intent.putExtra("inv_payee", invoicePayee);
                    }
                    intent.putExtra("inv_code", invoiceCode);
                    startActivityForResult(intent, 5);
                    Logger.debug("+++++跳转至InvoiceActivity页面+++++");
                }
                break;
            case R.id.balance_redPaper:
                // There are two gates. The check must allow packets and return at least one, and
                // then the order JSON's allow_use_bonus must be "1". If the JSON does not parse,
                // only a stack trace is printed and nothing opens.
                if (!cartManager.allowBonus || cartManager.bonusList.size() == 0) {
                    mt = new MessageToast(balanceActivity, notsupRedpaper);
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                } else {
                    // 是否支持使用红包
                    JSONObject postParam = null;
                    try {
                        postParam = new JSONObject(cartManager.orderJson);
                        String allow_use_bonus = postParam.optString("allow_use_bonus");
                        if (allow_use_bonus.equals("1")) {
                            intent = new Intent(balanceActivity, RedPacketsActivity.class);
                            Logger.debug("bonus===" + bonusPosition);
                            Logger.debug("bonus===" + (goodsTotal - goBackFee));
                            intent.putExtra("position", bonusPosition);
                            intent.putExtra("bonus", cartManager.bonusList);
                            // This is the price after cash back; for example, goodsTotal 100 and
                            // goBackFee 10 send 90.0. The invoice fee and points are not
                            // subtracted here.
                            intent.putExtra("goods_price", goodsTotal - goBackFee);
                            startActivityForResult(intent, 6);

                        } else {
                            String not_support_store = resources.getString(R.string.not_support_a_red_envelope);
                            MessageToast messageToast = new MessageToast(balanceActivity, not_support_store);
                            messageToast.setGravity(Gravity.CENTER, 0, 0);
                            messageToast.show();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.balance_integral:
                // integralAvailable stays 0 until refreshView has run, so before the check
                // response this row only shows the toast.
                if (!cartManager.allowIntegral || integralAvailable == 0) {
                    mt = new MessageToast(balanceActivity, notsupIntegral);
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                } else {
                    intent = new Intent(balanceActivity, IntegralActivity.class);
                    intent.putExtra("integral_num", integralInput);
                    intent.putExtra("integral", paymentInfo);
                    startActivityForResult(intent, 4);
                }
                break;
            case R.id.balance_submit:
                if (selectedPayment == null) { // 必须选择支付方式，才能提交订单
                    mt = new MessageToast(balanceActivity, notpayment);
                    mt.setGravity(Gravity.CENTER, 0, 0);
                    mt.show();
                    return;
                }

                // 设置备注
                remark = etRemark.getText().toString();

                // Both calls send the same values except the red packet id, which is null when no
                // packet is chosen. The pickup slot is sent as the text currently shown in
                // balanceDateType.
                if (bonus != null) {
                    if (!TextUtils.isEmpty(invoiceType)) {
                        needInvoice = 1;
                    }

                    cartManager.submitOrder(shippingIds, selectedPayment.getPay_id(), bonus.getBonus_id(), integralInput, needInvoice,
                            invoiceType, invoicePayee, invoiceContent, invoiceCode, remark, balanceDateType.getText().toString());

                } else {
                    if (!TextUtils.isEmpty(invoiceType)) {
                        needInvoice = 1;
                    }

                    cartManager.submitOrder(shippingIds, selectedPayment.getPay_id(), null, integralInput, needInvoice,
                            invoiceType, invoicePayee, invoiceContent, invoiceCode, remark, balanceDateType.getText().toString());
                }

                // The button stays disabled until the done response re-enables it, so a second tap
                // cannot send a second order while the first is pending.
                balanceSubmit.setEnabled(false);
                break;
            case R.id.iv_balance_shop_guide:
                // The map opens only when the store has a location. The store's name, address and
                // coordinates go to ShopMapActivity.
                if (cartManager.storeInfo.getLocation() != null) {
                    Intent intent_favorable = new Intent(balanceActivity, ShopMapActivity.class);
                    intent_favorable.putExtra("address_name", cartManager.storeInfo.getStore_address());
                    intent_favorable.putExtra("shop_name", cartManager.storeInfo.getStore_name());
                    intent_favorable.putExtra("distance", "");
                    intent_favorable.putExtra("lat", cartManager.storeInfo.getLocation().getLatitude());
                    intent_favorable.putExtra("lng", cartManager.storeInfo.getLocation().getLongitude());
                    startActivity(intent_favorable);
                }
                break;
        }
    }

    /**
     * Rebuilds the summary rows from cartManager, so it needs storeInfo and the lists from a
     * completed check. It is called from the check response and when only the view was recreated.
     * It ends in refreshTotal so the total reflects the new goodsTotal and goBackFee.
     */
    public void refreshView() {
        this.goodsTotal = 0;

        paymentInfo = cartManager.orderJson;

        String shop_name = cartManager.storeInfo.getStore_name();
        String shop_pickup = resources.getString(R.string.balance_to_shop_pickup);
        if (!TextUtils.isEmpty(shop_name)) {
            // The "#replace#" placeholder in both templates takes the store name. An empty name
            // leaves both labels as they were.
            tvPickupShop.setText(shop_pickup.replace("#replace#", shop_name));
            tvBalanceSeller.setText(resources.getString(R.string.balance_shop).replace("#replace#", shop_name));
        }

        tvPickupShopPhone.setText(resources.getString(R.string.balance_shop_phone_with_colon) + cartManager.storeInfo.getShop_kf_mobile());
        tvPickupShopAddress.setText(cartManager.storeInfo.getStore_address());

        //现金红包
        if (!cartManager.allowBonus || cartManager.bonusList.size() == 0) {
            tvRedPaper.setTextColor(resources.getColor(R.color.my_gray));
            tvRedpagerStatus.setText(resources.getString(R.string.balance_null_use));
            ivRedpager.setVisibility(View.GONE);
            balanceRedPaper.setEnabled(false);
        } else {
            balanceRedPaper.setBackgroundResource(R.drawable.selecter_item_press);
            tvRedpagerStatus.setText(cartManager.bonusList.size() + resources.getString(R.string.balance_redpager_use));
            balanceRedPaper.setEnabled(true);
        }

        //积分
        integralAvailable = Math.min(PriceUtils.toInt(cartManager.userIntegral), cartManager.orderMaxIntegral);
        if (cartManager.allowIntegral && integralAvailable != 0) {
            balanceIntegral.setBackgroundResource(R.drawable.selecter_item_press);
            tvIntegralStatus.setText(integralAvailable + resources.getString(R.string.balance_integral_use));
            balanceIntegral.setEnabled(true);
        } else {
            tvIntegral.setTextColor(getResources().getColor(R.color.my_gray));
            tvIntegralStatus.setText(resources.getString(R.string.balance_null_use));
            ivIntegral.setVisibility(View.GONE);
            balanceIntegral.setEnabled(false);
        }


        //发票
        if (!cartManager.allowInvoice) {
            balanceInvoice.setVisibility(View.GONE);
            invoiceLine.setVisibility(View.GONE);

        } else {
            balanceInvoice.setBackgroundResource(R.drawable.selecter_item_press);
        }

        //计算商品总额
        for (int i = 0; i < cartManager.goodsList.size(); i++) {
            goodsTotal = goodsTotal + PriceUtils.toFloat(cartManager.goodsList.get(i).getSubtotal());
        }

        //设置显示商品总额
        try {
            // If formatting throws, the exception is printed and the label keeps its previous
            // text.
            balanceCastText.setText(PriceUtils.formatPrice(goodsTotal + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //退款返现
        if (cartManager.discount > 0) {
            goBackFee = cartManager.discount;
            balanceGobackLl.setVisibility(View.VISIBLE);
            try {
                balanceGobackText.setText("-" + PriceUtils.formatPrice(goBackFee + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            balanceGobackLl.setVisibility(View.GONE);
        }

        //计算应付总额
        payableTotal = goodsTotal - cartManager.discount;

        refreshTotal();

    }


    /**
     * Each handled branch stores the picker's answer in fields and then calls refreshTotal, so the
     * shown total follows every change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The payment is read from preferences rather than from the result intent, so the
                // picker must have saved it there first.
                selectedPayment = (PAYMENT) PreferenceUtils.readObject(balanceActivity, "payment", "payment");

                // data is dereferenced without a null check in this branch, so an OK result must
                // carry an intent.
                ArrayList<SHIPPINGDATE> date = (ArrayList<SHIPPINGDATE>) data.getSerializableExtra("balance_date_type");
                if (date != null) {
                    shippingDates.clear();
                    shippingDates.addAll(date);
                    String date_str = null;
                    String time_str = null;
                    // The last selected date wins, and within it the last selected time. The label
                    // is "D  S-E" with two spaces, just D when no time is selected, or empty when
                    // no date is.
                    for (int i = 0; i < date.size(); i++) {
                        if (date.get(i).isSelect()) {
                            date_str = date.get(i).getDate();
                            for (int j = 0; j < date.get(i).getTime().size(); j++) {
                                if (date.get(i).getTime().get(j).isSelect()) {
                                    time_str = date.get(i).getTime().get(j).getStart_time() + "-" + date.get(i).getTime().get(j).getEnd_time();
                                }
                            }

                        }
                    }
                    //		更新界面日期
                    balanceDateType.setText(date_str == null ? "" : time_str == null ? date_str : date_str + "  " + time_str);
                }


                // The returned lists replace cartManager's payment lists only when a payment is
                // selected and the matching extra is present.
                ArrayList<PAYMENT> onlinePayment = (ArrayList<PAYMENT>) data.getSerializableExtra("payment_online_list");
                ArrayList<PAYMENT> offlinePayment = (ArrayList<PAYMENT>) data.getSerializableExtra("payment_list_offline");
                if (selectedPayment != null) {
                    if (onlinePayment != null) {
                        cartManager.onlinePaymentList.clear();
                        cartManager.onlinePaymentList.addAll(onlinePayment);
                    }
                    if (offlinePayment != null) {
                        cartManager.offlinePaymentList.clear();
                        cartManager.offlinePaymentList.addAll(offlinePayment);
                    }

                    //		更新支付方式
                    balancePayType.setText(selectedPayment.getPay_name());
                    // Sets the static flag in ResourceHelper to true exactly when the chosen pay
                    // code is "pay_cod", and to false otherwise.
                    ResourceHelper.enabled = selectedPayment.getPay_code().equals("pay_cod");
                    Logger.debug("paycode===" + selectedPayment.getPay_code());
                } else {
                    balancePayType.setText("");
                }

                //计算总费用
                refreshTotal();

            }
        } else if (requestCode == 4) {
            // 积分优惠
            if (data == null) {
                return;
            }
            // Unlike the other branches, the result code is not checked here, so any non-null
            // intent is applied. For example, input "200" with bonus "2.00" shows the points
            // template with 200 followed by 2.00 and the currency word, and sets integralValue to
            // 2.0.
            integralInput = data.getStringExtra("input");
            String[] words = {resources.getString(R.string.exchange), resources.getString(R.string.balance_integral), resources.getString(R.string.yuan)};
            if (!TextUtils.isEmpty(integralInput)) {
                bonusAmount = data.getStringExtra("bonus");
                bonusFormatted = data.getStringExtra("bonus_formated");
                String temp = bonusAmount;
                // words[1] is the points template, and its "#replace#" takes the entered points.
                String text = words[1].replace("#replace#", integralInput + "");
                balanceIntegralNum.setText(text + temp + words[2]);
                balanceIntegralUseLl.setVisibility(View.VISIBLE);
                balanceIntegralUseText.setText("-" + bonusFormatted);
            } else {
                balanceIntegralNum.setText("");
                bonusAmount = "";
                bonusFormatted = "";
                balanceIntegralUseLl.setVisibility(View.GONE);
                balanceIntegralUseText.setText("-￥0.00");
            }

            // integralValue follows bonusAmount, so an empty input gives 0 and hides the deduction
            // row.
            if (!TextUtils.isEmpty(bonusAmount)) {
                integralValue = PriceUtils.toFloat(bonusAmount);
                balanceIntegralUseLl.setVisibility(View.VISIBLE);
            } else {
                integralValue = 0;
                balanceIntegralUseLl.setVisibility(View.GONE);
            }

            refreshTotal();
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                //发票
                if (data == null) {
                    return;
                }
                // Null extras overwrite earlier choices. The payee text is shown in the invoice
                // row.
                invoiceType = data.getStringExtra("inv_type");
                invoiceContent = data.getStringExtra("inv_content");
                invoicePayee = data.getStringExtra("inv_payee");
                invoiceCode = data.getStringExtra("inv_code");
                balanceInvoiceMessage.setText(invoicePayee);

                invoiceTypeRate = data.getStringExtra("inv_type_rate");
                // For example, goodsTotal 200 and rate "6" give an invoiceFee of 12.0. The fee is
                // fixed at the goodsTotal of this moment and is not recomputed when refreshView
                // later changes goodsTotal.
                if (PriceUtils.toFloat(invoiceTypeRate) > 0) {
                    invoiceFee = goodsTotal * PriceUtils.toFloat(invoiceTypeRate) / 100;

                    try {
                        tvInvoiceFee.setText("+" + PriceUtils.formatPrice("" + invoiceFee));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    invoiceLayout.setVisibility(View.VISIBLE);
                } else {
                    invoiceLayout.setVisibility(View.GONE);
                    invoiceFee = 0;
                    tvInvoiceFee.setText("+" + yuanUnit + "0.00");
                }

                //计算并设置显示总费用
                refreshTotal();
            }
        } else if (requestCode == 6) {
            // 现金红包
            if (resultCode == Activity.RESULT_OK) {
                if (data == null)
                    return;

                // Falls back to -1 when the extra is absent.
                bonusPosition = data.getIntExtra("position", -1);
                String bonusStr = data.getStringExtra("bonus");
                // The extra is a JSON string describing the chosen packet. A parse failure prints
                // the exception and leaves bonus as it was, while an empty string clears the
                // choice.
                if (!TextUtils.isEmpty(bonusStr)) {
                    try {
                        JSONObject object = new JSONObject(bonusStr);
                        bonus = BONUS.fromJson(object);
                        balanceRedPaperName.setText(bonus.getBonus_name() + "[" + bonus.getFormatted_bonus_amount() + "]");
                        // The deduction row appears only when the formatted amount parses to a
                        // non-zero value.
                        if (PriceUtils.toFloat(bonus.getFormatted_bonus_amount()) != 0) {
                            balanceRedpagerUseText.setText("-" + bonus.getFormatted_bonus_amount());
                            balanceRedpagerUseLl.setVisibility(View.VISIBLE);
                        } else {
                            balanceRedpagerUseLl.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    bonus = null;
                    balanceRedPaperName.setText("");
                    balanceRedpagerUseLl.setVisibility(View.GONE);
                    balanceRedpagerUseText.setText("-" + yuanUnit + "0.00");
                }

                // bonusValue uses the raw bonus_amount, not the formatted amount shown above.
                if (bonus != null && bonus.getBonus_amount() != null) {
                    bonusValue = PriceUtils.toFloat(bonus.getBonus_amount());
                } else {
                    bonusValue = 0;
                }
                //计算并设置显示总费用
                refreshTotal();
                return;
            }
        }
    }


    /**
     * Writes the total after cash-back, invoice fee and deductions, formatted with the currency
     * unit, into balanceTotal.
     */
    void refreshTotal() {

        float total;

        // For example, goods 100, cash back 10, invoice fee 6, packet 5 and points 2 give 89.0.
        total = goodsTotal - goBackFee + invoiceFee - bonusValue - integralValue;
        if (total <= 0) {
        }
        String str = resources.getString(R.string.should_pay);
        try {
            // The amount is shown in brackets after the should_pay text. A formatting exception
            // leaves the previous label in place.
            balanceTotal.setText("(" + str + PriceUtils.formatPriceWithUnit(total + "", yuan) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Handles the check response and the submit response, matched by tag; responses with other
     * tags change nothing.
     */
    @Override
    public void onResponse(String tag, String url, OperationResult result) {
        if (tag.equals("storepickup/flow/checkOrder")) {
            // Both rows become clickable on every check response, and lose that again below if the
            // check failed.
            balancePay.setClickable(true);
            balanceDis.setClickable(true);
            if (result.getSucceed() == 1) { // 业务处理成功
                // 设置支付方式
                if (cartManager.paymentList.size() > 0) {

                    // A payment saved under the "payment" key is matched by pay_code. The first
                    // match in paymentList becomes selectedPayment, and matches in the online and
                    // offline lists are flagged as selected. With no match in paymentList,
                    // selectedPayment and the label stay as they were.
                    PAYMENT payment_str = PreferenceUtils.readObject(balanceActivity, "payment", "payment");
                    if (payment_str != null) {
                        for (int i = 0; i < cartManager.paymentList.size(); i++) {
                            if (payment_str.getPay_code().equals(cartManager.paymentList.get(i).getPay_code())) {
                                balancePayType.setText(cartManager.paymentList.get(i).getPay_name());
                                selectedPayment = cartManager.paymentList.get(i);
                                break;
                            }
                        }

                        for (int i = 0; i < cartManager.onlinePaymentList.size(); i++) {
                            if (payment_str.getPay_code().equals(cartManager.onlinePaymentList.get(i).getPay_code())) {
                                cartManager.onlinePaymentList.get(i).setIsSelected(true);
                            }
                        }

                        for (int i = 0; i < cartManager.offlinePaymentList.size(); i++) {
                            if (payment_str.getPay_code().equals(cartManager.offlinePaymentList.get(i).getPay_code())) {
                                cartManager.offlinePaymentList.get(i).setIsSelected(true);
                            }
                        }

                    } else {
                        // With nothing saved, the first payment becomes the default and is
                        // persisted under the same key, where the next lookup above finds it.
                        PreferenceUtils.saveObject(balanceActivity, "payment", "payment", cartManager.paymentList.get(0));
                        balancePayType.setText(cartManager.paymentList.get(0).getPay_name());
                        selectedPayment = cartManager.paymentList.get(0);
                        for (int i = 0; i < cartManager.onlinePaymentList.size(); i++) {
                            cartManager.onlinePaymentList.get(0).setIsSelected(true);
                        }
                    }
                } else {
                    balancePayType.setText("");
                }
                //设置配送时间
                //判断现有的时间 有就显示(有没有存在)
                if (cartManager.shippingDateList.size() > 0) {
                    shippingDates.clear();
                    shippingDates.addAll(cartManager.shippingDateList);
                    balanceDate.setVisibility(View.GONE);
                    shippingDates.get(0).setIsSelect(true);
                    String date_str = shippingDates.get(0).getDate();
                    if (shippingDates.get(0).getTime().size() > 0) {
                        shippingDates.get(0).getTime().get(0).setIsSelect(true);
                        date_str += " " + shippingDates.get(0).getTime().get(0).getStart_time() + "-" + shippingDates.get(0).getTime().get(0).getEnd_time();
                    }
                    balanceDateType.setText(date_str);
                    balanceDateType.setVisibility(View.VISIBLE);
                } else {
                    shippingDates.clear();
                    balanceDate.setVisibility(View.GONE);
                    balanceDateType.setVisibility(View.GONE);
                }

                // Runs after payment and date are set, so the summary rows and total use the fresh
                // check data.
                refreshView();

                //刷新商品信息
                if(cartManager.goodsList.size() == 1){
                    llBalanceGoodsArea.setVisibility(View.VISIBLE);
                    llBalanceGoodsSingleItem.setVisibility(View.VISIBLE);
                    llBalanceGoodsMultiple.setVisibility(View.GONE);

                    ImageLoader2.getInstance().displayImage(ivBalanceGoodsSingle, cartManager.goodsList.get(0).getImg().getThumb());
                    tvBalanceGoodsSingleName.setText(cartManager.goodsList.get(0).getGoods_name());
                    tvBalanceGoodsSingleSpec.setText(cartManager.goodsList.get(0).getAttr());
                    tvBalanceGoodsSingleFee.setText(cartManager.goodsList.get(0).getFormated_goods_price());
                    tvBalanceGoodsSingleNum.setText("X " + cartManager.goodsList.get(0).getGoods_number());
                }else if (cartManager.goodsList.size() > 1){
                    llBalanceGoodsArea.setVisibility(View.VISIBLE);
                    llBalanceGoodsSingleItem.setVisibility(View.GONE);
                    llBalanceGoodsMultiple.setVisibility(View.VISIBLE);
                    //1
                    ImageLoader2.with(balanceActivity).displayImage(ivBalanceGoods1, cartManager.goodsList.get(0).getImg().getThumb());
                    if(cartManager.goodsList.get(0).getGoods_number() > 1){
                        flBalanceGoodsNum1.setVisibility(View.VISIBLE);
                        String num = "" + cartManager.goodsList.get(0).getGoods_number();
                        if(cartManager.goodsList.get(0).getGoods_number() > 99){
                            num = "99+";
                        }
                        tvBalanceGoodsNum1.setText(num);
                    }else {
                        flBalanceGoodsNum1.setVisibility(View.GONE);
                    }
                    //2
                    ImageLoader2.with(balanceActivity).displayImage(ivBalanceGoods2, cartManager.goodsList.get(1).getImg().getThumb());
                    if(cartManager.goodsList.get(1).getGoods_number() > 1){
                        flBalanceGoodsNum2.setVisibility(View.VISIBLE);
                        String num = "" + cartManager.goodsList.get(1).getGoods_number();
                        if(cartManager.goodsList.get(1).getGoods_number() > 99){
                            num = "99+";
                        }
                        tvBalanceGoodsNum2.setText(num);
                    }else {
                        flBalanceGoodsNum2.setVisibility(View.GONE);
                    }

                    //3
                    if(cartManager.goodsList.size() == 2){
                        llBalanceGoodsRight.setVisibility(View.GONE);
                    }else {
                        llBalanceGoodsRight.setVisibility(View.VISIBLE);
                        ImageLoader2.with(balanceActivity).displayImage(ivBalanceGoods3, cartManager.goodsList.get(2).getImg().getThumb());
                        if(cartManager.goodsList.get(2).getGoods_number() > 1){
                            flBalanceGoodsNum3.setVisibility(View.VISIBLE);
                            String num = "" + cartManager.goodsList.get(2).getGoods_number();
                            if(cartManager.goodsList.get(2).getGoods_number() > 99){
                                num = "99+";
                            }
                            tvBalanceGoodsNum3.setText(num);
                        }else {
                            flBalanceGoodsNum3.setVisibility(View.GONE);
                        }
                    }
                }else {
                    llBalanceGoodsArea.setVisibility(View.GONE);
                }
                // The count is of goods lines, not units; for example, two lines of 3 items each
                // give 2.
                String goods_num = resources.getString(R.string.balance_goods_num).replace("#replace#", "" + cartManager.goodsList.size());
                tvBalanceGoodsAllNum.setText(goods_num);
                // Only orders with more than one line open the full list in BalanceGoodsActivity.
                // Tapping a single-line order does nothing.
                llBalanceGoodsArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cartManager.goodsList.size() == 1){

                        }else {
                            Intent intent = new Intent(balanceActivity, BalanceGoodsActivity.class);
                            intent.putExtra("datalist", cartManager.goodsList);
                            startActivity(intent);
                        }
                    }
                });
            } else {
                // A failed check leaves the payment and distribution rows unclickable and shows
                // the server's error text.
                balancePay.setClickable(false);
                balanceDis.setClickable(false);
                MessageToast mt = new MessageToast(balanceActivity, result.getErrorDesc());
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }
        } else if (tag.equals("storepickup/flow/done")) {
            // Re-enabled on both success and failure, undoing the disable done at submit.
            balanceSubmit.setEnabled(true);
            if (result.getSucceed() == 1) { // 业务处理成功

                try {
                    // The order is read from data.order_info in the response. A JSONException is
                    // printed and leaves the user on this screen.
                    orderInfo = ORDER_INFO.fromJson(cartManager.responseJson.getJSONObject("data").optJSONObject("order_info"));
                    //提交之后，跳往支付页面

                    Intent intent = new Intent(balanceActivity, ChoosePayActivity.class);
                    intent.putExtra("pay_type", "order_id");
                    intent.putExtra("order_id", "" + orderInfo.getOrder_id());
                    intent.putExtra("pay_is_create", true);
                    intent.putExtra("pay_body", buildPayBody());
                    intent.putExtra("pay_amount", orderInfo.getOrder_amount() + "");
                    intent.putExtra("pay_code", orderInfo.getPay_code());
                    intent.putExtra("quick_Type", "");
                    startActivity(intent);
                    // Finishing the host removes the checkout from the back stack once payment
                    // starts.
                    balanceActivity.finish();
                    balanceActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                MessageToast mt = new MessageToast(balanceActivity, result.getErrorDesc());
                mt.setGravity(Gravity.CENTER, 0, 0);
                mt.show();
            }
        }
    }

    /**
     * Builds the payment description from the first goods name and the number of goods lines.
     * goodsList must not be empty, because get(0) is called.
     */
    private String buildPayBody() {
        String str_shopping = resources.getString(R.string.balance_order_incloud);
        String str_deng = resources.getString(R.string.balance_deng);
        String str_zhong_goods = resources.getString(R.string.balance_zhong_goods);
        return str_shopping + this.cartManager.goodsList.get(0).getGoods_name() + str_deng + this.cartManager.goodsList.size() + str_zhong_goods;
    }
}
