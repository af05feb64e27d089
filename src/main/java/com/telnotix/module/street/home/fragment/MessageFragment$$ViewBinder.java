/*
 * Binds MessageFragment's seven view fields from a source by id and routes taps on the search row
 * to the fragment's onClick. Each field is looked up as a required view and cast to its declared
 * type. The search row's view is also kept in the unbinder's clickView, so unbind can detach its
 * listener. The returned unbinder clears all fields and the listener once; a second unbind throws.
 */
package com.telnotix.module.street.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.street.R;

public class MessageFragment$$ViewBinder<T extends com.telnotix.module.street.home.fragment.MessageFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    com.telnotix.module.street.home.fragment.MessageFragment$$ViewBinder.MessageViewUnbinder<T> unbinder = createUnbinder(target);
    target.flStreetActHead = finder.castView((View) finder.findRequiredView(source, R.id.fl_street_act_head, "field 'flStreetActHead'"), R.id.fl_street_act_head, "field 'flStreetActHead'");
    // This field is declared as a plain View, so no cast is needed.
    target.fragmentCategorySearchlayoutBg = (View) finder.findRequiredView(source, R.id.fragment_category_searchlayout_bg, "field 'fragmentCategorySearchlayoutBg'");
    target.etSearchInput = finder.castView((View) finder.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput'"), R.id.et_search_input, "field 'etSearchInput'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.street_act_search_lin, "field 'streetActSearchLin' and method 'onClick'");
    target.streetActSearchLin = finder.castView(view, R.id.street_act_search_lin, "field 'streetActSearchLin'");
    // The view is saved before the listener is set, so clearFields can remove that listener later.
    unbinder.clickView = view;
    // The debouncing listener drops repeated taps in quick succession, so one tap gives one
    // onClick and one search transition.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    target.nullPager = finder.castView((View) finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    target.swlvStreetMessage = finder.castView((View) finder.findRequiredView(source, R.id.swlv_street_message, "field 'swlvStreetMessage'"), R.id.swlv_street_message, "field 'swlvStreetMessage'");
    target.llSearch = finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    return unbinder;
  }

  protected com.telnotix.module.street.home.fragment.MessageFragment$$ViewBinder.MessageViewUnbinder<T> createUnbinder(T target) {
    return new MessageViewUnbinder<T>(target);
  }

  protected static class MessageViewUnbinder<T extends com.telnotix.module.street.home.fragment.MessageFragment> implements Unbinder {
    private T target;

    /**
     * Only bind sets this field, and clearFields needs it to be non-null.
     */
    View clickView;

    protected MessageViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.flStreetActHead = null;
      target.fragmentCategorySearchlayoutBg = null;
      target.etSearchInput = null;
      // Removing the listener stops later taps from reaching a fragment whose fields are now null.
      clickView.setOnClickListener(null);
      target.streetActSearchLin = null;
      target.nullPager = null;
      target.swlvStreetMessage = null;
      target.llSearch = null;
    }
  }
}
