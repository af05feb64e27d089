/*
 * Fills the six view fields of a ShopHomeAdapter.ViewHolder from an inflated item view and returns
 * an Unbinder that later nulls them. bind looks up each id through ButterKnife's Finder, casts it
 * to the field's declared type and stores it on the holder. createUnbinder supplies that Unbinder,
 * and clearFields resets exactly the fields bind set. The Unbinder holds the holder until its
 * single allowed unbind call.
 */
package com.telnotix.module.street.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopHomeAdapter$ViewHolder$$ViewBinder<T extends ShopHomeAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so an overriding createUnbinder receives the
    // target first; if a lookup throws, the unbinder is never returned.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted field description when the id is absent from the
    // source, so a layout missing any of these ids stops binding at the first missing one.
    view = finder.findRequiredView(source, R.id.street_shop_log, "field 'street_shop_log'");
    // castView converts to the field's declared type (ImageView here), so a view of another class
    // at this id fails during binding rather than later in the adapter.
    target.street_shop_log = finder.castView(view, R.id.street_shop_log, "field 'street_shop_log'");
    view = finder.findRequiredView(source, R.id.street_shop_name, "field 'street_shop_name'");
    target.street_shop_name = finder.castView(view, R.id.street_shop_name, "field 'street_shop_name'");
    view = finder.findRequiredView(source, R.id.street_shop_home_img, "field 'street_shop_home_img'");
    target.street_shop_home_img = finder.castView(view, R.id.street_shop_home_img, "field 'street_shop_home_img'");
    view = finder.findRequiredView(source, R.id.street_shop_type, "field 'street_shop_type'");
    target.street_shop_type = finder.castView(view, R.id.street_shop_type, "field 'street_shop_type'");
    view = finder.findRequiredView(source, R.id.street_shop_imported, "field 'street_shop_imported'");
    target.street_shop_imported = finder.castView(view, R.id.street_shop_imported, "field 'street_shop_imported'");
    view = finder.findRequiredView(source, R.id.street_lin, "field 'street_lin'");
    target.street_lin = finder.castView(view, R.id.street_lin, "field 'street_lin'");
    return unbinder;
  }

  /**
   * Overridable factory for the Unbinder that bind returns; a subclass can supply one that clears
   * further fields.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends ShopHomeAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a repeat call throws instead of passing null to
      // clearFields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference lets the holder be collected even while this unbinder is still kept
      // somewhere.
      target = null;
    }

    /**
     * Mirrors bind field by field; a field added to bind must also be nulled here, or its view
     * stays reachable after unbind.
     */
    protected void clearFields(T target) {
      target.street_shop_log = null;
      target.street_shop_name = null;
      target.street_shop_home_img = null;
      target.street_shop_type = null;
      target.street_shop_imported = null;
      target.street_lin = null;
    }
  }
}
