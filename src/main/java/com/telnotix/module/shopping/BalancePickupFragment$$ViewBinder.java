/*
 * Copies the views of the pickup checkout layout into the fields of a BalancePickupFragment, and
 * clears them again later. bind takes a Finder and a source, which is the root view the fragment
 * hands to ButterKnife.bind. It looks up each required id, casts the view to the field's declared
 * type and writes it straight onto the target. It then returns an unbinder that holds that same
 * target. Calling unbind on that unbinder nulls the same fields in the same order and drops the
 * target, and a second call throws. Because the fields are written directly, they must stay
 * non-private and in this package.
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
 * Generic over T, so a subclass of the fragment can be bound by this same code. The bound on T is
 * what gives bind and releaseFields access to the package-private fields declared in
 * BalancePickupFragment.
 */
public class BalancePickupFragment$$ViewBinder<T extends BalancePickupFragment> implements ViewBinder<T> {
  /**
   * Lookups run top to bottom. A missing id or a view of the wrong type stops the method with an
   * exception from the finder, whose message carries the quoted field description. Fields set
   * before that point keep their views, and no unbinder is returned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made through createUnbinder before any lookup, so a subclass that overrides
    // that factory gets its own unbinder from this same bind.
    BalancePickupFragment$$ViewBinder.FragmentUnbinder<T> viewBinding = createUnbinder(target);
    // One local is reused for every lookup, because each found view is needed only until its cast
    // and assignment.
    View view;
    // The pickup store's name, phone and address labels and the map button come first. The
    // fragment fills these labels from the store info that the server check returns.
    view = finder.findRequiredView(source, R.id.tv_pickup_shop, "field 'tvPickupShop'");
    target.tvPickupShop = (TextView) finder.castView(view, R.id.tv_pickup_shop, "field 'tvPickupShop'");
    view = finder.findRequiredView(source, R.id.tv_pickup_shop_phone, "field 'tvPickupShopPhone'");
    target.tvPickupShopPhone = (TextView) finder.castView(view, R.id.tv_pickup_shop_phone, "field 'tvPickupShopPhone'");
    view = finder.findRequiredView(source, R.id.tv_pickup_shop_address, "field 'tvPickupShopAddress'");
    target.tvPickupShopAddress = (TextView) finder.castView(view, R.id.tv_pickup_shop_address, "field 'tvPickupShopAddress'");
    view = finder.findRequiredView(source, R.id.iv_balance_shop_guide, "field 'ivBalanceShopGuide'");
    target.ivBalanceShopGuide = (ImageView) finder.castView(view, R.id.iv_balance_shop_guide, "field 'ivBalanceShopGuide'");
    // The single-goods row holds the image, name, spec, price and quantity. The fragment shows it
    // when the order has exactly one goods line.
    view = finder.findRequiredView(source, R.id.iv_balance_goods_single, "field 'ivBalanceGoodsSingle'");
    target.ivBalanceGoodsSingle = (ImageView) finder.castView(view, R.id.iv_balance_goods_single, "field 'ivBalanceGoodsSingle'");
    view = finder.findRequiredView(source, R.id.tv_balance_goods_single_name, "field 'tvBalanceGoodsSingleName'");
    target.tvBalanceGoodsSingleName = (TextView) finder.castView(view, R.id.tv_balance_goods_single_name, "field 'tvBalanceGoodsSingleName'");
    view = finder.findRequiredView(source, R.id.tv_balance_goods_single_spec, "field 'tvBalanceGoodsSingleSpec'");
    target.tvBalanceGoodsSingleSpec = (TextView) finder.castView(view, R.id.tv_balance_goods_single_spec, "field 'tvBalanceGoodsSingleSpec'");
    view = finder.findRequiredView(source, R.id.tv_balance_goods_single_fee, "field 'tvBalanceGoodsSingleFee'");
    target.tvBalanceGoodsSingleFee = (TextView) finder.castView(view, R.id.tv_balance_goods_single_fee, "field 'tvBalanceGoodsSingleFee'");
    view = finder.findRequiredView(source, R.id.tv_balance_goods_single_num, "field 'tvBalanceGoodsSingleNum'");
    target.tvBalanceGoodsSingleNum = (TextView) finder.castView(view, R.id.tv_balance_goods_single_num, "field 'tvBalanceGoodsSingleNum'");
    view = finder.findRequiredView(source, R.id.ll_balance_goods_single_item, "field 'llBalanceGoodsSingleItem'");
    target.llBalanceGoodsSingleItem = (LinearLayout) finder.castView(view, R.id.ll_balance_goods_single_item, "field 'llBalanceGoodsSingleItem'");
    // Three thumbnail slots with quantity badges are used for orders with two or more lines. The
    // fragment hides llBalanceGoodsRight, bound below, when there are exactly two lines.
    view = finder.findRequiredView(source, R.id.iv_balance_goods1, "field 'ivBalanceGoods1'");
    target.ivBalanceGoods1 = (ImageView) finder.castView(view, R.id.iv_balance_goods1, "field 'ivBalanceGoods1'");
    view = finder.findRequiredView(source, R.id.tv_balance_goods_num1, "field 'tvBalanceGoodsNum1'");
    target.tvBalanceGoodsNum1 = (TextView) finder.castView(view, R.id.tv_balance_goods_num1, "field 'tvBalanceGoodsNum1'");
    view = finder.findRequiredView(source, R.id.fl_balance_goods_num1, "field 'flBalanceGoodsNum1'");
    target.flBalanceGoodsNum1 = (FrameLayout) finder.castView(view, R.id.fl_balance_goods_num1, "field 'flBalanceGoodsNum1'");
    view = finder.findRequiredView(source, R.id.iv_balance_goods2, "field 'ivBalanceGoods2'");
    target.ivBalanceGoods2 = (ImageView) finder.castView(view, R.id.iv_balance_goods2, "field 'ivBalanceGoods2'");
    view = finder.findRequiredView(source, R.id.tv_balance_goods_num2, "field 'tvBalanceGoodsNum2'");
    target.tvBalanceGoodsNum2 = (TextView) finder.castView(view, R.id.tv_balance_goods_num2, "field 'tvBalanceGoodsNum2'");
    view = finder.findRequiredView(source, R.id.fl_balance_goods_num2, "field 'flBalanceGoodsNum2'");
    target.flBalanceGoodsNum2 = (FrameLayout) finder.castView(view, R.id.fl_balance_goods_num2, "field 'flBalanceGoodsNum2'");
    view = finder.findRequiredView(source, R.id.iv_balance_goods3, "field 'ivBalanceGoods3'");
    target.ivBalanceGoods3 = (ImageView) finder.castView(view, R.id.iv_balance_goods3, "field 'ivBalanceGoods3'");
    view = finder.findRequiredView(source, R.id.tv_balance_goods_num3, "field 'tvBalanceGoodsNum3'");
    target.tvBalanceGoodsNum3 = (TextView) finder.castView(view, R.id.tv_balance_goods_num3, "field 'tvBalanceGoodsNum3'");
    view = finder.findRequiredView(source, R.id.fl_balance_goods_num3, "field 'flBalanceGoodsNum3'");
    target.flBalanceGoodsNum3 = (FrameLayout) finder.castView(view, R.id.fl_balance_goods_num3, "field 'flBalanceGoodsNum3'");
    view = finder.findRequiredView(source, R.id.tv_balance_goods_all_num, "field 'tvBalanceGoodsAllNum'");
    target.tvBalanceGoodsAllNum = (TextView) finder.castView(view, R.id.tv_balance_goods_all_num, "field 'tvBalanceGoodsAllNum'");
    view = finder.findRequiredView(source, R.id.ll_balance_goods_right, "field 'llBalanceGoodsRight'");
    target.llBalanceGoodsRight = (LinearLayout) finder.castView(view, R.id.ll_balance_goods_right, "field 'llBalanceGoodsRight'");
    view = finder.findRequiredView(source, R.id.ll_balance_goods_multiple, "field 'llBalanceGoodsMultiple'");
    target.llBalanceGoodsMultiple = (LinearLayout) finder.castView(view, R.id.ll_balance_goods_multiple, "field 'llBalanceGoodsMultiple'");
    view = finder.findRequiredView(source, R.id.ll_balance_goods_area, "field 'llBalanceGoodsArea'");
    target.llBalanceGoodsArea = (LinearLayout) finder.castView(view, R.id.ll_balance_goods_area, "field 'llBalanceGoodsArea'");
    // The remark input, followed by the payment, distribution and date rows. The text of etRemark
    // is read only when the order is submitted.
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = (EditText) finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.balance_remark, "field 'balanceRemark'");
    target.balanceRemark = (LinearLayout) finder.castView(view, R.id.balance_remark, "field 'balanceRemark'");
    view = finder.findRequiredView(source, R.id.balance_pay_type, "field 'balancePayType'");
    target.balancePayType = (TextView) finder.castView(view, R.id.balance_pay_type, "field 'balancePayType'");
    view = finder.findRequiredView(source, R.id.balance_date_type, "field 'balanceDateType'");
    target.balanceDateType = (TextView) finder.castView(view, R.id.balance_date_type, "field 'balanceDateType'");
    view = finder.findRequiredView(source, R.id.balance_date_type_lin, "field 'balanceDateTypeLin'");
    target.balanceDateTypeLin = (LinearLayout) finder.castView(view, R.id.balance_date_type_lin, "field 'balanceDateTypeLin'");
    view = finder.findRequiredView(source, R.id.balance_pay, "field 'balancePay'");
    target.balancePay = (LinearLayout) finder.castView(view, R.id.balance_pay, "field 'balancePay'");
    view = finder.findRequiredView(source, R.id.balance_dis, "field 'balanceDis'");
    target.balanceDis = (LinearLayout) finder.castView(view, R.id.balance_dis, "field 'balanceDis'");
    view = finder.findRequiredView(source, R.id.balance_date, "field 'balanceDate'");
    target.balanceDate = (LinearLayout) finder.castView(view, R.id.balance_date, "field 'balanceDate'");
    // invoice_line is the one lookup here with no castView. Its target field is declared as a
    // plain View, so any view type at that id is accepted.
    view = finder.findRequiredView(source, R.id.invoice_line, "field 'invoiceLine'");
    target.invoiceLine = view;
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice'");
    target.tvInvoice = (TextView) finder.castView(view, R.id.tv_invoice, "field 'tvInvoice'");
    view = finder.findRequiredView(source, R.id.balance_invoice_message, "field 'balanceInvoiceMessage'");
    target.balanceInvoiceMessage = (TextView) finder.castView(view, R.id.balance_invoice_message, "field 'balanceInvoiceMessage'");
    view = finder.findRequiredView(source, R.id.iv_invoice, "field 'ivInvoice'");
    target.ivInvoice = (ImageView) finder.castView(view, R.id.iv_invoice, "field 'ivInvoice'");
    view = finder.findRequiredView(source, R.id.balance_invoice, "field 'balanceInvoice'");
    target.balanceInvoice = (LinearLayout) finder.castView(view, R.id.balance_invoice, "field 'balanceInvoice'");
    view = finder.findRequiredView(source, R.id.balance_goods_num, "field 'balanceGoodsNum'");
    target.balanceGoodsNum = (TextView) finder.castView(view, R.id.balance_goods_num, "field 'balanceGoodsNum'");
    view = finder.findRequiredView(source, R.id.balance_goods, "field 'balanceGoods'");
    target.balanceGoods = (LinearLayout) finder.castView(view, R.id.balance_goods, "field 'balanceGoods'");
    // The red packet row: its label, status text, chosen packet name, arrow image and the
    // clickable container.
    view = finder.findRequiredView(source, R.id.tv_redPaper, "field 'tvRedPaper'");
    target.tvRedPaper = (TextView) finder.castView(view, R.id.tv_redPaper, "field 'tvRedPaper'");
    view = finder.findRequiredView(source, R.id.tv_redpager_status, "field 'tvRedpagerStatus'");
    target.tvRedpagerStatus = (TextView) finder.castView(view, R.id.tv_redpager_status, "field 'tvRedpagerStatus'");
    view = finder.findRequiredView(source, R.id.balance_redPaper_name, "field 'balanceRedPaperName'");
    target.balanceRedPaperName = (TextView) finder.castView(view, R.id.balance_redPaper_name, "field 'balanceRedPaperName'");
    view = finder.findRequiredView(source, R.id.iv_redpager, "field 'ivRedpager'");
    target.ivRedpager = (ImageView) finder.castView(view, R.id.iv_redpager, "field 'ivRedpager'");
    view = finder.findRequiredView(source, R.id.balance_redPaper, "field 'balanceRedPaper'");
    target.balanceRedPaper = (LinearLayout) finder.castView(view, R.id.balance_redPaper, "field 'balanceRedPaper'");
    // The points row, which has the same shape as the red packet row above.
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegral = (TextView) finder.castView(view, R.id.tv_integral, "field 'tvIntegral'");
    view = finder.findRequiredView(source, R.id.tv_integral_status, "field 'tvIntegralStatus'");
    target.tvIntegralStatus = (TextView) finder.castView(view, R.id.tv_integral_status, "field 'tvIntegralStatus'");
    view = finder.findRequiredView(source, R.id.balance_integral_num, "field 'balanceIntegralNum'");
    target.balanceIntegralNum = (TextView) finder.castView(view, R.id.balance_integral_num, "field 'balanceIntegralNum'");
    view = finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'");
    target.ivIntegral = (ImageView) finder.castView(view, R.id.iv_integral, "field 'ivIntegral'");
    view = finder.findRequiredView(source, R.id.balance_integral, "field 'balanceIntegral'");
    target.balanceIntegral = (LinearLayout) finder.castView(view, R.id.balance_integral, "field 'balanceIntegral'");
    view = finder.findRequiredView(source, R.id.balance_moreitem_body, "field 'balanceMoreitemBody'");
    target.balanceMoreitemBody = (LinearLayout) finder.castView(view, R.id.balance_moreitem_body, "field 'balanceMoreitemBody'");
    view = finder.findRequiredView(source, R.id.tv_cast, "field 'tvCast'");
    target.tvCast = (TextView) finder.castView(view, R.id.tv_cast, "field 'tvCast'");
    view = finder.findRequiredView(source, R.id.balance_cast_text, "field 'balanceCastText'");
    target.balanceCastText = (TextView) finder.castView(view, R.id.balance_cast_text, "field 'balanceCastText'");
    view = finder.findRequiredView(source, R.id.balance_goodcast, "field 'balanceGoodcast'");
    target.balanceGoodcast = (LinearLayout) finder.castView(view, R.id.balance_goodcast, "field 'balanceGoodcast'");
    // The cash-back amount and its row. The fragment shows balanceGobackLl only when the server
    // discount is positive.
    view = finder.findRequiredView(source, R.id.balance_goback_text, "field 'balanceGobackText'");
    target.balanceGobackText = (TextView) finder.castView(view, R.id.balance_goback_text, "field 'balanceGobackText'");
    view = finder.findRequiredView(source, R.id.balance_goback, "field 'balanceGoback'");
    target.balanceGoback = (LinearLayout) finder.castView(view, R.id.balance_goback, "field 'balanceGoback'");
    view = finder.findRequiredView(source, R.id.balance_goback_ll, "field 'balanceGobackLl'");
    target.balanceGobackLl = (LinearLayout) finder.castView(view, R.id.balance_goback_ll, "field 'balanceGobackLl'");
    view = finder.findRequiredView(source, R.id.balance_fees, "field 'balanceFees'");
    target.balanceFees = (TextView) finder.castView(view, R.id.balance_fees, "field 'balanceFees'");
    view = finder.findRequiredView(source, R.id.ll_shipping_fee, "field 'llShippingFee'");
    target.llShippingFee = (LinearLayout) finder.castView(view, R.id.ll_shipping_fee, "field 'llShippingFee'");
    // The deduction rows for the red packet and for points. The fragment shows each one after the
    // matching picker returns a non-zero amount.
    view = finder.findRequiredView(source, R.id.balance_redpager_use_text, "field 'balanceRedpagerUseText'");
    target.balanceRedpagerUseText = (TextView) finder.castView(view, R.id.balance_redpager_use_text, "field 'balanceRedpagerUseText'");
    view = finder.findRequiredView(source, R.id.balance_redpager_use_ll, "field 'balanceRedpagerUseLl'");
    target.balanceRedpagerUseLl = (LinearLayout) finder.castView(view, R.id.balance_redpager_use_ll, "field 'balanceRedpagerUseLl'");
    view = finder.findRequiredView(source, R.id.balance_integral_use_text, "field 'balanceIntegralUseText'");
    target.balanceIntegralUseText = (TextView) finder.castView(view, R.id.balance_integral_use_text, "field 'balanceIntegralUseText'");
    view = finder.findRequiredView(source, R.id.balance_integral_use_ll, "field 'balanceIntegralUseLl'");
    target.balanceIntegralUseLl = (LinearLayout) finder.castView(view, R.id.balance_integral_use_ll, "field 'balanceIntegralUseLl'");
    // The invoice fee row, followed by the seller label, the payable total label and the submit
    // button.
    view = finder.findRequiredView(source, R.id.tv_invoice_fee, "field 'tvInvoiceFee'");
    target.tvInvoiceFee = (TextView) finder.castView(view, R.id.tv_invoice_fee, "field 'tvInvoiceFee'");
    view = finder.findRequiredView(source, R.id.invoice_layout, "field 'invoiceLayout'");
    target.invoiceLayout = (LinearLayout) finder.castView(view, R.id.invoice_layout, "field 'invoiceLayout'");
    view = finder.findRequiredView(source, R.id.tv_balance_seller, "field 'tvBalanceSeller'");
    target.tvBalanceSeller = (TextView) finder.castView(view, R.id.tv_balance_seller, "field 'tvBalanceSeller'");
    view = finder.findRequiredView(source, R.id.balance_total, "field 'balanceTotal'");
    target.balanceTotal = (TextView) finder.castView(view, R.id.balance_total, "field 'balanceTotal'");
    view = finder.findRequiredView(source, R.id.balance_submit, "field 'balanceSubmit'");
    target.balanceSubmit = (LinearLayout) finder.castView(view, R.id.balance_submit, "field 'balanceSubmit'");
    // The caller keeps this to release the views later through unbind.
    return viewBinding;
  }

  /**
   * Being protected and non-final, this factory can be overridden by a binder for a fragment
   * subclass. That binder can return an unbinder whose releaseFields also clears the subclass's
   * own fields.
   */
  protected BalancePickupFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(
      T target) {
    return new BalancePickupFragment$$ViewBinder.FragmentUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment between bind and unbind, and is the unbinder's only link to it.
   */
  protected static class FragmentUnbinder<T extends BalancePickupFragment> implements Unbinder {
    /**
     * Non-null while the bindings are live and null after unbind. This is how a repeated unbind is
     * detected.
     */
    private T target;

    /**
     * Reached through createUnbinder, so subclasses can swap in their own unbinder.
     */
    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the check, clear and drop sequence stays fixed. Subclasses add their own
     * clearing by overriding releaseFields instead.
     */
    @Override
    public final void unbind() {
      // A second unbind on the same object fails here rather than clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields must be cleared before the reference is dropped, because releaseFields needs
      // the target.
      releaseFields(target);
      // Dropping the reference lets the fragment be collected even if this unbinder outlives it,
      // and arms the check above.
      target = null;
    }

    /**
     * Sets every field that bind assigns back to null, in the same order, so the fragment stops
     * referencing views of a discarded layout. Any field added to bind needs a matching line here.
     * After this runs, fragment code that touches these fields gets a NullPointerException.
     */
    protected void releaseFields(T target) {
      target.tvPickupShop = null;
      target.tvPickupShopPhone = null;
      target.tvPickupShopAddress = null;
      target.ivBalanceShopGuide = null;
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
      target.etRemark = null;
      target.balanceRemark = null;
      target.balancePayType = null;
      target.balanceDateType = null;
      target.balanceDateTypeLin = null;
      target.balancePay = null;
      target.balanceDis = null;
      target.balanceDate = null;
      target.invoiceLine = null;
      target.tvInvoice = null;
      target.balanceInvoiceMessage = null;
      target.ivInvoice = null;
      target.balanceInvoice = null;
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
