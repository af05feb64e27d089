/*
 * Connects a MyCaptureActivity instance to its inflated layout. bind looks up each required view
 * in source by id through the Finder, casts it to the field's declared type and stores it in the
 * target. Four clickable views also get a debouncing listener that forwards to target.onClick.
 * Those four views are kept in the returned ViewUnbinder, whose single unbind call removes their
 * listeners and sets every bound field back to null.
 */
package com.telnotix.module.street.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

/**
 * Every access goes through fields and onClick declared on MyCaptureActivity, so the type
 * parameter lets the same binding code serve its subclasses.
 */
public class MyCaptureActivity$$ViewBinder<T extends MyCaptureActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as soon as it is
    // found.
    MyCaptureActivity$$ViewBinder.ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string only feeds Finder's error message; Butter Knife's findRequiredView
    // throws here when the id is missing, rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.street_add_scavenging_lin, "field 'street_add_scavenging_lin' and method 'onClick'");
    target.street_add_scavenging_lin = finder.castView(view, R.id.street_add_scavenging_lin, "field 'street_add_scavenging_lin'");
    unbinder.scavengingLinView = view;
    // Rapid repeated clicks are suppressed, then the view goes to the shared onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.street_add_scavenging_txt = finder.castView(finder.findRequiredView(source, R.id.street_add_scavenging_txt, "field 'street_add_scavenging_txt'"), R.id.street_add_scavenging_txt, "field 'street_add_scavenging_txt'");
    // No castView here because the field is declared as plain View, so the found view is assigned
    // directly.
    target.street_add_scavenging_img = finder.findRequiredView(source, R.id.street_add_scavenging_img, "field 'street_add_scavenging_img'");
    view = finder.findRequiredView(source, R.id.street_add_input_lin, "field 'street_add_input_lin' and method 'onClick'");
    target.street_add_input_lin = finder.castView(view, R.id.street_add_input_lin, "field 'street_add_input_lin'");
    unbinder.inputLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.street_add_input_txt = finder.castView(finder.findRequiredView(source, R.id.street_add_input_txt, "field 'street_add_input_txt'"), R.id.street_add_input_txt, "field 'street_add_input_txt'");
    target.street_add_input_img = finder.findRequiredView(source, R.id.street_add_input_img, "field 'street_add_input_img'");
    target.add_store_api_lin = finder.castView(finder.findRequiredView(source, R.id.add_store_api_lin, "field 'add_store_api_lin'"), R.id.add_store_api_lin, "field 'add_store_api_lin'");
    target.add_store_scanning_frm = finder.castView(finder.findRequiredView(source, R.id.add_store_scanning_frm, "field 'add_store_scanning_frm'"), R.id.add_store_scanning_frm, "field 'add_store_scanning_frm'");
    target.act_scan_item_lamp = finder.castView(finder.findRequiredView(source, R.id.act_scan_item_lamp, "field 'act_scan_item_lamp'"), R.id.act_scan_item_lamp, "field 'act_scan_item_lamp'");
    target.act_scan_item_explain = finder.castView(finder.findRequiredView(source, R.id.act_scan_item_explain, "field 'act_scan_item_explain'"), R.id.act_scan_item_explain, "field 'act_scan_item_explain'");
    target.act_scan_item_no = finder.castView(finder.findRequiredView(source, R.id.act_scan_item_no, "field 'act_scan_item_no'"), R.id.act_scan_item_no, "field 'act_scan_item_no'");
    view = finder.findRequiredView(source, R.id.iv_scan_use_album, "field 'iv_scan_use_album' and method 'onClick'");
    target.iv_scan_use_album = finder.castView(view, R.id.iv_scan_use_album, "field 'iv_scan_use_album'");
    unbinder.albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etStoreApi = finder.castView(finder.findRequiredView(source, R.id.et_store_api, "field 'etStoreApi'"), R.id.et_store_api, "field 'etStoreApi'");
    view = finder.findRequiredView(source, R.id.btn_add_store, "field 'btnAddStore' and method 'onClick'");
    target.btnAddStore = finder.castView(view, R.id.btn_add_store, "field 'btnAddStore'");
    unbinder.addStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_bar = finder.castView(finder.findRequiredView(source, R.id.ll_bar, "field 'll_bar'"), R.id.ll_bar, "field 'll_bar'");
    target.ll_bar2 = finder.castView(finder.findRequiredView(source, R.id.ll_bar2, "field 'll_bar2'"), R.id.ll_bar2, "field 'll_bar2'");
    // The unbinder holds only the four clickable views; the other bound views are reached through
    // the target when clearing.
    return unbinder;
  }

  /**
   * Factory hook: a subclass can override it to return its own ViewUnbinder that clears extra
   * bindings.
   */
  protected MyCaptureActivity$$ViewBinder.ViewUnbinder<T> createUnbinder(T target) {
    return new MyCaptureActivity$$ViewBinder.ViewUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the views whose listeners must be detached; a null target
   * marks the bindings as already cleared.
   */
  protected static class ViewUnbinder<T extends MyCaptureActivity> implements Unbinder {
    private T target;

    View scavengingLinView;

    View inputLinView;

    View albumView;

    View addStoreView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails fast, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    /**
     * Each click listener is detached before the matching field is nulled, so the recorded views
     * no longer call back into the activity.
     */
    protected void clearBindings(T target) {
      scavengingLinView.setOnClickListener(null);
      target.street_add_scavenging_lin = null;
      target.street_add_scavenging_txt = null;
      target.street_add_scavenging_img = null;
      inputLinView.setOnClickListener(null);
      target.street_add_input_lin = null;
      target.street_add_input_txt = null;
      target.street_add_input_img = null;
      target.add_store_api_lin = null;
      target.add_store_scanning_frm = null;
      target.act_scan_item_lamp = null;
      target.act_scan_item_explain = null;
      target.act_scan_item_no = null;
      albumView.setOnClickListener(null);
      target.iv_scan_use_album = null;
      target.etStoreApi = null;
      addStoreView.setOnClickListener(null);
      target.btnAddStore = null;
      target.ll_bar = null;
      target.ll_bar2 = null;
    }
  }
}
