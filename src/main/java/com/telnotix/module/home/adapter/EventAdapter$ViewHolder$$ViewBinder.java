/*
 * Binds the fourteen view fields of an EventAdapter.ViewHolder from an event_item row and returns
 * an unbinder that later releases them. bind asks the Finder for each required id in turn. Where a
 * field's declared type is narrower than View, it casts the view to that type, then assigns it to
 * the target. The unbinder holds the target until unbind runs, which nulls every field set here
 * and then forgets the target, so a second unbind throws.
 */
package com.telnotix.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;

public class EventAdapter$ViewHolder$$ViewBinder<T extends EventAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created first through an overridable factory, so a subclass can supply an unbinder with
    // extra clearing steps; the lookups below do not depend on it.
    EventViewUnbinder<T> unbinder = createUnbinder(target);
    // eventTitle and firstItem are declared as plain View, so the found view is assigned without a
    // castView step.
    target.eventTitle = finder.findRequiredView(source, R.id.event_title, "field 'eventTitle'");
    target.firstItem = finder.findRequiredView(source, R.id.first_item, "field 'firstItem'");
    // findRequiredView fails when the id is missing from the row, and castView fails when the view
    // is not of the field's type; any layout edit must keep each id and its widget type.
    target.eventAllTitle = finder.castView((View)finder.findRequiredView(source, R.id.event_all_title, "field 'eventAllTitle'"), R.id.event_all_title, "field 'eventAllTitle'");
    target.eventTitleItem = finder.castView((View)finder.findRequiredView(source, R.id.event_title_item, "field 'eventTitleItem'"), R.id.event_title_item, "field 'eventTitleItem'");
    target.ivEvent = finder.castView((View)finder.findRequiredView(source, R.id.iv_event, "field 'ivEvent'"), R.id.iv_event, "field 'ivEvent'");
    target.itemImage = finder.castView((View)finder.findRequiredView(source, R.id.item_image, "field 'itemImage'"), R.id.item_image, "field 'itemImage'");
    target.ivEvent2 = finder.castView((View)finder.findRequiredView(source, R.id.iv_event2, "field 'ivEvent2'"), R.id.iv_event2, "field 'ivEvent2'");
    target.ivEvent3 = finder.castView((View)finder.findRequiredView(source, R.id.iv_event3, "field 'ivEvent3'"), R.id.iv_event3, "field 'ivEvent3'");
    target.ivEvent4 = finder.castView((View)finder.findRequiredView(source, R.id.iv_event4, "field 'ivEvent4'"), R.id.iv_event4, "field 'ivEvent4'");
    target.itemImage2 = finder.castView((View)finder.findRequiredView(source, R.id.item_image2, "field 'itemImage2'"), R.id.item_image2, "field 'itemImage2'");
    target.itemImageAll = finder.castView((View)finder.findRequiredView(source, R.id.item_image_all, "field 'itemImageAll'"), R.id.item_image_all, "field 'itemImageAll'");
    target.llEvent2 = finder.castView((View)finder.findRequiredView(source, R.id.ll_event2, "field 'llEvent2'"), R.id.ll_event2, "field 'llEvent2'");
    target.llEvent3 = finder.castView((View)finder.findRequiredView(source, R.id.ll_event3, "field 'llEvent3'"), R.id.ll_event3, "field 'llEvent3'");
    target.llEvent4 = finder.castView((View)finder.findRequiredView(source, R.id.ll_event4, "field 'llEvent4'"), R.id.ll_event4, "field 'llEvent4'");
    return unbinder;
  }

  protected EventViewUnbinder<T> createUnbinder(T target) {
    return new EventViewUnbinder<>(target);
  }

  protected static class EventViewUnbinder<T extends EventAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected EventViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards a repeat call: the target is nulled after clearing, so a second unbind finds null
      // and throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Must null exactly the fields that bind assigns; a field added to bind but left out here
     * would keep its view referenced after unbind.
     */
    protected void clearFields(T target) {
      target.eventTitle = null;
      target.firstItem = null;
      target.eventAllTitle = null;
      target.eventTitleItem = null;
      target.ivEvent = null;
      target.itemImage = null;
      target.ivEvent2 = null;
      target.ivEvent3 = null;
      target.ivEvent4 = null;
      target.itemImage2 = null;
      target.itemImageAll = null;
      target.llEvent2 = null;
      target.llEvent3 = null;
      target.llEvent4 = null;
    }
  }
}
