/*
 * Binds HomeFragment's annotated view fields to views looked up by id in the inflated layout, and
 * makes five of them forward clicks to the fragment's onClick. bind looks up and casts each view,
 * stores every clickable one in a HomeFragmentUnbinder, and returns that unbinder. The unbinder's
 * unbind is meant to be called once: it clears the click listeners, nulls the fragment's fields
 * and then drops its target, so a second call throws. createUnbinder is the hook that decides
 * which unbinder bind fills.
 */
package com.telnotix.module.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails with an exception naming the quoted field or method when an id is
   * absent from source, so the layout must contain every id listed here.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    HomeFragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Plain fields need no click wiring, so the found view is cast and assigned without being kept
    // in the unbinder.
    target.xlvHome = (XListView) finder.castView(finder.findRequiredView(source, R.id.xlv_home, "field 'xlvHome'"), R.id.xlv_home, "field 'xlvHome'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = (ImageView) finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    // The raw view is held by the unbinder so unbindViews can remove its listener even after the
    // fragment's field has been nulled.
    unbinder.backTopView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before dispatch, so all five
    // wired views share one gate and call the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHomeLocation = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_home_location, "field 'ivHomeLocation'"), R.id.iv_home_location, "field 'ivHomeLocation'");
    view = finder.findRequiredView(source, R.id.ll_home_location, "field 'llHomeLocation' and method 'onClick'");
    target.llHomeLocation = (LinearLayout) finder.castView(view, R.id.ll_home_location, "field 'llHomeLocation'");
    unbinder.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_search, "field 'llHomeSearch' and method 'onClick'");
    target.llHomeSearch = (ImageView) finder.castView(view, R.id.home_search, "field 'llHomeSearch'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.homeTopview = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.home_topview, "field 'homeTopview'"), R.id.home_topview, "field 'homeTopview'");
    target.tvHomeLocation = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_home_location, "field 'tvHomeLocation'"), R.id.tv_home_location, "field 'tvHomeLocation'");
    view = finder.findRequiredView(source, R.id.home_top_view_found_scan, "field 'home_top_view_found_scan' and method 'onClick'");
    target.home_top_view_found_scan = (ImageView) finder.castView(view, R.id.home_top_view_found_scan, "field 'home_top_view_found_scan'");
    unbinder.scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_top_news, "field 'mine_top_news' and method 'onClick'");
    target.mine_top_news = (ImageView) finder.castView(view, R.id.mine_top_news, "field 'mine_top_news'");
    unbinder.newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder; bind fills the view fields of
   * whichever instance comes back.
   */
  protected HomeFragmentUnbinder<T> createUnbinder(T target) {
    return new HomeFragmentUnbinder<T>(target);
  }

  /**
   * Keeps the fragment and the five views that got listeners, so unbinding can undo exactly what
   * bind set up.
   */
  protected static class HomeFragmentUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    View backTopView;

    View locationView;

    View searchView;

    View scanView;

    View newsView;

    protected HomeFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target doubles as the "still bound" flag; it becomes null after the first unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Each listener is cleared before the matching field is nulled, and the five non-clickable
     * fields are only nulled.
     */
    protected void unbindViews(T target) {
      target.xlvHome = null;
      backTopView.setOnClickListener(null);
      target.ivBackTop = null;
      target.ivHomeLocation = null;
      locationView.setOnClickListener(null);
      target.llHomeLocation = null;
      searchView.setOnClickListener(null);
      target.llHomeSearch = null;
      target.homeTopview = null;
      target.tvHomeLocation = null;
      scanView.setOnClickListener(null);
      target.home_top_view_found_scan = null;
      newsView.setOnClickListener(null);
      target.mine_top_news = null;
    }
  }
}
