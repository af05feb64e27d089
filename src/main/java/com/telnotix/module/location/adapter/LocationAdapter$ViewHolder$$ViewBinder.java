/*
 * Fills the six widgets of a LocationAdapter.ViewHolder from a location row and can clear them
 * again. bind looks up each id in the source, stores the view on the target and returns an
 * unbinder that keeps the target. unbind nulls all six fields. It can be called only once, and any
 * later call throws.
 */
package com.telnotix.module.location.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class LocationAdapter$ViewHolder$$ViewBinder<T extends LocationAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    LocationHolderUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup throws, naming the field, if the id is absent from the row or the view has
    // another type.
    target.cbLocation = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cb_location, "field 'cbLocation'"), R.id.cb_location, "field 'cbLocation'");
    target.tvLocationConsignee = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_location_consignee, "field 'tvLocationConsignee'"), R.id.tv_location_consignee, "field 'tvLocationConsignee'");
    target.tvConsigneePhone = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'"), R.id.tv_consignee_phone, "field 'tvConsigneePhone'");
    target.tvLocationDetail = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_location_detail, "field 'tvLocationDetail'"), R.id.tv_location_detail, "field 'tvLocationDetail'");
    target.locationItem = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.location_item, "field 'locationItem'"), R.id.location_item, "field 'locationItem'");
    // There is no castView step here because the field is a plain View, so any view found with
    // this id fits.
    target.locationBottomLine = (View) finder.findRequiredView(source, R.id.location_bottom_line, "field 'locationBottomLine'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder.
   */
  protected LocationHolderUnbinder<T> createUnbinder(T target) {
    return new LocationHolderUnbinder<>(target);
  }

  protected static class LocationHolderUnbinder<T extends LocationAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected LocationHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so this check turns a repeated unbind into an
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Clears the same six fields that bind sets, so the holder no longer refers to the row's
     * views.
     */
    protected void clearFields(T target) {
      target.cbLocation = null;
      target.tvLocationConsignee = null;
      target.tvConsigneePhone = null;
      target.tvLocationDetail = null;
      target.locationItem = null;
      target.locationBottomLine = null;
    }
  }
}
