/*
 * Connects each view in the checkout screen's layout to the matching field of ScanBalanceActivity,
 * and hands back an object that later clears those fields again. bind looks up every id through
 * the Finder, requires each view to exist, casts it to the field's declared type and stores it on
 * the target. createUnbinder builds an ActivityUnbinder that keeps a reference to the target until
 * unbind runs. unbind calls releaseViews, which sets the same fields back to null, and then drops
 * the target so a second call fails. bind and releaseViews must name the same set of fields.
 */
package com.telnotix.module.scanshopping;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

/**
 * The type bound T is ScanBalanceActivity or a subclass, so every field assigned below must be a
 * non-private member of that activity.
 */
public class ScanBalanceActivity$$ViewBinder<T extends ScanBalanceActivity> implements ViewBinder<T> {
  /**
   * Called by ButterKnife.bind(this) in the activity's onCreate, after setContentView, with source
   * being the activity whose layout holds the views.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned if every lookup succeeds;
    // a failed lookup throws out of bind and the caller never receives it.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each line follows one pattern: findRequiredView fails with an exception if the id is absent
    // from the layout, and castView fails if the view is not of the field's type. The quoted
    // "field '...'" text names the field in either error message.
    target.topviewBalance = finder.castView((View) finder.findRequiredView(source, R.id.topview_balance, "field 'topviewBalance'"), R.id.topview_balance, "field 'topviewBalance'");
    target.tvBalanceSellerTop = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_seller_top, "field 'tvBalanceSellerTop'"), R.id.tv_balance_seller_top, "field 'tvBalanceSellerTop'");
    target.ivBalanceGoodsSingle = finder.castView((View) finder.findRequiredView(source, R.id.iv_balance_goods_single, "field 'ivBalanceGoodsSingle'"), R.id.iv_balance_goods_single, "field 'ivBalanceGoodsSingle'");
    target.tvBalanceGoodsSingleName = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_goods_single_name, "field 'tvBalanceGoodsSingleName'"), R.id.tv_balance_goods_single_name, "field 'tvBalanceGoodsSingleName'");
    target.tvBalanceGoodsSingleSpec = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_goods_single_spec, "field 'tvBalanceGoodsSingleSpec'"), R.id.tv_balance_goods_single_spec, "field 'tvBalanceGoodsSingleSpec'");
    target.tvBalanceGoodsSingleFee = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_goods_single_fee, "field 'tvBalanceGoodsSingleFee'"), R.id.tv_balance_goods_single_fee, "field 'tvBalanceGoodsSingleFee'");
    target.tvBalanceGoodsSingleNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_goods_single_num, "field 'tvBalanceGoodsSingleNum'"), R.id.tv_balance_goods_single_num, "field 'tvBalanceGoodsSingleNum'");
    // llBalanceGoodsSingleItem and llBalanceGoodsMultiple are both bound, although the activity
    // shows only one of them at a time. Both ids must still exist in the layout or bind fails.
    target.llBalanceGoodsSingleItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_balance_goods_single_item, "field 'llBalanceGoodsSingleItem'"), R.id.ll_balance_goods_single_item, "field 'llBalanceGoodsSingleItem'");
    target.ivBalanceGoods1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_balance_goods1, "field 'ivBalanceGoods1'"), R.id.iv_balance_goods1, "field 'ivBalanceGoods1'");
    target.tvBalanceGoodsNum1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_goods_num1, "field 'tvBalanceGoodsNum1'"), R.id.tv_balance_goods_num1, "field 'tvBalanceGoodsNum1'");
    target.flBalanceGoodsNum1 = finder.castView((View) finder.findRequiredView(source, R.id.fl_balance_goods_num1, "field 'flBalanceGoodsNum1'"), R.id.fl_balance_goods_num1, "field 'flBalanceGoodsNum1'");
    target.ivBalanceGoods2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_balance_goods2, "field 'ivBalanceGoods2'"), R.id.iv_balance_goods2, "field 'ivBalanceGoods2'");
    target.tvBalanceGoodsNum2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_goods_num2, "field 'tvBalanceGoodsNum2'"), R.id.tv_balance_goods_num2, "field 'tvBalanceGoodsNum2'");
    target.flBalanceGoodsNum2 = finder.castView((View) finder.findRequiredView(source, R.id.fl_balance_goods_num2, "field 'flBalanceGoodsNum2'"), R.id.fl_balance_goods_num2, "field 'flBalanceGoodsNum2'");
    target.ivBalanceGoods3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_balance_goods3, "field 'ivBalanceGoods3'"), R.id.iv_balance_goods3, "field 'ivBalanceGoods3'");
    target.tvBalanceGoodsNum3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_goods_num3, "field 'tvBalanceGoodsNum3'"), R.id.tv_balance_goods_num3, "field 'tvBalanceGoodsNum3'");
    target.flBalanceGoodsNum3 = finder.castView((View) finder.findRequiredView(source, R.id.fl_balance_goods_num3, "field 'flBalanceGoodsNum3'"), R.id.fl_balance_goods_num3, "field 'flBalanceGoodsNum3'");
    target.tvBalanceGoodsAllNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_goods_all_num, "field 'tvBalanceGoodsAllNum'"), R.id.tv_balance_goods_all_num, "field 'tvBalanceGoodsAllNum'");
    target.llBalanceGoodsRight = finder.castView((View) finder.findRequiredView(source, R.id.ll_balance_goods_right, "field 'llBalanceGoodsRight'"), R.id.ll_balance_goods_right, "field 'llBalanceGoodsRight'");
    target.llBalanceGoodsMultiple = finder.castView((View) finder.findRequiredView(source, R.id.ll_balance_goods_multiple, "field 'llBalanceGoodsMultiple'"), R.id.ll_balance_goods_multiple, "field 'llBalanceGoodsMultiple'");
    target.llBalanceGoodsArea = finder.castView((View) finder.findRequiredView(source, R.id.ll_balance_goods_area, "field 'llBalanceGoodsArea'"), R.id.ll_balance_goods_area, "field 'llBalanceGoodsArea'");
    target.balancePayType = finder.castView((View) finder.findRequiredView(source, R.id.balance_pay_type, "field 'balancePayType'"), R.id.balance_pay_type, "field 'balancePayType'");
    // imageView4 is bound like the others, so its id must stay in the layout even though the
    // activity shown here never reads the field.
    target.imageView4 = finder.castView((View) finder.findRequiredView(source, R.id.imageView4, "field 'imageView4'"), R.id.imageView4, "field 'imageView4'");
    target.balancePay = finder.castView((View) finder.findRequiredView(source, R.id.balance_pay, "field 'balancePay'"), R.id.balance_pay, "field 'balancePay'");
    target.balanceDate = finder.castView((View) finder.findRequiredView(source, R.id.balance_date, "field 'balanceDate'"), R.id.balance_date, "field 'balanceDate'");
    target.balanceGoodsNum = finder.castView((View) finder.findRequiredView(source, R.id.balance_goods_num, "field 'balanceGoodsNum'"), R.id.balance_goods_num, "field 'balanceGoodsNum'");
    target.balanceGoods = finder.castView((View) finder.findRequiredView(source, R.id.balance_goods, "field 'balanceGoods'"), R.id.balance_goods, "field 'balanceGoods'");
    target.tvRedPaper = finder.castView((View) finder.findRequiredView(source, R.id.tv_redPaper, "field 'tvRedPaper'"), R.id.tv_redPaper, "field 'tvRedPaper'");
    target.tvRedpagerStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_redpager_status, "field 'tvRedpagerStatus'"), R.id.tv_redpager_status, "field 'tvRedpagerStatus'");
    target.balanceRedPaperName = finder.castView((View) finder.findRequiredView(source, R.id.balance_redPaper_name, "field 'balanceRedPaperName'"), R.id.balance_redPaper_name, "field 'balanceRedPaperName'");
    target.ivRedpager = finder.castView((View) finder.findRequiredView(source, R.id.iv_redpager, "field 'ivRedpager'"), R.id.iv_redpager, "field 'ivRedpager'");
    target.balanceRedPaper = finder.castView((View) finder.findRequiredView(source, R.id.balance_redPaper, "field 'balanceRedPaper'"), R.id.balance_redPaper, "field 'balanceRedPaper'");
    target.tvIntegral = finder.castView((View) finder.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral'"), R.id.tv_integral, "field 'tvIntegral'");
    target.tvIntegralStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_integral_status, "field 'tvIntegralStatus'"), R.id.tv_integral_status, "field 'tvIntegralStatus'");
    target.balanceIntegralNum = finder.castView((View) finder.findRequiredView(source, R.id.balance_integral_num, "field 'balanceIntegralNum'"), R.id.balance_integral_num, "field 'balanceIntegralNum'");
    target.ivIntegral = finder.castView((View) finder.findRequiredView(source, R.id.iv_integral, "field 'ivIntegral'"), R.id.iv_integral, "field 'ivIntegral'");
    target.balanceIntegral = finder.castView((View) finder.findRequiredView(source, R.id.balance_integral, "field 'balanceIntegral'"), R.id.balance_integral, "field 'balanceIntegral'");
    // balanceMoreitemBody is required here too; if it is removed from the layout, the field, this
    // line and the matching null assignment in releaseViews must be removed together.
    target.balanceMoreitemBody = finder.castView((View) finder.findRequiredView(source, R.id.balance_moreitem_body, "field 'balanceMoreitemBody'"), R.id.balance_moreitem_body, "field 'balanceMoreitemBody'");
    target.tvCast = finder.castView((View) finder.findRequiredView(source, R.id.tv_cast, "field 'tvCast'"), R.id.tv_cast, "field 'tvCast'");
    target.balanceCastText = finder.castView((View) finder.findRequiredView(source, R.id.balance_cast_text, "field 'balanceCastText'"), R.id.balance_cast_text, "field 'balanceCastText'");
    target.balanceGoodcast = finder.castView((View) finder.findRequiredView(source, R.id.balance_goodcast, "field 'balanceGoodcast'"), R.id.balance_goodcast, "field 'balanceGoodcast'");
    target.balanceGobackText = finder.castView((View) finder.findRequiredView(source, R.id.balance_goback_text, "field 'balanceGobackText'"), R.id.balance_goback_text, "field 'balanceGobackText'");
    target.balanceGoback = finder.castView((View) finder.findRequiredView(source, R.id.balance_goback, "field 'balanceGoback'"), R.id.balance_goback, "field 'balanceGoback'");
    target.balanceGobackLl = finder.castView((View) finder.findRequiredView(source, R.id.balance_goback_ll, "field 'balanceGobackLl'"), R.id.balance_goback_ll, "field 'balanceGobackLl'");
    target.balanceRedpagerUseText = finder.castView((View) finder.findRequiredView(source, R.id.balance_redpager_use_text, "field 'balanceRedpagerUseText'"), R.id.balance_redpager_use_text, "field 'balanceRedpagerUseText'");
    target.balanceRedpagerUseLl = finder.castView((View) finder.findRequiredView(source, R.id.balance_redpager_use_ll, "field 'balanceRedpagerUseLl'"), R.id.balance_redpager_use_ll, "field 'balanceRedpagerUseLl'");
    target.balanceIntegralUseText = finder.castView((View) finder.findRequiredView(source, R.id.balance_integral_use_text, "field 'balanceIntegralUseText'"), R.id.balance_integral_use_text, "field 'balanceIntegralUseText'");
    target.balanceIntegralUseLl = finder.castView((View) finder.findRequiredView(source, R.id.balance_integral_use_ll, "field 'balanceIntegralUseLl'"), R.id.balance_integral_use_ll, "field 'balanceIntegralUseLl'");
    target.tvBalanceSeller = finder.castView((View) finder.findRequiredView(source, R.id.tv_balance_seller, "field 'tvBalanceSeller'"), R.id.tv_balance_seller, "field 'tvBalanceSeller'");
    target.balanceTotal = finder.castView((View) finder.findRequiredView(source, R.id.balance_total, "field 'balanceTotal'"), R.id.balance_total, "field 'balanceTotal'");
    // balanceSubmit is the last lookup. The activity attaches its click listener to this view in
    // initData, which runs only after bind returns.
    target.balanceSubmit = finder.castView((View) finder.findRequiredView(source, R.id.balance_submit, "field 'balanceSubmit'"), R.id.balance_submit, "field 'balanceSubmit'");
    // The returned unbinder is the only handle that can later clear these fields. If the caller
    // discards it, the views stay referenced by the activity.
    return unbinder;
  }

  /**
   * Protected and separate from bind, so a subclass of this class can return its own
   * ActivityUnbinder subclass, for example one that also clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind. Its releaseViews must null exactly the fields that bind
   * assigns.
   */
  protected static class ActivityUnbinder<T extends ScanBalanceActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind runs. After that, null marks the bindings as already
     * cleared.
     */
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    /**
     * final, so subclasses can change only which fields are released, not the check-then-clear
     * order.
     */
    @Override
    public final void unbind() {
      // A second call to unbind throws instead of silently doing nothing, because the first call
      // already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are nulled through the still-set target before the reference is dropped on the next
      // line; swapping the two steps would pass null to releaseViews.
      releaseViews(target);
      // Dropping the target also releases this unbinder's own reference to the activity.
      target = null;
    }

    /**
     * Sets every field assigned in bind back to null, in the same order, so the activity no longer
     * references its views. Any access to these fields after unbind sees null.
     */
    protected void releaseViews(T target) {
      target.topviewBalance = null;
      target.tvBalanceSellerTop = null;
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
      target.imageView4 = null;
      target.balancePay = null;
      target.balanceDate = null;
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
      target.balanceRedpagerUseText = null;
      target.balanceRedpagerUseLl = null;
      target.balanceIntegralUseText = null;
      target.balanceIntegralUseLl = null;
      target.tvBalanceSeller = null;
      target.balanceTotal = null;
      target.balanceSubmit = null;
    }
  }
}
