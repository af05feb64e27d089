/*
 * Fills the ten view fields of a StreetTabListAdapter.ViewHolder from a row layout and returns an
 * Unbinder that clears them again. Each required id is looked up in the source and assigned to its
 * field. Typed fields go through castView, while the three divider lines are stored as plain
 * Views. The TabItemViewUnbinder holds the target until its single allowed unbind call.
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

public class StreetTabListAdapter$ViewHolder$$ViewBinder<T extends com.telnotix.module.street.home.adapter.StreetTabListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TabItemViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If any of these required ids is missing from the row layout, binding fails at that lookup
    // with the given field description.
    view = finder.findRequiredView(source, R.id.iv_app, "field 'ivApp'");
    target.ivApp = finder.castView(view, R.id.iv_app, "field 'ivApp'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'");
    target.tvAppName = finder.castView(view, R.id.tv_app_name, "field 'tvAppName'");
    view = finder.findRequiredView(source, R.id.tv_app_content, "field 'tvAppContent'");
    target.tvAppContent = finder.castView(view, R.id.tv_app_content, "field 'tvAppContent'");
    view = finder.findRequiredView(source, R.id.shop_item_left, "field 'shopItemLeft'");
    target.shopItemLeft = finder.castView(view, R.id.shop_item_left, "field 'shopItemLeft'");
    view = finder.findRequiredView(source, R.id.top_line, "field 'topLine'");
    // topLine, midLine and lastLine are declared as plain View, so no cast is needed.
    target.topLine = view;
    view = finder.findRequiredView(source, R.id.mid_line, "field 'midLine'");
    target.midLine = view;
    view = finder.findRequiredView(source, R.id.last_line, "field 'lastLine'");
    target.lastLine = view;
    view = finder.findRequiredView(source, R.id.item_left, "field 'itemLeft'");
    target.itemLeft = finder.castView(view, R.id.item_left, "field 'itemLeft'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.item_right, "field 'itemRight'");
    target.itemRight = finder.castView(view, R.id.item_right, "field 'itemRight'");
    return unbinder;
  }

  /**
   * A subclass can override this to supply an unbinder that does extra cleanup.
   */
  protected TabItemViewUnbinder<T> createUnbinder(T target) {
    return new TabItemViewUnbinder<>(target);
  }

  protected static class TabItemViewUnbinder<T extends com.telnotix.module.street.home.adapter.StreetTabListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected TabItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind nulls its target once it is done, so calling it twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * This clears the same ten fields that bind assigns, including the three divider views.
     */
    protected void releaseViews(T target) {
      target.ivApp = null;
      target.tvAppName = null;
      target.tvAppContent = null;
      target.shopItemLeft = null;
      target.topLine = null;
      target.midLine = null;
      target.lastLine = null;
      target.itemLeft = null;
      target.llDelete = null;
      target.itemRight = null;
    }
  }
}
