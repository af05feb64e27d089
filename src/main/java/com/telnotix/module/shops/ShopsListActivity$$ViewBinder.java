/*
 * Binds ShopsListActivity's views. bind finds and casts the back button, search bar container,
 * search field, list, empty-state view and back-to-top image into the activity's fields. The
 * back-to-top image also gets a debounced click listener that calls the activity's no-argument
 * onClick. That view is kept on the unbinder, so unbind can detach the listener and null every
 * bound field.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class ShopsListActivity$$ViewBinder<T extends ShopsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ShopsListViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view = finder.findRequiredView(source, R.id.ll_search_top, "field 'llSearchTop'");
    target.llSearchTop = finder.castView(view, R.id.ll_search_top, "field 'llSearchTop'");
    view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
    target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.xlv_goods_list, "field 'xlvGoodsList'");
    target.xlvGoodsList = finder.castView(view, R.id.xlv_goods_list, "field 'xlvGoodsList'");
    view = finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'");
    target.nullPager = finder.castView(view, R.id.null_pager, "field 'nullPager'");
    // One lookup serves both the field and the click binding, so the description string names both
    // uses.
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    // The unbinder keeps its own reference because releaseViews still needs this view to remove
    // its listener.
    unbinder.backTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ShopsListViewUnbinder<T> createUnbinder(T target) {
    return new ShopsListViewUnbinder<>(target);
  }

  protected static class ShopsListViewUnbinder<T extends ShopsListActivity> implements Unbinder {
    private T target;

    View backTopView;

    protected ShopsListViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target is set to null after the first release.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.backButton = null;
      target.llSearchTop = null;
      target.searchInput = null;
      target.xlvGoodsList = null;
      target.nullPager = null;

      // The listener is removed through the unbinder's reference before the activity's field is
      // cleared.
      backTopView.setOnClickListener(null);
      target.ivBackTop = null;
    }
  }
}
