/*
 * Connects the view fields of BalanceFragment to the views of an inflated layout and later
 * detaches them again. bind looks up each required id in source through the Finder, casts the view
 * to the field's declared type and assigns it. It then returns a FragmentUnbinder holding the
 * target, and calling unbind on that object nulls the same fields. ButterKnife.bind(this,
 * mainView) in BalanceFragment.onCreateView reaches this binder, so every listed id must exist in
 * frag_balance before the fragment's listener and data code touches the fields.
 */
package com.telnotix.module.shopping;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

/**
 * The type parameter is bounded by BalanceFragment, so a subclass of the fragment can reuse these
 * bindings. Every field assigned here is package-visible in BalanceFragment, which is why this
 * class sits in the same package.
 */
public class BalanceFragment$$ViewBinder<T extends BalanceFragment> implements ViewBinder<T> {
  /**
   * The unbinder is created first, and then the fields are filled one by one. If a lookup fails,
   * the method throws before returning: fields assigned earlier stay set and no unbinder is handed
   * back. source is the root view the fragment passed to ButterKnife.bind.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is missing, and castView
    // checks the view against the field's type. Renaming a field or changing its widget type in
    // the fragment therefore needs the matching change on the same line here.
    target.tvAddressNameMobile = finder.castView(finder.findRequiredView(source, R.id.tv_address_name_mobile, "field 'tvAddressNameMobile'"), R.id.tv_address_name_mobile, "field 'tvAddressNameMobile'");
    target.tvCarAddress = finder.castView(finder.findRequiredView(source, R.id.tv_car_address, "field 'tvCarAddress'"), R.id.tv_car_address, "field 'tvCarAddress'");
    target.llCarSend = finder.castView(finder.findRequiredView(source, R.id.ll_car_send, "field 'llCarSend'"), R.id.ll_car_send, "field 'llCarSend'");
    target.flChangeAddress = finder.castView(finder.findRequiredView(source, R.id.fl_change_address, "field 'flChangeAddress'"), R.id.fl_change_address, "field 'flChangeAddress'");
    target.llLayoutAddress = finder.castView(finder.findRequiredView(source, R.id.ll_layout_address, "field 'llLayoutAddress'"), R.id.ll_layout_address, "field 'llLayoutAddress'");
    target.balanceDistance = finder.castView(finder.findRequiredView(source, R.id.balance_distance, "field 'balanceDistance'"), R.id.balance_distance, "field 'balanceDistance'");
    // The single-item row and the three thumbnail slots below it are both bound unconditionally.
    // BalanceFragment.onResponse chooses between them by goods count, so both must stay in the
    // layout even though only one is visible at a time.
    target.ivBalanceGoodsSingle = finder.castView(finder.findRequiredView(source, R.id.iv_balance_goods_single, "field 'ivBalanceGoodsSingle'"), R.id.iv_balance_goods_single, "field 'ivBalanceGoodsSingle'");
    target.tvBalanceGoodsSingleName = finder.castView(finder.findRequiredView(source, R.id.tv_balance_goods_single_name, "field 'tvBalanceGoodsSingleName'"), R.id.tv_balance_goods_single_name, "field 'tvBalanceGoodsSingleName'");
    target.tvBalanceGoodsSingleSpec = finder.castView(finder.findRequiredView(source, R.id.tv_balance_goods_single_spec, "field 'tvBalanceGoodsSingleSpec'"), R.id.tv_balance_goods_single_spec, "field 'tvBalanceGoodsSingleSpec'");
    target.tvBalanceGoodsSingleFee = finder.castView(finder.findRequiredView(source, R.id.tv_balance_goods_single_fee, "field 'tvBalanceGoodsSingleFee'"), R.id.tv_balance_goods_single_fee, "field 'tvBalanceGoodsSingleFee'");
    target.tvBalanceGoodsSingleNum = finder.castView(finder.findRequiredView(source, R.id.tv_balance_goods_single_num, "field 'tvBalanceGoodsSingleNum'"), R.id.tv_balance_goods_single_num, "field 'tvBalanceGoodsSingleNum'");
    target.llBalanceGoodsSingleItem = finder.castView(finder.findRequiredView(source, R.id.ll_balance_goods_single_item, "field 'llBalanceGoodsSingleItem'"), R.id.ll_balance_goods_single_item, "field 'llBalanceGoodsSingleItem'");
    target.ivBalanceGoods1 = finder.castView(finder.findRequiredView(source, R.id.iv_balance_goods1, "field 'ivBalanceGoods1'"), R.id.iv_balance_goods1, "field 'ivBalanceGoods1'");
    target.tvBalanceGoodsNum1 = finder.castView(finder.findRequiredView(source, R.id.tv_balance_goods_num1, "field 'tvBalanceGoodsNum1'"), R.id.tv_balance_goods_num1, "field 'tvBalanceGoodsNum1'");
    target.flBalanceGoodsNum1 = finder.castView(finder.findRequiredView(source, R.id.fl_balance_goods_num1, "field 'flBalanceGoodsNum1'"), R.id.fl_balance_goods_num1, "field 'flBalanceGoodsNum1'");
    target.ivBalanceGoods2 = finder.castView(finder.findRequiredView(source, R.id.iv_balance_goods2, "field 'ivBalanceGoods2'"), R.id.iv_balance_goods2, "field 'ivBalanceGoods2'");
    target.tvBalanceGoodsNum2 = finder.castView(finder.findRequiredView(source, R.id.tv_balance_goods_num2, "field 'tvBalanceGoodsNum2'"), R.id.tv_balance_goods_num2, "field 'tvBalanceGoodsNum2'");
    target.flBalanceGoodsNum2 = finder.castView(finder.findRequiredView(source, R.id.fl_balance_goods_num2, "field 'flBalanceGoodsNum2'"), R.id.fl_balance_goods_num2, "field 'flBalanceGoodsNum2'");
    target.ivBalanceGoods3 = finder.castView(finder.findRequiredView(source, R.id.iv_balance_goods3, "field 'ivBalanceGoods3'"), R.id.iv_balance_goods3, "field 'ivBalanceGoods3'");
    target.tvBalanceGoodsNum3 = finder.castView(finder.findRequiredView(source, R.id.tv_balance_goods_num3, "field 'tvBalanceGoodsNum3'"), R.id.tv_balance_goods_num3, "field 'tvBalanceGoodsNum3'");
    target.flBalanceGoodsNum3 = finder.castView(finder.findRequiredView(source, R.id.fl_balance_goods_num3, "field 'flBalanceGoodsNum3'"), R.id.fl_balance_goods_num3, "field 'flBalanceGoodsNum3'");
    target.tvBalanceGoodsAllNum = finder.castView(finder.findRequiredView(source, R.id.tv_balance_goods_all_num, "field 'tvBalanceGoodsAllNum'"), R.id.tv_balance_goods_all_num, "field 'tvBalanceGoodsAllNum'");
    target.llBalanceGoodsRight = finder.castView(finder.findRequiredView(source, R.id.ll_balance_goods_right, "field 'llBalanceGoodsRight'"), R.id.ll_balance_goods_right, "field 'llBalanceGoodsRight'");
    target.llBalanceGoodsMultiple = finder.castView(finder.findRequiredView(source, R.id.ll_balance_goods_multiple, "field 'llBalanceGoodsMultiple'"), R.id.ll_balance_goods_multiple, "field 'llBalanceGoodsMultiple'");
    target.llBalanceGoodsArea = finder.castView(finder.findRequiredView(source, R.id.ll_balance_goods_area, "field 'llBalanceGoodsArea'"), R.id.ll_balance_goods_area, "field 'llBalanceGoodsArea'");
    // These are the payment, shipping and delivery-time views. onResponse and onActivityResult
    // write the chosen names into the three TextViews, and balancePay and balanceDis receive the
    // fragment as click listener.
    target.balancePayType = finder.castView(finder.findRequiredView(source, R.id.balance_pay_type, "field 'balancePayType'"), R.id.balance_pay_type, "field 'balancePayType'");
    target.balanceDisType = finder.castView(finder.findRequiredView(source, R.id.balance_dis_type, "field 'balanceDisType'"), R.id.balance_dis_type, "field 'balanceDisType'");
    target.balanceDateType = finder.castView(finder.findRequiredView(source, R.id.balance_date_type, "field 'balanceDateType'"), R.id.balance_date_type, "field 'balanceDateType'");
    target.balanceDateTypeLin = finder.castView(finder.findRequiredView(source, R.id.balance_date_type_lin, "field 'balanceDateTypeLin'"), R.id.balance_date_type_lin, "field 'balanceDateTypeLin'");
    target.balancePay = finder.castView(finder.findRequiredView(source, R.id.balance_pay, "field 'balancePay'"), R.id.balance_pay, "field 'balancePay'");
    target.balanceDis = finder.castView(finder.findRequiredView(source, R.id.balance_dis, "field 'balanceDis'"), R.id.balance_dis, "field 'balanceDis'");
    // invoiceLine is declared as a plain View in the fragment, so it is assigned without castView;
    // only its visibility is used.
    target.invoiceLine = finder.findRequiredView(source, R.id.invoice_line, "field 'invoiceLine'");
    target.tvInvoice = finder.castView(finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'"), R.id.tv_invoice, "field 'tvInvoice'");
    target.balanceInvoiceMessage = finder.castView(finder.findRequiredView(source, R.id.balance_invoice_message, "field 'balanceInvoiceMessage'"), R.id.balance_invoice_message, "field 'balanceInvoiceMessage'");
    target.ivInvoice = finder.castView(finder.findRequiredView(source, R.id.iv_invoice, "field 'ivInvoice'"), R.id.iv_invoice, "field 'ivInvoice'");
    target.balanceInvoice = finder.castView(finder.findRequiredView(source, R.id.balance_invoice, "field 'balanceInvoice'"), R.id.balance_invoice, "field 'balanceInvoice'");
    // etRemark is the only EditText; the fragment reads its text once, when the order is
    // submitted.
    target.etRemark = finder.castView(finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'"), R.id.et_remark, "field 'etRemark'");
    target.balanceRemark = finder.castView(finder.findRequiredView(source, R.id.balance_remark, "field 'balanceRemark'"), R.id.balance_remark, "field 'balanceRemark'");
    target.balanceGoodsNum = finder.castView(finder.findRequiredView(source, R.id.balance_goods_num, "field 'balanceGoodsNum'"), R.id.balance_goods_num, "field 'balanceGoodsNum'");
    target.balanceGoods = finder.castView(finder.findRequiredView(source, R.id.balance_goods, "field 'balanceGoods'"), R.id.balance_goods, "field 'balanceGoods'");
    // These are the red-packet and integral rows. refreshView greys them out or enables them from
    // the order check, and onActivityResult fills in their names and deduction lines.
    target.tvRedPaper = finder.castView(finder.findRequiredView(source, R.id.tv_redPaper, "field 'tvRedPaper'"), R.id.tv_redPaper, "field 'tvRedPaper'");
    target.tvRedpagerStatus = finder.castView(finder.findRequiredView(source, R.id.tv_redpager_status, "field 'tvRedpagerStatus'"), R.id.tv_redpager_status, "field 'tvRedpagerStatus'");
    target.balanceRedPaperName = finder.castView(finder.findRequiredView(source, R.id.balance_redPaper_name, "field 'balanceRedPaperName'"), R.id.balance_redPaper_name, "field 'balanceRedPaperName'");
    target.ivRedpager = finder.castView(finder.findRequiredView(source, R.id.iv_redpager, "field 'ivRedpager'"), R.id.iv_redpager, "field 'ivRedpager'");
    target.balanceRedPaper = finder.castView(finder.findRequiredView(source, R.id.balance_redPaper, "field 'balanceRedPaper'"), R.id.balance_redPaper, "field 'balanceRedPaper'");
    target.tvIntegral = finder.castView(finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'"), R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegralStatus = finder.castView(finder.findRequiredView(source, R.id.tv_integral_status, "field 'tvIntegralStatus'"), R.id.tv_integral_status, "field 'tvIntegralStatus'");
    target.balanceIntegralNum = finder.castView(finder.findRequiredView(source, R.id.balance_integral_num, "field 'balanceIntegralNum'"), R.id.balance_integral_num, "field 'balanceIntegralNum'");
    target.ivIntegral = finder.castView(finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'"), R.id.iv_integral, "field 'ivIntegral'");
    target.balanceIntegral = finder.castView(finder.findRequiredView(source, R.id.balance_integral, "field 'balanceIntegral'"), R.id.balance_integral, "field 'balanceIntegral'");
    // The remaining fields form the price summary and the submit bar, which updateTotal and
    // onActivityResult keep in step. balanceSubmit is disabled while an order submission is in
    // flight.
    target.balanceMoreitemBody = finder.castView(finder.findRequiredView(source, R.id.balance_moreitem_body, "field 'balanceMoreitemBody'"), R.id.balance_moreitem_body, "field 'balanceMoreitemBody'");
    target.tvCast = finder.castView(finder.findRequiredView(source, R.id.tv_cast, "field 'tvCast'"), R.id.tv_cast, "field 'tvCast'");
    target.balanceCastText = finder.castView(finder.findRequiredView(source, R.id.balance_cast_text, "field 'balanceCastText'"), R.id.balance_cast_text, "field 'balanceCastText'");
    target.balanceGoodcast = finder.castView(finder.findRequiredView(source, R.id.balance_goodcast, "field 'balanceGoodcast'"), R.id.balance_goodcast, "field 'balanceGoodcast'");
    target.balanceGobackText = finder.castView(finder.findRequiredView(source, R.id.balance_goback_text, "field 'balanceGobackText'"), R.id.balance_goback_text, "field 'balanceGobackText'");
    target.balanceGoback = finder.castView(finder.findRequiredView(source, R.id.balance_goback, "field 'balanceGoback'"), R.id.balance_goback, "field 'balanceGoback'");
    target.balanceGobackLl = finder.castView(finder.findRequiredView(source, R.id.balance_goback_ll, "field 'balanceGobackLl'"), R.id.balance_goback_ll, "field 'balanceGobackLl'");
    target.balanceFees = finder.castView(finder.findRequiredView(source, R.id.balance_fees, "field 'balanceFees'"), R.id.balance_fees, "field 'balanceFees'");
    target.llShippingFee = finder.castView(finder.findRequiredView(source, R.id.ll_shipping_fee, "field 'llShippingFee'"), R.id.ll_shipping_fee, "field 'llShippingFee'");
    target.balanceRedpagerUseText = finder.castView(finder.findRequiredView(source, R.id.balance_redpager_use_text, "field 'balanceRedpagerUseText'"), R.id.balance_redpager_use_text, "field 'balanceRedpagerUseText'");
    target.balanceRedpagerUseLl = finder.castView(finder.findRequiredView(source, R.id.balance_redpager_use_ll, "field 'balanceRedpagerUseLl'"), R.id.balance_redpager_use_ll, "field 'balanceRedpagerUseLl'");
    target.balanceIntegralUseText = finder.castView(finder.findRequiredView(source, R.id.balance_integral_use_text, "field 'balanceIntegralUseText'"), R.id.balance_integral_use_text, "field 'balanceIntegralUseText'");
    target.balanceIntegralUseLl = finder.castView(finder.findRequiredView(source, R.id.balance_integral_use_ll, "field 'balanceIntegralUseLl'"), R.id.balance_integral_use_ll, "field 'balanceIntegralUseLl'");
    target.tvInvoiceFee = finder.castView(finder.findRequiredView(source, R.id.tv_invoice_fee, "field 'tvInvoiceFee'"), R.id.tv_invoice_fee, "field 'tvInvoiceFee'");
    target.invoiceLayout = finder.castView(finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout'"), R.id.invoice_layout, "field 'invoiceLayout'");
    target.tvBalanceSeller = finder.castView(finder.findRequiredView(source, R.id.tv_balance_seller, "field 'tvBalanceSeller'"), R.id.tv_balance_seller, "field 'tvBalanceSeller'");
    target.balanceTotal = finder.castView(finder.findRequiredView(source, R.id.balance_total, "field 'balanceTotal'"), R.id.balance_total, "field 'balanceTotal'");
    target.balanceSubmit = finder.castView(finder.findRequiredView(source, R.id.balance_submit, "field 'balanceSubmit'"), R.id.balance_submit, "field 'balanceSubmit'");
    return unbinder;
  }

  /**
   * This is a separate factory so that a subclass binder can return its own FragmentUnbinder
   * subtype, one that clears extra fields by overriding clearFields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind is called; a non-null target doubles as the flag meaning
   * the bindings are still in place.
   */
  protected static class FragmentUnbinder<T extends BalanceFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final, so subclasses cannot bypass the once-only guard and extend clearFields
     * instead. A second call throws IllegalStateException because target is already null. Nulling
     * target after clearFields also drops this object's reference to the fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Resets each field that bind assigns, in the same order, so the fragment no longer holds the
     * old views. Any field added to bind must also be added here, or it keeps pointing at a stale
     * view after unbind.
     */
    protected void clearFields(T target) {
        target.tvAddressNameMobile = null;
        target.tvCarAddress = null;
        target.llCarSend = null;
        target.flChangeAddress = null;
        target.llLayoutAddress = null;
        target.balanceDistance = null;
        target.ivBalanceGoodsSingle = null;
        target.tvBalanceGoodsSingleName = null;
        target.tvBalanceGoodsSingleSpec = null;
        target.tvBalanceGoodsSingleFee = null;
        target.tvBalanceGoodsSingleNum = null;
        target.llBalanceGoodsSingleItem = null;
        target.ivBalanceGoods1 = null;
        target.tvBalanceGoodsNum1 = null;
        target.flBalanceGoodsNum1 = null;
        target.ivBalanceGoods2 = null;
        target.tvBalanceGoodsNum2 = null;
        target.flBalanceGoodsNum2 = null;
        target.ivBalanceGoods3 = null;
        target.tvBalanceGoodsNum3 = null;
        target.flBalanceGoodsNum3 = null;
        target.tvBalanceGoodsAllNum = null;
        target.llBalanceGoodsRight = null;
        target.llBalanceGoodsMultiple = null;
        target.llBalanceGoodsArea = null;
        target.balancePayType = null;
        target.balanceDisType = null;
        target.balanceDateType = null;
        target.balanceDateTypeLin = null;
        target.balancePay = null;
        target.balanceDis = null;
        target.invoiceLine = null;
        target.tvInvoice = null;
        target.balanceInvoiceMessage = null;
        target.ivInvoice = null;
        target.balanceInvoice = null;
        target.etRemark = null;
        target.balanceRemark = null;
        target.balanceGoodsNum = null;
        target.balanceGoods = null;
        target.tvRedPaper = null;
        target.tvRedpagerStatus = null;
        target.balanceRedPaperName = null;
        target.ivRedpager = null;
        target.balanceRedPaper = null;
        target.tvIntegral = null;
        target.tvIntegralStatus = null;
        target.balanceIntegralNum = null;
        target.ivIntegral = null;
        target.balanceIntegral = null;
        target.balanceMoreitemBody = null;
        target.tvCast = null;
        target.balanceCastText = null;
        target.balanceGoodcast = null;
        target.balanceGobackText = null;
        target.balanceGoback = null;
        target.balanceGobackLl = null;
        target.balanceFees = null;
        target.llShippingFee = null;
        target.balanceRedpagerUseText = null;
        target.balanceRedpagerUseLl = null;
        target.balanceIntegralUseText = null;
        target.balanceIntegralUseLl = null;
        target.tvInvoiceFee = null;
        target.invoiceLayout = null;
        target.tvBalanceSeller = null;
        target.balanceTotal = null;
        target.balanceSubmit = null;
    }
  }
}
