/*
 * Connects the views of StreetMainActivity's layout to its fields and click handler. bind looks up
 * each required view by id, casts it to the field's type and assigns it on the target. Six of the
 * views also get a debounced click listener that forwards to target.onClick, and they are
 * remembered in a ViewsUnbinder. The returned unbinder later detaches those listeners and nulls
 * every bound field, so bind must run before unbind, and unbind works only once.
 */
package com.telnotix.module.street.home.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.SwipeListView;
import com.telnotix.street.R;
import com.telnotix.expand.xlist.XListView;

public class StreetMainActivity$$ViewBinder<T extends StreetMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view carrying a listener can be recorded on it as
    // soon as it is bound.
    ViewsUnbinder<T> viewsUnbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the description names the
    // field and method so that error points at the binding at fault.
    view = finder.findRequiredView(source, R.id.iv_street_launcher_setting, "field 'ivStreetLauncherSetting' and method 'onClick'");
    target.ivStreetLauncherSetting = finder.castView(view, R.id.iv_street_launcher_setting, "field 'ivStreetLauncherSetting'");
    viewsUnbinder.launcherSettingView = view;
    // Butter Knife's debouncing listener drops clicks that arrive while a previous click is still
    // pending, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_street_launcher_add, "field 'ivStreetLauncherAdd' and method 'onClick'");
    target.ivStreetLauncherAdd = finder.castView(view, R.id.iv_street_launcher_add, "field 'ivStreetLauncherAdd'");
    viewsUnbinder.launcherAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Views with no click handling are found and cast in one expression and are not kept on the
    // unbinder, because only listener holders need anything besides nulling the field.
    target.gvStreetLauncher = finder.castView(finder.findRequiredView(source, R.id.gv_street_launcher, "field 'gvStreetLauncher'"), R.id.gv_street_launcher, "field 'gvStreetLauncher'");
    target.llStreetLauncher = finder.castView(finder.findRequiredView(source, R.id.ll_street_launcher, "field 'llStreetLauncher'"), R.id.ll_street_launcher, "field 'llStreetLauncher'");
    target.ivChangeAnim = finder.castView(finder.findRequiredView(source, R.id.iv_change_anim, "field 'ivChangeAnim'"), R.id.iv_change_anim, "field 'ivChangeAnim'");
    view = finder.findRequiredView(source, R.id.tv_tab_num, "field 'tvTabNum' and method 'onClick'");
    target.tvTabNum = finder.castView(view, R.id.tv_tab_num, "field 'tvTabNum'");
    viewsUnbinder.tabNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_select1, "field 'ivTabSelect1' and method 'onClick'");
    target.ivTabSelect1 = finder.castView(view, R.id.iv_tab_select1, "field 'ivTabSelect1'");
    viewsUnbinder.tabSelect1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_select2, "field 'ivTabSelect2' and method 'onClick'");
    target.ivTabSelect2 = finder.castView(view, R.id.iv_tab_select2, "field 'ivTabSelect2'");
    viewsUnbinder.tabSelect2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tab_select3, "field 'ivTabSelect3' and method 'onClick'");
    target.ivTabSelect3 = finder.castView(view, R.id.iv_tab_select3, "field 'ivTabSelect3'");
    viewsUnbinder.tabSelect3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.slvStreetTab = finder.castView(finder.findRequiredView(source, R.id.slv_street_tab, "field 'slvStreetTab'"), R.id.slv_street_tab, "field 'slvStreetTab'");
    target.xlvStreetTab = finder.castView(finder.findRequiredView(source, R.id.xlv_street_tab, "field 'xlvStreetTab'"), R.id.xlv_street_tab, "field 'xlvStreetTab'");
    target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    target.llStreetTab = finder.castView(finder.findRequiredView(source, R.id.ll_street_tab, "field 'llStreetTab'"), R.id.ll_street_tab, "field 'llStreetTab'");
    return viewsUnbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own ViewsUnbinder subclass; bind uses
   * whatever it returns.
   */
  protected ViewsUnbinder<T> createUnbinder(T target) {
    return new ViewsUnbinder<>(target);
  }

  /**
   * Keeps the target plus the six views that received listeners, since unbinding must reach those
   * views after the target's fields are gone.
   */
  protected static class ViewsUnbinder<T extends StreetMainActivity> implements Unbinder {
    /**
     * Non-null until unbind runs; it doubles as the flag that tells whether bindings are still
     * live.
     */
    private T target;

    View launcherSettingView;

    View launcherAddView;

    View tabNumView;

    View tabSelect1View;

    View tabSelect2View;

    View tabSelect3View;

    protected ViewsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and fails instead of touching views that have
      // been released.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    /**
     * Called only from unbind with a non-null target. For each clickable view the listener is
     * cleared through the stored view before the matching field is nulled; plain views are only
     * nulled.
     */
    protected void releaseViews(T target) {
      launcherSettingView.setOnClickListener(null);
      target.ivStreetLauncherSetting = null;
      launcherAddView.setOnClickListener(null);
      target.ivStreetLauncherAdd = null;
      target.gvStreetLauncher = null;
      target.llStreetLauncher = null;
      target.ivChangeAnim = null;
      tabNumView.setOnClickListener(null);
      target.tvTabNum = null;
      tabSelect1View.setOnClickListener(null);
      target.ivTabSelect1 = null;
      tabSelect2View.setOnClickListener(null);
      target.ivTabSelect2 = null;
      tabSelect3View.setOnClickListener(null);
      target.ivTabSelect3 = null;
      target.slvStreetTab = null;
      target.xlvStreetTab = null;
      target.nullPager = null;
      target.llStreetTab = null;
    }
  }
}
