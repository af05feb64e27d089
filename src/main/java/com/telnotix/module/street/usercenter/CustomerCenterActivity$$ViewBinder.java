/*
 * Fills the activity's four view fields from the source. Clicks on the avatar frame, the
 * change-password row and the exit-login row all go to the activity's single onClick(View), which
 * switches on the view id. The returned unbinder keeps those three clickable views so unbind can
 * null the fields and detach their listeners. A second unbind throws because the target is already
 * cleared. findRequiredView fails the bind if any id is missing from the layout.
 */
package com.telnotix.module.street.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class CustomerCenterActivity$$ViewBinder<T extends CustomerCenterActivity> implements ViewBinder<T>
{
  @Override
public Unbinder bind(Finder finder, final T target, Object source)
  {
    CustomerCenterUnbinder<T> unbinder = createUnbinder(target);
    target.topviewCustomerCenter=finder.castView(finder.findRequiredView(source,R.id.topview_customer_center, "field 'topviewCustomerCenter'"), R.id.topview_customer_center, "field 'topviewCustomerCenter'");
    target.customercenterImg=finder.castView(finder.findRequiredView(source,R.id.customercenter_img, "field 'customercenterImg'"), R.id.customercenter_img, "field 'customercenterImg'");
    target.customercenterUsername=finder.castView(finder.findRequiredView(source,R.id.customercenter_username, "field 'customercenterUsername'"), R.id.customercenter_username, "field 'customercenterUsername'");
    target.customercenterLevel=finder.castView(finder.findRequiredView(source,R.id.customercenter_level, "field 'customercenterLevel'"), R.id.customercenter_level, "field 'customercenterLevel'");
    unbinder.avatarView=finder.findRequiredView(source,R.id.fl_customercenter_img, "method 'onClick'");
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap reaches onClick only once.
    unbinder.avatarView.setOnClickListener(
		new DebouncingOnClickListener()
		{

		@Override
		public void doClick(View view)
		{
		target.onClick(view);
		}
      });
    unbinder.changePasswordView=finder.findRequiredView(source,R.id.change_password, "method 'onClick'");
    unbinder.changePasswordView.setOnClickListener(
		new DebouncingOnClickListener()
		{

		@Override
		public void doClick(View view)
		{
		target.onClick(view);
		}
      });
    unbinder.exitLoginView=finder.findRequiredView(source,R.id.setting_exitLogin, "method 'onClick'");
    unbinder.exitLoginView.setOnClickListener(
		new DebouncingOnClickListener()
		{

		@Override
		public void doClick(View view)
		{
		target.onClick(view);
		}
      });
    return unbinder;
  }

  protected CustomerCenterUnbinder<T> createUnbinder(T target)
  {
    return new CustomerCenterUnbinder<T>(target);
  }

  protected static class CustomerCenterUnbinder<T extends CustomerCenterActivity> implements Unbinder
  {
    /**
     * These views are held only so unbindViews can remove their listeners; they are not fields of
     * the activity.
     */
    View avatarView;
    View changePasswordView;
    View exitLoginView;
    private T target;
    protected CustomerCenterUnbinder(T target)
    {
      this.target = target;
     }

    @Override
	public final void unbind()
    {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target){
    target.topviewCustomerCenter =null;
    target.customercenterImg =null;
    target.customercenterUsername =null;
    target.customercenterLevel =null;
    // Removing the listeners drops their references to target, so the views no longer hold the
    // activity.
    avatarView.setOnClickListener(null);
    changePasswordView.setOnClickListener(null);
    exitLoginView.setOnClickListener(null);
    }

  }
}
