/*
 * Fills the nine view fields of ShopHomeListAdapter.ViewHolder from a row view and returns an
 * Unbinder that nulls them again. Each id is fetched as a required view through ButterKnife's
 * Finder. Typed fields go through castView, while the two divider lines are plain View fields
 * stored without a cast. clearFields resets the same nine fields, and the Unbinder accepts only
 * one unbind call.
 */
package com.telnotix.module.street.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;

public class ShopHomeListAdapter$ViewHolder$$ViewBinder<T extends ShopHomeListAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so an overriding createUnbinder sees the holder; a failing lookup
    // means it is never returned.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Any id absent from the inflated layout makes findRequiredView throw with the quoted field
    // description, stopping the bind at that field.
    view = finder.findRequiredView(source, R.id.street_shop_log, "field 'street_shop_log'");
    target.street_shop_log = finder.castView(view, R.id.street_shop_log, "field 'street_shop_log'");
    view = finder.findRequiredView(source, R.id.iv_is_collected, "field 'iv_is_collected'");
    target.iv_is_collected = finder.castView(view, R.id.iv_is_collected, "field 'iv_is_collected'");
    view = finder.findRequiredView(source, R.id.street_shop_name, "field 'street_shop_name'");
    target.street_shop_name = finder.castView(view, R.id.street_shop_name, "field 'street_shop_name'");
    view = finder.findRequiredView(source, R.id.street_shop_type, "field 'street_shop_type'");
    target.street_shop_type = finder.castView(view, R.id.street_shop_type, "field 'street_shop_type'");
    view = finder.findRequiredView(source, R.id.street_shop_imported, "field 'street_shop_imported'");
    target.street_shop_imported = finder.castView(view, R.id.street_shop_imported, "field 'street_shop_imported'");
    view = finder.findRequiredView(source, R.id.ll_street_item, "field 'll_street_item'");
    target.ll_street_item = finder.castView(view, R.id.ll_street_item, "field 'll_street_item'");
    // Cast to the holder's declared SelectableRoundedImageView, so a plain ImageView at this id in
    // the layout fails here.
    view = finder.findRequiredView(source, R.id.street_shop_home_img, "field 'street_shop_home_img'");
    target.street_shop_home_img = finder.castView(view, R.id.street_shop_home_img, "field 'street_shop_home_img'");
    view = finder.findRequiredView(source, R.id.bottom_short_line, "field 'bottom_short_line'");
    // The divider fields are typed View, so the found view is assigned directly without castView.
    target.bottom_short_line = view;
    view = finder.findRequiredView(source, R.id.bottom_long_line, "field 'bottom_long_line'");
    target.bottom_long_line = view;
    return unbinder;
  }

  /**
   * Overridable factory for the unbinder that bind hands back.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends ShopHomeListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws instead of passing null to
      // clearFields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Must list the same fields bind sets; one left out would keep its view reachable after
     * unbind.
     */
    protected void clearFields(T target) {
      target.street_shop_log = null;
      target.iv_is_collected = null;
      target.street_shop_name = null;
      target.street_shop_type = null;
      target.street_shop_imported = null;
      target.ll_street_item = null;
      target.street_shop_home_img = null;
      target.bottom_short_line = null;
      target.bottom_long_line = null;
    }
  }
}
