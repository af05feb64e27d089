/*
 * Binds the views of StreetMainFragmentActivity's home layout to its fields and routes taps on the
 * three tab frames to its onClick, then returns an unbinder that undoes both. bind looks up each
 * id in source through the Finder and casts it to the field's type. For each of the three frame
 * ids it also stores the view on the unbinder and attaches a debouncing listener. The unbinder
 * clears the fields and listeners once, and a second unbind throws.
 */
package com.telnotix.module.street.home.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class StreetMainFragmentActivity$$ViewBinder<T extends StreetMainFragmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the clickable views can be stored on it as they
    // are found; createUnbinder is the hook a subclass can override to supply its own.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // in that error; castView then casts to the field's declared type.
    target.fragmentContainer = finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer'"), R.id.fragment_container, "field 'fragmentContainer'");
    target.ivTab1 = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab1, "field 'ivTab1'"), R.id.iv_tab1, "field 'ivTab1'");
    target.tvTab1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab1, "field 'tvTab1'"), R.id.tv_tab1, "field 'tvTab1'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.fl_tab1, "field 'flTab1' and method 'onClick'");
    target.flTab1 = finder.castView(view, R.id.fl_tab1, "field 'flTab1'");
    // Kept so clearBindings can still remove the listener after target.flTab1 has been nulled.
    unbinder.tab1View = view;
    // The debouncing listener drops rapid repeat taps, so a double tap reaches onClick once; all
    // three tabs share target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTab2 = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab2, "field 'ivTab2'"), R.id.iv_tab2, "field 'ivTab2'");
    target.tvTab2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab2, "field 'tvTab2'"), R.id.tv_tab2, "field 'tvTab2'");
    View view1;
    view1 = (View) finder.findRequiredView(source, R.id.fl_tab2, "field 'flTab2' and method 'onClick'");
    target.flTab2 = finder.castView(view1, R.id.fl_tab2, "field 'flTab2'");
    unbinder.tab2View = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTab3 = finder.castView((View) finder.findRequiredView(source, R.id.iv_tab3, "field 'ivTab3'"), R.id.iv_tab3, "field 'ivTab3'");
    target.tvTab3 = finder.castView((View) finder.findRequiredView(source, R.id.tv_tab3, "field 'tvTab3'"), R.id.tv_tab3, "field 'tvTab3'");
    View view2;
    view2 = (View) finder.findRequiredView(source, R.id.fl_tab3, "field 'flTab3' and method 'onClick'");
    target.flTab3 = finder.castView(view2, R.id.fl_tab3, "field 'flTab3'");
    unbinder.tab3View = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends StreetMainFragmentActivity> implements Unbinder {
    private T target;

    View tab1View;

    View tab2View;

    View tab3View;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after clearing, a second call finds null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.fragmentContainer = null;
      target.ivTab1 = null;
      target.tvTab1 = null;
      // Removing the listener also drops its reference to target.
      tab1View.setOnClickListener(null);
      target.flTab1 = null;
      target.ivTab2 = null;
      target.tvTab2 = null;
      tab2View.setOnClickListener(null);
      target.flTab2 = null;
      target.ivTab3 = null;
      target.tvTab3 = null;
      tab3View.setOnClickListener(null);
      target.flTab3 = null;
    }
  }
}
