/*
 * Binds the StreetSearchActivity layout's views into the activity's fields and routes
 * cancel-button clicks to the activity's onClick. bind looks up each view by id and casts it to
 * its field's type. It also returns an unbinder that holds the target and the cancel view. A
 * single unbind call clears the click listener and every bound field. A second unbind call throws.
 */
package com.telnotix.module.street.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class StreetSearchActivity$$ViewBinder<T extends StreetSearchActivity> implements ViewBinder<T> {
  /**
   * Any required id missing from the layout makes findRequiredView throw, and a view of the wrong
   * type makes castView throw, so bind either fills all seven fields or fails. The description
   * strings appear only in those error messages.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    StreetSearchActivityUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tv_search_cancel' and method 'onClick'");
    target.tv_search_cancel = finder.castView(view, R.id.tv_search_cancel, "field 'tv_search_cancel'");
    // The cancel view is kept on the unbinder because unbindViews must clear its listener after
    // the activity's field has been set to null.
    viewBinding.cancelView = view;
    // The debouncing listener drops rapid repeat clicks, so the cancel button cannot call
    // closeSearch twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_search_input = finder.castView(finder.findRequiredView(source, R.id.et_search_input, "field 'et_search_input'"), R.id.et_search_input, "field 'et_search_input'");
    target.rl_search = finder.castView(finder.findRequiredView(source, R.id.rl_search, "field 'rl_search'"), R.id.rl_search, "field 'rl_search'");
    target.fl_search_top = finder.castView(finder.findRequiredView(source, R.id.fl_search_top, "field 'fl_search_top'"), R.id.fl_search_top, "field 'fl_search_top'");
    target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    target.xlvStreet = finder.castView(finder.findRequiredView(source, R.id.xlv_street, "field 'xlvStreet'"), R.id.xlv_street, "field 'xlvStreet'");
    target.lvKeywords = finder.castView(finder.findRequiredView(source, R.id.lv_keywords, "field 'lvKeywords'"), R.id.lv_keywords, "field 'lvKeywords'");
    return viewBinding;
  }

  protected StreetSearchActivityUnbinder<T> createUnbinder(T target) {
    return new StreetSearchActivityUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind. Setting target to null afterwards is what makes a second
   * unbind throw rather than clear the fields twice.
   */
  protected static class StreetSearchActivityUnbinder<T extends StreetSearchActivity> implements Unbinder {
    private T target;

    View cancelView;

    protected StreetSearchActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * The listener is removed before the fields are nulled. Only cancelView keeps a listener set
     * by bind, so it is the only view touched here.
     */
    protected void unbindViews(T target) {
      cancelView.setOnClickListener(null);
      target.tv_search_cancel = null;
      target.et_search_input = null;
      target.rl_search = null;
      target.fl_search_top = null;
      target.nullPager = null;
      target.xlvStreet = null;
      target.lvKeywords = null;
    }
  }
}
