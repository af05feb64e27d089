/*
 * Binds the views of a POIActivity layout to its fields, wires the clean-history button to the
 * activity's onClick, and returns an unbinder that undoes both. bind looks up each view by id in
 * the source, casts it to the field's type, and fails if any id is absent. The one view that gets
 * a click handler is also kept in the unbinder so its listener can be detached later. Unbinding
 * nulls every bound field and is allowed only once per bind.
 */
package com.telnotix.module.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class POIActivity$$ViewBinder<T extends POIActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails, using the given description, when the id is not in the layout, so
    // bind either sets every field or stops partway.
    target.topviewPoi = finder.castView(finder.<View>findRequiredView(source, R.id.topview_poi, "field 'topviewPoi'"), R.id.topview_poi, "field 'topviewPoi'");
    target.etPoi = finder.castView(finder.<View>findRequiredView(source, R.id.et_poi, "field 'etPoi'"), R.id.et_poi, "field 'etPoi'");
    target.mlvHistory = finder.castView(finder.<View>findRequiredView(source, R.id.mlv_history, "field 'mlvHistory'"), R.id.mlv_history, "field 'mlvHistory'");
    // The button is looked up once and reused for the field, the click listener and the unbinder,
    // which needs it to detach the listener.
    View view = finder.findRequiredView(source, R.id.btn_clean_history, "field 'btnCleanHistory' and method 'onClick'");
    target.btnCleanHistory = finder.castView(view, R.id.btn_clean_history, "field 'btnCleanHistory'");
    unbinder.view = view;
    // The debouncing listener suppresses rapid repeated clicks, so a double tap does not open two
    // clean-history dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.svHistory = finder.castView(finder.<View>findRequiredView(source, R.id.sv_history, "field 'svHistory'"), R.id.sv_history, "field 'svHistory'");
    target.mlvPoi = finder.castView(finder.<View>findRequiredView(source, R.id.mlv_poi, "field 'mlvPoi'"), R.id.mlv_poi, "field 'mlvPoi'");
    target.llPoiArea = finder.castView(finder.<View>findRequiredView(source, R.id.ll_poi_area, "field 'llPoiArea'"), R.id.ll_poi_area, "field 'llPoiArea'");
    // The two divider lines are plain Views, so they are assigned without a cast.
    target.historyShortLine = finder.<View>findRequiredView(source, R.id.history_short_line, "field 'historyShortLine'");
    target.historyLongLine = finder.<View>findRequiredView(source, R.id.history_long_line, "field 'historyLongLine'");
    target.llHistoryArea = finder.castView(finder.<View>findRequiredView(source, R.id.ll_history_area, "field 'llHistoryArea'"), R.id.ll_history_area, "field 'llHistoryArea'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends POIActivity> implements Unbinder {
    private T target;

    /**
     * Holds the clean-history button so unbindViews can remove its listener even though the
     * target's field is nulled.
     */
    View view;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.topviewPoi = null;
      target.etPoi = null;
      target.mlvHistory = null;
      view.setOnClickListener(null);
      target.btnCleanHistory = null;
      target.svHistory = null;
      target.mlvPoi = null;
      target.llPoiArea = null;
      target.historyShortLine = null;
      target.historyLongLine = null;
      target.llHistoryArea = null;
    }
  }
}
