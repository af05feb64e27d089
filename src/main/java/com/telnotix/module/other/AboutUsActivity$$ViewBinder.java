/*
 * Binds the seven view fields of AboutUsActivity and returns an unbinder that clears them again.
 * bind looks up each required id in the source through the Finder, casts the view to the field's
 * declared type and assigns it. The unbinder it returns holds the activity until unbind runs;
 * unbind nulls the same seven fields and then drops the activity. unbind may be called only once
 * per bind.
 */
package com.telnotix.module.other;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyListView;
import com.telnotix.street.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds.
    AboutUsActivityUnbinder<T> unbinder = createUnbinder(target);
    // Each field takes two Finder calls: findRequiredView fetches the view by id, and castView
    // converts it to the field's type. The quoted field name is the text used to describe the
    // field in their errors.
    target.about_us_topview = finder.castView((View)finder.findRequiredView(source, R.id.about_us_topview, "field 'about_us_topview'"), R.id.about_us_topview, "field 'about_us_topview'");
    target.mine_official_service = finder.castView((View)finder.findRequiredView(source, R.id.mine_official_service, "field 'mine_official_service'"), R.id.mine_official_service, "field 'mine_official_service'");
    target.mine_official_website = finder.castView((View)finder.findRequiredView(source, R.id.mine_official_website, "field 'mine_official_website'"), R.id.mine_official_website, "field 'mine_official_website'");
    target.mine_official_phone = finder.castView((View)finder.findRequiredView(source, R.id.mine_official_phone, "field 'mine_official_phone'"), R.id.mine_official_phone, "field 'mine_official_phone'");
    target.mine_official_siteurl = finder.castView((View)finder.findRequiredView(source, R.id.mine_official_siteurl, "field 'mine_official_siteurl'"), R.id.mine_official_siteurl, "field 'mine_official_siteurl'");
    target.mlvMineExpand = finder.castView((View)finder.findRequiredView(source, R.id.mlv_mine_expand, "field 'mlvMineExpand'"), R.id.mlv_mine_expand, "field 'mlvMineExpand'");
    target.llMineExpand = finder.castView((View)finder.findRequiredView(source, R.id.ll_mine_expand, "field 'llMineExpand'"), R.id.ll_mine_expand, "field 'llMineExpand'");
    return unbinder;
  }

  protected AboutUsActivityUnbinder<T> createUnbinder(T target) {
    return new AboutUsActivityUnbinder<>(target);
  }

  protected static class AboutUsActivityUnbinder<T extends AboutUsActivity> implements Unbinder {
    private T activity;

    protected AboutUsActivityUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // A null activity means this unbinder already ran, so a second unbind throws instead of
      // touching the activity again.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);
      // Clearing the reference marks the bindings as released and lets the activity be collected.
      activity = null;
    }

    /**
     * This must null exactly the fields that bind assigns, so a field added to bind also needs a
     * line here.
     */
    protected void unbindViews(T activity) {
      activity.about_us_topview = null;
      activity.mine_official_service = null;
      activity.mine_official_website = null;
      activity.mine_official_phone = null;
      activity.mine_official_siteurl = null;
      activity.mlvMineExpand = null;
      activity.llMineExpand = null;
    }
  }
}
