/*
 * Binds each view field of SettleInScheduleActivity to its layout view by id through ButterKnife's
 * Finder, and wires the resign-up and cancel buttons to the activity's onClick. bind fills every
 * field in one pass, keeps the two button views on a ViewUnbinder and returns it. A later unbind
 * call on that object nulls the same fields and detaches both click listeners. Unbinding can
 * happen once per bind; a second call throws. createUnbinder is the hook that decides which
 * ViewUnbinder is used.
 */
package com.telnotix.module.sign.settle;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

/**
 * T may be any subclass of the activity, so a subclass reuses these bindings without declaring its
 * own.
 */
public class SettleInScheduleActivity$$ViewBinder<T extends SettleInScheduleActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each button view can be stored on it as soon as it is
    // found, for clearing in unbind.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from source's hierarchy, and castView fails
    // when the view is not of the field's declared type; the quoted description names the field in
    // either error.
    target.settleInScheduleTopview = finder.castView(finder.findRequiredView(source, R.id.settle_in_schedule_topview, "field 'settleInScheduleTopview'"), R.id.settle_in_schedule_topview, "field 'settleInScheduleTopview'");
    // These five fields are plain View, so the found view is assigned without a cast.
    target.schedulePoint1 = finder.findRequiredView(source, R.id.schedule_point1, "field 'schedulePoint1'");
    target.scheduleLine1 = finder.findRequiredView(source, R.id.schedule_line1, "field 'scheduleLine1'");
    target.schedulePoint2 = finder.findRequiredView(source, R.id.schedule_point2, "field 'schedulePoint2'");
    target.scheduleLine2 = finder.findRequiredView(source, R.id.schedule_line2, "field 'scheduleLine2'");
    target.schedulePoint3 = finder.findRequiredView(source, R.id.schedule_point3, "field 'schedulePoint3'");
    target.tvSchedule1 = finder.castView(finder.findRequiredView(source, R.id.tv_schedule1, "field 'tvSchedule1'"), R.id.tv_schedule1, "field 'tvSchedule1'");
    target.tvSchedule2 = finder.castView(finder.findRequiredView(source, R.id.tv_schedule2, "field 'tvSchedule2'"), R.id.tv_schedule2, "field 'tvSchedule2'");
    target.tvSchedule3 = finder.castView(finder.findRequiredView(source, R.id.tv_schedule3, "field 'tvSchedule3'"), R.id.tv_schedule3, "field 'tvSchedule3'");
    target.tvSettleInScheduleRealname = finder.castView(finder.findRequiredView(source, R.id.tv_settle_in_schedule_realname, "field 'tvSettleInScheduleRealname'"), R.id.tv_settle_in_schedule_realname, "field 'tvSettleInScheduleRealname'");
    target.tvSettleInScheduleEmail = finder.castView(finder.findRequiredView(source, R.id.tv_settle_in_schedule_email, "field 'tvSettleInScheduleEmail'"), R.id.tv_settle_in_schedule_email, "field 'tvSettleInScheduleEmail'");
    target.tvSettleInSchedulePhone = finder.castView(finder.findRequiredView(source, R.id.tv_settle_in_schedule_phone, "field 'tvSettleInSchedulePhone'"), R.id.tv_settle_in_schedule_phone, "field 'tvSettleInSchedulePhone'");
    target.tvSettleInScheduleShopname = finder.castView(finder.findRequiredView(source, R.id.tv_settle_in_schedule_shopname, "field 'tvSettleInScheduleShopname'"), R.id.tv_settle_in_schedule_shopname, "field 'tvSettleInScheduleShopname'");
    target.tvSettleInScheduleShopcategory = finder.castView(finder.findRequiredView(source, R.id.tv_settle_in_schedule_shopcategory, "field 'tvSettleInScheduleShopcategory'"), R.id.tv_settle_in_schedule_shopcategory, "field 'tvSettleInScheduleShopcategory'");
    target.tvSettleInScheduleAddress = finder.castView(finder.findRequiredView(source, R.id.tv_settle_in_schedule_address, "field 'tvSettleInScheduleAddress'"), R.id.tv_settle_in_schedule_address, "field 'tvSettleInScheduleAddress'");
    target.ivSettleStatus = finder.castView(finder.findRequiredView(source, R.id.iv_settle_status, "field 'ivSettleStatus'"), R.id.iv_settle_status, "field 'ivSettleStatus'");
    target.tvSettleScheduleTopTips = finder.castView(finder.findRequiredView(source, R.id.tv_settle_schedule_top_tips, "field 'tvSettleScheduleTopTips'"), R.id.tv_settle_schedule_top_tips, "field 'tvSettleScheduleTopTips'");
    target.llSettleInScheduleNormalArea = finder.castView(finder.findRequiredView(source, R.id.ll_settle_in_schedule_normal_area, "field 'llSettleInScheduleNormalArea'"), R.id.ll_settle_in_schedule_normal_area, "field 'llSettleInScheduleNormalArea'");
    target.tvSettleInScheduleRemark = finder.castView(finder.findRequiredView(source, R.id.tv_settle_in_schedule_remark, "field 'tvSettleInScheduleRemark'"), R.id.tv_settle_in_schedule_remark, "field 'tvSettleInScheduleRemark'");
    // view is reused for both buttons, because each button view is needed three times: as the
    // typed field, as the unbinder's reference and as the listener host.
    View view;
    // The description also names the onClick method, since a missing button breaks both the field
    // and the click binding.
    view = finder.findRequiredView(source, R.id.btn_settle_in_schedule_resignup, "field 'btnSettleInScheduleResignup' and method 'onClick'");
    target.btnSettleInScheduleResignup = finder.castView(view, R.id.btn_settle_in_schedule_resignup, "field 'btnSettleInScheduleResignup'");
    // Kept apart from the target field so clearViews can still reach the view to remove its
    // listener.
    unbinder.resignupView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons forward to the same target.onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_settle_in_schedule_cancel, "field 'btnSettleInScheduleCancel' and method 'onClick'");
    target.btnSettleInScheduleCancel = finder.castView(view, R.id.btn_settle_in_schedule_cancel, "field 'btnSettleInScheduleCancel'");
    unbinder.cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSettleInScheduleFailArea = finder.castView(finder.findRequiredView(source, R.id.ll_settle_in_schedule_fail_area, "field 'llSettleInScheduleFailArea'"), R.id.ll_settle_in_schedule_fail_area, "field 'llSettleInScheduleFailArea'");
    target.tvSettleInScheduleBottomTips = finder.castView(finder.findRequiredView(source, R.id.tv_settle_in_schedule_bottom_tips, "field 'tvSettleInScheduleBottomTips'"), R.id.tv_settle_in_schedule_bottom_tips, "field 'tvSettleInScheduleBottomTips'");
    return unbinder;
  }

  /**
   * Protected so a subclass of this binder can return its own ViewUnbinder subtype.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target between bind and unbind; target becomes null once unbinding is done.
   */
  protected static class ViewUnbinder<T extends SettleInScheduleActivity> implements Unbinder {
    private T target;

    View resignupView;

    View cancelView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws rather than touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      // Cleared only after clearViews has used it, which marks this unbinder as spent.
      target = null;
    }

    protected void clearViews(T target) {
      target.settleInScheduleTopview = null;
      target.schedulePoint1 = null;
      target.scheduleLine1 = null;
      target.schedulePoint2 = null;
      target.scheduleLine2 = null;
      target.schedulePoint3 = null;
      target.tvSchedule1 = null;
      target.tvSchedule2 = null;
      target.tvSchedule3 = null;
      target.tvSettleInScheduleRealname = null;
      target.tvSettleInScheduleEmail = null;
      target.tvSettleInSchedulePhone = null;
      target.tvSettleInScheduleShopname = null;
      target.tvSettleInScheduleShopcategory = null;
      target.tvSettleInScheduleAddress = null;
      target.ivSettleStatus = null;
      target.tvSettleScheduleTopTips = null;
      target.llSettleInScheduleNormalArea = null;
      target.tvSettleInScheduleRemark = null;
      // Listeners are removed through the stored references, since the matching target fields are
      // nulled right after.
      resignupView.setOnClickListener(null);
      target.btnSettleInScheduleResignup = null;
      cancelView.setOnClickListener(null);
      target.btnSettleInScheduleCancel = null;
      target.llSettleInScheduleFailArea = null;
      target.tvSettleInScheduleBottomTips = null;
    }
  }
}
