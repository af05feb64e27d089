/*
 * Wires the eight widgets of an address-management row into the fields of an
 * AddressManageAdapter.ViewHolder and can later null them again. bind looks up each view by its
 * resource id in the source and stores it on the target, then returns an unbinder that keeps the
 * target. Calling unbind on that object clears the same eight fields, and this can happen only
 * once.
 */
package com.telnotix.module.location.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class AddressManageAdapter$ViewHolder$$ViewBinder<T extends AddressManageAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so it holds the target that the lookups below will
    // fill; a subclass can supply its own through createUnbinder.
    AddressHolderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView and castView fail with an exception if the id is missing from the row or
    // the view has another type; the quoted field name is passed for that error message.
    target.tvAddressConsignee = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_address_consignee, "field 'tvAddressConsignee'"), R.id.tv_address_consignee, "field 'tvAddressConsignee'");
    target.tvConsigneePhone = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_consignee_phone, "field 'tvConsigneePhone'"), R.id.tv_consignee_phone, "field 'tvConsigneePhone'");
    target.tvAddressDetail = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_address_detail, "field 'tvAddressDetail'"), R.id.tv_address_detail, "field 'tvAddressDetail'");
    target.cbAddress = (CheckBox) finder.castView(finder.findRequiredView(source, R.id.cb_address, "field 'cbAddress'"), R.id.cb_address, "field 'cbAddress'");
    target.addressEditItem = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.address_edit_item, "field 'addressEditItem'"), R.id.address_edit_item, "field 'addressEditItem'");
    target.addressDeleteItem = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.address_delete_item, "field 'addressDeleteItem'"), R.id.address_delete_item, "field 'addressDeleteItem'");
    target.addressManagerItem = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.address_manager_item, "field 'addressManagerItem'"), R.id.address_manager_item, "field 'addressManagerItem'");
    target.addressDefaltItem = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.address_defalt_item, "field 'addressDefaltItem'"), R.id.address_defalt_item, "field 'addressDefaltItem'");
    return unbinder;
  }

  /**
   * A hook that returns the object bind hands back, so subclasses can override it.
   */
  protected AddressHolderUnbinder<T> createUnbinder(T target) {
    return new AddressHolderUnbinder<>(target);
  }

  /**
   * Keeps a reference to the holder until unbind, which is the only place that drops it.
   */
  protected static class AddressHolderUnbinder<T extends AddressManageAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected AddressHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, because clearFields needs the
      // target.
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the holder no longer refers to the row's views.
     */
    protected void clearFields(T target) {
      target.tvAddressConsignee = null;
      target.tvConsigneePhone = null;
      target.tvAddressDetail = null;
      target.cbAddress = null;
      target.addressEditItem = null;
      target.addressDeleteItem = null;
      target.addressManagerItem = null;
      target.addressDefaltItem = null;
    }
  }
}
