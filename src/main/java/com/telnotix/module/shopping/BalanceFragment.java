/*
 * Drives the order confirmation screen. It asks CartManager to check the order for the cart ids
 * and the address taken from the host activity, then fills the address, goods summary, payment,
 * shipping, delivery-time, red-packet, integral and invoice rows from the result. Each option row
 * opens another activity for a result. onActivityResult stores the choice in fields such as
 * selectedPayment, bonusDeduction, integralDeduction and invoiceFee, then calls updateTotal, which
 * derives the payable amount from those fields. Payment and shipping choices are persisted through
 * PreferenceUtils under the keys payment and shipping, and both the checkOrder response and the
 * chooser result read them back. Submitting calls CartManager.submitOrder and disables the submit
 * bar until the flow/done response opens the pay screen.
 */
package com.telnotix.module.shopping;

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
import com.telnotix.base.model.SHIPPING;
import com.telnotix.base.model.SHIPPINGDATE;
import com.telnotix.base.request.AddressApi;
import com.telnotix.base.request.CartManager;
import com.telnotix.base.request.ResponseCallback;
import com.telnotix.consts.ResourceHelper;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单
 */
public class BalanceFragment extends BaseBalanceFragment implements View.OnClickListener, ResponseCallback {
    /**
     * The annotated fields below are filled by BalanceFragment$$ViewBinder, so they must stay
     * non-private. They hold views only after the bind call in onCreateView.
     */
    @BindView(R.id.tv_address_name_mobile)
    TextView tvAddressNameMobile;
    @BindView(R.id.tv_car_address)
    TextView tvCarAddress;
    @BindView(R.id.ll_car_send)
    LinearLayout llCarSend;
    @BindView(R.id.fl_change_address)
    FrameLayout flChangeAddress;
    @BindView(R.id.ll_layout_address)
    LinearLayout llLayoutAddress;
    @BindView(R.id.balance_distance)
    LinearLayout balanceDistance;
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
    @BindView(R.id.balance_pay_type)
    TextView balancePayType;
    @BindView(R.id.balance_dis_type)
    TextView balanceDisType;
    @BindView(R.id.balance_date_type)
    TextView balanceDateType;
    @BindView(R.id.balance_date_type_lin)
    LinearLayout balanceDateTypeLin;
    @BindView(R.id.balance_pay)
    LinearLayout balancePay;
    @BindView(R.id.balance_dis)
    LinearLayout balanceDis;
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
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.balance_remark)
    LinearLayout balanceRemark;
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

    String merchantId; //商家ID
    /**
     * This is the currency label that updateTotal passes to formatPriceWithUnit for the payable
     * amount.
     */
    String yuanText;
    /**
     * Created once in onCreateView and kept when the view is recreated. It holds the order data
     * that almost every method reads without a null check: payments, shippings, goods, bonuses,
     * the allow flags and orderJson.
     */
    private CartManager presenter;
    /**
     * Created only when the checkOrder result has no address; the address/list branch of
     * onResponse reads its localAddresses.
     */
    private AddressApi addressRequest;
    /**
     * The sum of the goods subtotals, rebuilt from zero on each refreshView. It is the base for
     * both the invoice fee and the total.
     */
    private float goodsTotal;

    /**
     * The payable amount shown in balanceTotal; updateTotal overwrites it completely each time it
     * runs.
     */
    private float shouldPay;

    /**
     * A copy of presenter.orderJson taken in refreshView, handed to the invoice and integral
     * screens as their input.
     */
    private String configJson;

    /**
     * Delivery dates with their time slots. The chosen date and slot are marked with isSelect, and
     * the list travels to the chooser screens and back.
     */
    private ArrayList<SHIPPINGDATE> shippingDates = new ArrayList<>();
    /**
     * Both fields start as empty objects, so refreshView and onResponse can call getters before
     * anything is chosen. They become null only when a preference read in onActivityResult returns
     * nothing, a case the submit checks handle.
     */
    private PAYMENT selectedPayment = new PAYMENT();
    private SHIPPING selectedShipping = new SHIPPING();

    /**
     * An empty string means no points are used. The value goes unchanged into submitOrder and is
     * handed back to IntegralActivity to prefill its input.
     */
    private String integralInput = "";      //传给服务器的积分
    private String bonusValue = null;       //积分抵扣
    /**
     * bonusValue is the raw money amount from the integral screen and is parsed into
     * integralDeduction; bonusFormatted is only displayed.
     */
    private String bonusFormatted = null;

    private String invoiceType = null;    //选票种类
    private String invoiceContent = null; //选票内容
    private String invoicePayee = null;   //选票抬头
    private String invoiceTypeRate = null; //选票费率
    private String invoiceCode = null;    //选票税号

    private String addressId;
    private int maxIntegral;//最大使用积分
    private ArrayList<String> cartIds = new ArrayList<>();
    private String remark;
    /**
     * The chosen red packet, or null when none is chosen. Its id goes into submitOrder, and its
     * bonus_amount sets bonusDeduction.
     */
    BONUS bonus;
    /**
     * Set to goodsTotal times the invoice rate percentage when an invoice is chosen; it stays 0
     * when the rate is not positive.
     */
    float invoiceFee = 0;
    /**
     * Passed to submitOrder; onClick sets it to 1 at submit time when an invoice type is present.
     */
    private int invoiceFlag = 0;
    /**
     * The discount from the order check. It is shown as a negative line, subtracted in
     * updateTotal, and also subtracted from the goods price passed to the red-packet screen.
     */
    private float gobackAmount = 0;
    private float bonusDeduction = 0;//红包抵扣
    private float integralDeduction = 0;//积分使用抵扣
    ORDER_INFO orderInfo;
    /**
     * The index of the red packet chosen last time, or -1 for none. It is passed back to
     * RedPacketsActivity so that the selection is kept when the screen reopens.
     */
    int bonusPosition = -1;
    /**
     * The currency symbol used to build zero placeholders such as the cleared invoice-fee and
     * red-packet lines.
     */
    String yuanUnit;

    /**
     * Binding must come before initListeners because the listeners are set on bound fields.
     * initData must come before checkOrder because it supplies cartIds and addressId. On the first
     * creation presenter is null, so the order is fetched and the screen is filled when onResponse
     * receives flow/checkOrder. When the view is recreated while the presenter is still held, the
     * cached data is redrawn through refreshView without a new request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params from the container are not
        // applied to the root view.
        View mainView = inflater.inflate(R.layout.frag_balance, null);
        ButterKnife.bind(this, mainView);
        initData();
        initListeners();
        if (presenter == null) {
            presenter = new CartManager(balanceActivity);
            presenter.addResponseListener(this);
            presenter.checkOrder(cartIds, addressId);
        } else {
            refreshView();
        }
        return mainView;
    }

    /**
     * Reads the cart record ids, the address id and the seller id from the host activity. cartIds
     * and addressId are the parameters of every later checkOrder and submitOrder call.
     */
    private void initData() {
        resources.getString(R.string.balance);
        yuanText = resources.getString(R.string.yuan);
        yuanUnit = resources.getString(R.string.yuan_unit);
        cartIds = balanceActivity.getRecIds();
        addressId = balanceActivity.getAddressId();
        merchantId = balanceActivity.getSellerId();
    }

    /**
     * These seven views get this fragment as their click listener; the goods area gets its own
     * listener inside onResponse.
     */
    private void initListeners() {
        flChangeAddress.setOnClickListener(this);
        balancePay.setOnClickListener(this);
        balanceDis.setOnClickListener(this);
        balanceInvoice.setOnClickListener(this);
        balanceRedPaper.setOnClickListener(this);
        balanceIntegral.setOnClickListener(this);
        balanceSubmit.setOnClickListener(this);
    }


    /**
     * Loads the toast texts for all branches up front, then branches on the clicked id. Option
     * rows start activities with distinct request codes, which onActivityResult dispatches on: 1
     * address, 2 payment and shipping, 4 integral, 5 invoice, 6 red packet, 8 delivery date.
     */
    @Override
    public void onClick(View v) {
        resources.getString(R.string.balance_choose_payment_first);
        String closed = resources.getString(R.string.balance_invoice_close);
        String notsupRedpaper = resources.getString(R.string.balance_notsupport_redpaper);
        String notsupIntegral = resources.getString(R.string.balance_notsupport_integral);
        String notpayment = resources.getString(R.string.balance_choose_payment);
        String notshipping = resources.getString(R.string.balance_choose_shipping);
        String notsupcod = resources.getString(R.string.balance_notsupport_COD);
        switch (v.getId()) {
            case R.id.fl_change_address://修改收货地址
                Intent intent = new Intent(balanceActivity, BalanceAddressManageActivity.class);
                intent.putExtra("merchant_id", merchantId);
                intent.putExtra("address_id", addressId);
                // Request code 1 returns the chosen address id, and onActivityResult then runs a
                // fresh checkOrder with it.
                startActivityForResult(intent, 1);
                break;
            case R.id.balance_pay: {// 支付
                // The chooser opens only when checkOrder returned at least one payment and at
                // least one shipping method; otherwise a toast names the one that is missing.
                if (presenter.payments.size() == 0) {
                    MessageToast toast = new MessageToast(balanceActivity, R.string.balance_nopayment);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if (presenter.shippings.size() == 0) {
                    MessageToast toast = new MessageToast(balanceActivity, R.string.no_mode_of_distribution);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent intents = new Intent(balanceActivity, PaymentAndShippingActivity.class);
                    // shippingDates is passed along so the chooser can show the current slot
                    // selection and return an updated one.
                    intents.putExtra("payment_list_online", presenter.onlinePayments);
                    intents.putExtra("payment_list_offline", presenter.offlinePayments);
                    intents.putExtra("shipping_list", presenter.shippings);
                    intents.putExtra("shipping_date", shippingDates);
                    startActivityForResult(intents, 2);
                    balanceActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            }
            break;

            case R.id.balance_date: {// 配送时间
                Intent intent1 = new Intent(balanceActivity, ShippingDateActivity.class);
                intent1.putExtra("shipping_date", shippingDates);
                startActivityForResult(intent1, 8);
            }
            break;
            case R.id.balance_invoice: {     // 选票
                // allowInvoice comes from the order check; when it is false, tapping only shows
                // the closed-invoice toast.
                if (!presenter.allowInvoice) { //发票关闭
                    MessageToast toast = new MessageToast(balanceActivity, closed);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent intent2 = new Intent(balanceActivity, InvoiceActivity.class);
                    intent2.putExtra("payment", configJson);
                    intent2.putExtra("inv_type", invoiceType);
                    intent2.putExtra("inv_content", invoiceContent);
                    // The literal personal payee title is sent as an empty payee; any other value,
                    // including null, is passed through unchanged.
                    if (invoicePayee != null) {
                        if (invoicePayee.equals("个人")) {
                            intent2.putExtra("inv_payee", "");
                        } else {
                            intent2.putExtra("inv_payee", invoicePayee);
                        }
                    } else {
                        intent2.putExtra("inv_payee", invoicePayee);
                    }
                    intent2.putExtra("inv_code", invoiceCode);
                    startActivityForResult(intent2, 5);
                    Logger.debug("+++++跳转至InvoiceActivity页面+++++");
                }
            }
            break;
            case R.id.balance_redPaper:       // 红包
                // There are two gates. The order must allow bonuses and list at least one, and
                // then the allow_use_bonus field of the order JSON must be exactly "1".
                if (!presenter.allowBonus || presenter.bonuses.size() <= 0) {    //不支持红包或没有红包
                    MessageToast toast = new MessageToast(balanceActivity, notsupRedpaper);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    try {
                        String allow_use_bonus = new JSONObject(presenter.orderJson).optString("allow_use_bonus");
                        if (allow_use_bonus.equals("1")) {// 能使用红包
                            Intent intent3 = new Intent(balanceActivity, RedPacketsActivity.class);
                            Logger.debug("bonus===" + bonusPosition);
                            Logger.debug("bonus===" + (goodsTotal - gobackAmount));
                            intent3.putExtra("position", bonusPosition);
                            intent3.putExtra("bonus", presenter.bonuses);
                            // The red-packet screen receives the goods total minus the returned
                            // discount, for example 120 - 20 = 100, without fees or other
                            // deductions.
                            intent3.putExtra("goods_price", goodsTotal - gobackAmount);
                            startActivityForResult(intent3, 6);
                        } else {
                            String notsupport_redpaper = resources.getString(R.string.not_support_a_red_envelope);
                            MessageToast toast = new MessageToast(balanceActivity, notsupport_redpaper);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    } catch (JSONException e) {
                        // If orderJson cannot be parsed, the tap has no visible effect beyond the
                        // printed stack trace.
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.balance_integral://积分
                // maxIntegral is 0 when the user has no points or the order allows none; this
                // blocks the integral screen in the same way as allowIntegral being false.
                if (!presenter.allowIntegral || maxIntegral == 0) {
                    MessageToast toast = new MessageToast(balanceActivity, notsupIntegral);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    Intent intent4 = new Intent(balanceActivity, IntegralActivity.class);
                    intent4.putExtra("integral_num", integralInput);
                    intent4.putExtra("integral", configJson);
                    startActivityForResult(intent4, 4);
                }
                break;
            case R.id.balance_submit: //提交订单
                // selectedPayment and selectedShipping become null only after onActivityResult
                // reads an empty preference. The default objects set at construction pass these
                // checks.
                if(selectedPayment == null){
                    MessageToast toast = new MessageToast(balanceActivity, notpayment);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else if(selectedShipping == null){
                    MessageToast toast = new MessageToast(balanceActivity, notshipping);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                else {
                    // The remark is read only at submit time, so the EditText needs no change
                    // listener.
                    remark = etRemark.getText().toString();
                // Submission is blocked with a toast when isCodAllowed rejects the pair, that is,
                // a cash-on-delivery payment combined with a shipping method that does not accept
                // it.
                if (isCodAllowed(selectedPayment, selectedShipping)) {
                    // Both branches send the same arguments except the bonus id, which is null
                    // when no red packet is chosen. The delivery time sent is the text currently
                    // displayed in balanceDateType.
                    if (bonus != null) {
                        if (!TextUtils.isEmpty(invoiceType)) {//有选票
                            invoiceFlag = 1;
                        }
                        presenter.submitOrder(cartIds, selectedPayment.getPay_id(), selectedShipping.getShipping_id(), bonus.getBonus_id(), integralInput, invoiceFlag, invoiceType, invoicePayee, invoiceContent, remark, addressId, balanceDateType.getText().toString(), invoiceCode);
                    } else {
                        if (!TextUtils.isEmpty(invoiceType)) {//有选票

                            invoiceFlag = 1;
                        }
                        presenter.submitOrder(cartIds, selectedPayment.getPay_id(), selectedShipping.getShipping_id(), null, integralInput, invoiceFlag, invoiceType, invoicePayee, invoiceContent, remark, addressId, balanceDateType.getText().toString(), invoiceCode);
                    }
                    // Disabled so that repeated taps cannot submit twice; the flow/done branch of
                    // onResponse enables it again after both success and failure.
                    balanceSubmit.setEnabled(false);
                } else {
                    MessageToast toast = new MessageToast(balanceActivity, notsupcod);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
            default:
                break;
        }
    }

    /**
     * Returns false only when the payment's is_cod is "1" and the shipping's support_cod is "0".
     * For example, is_cod 1 with support_cod 1 gives true, is_cod 0 with support_cod 0 gives true,
     * and is_cod 1 with support_cod 0 gives false. A null argument returns true.
     */
    public boolean isCodAllowed(PAYMENT selectedPayment, SHIPPING selectedShipping) {
        if (selectedPayment == null || selectedShipping == null) { return  true;}
        if (!selectedPayment.getIs_cod().equals("1") || !selectedShipping.getSupport_cod().equals("0")) {
            return true;
        }
        return false;
    }

    /**
     * Redraws everything derived from presenter without changing the user's payment or shipping
     * choice: the address, red-packet and integral availability, the invoice row, the goods
     * subtotal and discount, and finally the total. It runs after a successful checkOrder and when
     * the view is recreated.
     */
    public void refreshView() {
        Logger.debug("===balance_date_type_lin=1=" + balanceDisType.getText().length() + "");
        // goodsTotal is reset before the loop below; otherwise each refresh would add the
        // subtotals again.
        goodsTotal = 0;
        configJson = presenter.orderJson;
        // 填充收货地址
        if (presenter.address != null) {
            fillAddress();
        } else {
            // With no address in the check result, the seller's address list is requested. The
            // address/list branch of onResponse then takes the first entry and repeats checkOrder
            // with it.
            addressRequest = new AddressApi(balanceActivity);
            addressRequest.addResponseListener(this);
            addressRequest.requestAddressListBySeller(merchantId);
        }
        // 判断红包显示
        if (presenter.allowBonus && presenter.bonuses.size() > 0) {
            balanceRedPaper.setBackgroundResource(R.drawable.selecter_item_press);
            // With 3 bonuses, for example, the status reads 3 followed by the balance_redpager_use
            // text.
            tvRedpagerStatus.setText(presenter.bonuses.size() + resources.getString(R.string.balance_redpager_use));
            balanceRedPaper.setEnabled(true);
        } else {
            tvRedPaper.setTextColor(resources.getColor(R.color.my_gray));
            tvRedpagerStatus.setText(resources.getString(R.string.balance_null_use));
            ivRedpager.setVisibility(View.GONE);
            balanceRedPaper.setEnabled(false);
        }
        /**
         * 积分值计算
         */
        // 剩余积分值
        maxIntegral = Math.min(PriceUtils.toInt(presenter.userIntegral), presenter.orderMaxIntegral);
        // 判断积分能否使用
        if (!presenter.allowIntegral || maxIntegral == 0) {// 不能使用
            tvIntegral.setTextColor(getResources().getColor(R.color.my_gray));
            tvIntegralStatus.setText(resources.getString(R.string.balance_null_use));
            ivIntegral.setVisibility(View.GONE);
            balanceIntegral.setEnabled(false);
        } else {        // 积分可以使用
            balanceIntegral.setBackgroundResource(R.drawable.selecter_item_press);
            // maxIntegral is the smaller of the user's points and the order's cap: a balance of
            // 500 with a cap of 200 gives 200, so the status reads 200 followed by the
            // balance_integral_use text.
            tvIntegralStatus.setText(maxIntegral + resources.getString(R.string.balance_integral_use));
            balanceIntegral.setEnabled(true);
        }
        //判断发票是否打开
        if (!presenter.allowInvoice) { //没打开发票
            balanceInvoice.setVisibility(View.GONE);
            invoiceLine.setVisibility(View.GONE);
        } else {                //打开发票
            balanceInvoice.setBackgroundResource(R.drawable.selecter_item_press);
        }

        // Subtotals are parsed with Float.valueOf, which throws on a null or non-numeric string
        // and stops the refresh at this point. Subtotals of "10.50" and "4.50" give 15.0.
        for (int i = 0; i < presenter.goodsList.size(); i++) {
            goodsTotal += Float.valueOf(presenter.goodsList.get(i).getSubtotal());
        }
        try {
            balanceCastText.setText(PriceUtils.formatPrice("" + goodsTotal));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A positive discount becomes gobackAmount and is shown with a minus sign. Otherwise the
        // line is hidden and the amount reset to 0, so a discount from an earlier check is not
        // carried over.
        if (presenter.discount > 0) {
            gobackAmount = presenter.discount;
            balanceGobackLl.setVisibility(View.VISIBLE);
            try {
                balanceGobackText.setText("-" + PriceUtils.formatPrice("" + gobackAmount));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            gobackAmount = 0;
            balanceGobackLl.setVisibility(View.GONE);
        }
        // 配送费用 运送费
        if (!TextUtils.isEmpty(selectedShipping.getShipping_fee())) {
            shouldPay = goodsTotal - presenter.discount + PriceUtils.toFloat(selectedShipping.getShipping_fee());
            llShippingFee.setVisibility(View.VISIBLE);
        } else {
            shouldPay = goodsTotal - presenter.discount;
            llShippingFee.setVisibility(View.GONE);
        }
        // updateTotal computes shouldPay again from all fields, including the shipping fee, so
        // from the branch above only the visibility of the fee line remains.
        updateTotal();
    }

    /**
     * Also sets addressId from the returned address, so later checkOrder and submitOrder calls use
     * the address in the check result.
     */
    public void fillAddress() {
        addressId = String.valueOf(presenter.address.getId());
        tvAddressNameMobile.setText(presenter.address.getConsignee() + "    " + presenter.address.getMobile());
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(presenter.address.getProvince_name()) && !"null".equals(presenter.address.getProvince_name())) {
            builder.append(presenter.address.getProvince_name());
        }
        if (!TextUtils.isEmpty(presenter.address.getCity_name()) && !"null".equals(presenter.address.getCity_name())) {
            builder.append(presenter.address.getCity_name());
        }
        if (!TextUtils.isEmpty(presenter.address.getDistrict_name()) && !"null".equals(presenter.address.getDistrict_name())) {
            builder.append(presenter.address.getDistrict_name());
        }
        if (!TextUtils.isEmpty(presenter.address.getStreet_name()) && !"null".equals(presenter.address.getStreet_name())) {
            builder.append(presenter.address.getStreet_name());
            builder.append(" ");
        }
        builder.append(presenter.address.getAddress());
        builder.append(presenter.address.getAddress_info());
        // Full-width letters, digits and spaces in the address are converted so that the line
        // displays in half-width form.
        String address = toHalfWidth(builder.toString());
        tvCarAddress.setText(address);
    }

    /**
     * Dispatches on the request codes set in onClick. Codes 1 and 4 act on any non-null data
     * whatever the resultCode; codes 2, 5 and 6 require RESULT_OK. Each branch that changes an
     * amount ends with updateTotal, so the displayed total follows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (data != null) {
                addressId = data.getStringExtra("address_id");               // 获取收货地址id
                // A new address can change the options and prices, so the order is checked again,
                // and the response redraws the page.
                presenter.checkOrder(cartIds, addressId);
            }
        } else if (requestCode == 2) {
            // 支付方式和配送方式
            if (resultCode == getActivity().RESULT_OK) {
                // The chosen payment is read from the preference stored under the same keys that
                // onResponse writes, not from the returned intent; the same holds for the shipping
                // method further down.
                selectedPayment = (PAYMENT) PreferenceUtils.readObject(balanceActivity, "payment", "payment");
                ArrayList<SHIPPINGDATE> shippingdate = (ArrayList<SHIPPINGDATE>) data.getSerializableExtra("balance_date_type");
                String schedule = null;
                String time = null;
                if (shippingdate != null) {
                    shippingDates.clear();
                    shippingDates.addAll(shippingdate);
                    // Scans every date for the selected one and its selected slot; if several are
                    // marked, the last one wins.
                    for (int i = 0; i < shippingdate.size(); i++) {
                        if (shippingdate.get(i).isSelect()) {
                            schedule = shippingdate.get(i).getDate();
                            for (int j = 0; j < shippingdate.get(i).getTime().size(); j++) {
                                if (shippingdate.get(i).getTime().get(j).isSelect()) {
                                    time = shippingdate.get(i).getTime().get(j).getStart_time() + "-" + shippingdate.get(i).getTime().get(j).getEnd_time();
                                }
                            }
                        }
                    }
                    // The text is empty when no date is selected, and just the date when no slot
                    // is selected. Otherwise it is the date, two spaces, and start-end: date D
                    // with slot S to E gives "D  S-E".
                    balanceDateType.setText(schedule == null ? "" : time == null ? schedule : schedule + "  " + time);
                }

                // 获取支付方式
                ArrayList<PAYMENT> payments = (ArrayList<PAYMENT>) data.getSerializableExtra("payment_online_list");
                ArrayList<PAYMENT> offpayments = (ArrayList<PAYMENT>) data.getSerializableExtra("payment_list_offline");
                // 获取配送方式
                ArrayList<SHIPPING> shippings = (ArrayList<SHIPPING>) data.getSerializableExtra("shipping_list");
                // 如果选中支付方式
                if (selectedPayment != null) {
                    // The returned lists replace the presenter's copies only when they are
                    // present, so the selection flags they carry are shown the next time the
                    // chooser opens.
                    if (payments != null) {
                        presenter.onlinePayments.clear();
                        presenter.onlinePayments.addAll(payments);
                    }
                    if (offpayments != null) {
                        presenter.offlinePayments.clear();
                        presenter.offlinePayments.addAll(offpayments);
                    }
                    balancePayType.setText(selectedPayment.getPay_name());
                    // ResourceHelper.enabled is a shared static flag, set to whether the chosen
                    // payment code is pay_cod.
                    ResourceHelper.enabled = selectedPayment.getPay_code().equals("pay_cod");
                    Logger.debug("paycode===" + selectedPayment.getPay_code());
                } else {
                    balancePayType.setText("");
                }
                //配送
                selectedShipping = (SHIPPING) PreferenceUtils.readObject(balanceActivity, "shipping", "shipping");
                if (selectedShipping != null) {
                    if (shippings != null) {
                        presenter.shippings.clear();
                        presenter.shippings.addAll(shippings);
                    }
                    // The delivery-time row is shown only for the two express shipping codes;
                    // onResponse applies the same test.
                    if (selectedShipping.getShipping_code().equals("ship_o2o_express") || selectedShipping.getShipping_code().equals("ship_telnotix_express")) {
                        balanceDateTypeLin.setVisibility(View.VISIBLE);
                    } else {
                        balanceDateTypeLin.setVisibility(View.GONE);
                    }
                    balanceDisType.setText(selectedShipping.getShipping_name());
                    balanceFees.setText("+" + selectedShipping.getFormat_shipping_fee());
                    // A fee of zero hides the shipping-fee line, although the formatted fee text
                    // is still set.
                    if (PriceUtils.toFloat(selectedShipping.getShipping_fee()) == 0) {
                        llShippingFee.setVisibility(View.GONE);
                    } else {
                        llShippingFee.setVisibility(View.VISIBLE);
                    }

                } else {
                    balanceDisType.setText("");
                    balanceFees.setText("+¥0.00元");
                    llShippingFee.setVisibility(View.GONE);
                }
                updateTotal();
            }
        } else if (requestCode == 4) {
            if (data != null) {
                // An empty input clears the whole integral deduction. Otherwise the #replace#
                // placeholder of the balance_integral text takes the point count, followed by
                // bonusValue and the yuan text.
                integralInput = data.getStringExtra("input");
                resources.getString(R.string.exchange);
                String integral = resources.getString(R.string.balance_integral);
                String yuan = resources.getString(R.string.yuan);
                if (!TextUtils.isEmpty(integralInput)) {
                    bonusValue = data.getStringExtra("bonus");
                    bonusFormatted = data.getStringExtra("bonus_formated");
                    String bonus = integral.replace("#replace#", "" + integralInput);
                    balanceIntegralNum.setText(bonus + bonusValue + yuan);
                    balanceIntegralUseLl.setVisibility(View.VISIBLE);
                    balanceIntegralUseText.setText("-" + bonusFormatted);
                } else {
                    balanceIntegralNum.setText("");
                    bonusValue = "";
                    bonusFormatted = "";
                    balanceIntegralUseLl.setVisibility(View.GONE);
                    balanceIntegralUseText.setText("-￥0.00");
                }
                // integralDeduction follows bonusValue, the money amount returned by the integral
                // screen, not the point count in integralInput. Only that money amount enters
                // updateTotal.
                if (!TextUtils.isEmpty(bonusValue)) {
                    integralDeduction = PriceUtils.toFloat(bonusValue);
                    balanceIntegralUseLl.setVisibility(View.VISIBLE);
                } else {
                    integralDeduction = 0;
                    balanceIntegralUseLl.setVisibility(View.GONE);
                }
                updateTotal();
            }
        } else if (requestCode == 5) {
            if (resultCode == balanceActivity.RESULT_OK) {
                if (data != null) {
                    invoiceType = data.getStringExtra("inv_type");
                    invoiceContent = data.getStringExtra("inv_content");
                    invoicePayee = data.getStringExtra("inv_payee");
                    invoiceCode = data.getStringExtra("inv_code");
                    balanceInvoiceMessage.setText(invoicePayee);
                    invoiceTypeRate = data.getStringExtra("inv_type_rate");
                    // A positive rate adds a percentage of goodsTotal before any discounts:
                    // goodsTotal 200 at rate 6 gives a fee of 12.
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
                    updateTotal();
                }
            }
        } else if (requestCode == 6) {
            if (resultCode == balanceActivity.RESULT_OK) {
                if (data != null) {
                    // The position is kept so that RedPacketsActivity marks the same red packet as
                    // selected when it reopens.
                    bonusPosition = data.getIntExtra("position", -1);//优惠券选中的
                    String bonuslist = data.getStringExtra("bonus");
                    // An empty bonus string means the choice was cleared, so bonus, its name and
                    // its deduction line are reset further down.
                    if (!TextUtils.isEmpty(bonuslist)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(bonuslist);
                            bonus = BONUS.fromJson(jsonObject);
                            balanceRedPaperName.setText(bonus.getBonus_name() + "[" + bonus.getFormatted_bonus_amount() + "]");
                            // The deduction line is shown when the formatted amount parses to
                            // non-zero, while the deduction itself is taken from the raw
                            // bonus_amount below.
                            if (PriceUtils.toFloat(bonus.getFormatted_bonus_amount()) != 0) {
                                balanceRedpagerUseLl.setVisibility(View.VISIBLE);
                                balanceRedpagerUseText.setText("-" + bonus.getFormatted_bonus_amount());
                            } else {
                                balanceRedpagerUseLl.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // If parsing fails, the previous bonus stays in place and
                            // bonusDeduction below is computed from it.
                            e.printStackTrace();
                        }
                    } else {
                        bonus = null;
                        balanceRedPaperName.setText("");
                        balanceRedpagerUseLl.setVisibility(View.GONE);
                        balanceRedpagerUseText.setText("-" + yuanUnit + "0.00");
                    }
                    if (bonus != null && bonus.getBonus_amount() != null) {
                        bonusDeduction = PriceUtils.toFloat(bonus.getBonus_amount());
                    } else {
                        bonusDeduction = 0;
                    }
                    updateTotal();
                }
            }
        }
    }

    /**
     * Recomputes the payable amount from the current fields. A null selectedShipping adds no
     * shipping fee.
     */
    void updateTotal() {
        // For example, goods 100, discount 10, invoice fee 3, red packet 20 and points 5 give 68,
        // and shipping 8 makes the payable amount 76. The clamp comes before shipping: goods 10
        // with a red packet of 20 clamps to 0, so only the shipping fee is payable.
        float total = goodsTotal - gobackAmount + invoiceFee - bonusDeduction - integralDeduction;

        if (total > 0) {
            shouldPay = total;
        } else {
            shouldPay = 0;
        }

        if (selectedShipping != null) {
            shouldPay += PriceUtils.toFloat(selectedShipping.getShipping_fee());
        }
        try {
            // If formatting throws, the stack trace is printed and the previous total text stays
            // on screen.
            balanceTotal.setText("(" + resources.getString(R.string.should_pay) + PriceUtils.formatPriceWithUnit("" + shouldPay, yuanText) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 字符串 全角转半角
    public String toHalfWidth(String addr) {
        // Maps the ideographic space U+3000 to an ASCII space. It shifts the full-width forms
        // U+FF01 to U+FF5E down by 65248 (0xFEE0) to ASCII 0x21 to 0x7E, so full-width A (U+FF21)
        // becomes A (0x41). Other characters are left unchanged.
        char[] chars = addr.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] > '\uFF00' && chars[i] < '\uFF5F') {
                chars[i] = (char) (chars[i] - 65248);
            }
        }
        return new String(chars);
    }

    /**
     * A single callback serves both CartManager and AddressApi, dispatched on the request path.
     * The branches read parsed data from presenter and addressRequest; only switchBalanceType
     * receives the raw content.
     */
    @Override
    public void onResponse(String url, String content, OperationResult result) {
        switch (url) {
            case "flow/checkOrder":// 获取结算页面信息
                if (result.getSucceed() == 1) {
                    // The pay and shipping rows become clickable only after a successful check and
                    // are made unclickable again on failure.
                    balancePay.setClickable(true);
                    balanceDis.setClickable(true);
                    balanceActivity.switchBalanceType(presenter.statusCode, content);
                    // For status code 1003, the option rows, the goods summary and refreshView are
                    // all skipped; only switchBalanceType sees the response.
                    if (presenter.statusCode != 1003) {
                        if (presenter.payments.size() > 0) { //有支付方式
                            // A payment saved earlier is matched by pay_code. The match becomes
                            // selectedPayment and is flagged as selected in the online and offline
                            // lists. If nothing matches, selectedPayment keeps its previous value.
                            PAYMENT pay = PreferenceUtils.readObject(balanceActivity, "payment", "payment");
                            if (pay != null) {              // 这个值存在，证明已经选过支付方式
                                for (int i = 0; i < presenter.payments.size(); i++) {
                                    if (pay.getPay_code().equals(presenter.payments.get(i).getPay_code())) {
                                        balancePayType.setText(presenter.payments.get(i).getPay_name());
                                        selectedPayment = presenter.payments.get(i);
                                        break;
                                    }
                                }
                                // 存在，选中线上
                                for (int i = 0; i < presenter.onlinePayments.size(); i++) {
                                    if (pay.getPay_code().equals(presenter.onlinePayments.get(i).getPay_code())) {
                                        presenter.onlinePayments.get(i).setIsSelected(true);
                                    }
                                }
                                for (int i = 0; i < presenter.offlinePayments.size(); i++) {
                                    if (pay.getPay_code().equals(presenter.offlinePayments.get(i).getPay_code())) {
                                        presenter.offlinePayments.get(i).setIsSelected(true);
                                    }
                                }
                            } else {                        // 这个值不存在，则默认取第一个支付方式
                                // When nothing is saved yet, the first payment is chosen and
                                // saved, so that the next check restores it.
                                PreferenceUtils.saveObject(balanceActivity, "payment", "payment", presenter.payments.get(0));
                                balancePayType.setText(presenter.payments.get(0).getPay_name());
                                selectedPayment = presenter.payments.get(0);
                                for (int i = 0; i < presenter.onlinePayments.size(); i++) {
                                    presenter.onlinePayments.get(0).setIsSelected(true);
                                }
                            }
                        } else {// 没有支付方式
                            selectedPayment = new PAYMENT();
                            balancePayType.setText("");
                        }
                        if (presenter.shippings.size() > 0) {//如果有配送方式
                            // The saved shipping method is matched by shipping_code; on a match,
                            // its name, fee and fee-line visibility are shown and it is flagged as
                            // selected.
                            SHIPPING ship = PreferenceUtils.readObject(balanceActivity, "shipping", "shipping");
                            if (ship != null) {
                                for (int i = 0; i < presenter.shippings.size(); i++) {
                                    if (ship.getShipping_code().equals(presenter.shippings.get(i).getShipping_code())) {
                                        balanceDisType.setText(presenter.shippings.get(i).getShipping_name());
                                        presenter.shippings.get(i).setSelected(true);
                                        selectedShipping = presenter.shippings.get(i);
                                        balanceFees.setText("+" + selectedShipping.getFormat_shipping_fee());
                                        if (PriceUtils.toFloat(selectedShipping.getShipping_fee()) == 0) {
                                            llShippingFee.setVisibility(View.GONE);
                                        } else {
                                            llShippingFee.setVisibility(View.VISIBLE);
                                        }
                                        // 存在，选中配送方式
                                        break;
                                    }
                                }
                            }
                            // The code is still empty when nothing was saved, nothing matched and
                            // there was no earlier choice. In that case the first shipping method
                            // becomes the default and is saved, so that later checks restore it.
                            if (TextUtils.isEmpty(selectedShipping.getShipping_code())) {
                                selectedShipping = presenter.shippings.get(0);
                                // 取第一个配送方式
                                PreferenceUtils.saveObject(balanceActivity, "shipping", "shipping", selectedShipping);
                                balanceDisType.setText(presenter.shippings.get(0).getShipping_name());
                                balanceFees.setText("+" + selectedShipping.getFormat_shipping_fee());
                                if (PriceUtils.toFloat(selectedShipping.getShipping_fee()) == 0) {
                                    llShippingFee.setVisibility(View.GONE);
                                } else {
                                    llShippingFee.setVisibility(View.VISIBLE);
                                }
                                presenter.shippings.get(0).setSelected(true);
                            }
                        } else {// 没有配送方式
                            // Without shipping methods, the choice is reset to an empty SHIPPING
                            // and the fee line is hidden.
                            selectedShipping = new SHIPPING();
                            llShippingFee.setVisibility(View.GONE);
                            balanceDisType.setText("");
                        }
                        // 配送时间
                        if (selectedShipping.getShipping_code().equals("ship_o2o_express") || selectedShipping.getShipping_code().equals("ship_telnotix_express")) {
                            // For the two express codes, the first delivery date and its first
                            // slot are preselected: date D with first slot S to E shows "D S-E"
                            // with a single space. Other shipping methods hide the row and clear
                            // the dates.
                            balanceDateTypeLin.setVisibility(View.VISIBLE);
                            if (selectedShipping.getShipping_date().size() > 0) {
                                shippingDates.clear();
                                shippingDates.addAll(selectedShipping.getShipping_date());
                                shippingDates.get(0).setIsSelect(true);
                                String name = shippingDates.get(0).getDate();
                                if (shippingDates.get(0).getTime().size() > 0) {
                                    shippingDates.get(0).getTime().get(0).setIsSelect(true);
                                    name += " " + shippingDates.get(0).getTime().get(0).getStart_time() + "-" + shippingDates.get(0).getTime().get(0).getEnd_time();
                                }
                                balanceDateType.setText(name);
                            } else {
                                balanceDateType.setText(R.string.please_select);
                            }
                        } else {
                            balanceDateType.setText(R.string.please_select);
                            balanceDateTypeLin.setVisibility(View.GONE);
                            shippingDates.clear();
                        }
                    // refreshView runs after the choices above, so its updateTotal includes the
                    // fee of the shipping method just selected.
                    refreshView();
                    if (presenter.goodsList.size() > 0) {
                        tvBalanceSeller.setVisibility(View.VISIBLE);
                        // The seller name is taken from the first goods item only.
                        String sellname = presenter.goodsList.get(0).getSeller_name();
                        tvBalanceSeller.setText(resources.getString(R.string.balance_shop).replace("#replace#", sellname));
                    } else {
                        tvBalanceSeller.setVisibility(View.GONE);
                    }
                    // A single item shows the detailed single row, more than one item shows up to
                    // three thumbnails, and no items hides the goods area.
                    if (presenter.goodsList.size() == 1) {
                        llBalanceGoodsArea.setVisibility(LinearLayout.VISIBLE);
                        llBalanceGoodsSingleItem.setVisibility(LinearLayout.VISIBLE);
                        llBalanceGoodsMultiple.setVisibility(LinearLayout.GONE);
                        ImageLoader2.getInstance().displayImage(ivBalanceGoodsSingle, presenter.goodsList.get(0).getImg().getThumb());
                        tvBalanceGoodsSingleName.setText(presenter.goodsList.get(0).getGoods_name());
                        tvBalanceGoodsSingleSpec.setText(presenter.goodsList.get(0).getAttr());
                        tvBalanceGoodsSingleFee.setText(presenter.goodsList.get(0).getFormated_goods_price());
                        tvBalanceGoodsSingleNum.setText("X " + presenter.goodsList.get(0).getGoods_number());
                    } else if (presenter.goodsList.size() > 1) {
                        llBalanceGoodsArea.setVisibility(LinearLayout.VISIBLE);
                        llBalanceGoodsSingleItem.setVisibility(LinearLayout.GONE);
                        llBalanceGoodsMultiple.setVisibility(LinearLayout.VISIBLE);
                        ImageLoader2.with(balanceActivity).displayImage(ivBalanceGoods1, presenter.goodsList.get(0).getImg().getThumb());
                        // The count badge appears only for quantities above 1 and is capped at
                        // "99+": 150 shows "99+" and 5 shows "5".
                        if (presenter.goodsList.get(0).getGoods_number() > 1) {
                            flBalanceGoodsNum1.setVisibility(View.VISIBLE);
                            String num = "" + presenter.goodsList.get(0).getGoods_number();
                            if (presenter.goodsList.get(0).getGoods_number() > 99) num = "99+";
                            tvBalanceGoodsNum1.setText(num);
                        } else {
                            flBalanceGoodsNum1.setVisibility(View.GONE);
                        }
                        ImageLoader2.with(balanceActivity).displayImage(ivBalanceGoods2, presenter.goodsList.get(1).getImg().getThumb());
                        if (presenter.goodsList.get(1).getGoods_number() > 1) {
                            flBalanceGoodsNum2.setVisibility(View.VISIBLE);
                            String num = "" + presenter.goodsList.get(1).getGoods_number();
                            if (presenter.goodsList.get(1).getGoods_number() > 99) num = "99+";
                            tvBalanceGoodsNum2.setText(num);
                        } else {
                            flBalanceGoodsNum2.setVisibility(View.GONE);
                        }
                        // The third thumbnail appears only with three or more items; any further
                        // items are seen only in BalanceGoodsActivity.
                        if (presenter.goodsList.size() == 2) {
                            llBalanceGoodsRight.setVisibility(View.GONE);
                        } else {
                            llBalanceGoodsRight.setVisibility(View.VISIBLE);
                            ImageLoader2.with(balanceActivity).displayImage(ivBalanceGoods3, presenter.goodsList.get(2).getImg().getThumb());
                            if (presenter.goodsList.get(2).getGoods_number() > 1) {
                                flBalanceGoodsNum3.setVisibility(View.VISIBLE);
                                String num = "" + presenter.goodsList.get(2).getGoods_number();
                                if (presenter.goodsList.get(2).getGoods_number() > 99) num = "99+";
                                tvBalanceGoodsNum3.setText(num);
                            } else {
                                flBalanceGoodsNum3.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        llBalanceGoodsArea.setVisibility(LinearLayout.GONE);
                    }
                    String goods = resources.getString(R.string.balance_goods_num).replace("#replace#", presenter.goodsList.size() + "");
                    tvBalanceGoodsAllNum.setText(goods);
                    // The listener is replaced on every successful check. A tap opens the full
                    // goods list only when the count is not exactly one.
                    llBalanceGoodsArea.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (presenter.goodsList.size() != 1) {
                                Intent intent = new Intent(balanceActivity, BalanceGoodsActivity.class);
                                intent.putExtra("datalist", presenter.goodsList);
                                startActivity(intent);
                            }
                        }
                    });
                    }
                } else {
                    // On failure the server's error description is shown as a toast.
                    balancePay.setClickable(false);
                    balanceDis.setClickable(false);
                    MessageToast toast = new MessageToast(balanceActivity, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
            case "address/list":
                // 收货地址
                if (result.getSucceed() == 1) {
                    // The first address in the seller's list is used for a fresh checkOrder; with
                    // no addresses, the address line asks the user to add one.
                    if (addressRequest.localAddresses.size() > 0) {
                        addressId = "" + addressRequest.localAddresses.get(0).getId();
                        presenter.checkOrder(cartIds, addressId);
                    } else {
                        tvAddressNameMobile.setText(R.string.add_address);//添加地址
                    }
                }
                break;
            case "flow/done":// 结算订单
                // The submit bar is enabled again for both outcomes, so a failed submission can be
                // retried.
                balanceSubmit.setEnabled(true);
                if (result.getSucceed() == 1) {
                    try {
                        // order_info is read from the data object of presenter.responseJson. A
                        // JSONException here leaves the user on this screen with the submit bar
                        // enabled.
                        orderInfo = ORDER_INFO.fromJson(presenter.responseJson.getJSONObject("data").optJSONObject("order_info"));
                        Intent intent = new Intent(balanceActivity, ChoosePayActivity.class);
                        intent.putExtra("pay_type", "order_id");
                        intent.putExtra("order_id", orderInfo.getOrder_id() + "");
                        intent.putExtra("pay_is_create", true);
                        intent.putExtra("pay_body", buildPayBody());
                        intent.putExtra("pay_amount", orderInfo.getOrder_amount() + "");
                        intent.putExtra("pay_code", orderInfo.getPay_code());
                        intent.putExtra("quick_Type", "");
                        startActivity(intent);
                        // The host activity finishes after opening the pay screen, so going back
                        // does not return to this confirmation page.
                        balanceActivity.finish();
                        balanceActivity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    MessageToast toast = new MessageToast(balanceActivity, result.getErrorDesc());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                break;
        }
    }

    /**
     * Joins the template strings with the first goods name and the item count: name N with 3 items
     * gives order_incloud + N + deng + 3 + zhong_goods. It needs at least one goods item.
     */
    private String buildPayBody() {
        String order_incloud = resources.getString(R.string.balance_order_incloud);
        String deng = resources.getString(R.string.balance_deng);
        String zhong_goods = resources.getString(R.string.balance_zhong_goods);
        return order_incloud + presenter.goodsList.get(0).getGoods_name() + deng + presenter.goodsList.size() + zhong_goods;
    }
}
