/*
 * Wires ShopDetailFragment's view fields to the views in a given source and removes that wiring
 * again. bind looks up each required id through the Finder, casts it to the field's type and
 * stores it on the target. It also attaches a click listener to the phone icon that calls the
 * fragment's onClick. It returns a FragmentUnbinder that remembers the target and the phone icon
 * view; its unbind nulls every field, detaches the listener, and may run only once per bind.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.MyGridView;
import com.telnotix.street.R;

public class ShopDetailFragment$$ViewBinder<T extends ShopDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so the phone view can be stored on it while binding.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source, and castView fails the same way when the view is not of the field's type.
    target.tvAllgoods = finder.castView((View) finder.findRequiredView(source, R.id.tv_allgoods, "field 'tvAllgoods'"), R.id.tv_allgoods, "field 'tvAllgoods'");
    target.tvNewgoods = finder.castView((View) finder.findRequiredView(source, R.id.tv_newgoods, "field 'tvNewgoods'"), R.id.tv_newgoods, "field 'tvNewgoods'");
    target.tvPromote = finder.castView((View) finder.findRequiredView(source, R.id.tv_promote, "field 'tvPromote'"), R.id.tv_promote, "field 'tvPromote'");
    target.tvNews = finder.castView((View) finder.findRequiredView(source, R.id.tv_news, "field 'tvNews'"), R.id.tv_news, "field 'tvNews'");
    target.mgvFavour = finder.castView((View) finder.findRequiredView(source, R.id.mgv_favour, "field 'mgvFavour'"), R.id.mgv_favour, "field 'mgvFavour'");
    target.llFavourItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_favour_item, "field 'llFavourItem'"), R.id.ll_favour_item, "field 'llFavourItem'");
    target.llQuickpayItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_quickpay_item, "field 'llQuickpayItem'"), R.id.ll_quickpay_item, "field 'llQuickpayItem'");
    target.tvCompanyPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_phone, "field 'tvCompanyPhone'"), R.id.tv_company_phone, "field 'tvCompanyPhone'");
    View view;
    // The phone icon is looked up once into a local because it serves both as a field and as the
    // click target.
    view = (View) finder.findRequiredView(source, R.id.iv_company_phone, "field 'ivCompanyPhone' and method 'onClick'");
    target.ivCompanyPhone = finder.castView(view, R.id.iv_company_phone, "field 'ivCompanyPhone'");
    // Kept so clearFields can remove the listener after the target's field is nulled.
    unbinder.phoneView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.llCompanyPhone = finder.castView((View) finder.findRequiredView(source, R.id.ll_company_phone, "field 'llCompanyPhone'"), R.id.ll_company_phone, "field 'llCompanyPhone'");
    target.tvCompanyName = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName'"), R.id.tv_company_name, "field 'tvCompanyName'");
    target.tvCompanyArea = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_area, "field 'tvCompanyArea'"), R.id.tv_company_area, "field 'tvCompanyArea'");
    target.tvCompanyTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_time, "field 'tvCompanyTime'"), R.id.tv_company_time, "field 'tvCompanyTime'");
    target.tvCompanyNotice = finder.castView((View) finder.findRequiredView(source, R.id.tv_company_notice, "field 'tvCompanyNotice'"), R.id.tv_company_notice, "field 'tvCompanyNotice'");
    target.mgvQuick = finder.castView((View) finder.findRequiredView(source, R.id.mgv_quick, "field 'mgvQuick'"), R.id.mgv_quick, "field 'mgvQuick'");
    target.llQuickItem = finder.castView((View) finder.findRequiredView(source, R.id.ll_quick_item, "field 'llQuickItem'"), R.id.ll_quick_item, "field 'llQuickItem'");
    target.quickpayCheck = finder.castView((View) finder.findRequiredView(source, R.id.quickpay_check, "field 'quickpayCheck'"), R.id.quickpay_check, "field 'quickpayCheck'");
    target.shopdetail_map_img = finder.castView((View) finder.findRequiredView(source, R.id.shopdetail_map_img, "field 'shopdetail_map_img'"), R.id.shopdetail_map_img, "field 'shopdetail_map_img'");
    return unbinder;
  }

  /**
   * Overridable hook for supplying a different unbinder subclass.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends ShopDetailFragment> implements Unbinder {
    private T target;

    View phoneView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared while the reference is still held; only then is it dropped.
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvAllgoods = null;
      target.tvNewgoods = null;
      target.tvPromote = null;
      target.tvNews = null;
      target.mgvFavour = null;
      target.llFavourItem = null;
      target.llQuickpayItem = null;
      target.tvCompanyPhone = null;
      // Removing the listener stops the icon's click from reaching the fragment after unbinding.
      phoneView.setOnClickListener(null);
      target.ivCompanyPhone = null;
      target.llCompanyPhone = null;
      target.tvCompanyName = null;
      target.tvCompanyArea = null;
      target.tvCompanyTime = null;
      target.tvCompanyNotice = null;
      target.mgvQuick = null;
      target.llQuickItem = null;
      target.quickpayCheck = null;
      target.shopdetail_map_img = null;
    }
  }
}
