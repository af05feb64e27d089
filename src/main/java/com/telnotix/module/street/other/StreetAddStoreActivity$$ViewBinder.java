/*
 * Butter Knife binder for StreetAddStoreActivity. bind looks up the header, the address field and
 * the add button in source, casts each into the target's field, and wires the button to
 * target.onClick through a debouncing listener. The returned unbinder remembers the button view.
 * unbind detaches that listener and nulls the three fields, and it may be called only once.
 */
package com.telnotix.module.street.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class StreetAddStoreActivity$$ViewBinder<T extends com.telnotix.module.street.other.StreetAddStoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    StreetAddStoreActivity$$Unbinder<T> viewBinding = createUnbinder(target);
    target.addStoreTopview = (TelnoTixTopView) finder.castView(finder.findRequiredView(source, R.id.add_store_topview, "field 'addStoreTopview'"), R.id.add_store_topview, "field 'addStoreTopview'");
    target.etStoreApi = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_store_api, "field 'etStoreApi'"), R.id.et_store_api, "field 'etStoreApi'");
    // findRequiredView fails with the given description if the id is missing from the layout. The
    // view is also kept as clickView so unbind can remove its listener.
    View view = finder.findRequiredView(source, R.id.btn_add_store, "field 'btnAddStore' and method 'onClick'");
    target.btnAddStore = (Button) finder.castView(view, R.id.btn_add_store, "field 'btnAddStore'");
    viewBinding.clickView = view;
    // DebouncingOnClickListener suppresses repeat taps that arrive too quickly, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return viewBinding;
  }


  protected StreetAddStoreActivity$$Unbinder<T> createUnbinder(T target){
    return new StreetAddStoreActivity$$Unbinder<T>(target);
  }

  protected static class StreetAddStoreActivity$$Unbinder<T extends com.telnotix.module.street.other.StreetAddStoreActivity> implements Unbinder {
    private T target;
    View clickView;

    protected StreetAddStoreActivity$$Unbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls target, so a second call throws instead of touching released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }
    protected void releaseViews(T target){
      target.addStoreTopview = null;
      target.etStoreApi = null;
      clickView.setOnClickListener(null);
      target.btnAddStore = null;
    }
  }
}
