/*
 * Fills the view fields of a ShopGoodsAdapter.ViewHolder from a source object through a
 * ButterKnife Finder, and returns an Unbinder that later clears those same fields. bind looks up
 * each id with a required lookup, which fails with the quoted field description when the id is
 * absent. It then assigns the view to the matching holder field. The HolderUnbinder keeps the
 * target until unbind runs; calling unbind a second time throws. bind and clearFields each cover
 * the same sixteen fields, so adding a field means editing both places.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopGoodsAdapter$ViewHolder$$ViewBinder<T extends ShopGoodsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup and holds the target; it is returned only after
    // every field has been assigned.
    HolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.goods_item_top, "field 'goodsItemTop'");
    // goodsItemTop is declared as a plain View, so a direct cast is enough here and no typed
    // castView call is needed.
    target.goodsItemTop = (View) view;
    view = finder.findRequiredView(source, R.id.sriv_good_img_left, "field 'srivGoodImgLeft'");
    // castView converts the found view to the field's declared type; the description string names
    // the field in the error message if that conversion fails.
    target.srivGoodImgLeft = finder.castView(view, R.id.sriv_good_img_left, "field 'srivGoodImgLeft'");
    view = finder.findRequiredView(source, R.id.ll_good_img_left, "field 'llGoodImgLeft'");
    target.llGoodImgLeft = finder.castView(view, R.id.ll_good_img_left, "field 'llGoodImgLeft'");
    view = finder.findRequiredView(source, R.id.tv_good_name_left, "field 'tvGoodNameLeft'");
    target.tvGoodNameLeft = finder.castView(view, R.id.tv_good_name_left, "field 'tvGoodNameLeft'");
    view = finder.findRequiredView(source, R.id.tv_good_price_left, "field 'tvGoodPriceLeft'");
    target.tvGoodPriceLeft = finder.castView(view, R.id.tv_good_price_left, "field 'tvGoodPriceLeft'");
    view = finder.findRequiredView(source, R.id.iv_shopping_car_left, "field 'ivShoppingCarLeft'");
    target.ivShoppingCarLeft = finder.castView(view, R.id.iv_shopping_car_left, "field 'ivShoppingCarLeft'");
    view = finder.findRequiredView(source, R.id.iv_left_choose, "field 'ivLeftChoose'");
    target.ivLeftChoose = finder.castView(view, R.id.iv_left_choose, "field 'ivLeftChoose'");
    view = finder.findRequiredView(source, R.id.ll_item_left, "field 'llItemLeft'");
    target.llItemLeft = finder.castView(view, R.id.ll_item_left, "field 'llItemLeft'");
    view = finder.findRequiredView(source, R.id.sriv_good_img_right, "field 'srivGoodImgRight'");
    target.srivGoodImgRight = finder.castView(view, R.id.sriv_good_img_right, "field 'srivGoodImgRight'");
    view = finder.findRequiredView(source, R.id.ll_good_img_right, "field 'llGoodImgRight'");
    target.llGoodImgRight = finder.castView(view, R.id.ll_good_img_right, "field 'llGoodImgRight'");
    view = finder.findRequiredView(source, R.id.tv_good_name_right, "field 'tvGoodNameRight'");
    target.tvGoodNameRight = finder.castView(view, R.id.tv_good_name_right, "field 'tvGoodNameRight'");
    view = finder.findRequiredView(source, R.id.tv_good_price_right, "field 'tvGoodPriceRight'");
    target.tvGoodPriceRight = finder.castView(view, R.id.tv_good_price_right, "field 'tvGoodPriceRight'");
    view = finder.findRequiredView(source, R.id.iv_shopping_car_right, "field 'ivShoppingCarRight'");
    target.ivShoppingCarRight = finder.castView(view, R.id.iv_shopping_car_right, "field 'ivShoppingCarRight'");
    view = finder.findRequiredView(source, R.id.iv_right_choose, "field 'ivRightChoose'");
    target.ivRightChoose = finder.castView(view, R.id.iv_right_choose, "field 'ivRightChoose'");
    view = finder.findRequiredView(source, R.id.ll_item_right, "field 'llItemRight'");
    target.llItemRight = finder.castView(view, R.id.ll_item_right, "field 'llItemRight'");
    view = finder.findRequiredView(source, R.id.ll_both_item, "field 'llBothItem'");
    // llBothItem is the outer container of the row; the adapter hides it when a row has no left
    // goods.
    target.llBothItem = finder.castView(view, R.id.ll_both_item, "field 'llBothItem'");
    return unbinder;
  }

  /**
   * Protected factory hook: a subclass can return a HolderUnbinder subclass whose clearFields also
   * clears extra fields.
   */
  protected HolderUnbinder<T> createUnbinder(T target) {
    return new HolderUnbinder<T>(target);
  }

  protected static class HolderUnbinder<T extends ShopGoodsAdapter.ViewHolder> implements Unbinder {

    /**
     * A null target marks that unbind has already run.
     */
    private T target;

    protected HolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference releases the holder and makes any later unbind call fail at the
      // check above.
      target = null;
    }

      /**
       * This must null every field that bind assigned, in any order, so no view stays reachable
       * through the holder.
       */
      protected void clearFields(T target) {
        target.goodsItemTop = null;
        target.srivGoodImgLeft = null;
        target.llGoodImgLeft = null;
        target.tvGoodNameLeft = null;
        target.tvGoodPriceLeft = null;
        target.ivShoppingCarLeft = null;
        target.ivLeftChoose = null;
        target.llItemLeft = null;
        target.srivGoodImgRight = null;
        target.llGoodImgRight = null;
        target.tvGoodNameRight = null;
        target.tvGoodPriceRight = null;
        target.ivShoppingCarRight = null;
        target.ivRightChoose = null;
        target.llItemRight = null;
        target.llBothItem = null;
      }
    }
  }
