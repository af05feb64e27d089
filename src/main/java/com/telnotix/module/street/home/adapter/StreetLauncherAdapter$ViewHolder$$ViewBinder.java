/*
 * Fills the six view fields of StreetLauncherAdapter.ViewHolder from a grid cell and returns an
 * Unbinder that nulls them. Each id is fetched as required through ButterKnife's Finder and cast
 * to the field's declared type, including the SelectableRoundedImageView screenshot and the
 * FrameLayout cell root. clearFields resets the same six fields, and unbind is allowed once.
 */
package com.telnotix.module.street.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;

public class StreetLauncherAdapter$ViewHolder$$ViewBinder<T extends StreetLauncherAdapter.ViewHolder> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before the lookups so an overriding factory receives the holder; a failing lookup
    // means it is never returned.
    ViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the field description if iv_tab_screenshot is absent from the
    // cell layout.
    view = finder.findRequiredView(source, R.id.iv_tab_screenshot, "field 'ivTabScreenshot'");
    target.ivTabScreenshot = finder.castView(view, R.id.iv_tab_screenshot, "field 'ivTabScreenshot'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'tvAppName'");
    target.tvAppName = finder.castView(view, R.id.tv_app_name, "field 'tvAppName'");
    view = finder.findRequiredView(source, R.id.iv_app_delete, "field 'ivAppDelete'");
    target.ivAppDelete = finder.castView(view, R.id.iv_app_delete, "field 'ivAppDelete'");
    view = finder.findRequiredView(source, R.id.iv_app, "field 'ivApp'");
    target.ivApp = finder.castView(view, R.id.iv_app, "field 'ivApp'");
    view = finder.findRequiredView(source, R.id.fl_launcher, "field 'flLauncher'");
    // The layout must hold a FrameLayout at fl_launcher and a LinearLayout at ll_launcher_top, or
    // castView fails.
    target.flLauncher = finder.castView(view, R.id.fl_launcher, "field 'flLauncher'");
    view = finder.findRequiredView(source, R.id.ll_launcher_top, "field 'llLauncherTop'");
    target.llLauncherTop = finder.castView(view, R.id.ll_launcher_top, "field 'llLauncherTop'");
    return unbinder;
  }

  /**
   * Factory hook that a subclass may override to supply its own Unbinder.
   */
  protected ViewHolderUnbinder<T> createUnbinder(T target) {
    return new ViewHolderUnbinder<T>(target);
  }

  protected static class ViewHolderUnbinder<T extends StreetLauncherAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled by the first call, so repeating unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Keep in step with bind: every field set there must be nulled here.
     */
    protected void clearFields(T target) {
      target.ivTabScreenshot = null;
      target.tvAppName = null;
      target.ivAppDelete = null;
      target.ivApp = null;
      target.flLauncher = null;
      target.llLauncherTop = null;
    }
  }
}
