/*
 * Fills the nine view fields of a StreetMessageListAdapter.ViewHolder from a row layout and
 * returns an Unbinder that later clears them. bind looks up each id in the source, casts it to the
 * field's type and assigns it to the holder. The returned MessageViewUnbinder keeps the holder
 * until unbind runs once. releaseViews then nulls the same nine fields that bind set.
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

public class StreetMessageListAdapter$ViewHolder$$ViewBinder<T extends com.telnotix.module.street.home.adapter.StreetMessageListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup, but it is only handed back if every required view
    // below is found.
    MessageViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted field description
    // is used in that error. A layout change that drops any of these ids therefore breaks binding
    // rather than leaving a field null.
    view = finder.findRequiredView(source, R.id.iv_app, "field 'ivApp'");
    // castView converts the found View to the declared type of the target field.
    target.ivApp = finder.castView(view, R.id.iv_app, "field 'ivApp'");
    view = finder.findRequiredView(source, R.id.message_num, "field 'messageNum'");
    target.messageNum = finder.castView(view, R.id.message_num, "field 'messageNum'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'shopName'");
    target.shopName = finder.castView(view, R.id.shop_name, "field 'shopName'");
    view = finder.findRequiredView(source, R.id.message_date, "field 'messageDate'");
    target.messageDate = finder.castView(view, R.id.message_date, "field 'messageDate'");
    view = finder.findRequiredView(source, R.id.message_content, "field 'messageContent'");
    target.messageContent = finder.castView(view, R.id.message_content, "field 'messageContent'");
    view = finder.findRequiredView(source, R.id.item_left, "field 'itemLeft'");
    target.itemLeft = finder.castView(view, R.id.item_left, "field 'itemLeft'");
    view = finder.findRequiredView(source, R.id.ll_mark_isread, "field 'llMarkIsread'");
    target.llMarkIsread = finder.castView(view, R.id.ll_mark_isread, "field 'llMarkIsread'");
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view = finder.findRequiredView(source, R.id.item_right, "field 'itemRight'");
    target.itemRight = finder.castView(view, R.id.item_right, "field 'itemRight'");
    return unbinder;
  }

  /**
   * This is the only place the unbinder is made, so a subclass can override it to return an
   * unbinder with extra cleanup.
   */
  protected MessageViewUnbinder<T> createUnbinder(T target) {
    return new MessageViewUnbinder<>(target);
  }

  protected static class MessageViewUnbinder<T extends com.telnotix.module.street.home.adapter.StreetMessageListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected MessageViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target doubles as the "still bound" flag, so a second unbind call throws instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * This must list the same fields that bind assigns, or a released holder keeps references to
     * views.
     */
    protected void releaseViews(T target) {
      target.ivApp = null;
      target.messageNum = null;
      target.shopName = null;
      target.messageDate = null;
      target.messageContent = null;
      target.itemLeft = null;
      target.llMarkIsread = null;
      target.llDelete = null;
      target.itemRight = null;
    }
  }
}
