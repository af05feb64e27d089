/*
 * Finds the five views of AddStoreFragment in the given source, casts each one to its field type
 * and assigns it to the fragment. It also connects the scan row and the add button to the
 * fragment's onClick. bind returns a ViewUnbinder that holds on to those two clickable views.
 * Later, unbind can then detach their listeners and null every field that bind set. Each bind
 * allows exactly one unbind; a second call throws because the target has already been cleared.
 */
package com.telnotix.module.street.home.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class AddStoreFragment$$ViewBinder<T extends AddStoreFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be stored on it as soon as it
    // is found.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.add_store_topview, "field 'addStoreTopview'");
    target.addStoreTopview = (TelnoTixTopView) finder.castView(view, R.id.add_store_topview, "field 'addStoreTopview'");
    // The lookup is required, so a layout without this id fails here instead of leaving a null
    // field behind.
    view = finder.findRequiredView(source, R.id.rl_scan_add_shop, "field 'rlScanAddShop' and method 'onClick'");
    target.rlScanAddShop = (RelativeLayout) finder.castView(view, R.id.rl_scan_add_shop, "field 'rlScanAddShop'");
    // This view is kept so clearFields can remove its listener later, even though the matching
    // fragment field gets nulled.
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_add_store_root, "field 'llAddStoreRoot'");
    target.llAddStoreRoot = (LinearLayout) finder.castView(view, R.id.ll_add_store_root, "field 'llAddStoreRoot'");
    view = finder.findRequiredView(source, R.id.et_store_api, "field 'etStoreApi'");
    target.etStoreApi = (EditText) finder.castView(view, R.id.et_store_api, "field 'etStoreApi'");
    view = finder.findRequiredView(source, R.id.btn_add_store, "field 'btnAddStore' and method 'onClick'");
    target.btnAddStore = (Button) finder.castView(view, R.id.btn_add_store, "field 'btnAddStore'");
    unbinder.addStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a hook that lets a subclass supply a different unbinder.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends AddStoreFragment> implements Unbinder {
    private T target;

    View scanView;

    View addStoreView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the bound flag: null means unbind has already run once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.addStoreTopview = null;
      // Listeners are removed through the stored views rather than the fragment fields, and each
      // is removed before its field is nulled.
      scanView.setOnClickListener(null);
      target.rlScanAddShop = null;
      target.llAddStoreRoot = null;
      target.etStoreApi = null;
      addStoreView.setOnClickListener(null);
      target.btnAddStore = null;
    }
  }
}
