/*
 * Finds the required send-code TextView in the source and stores it in the activity's
 * getpassword_codecheck_time field. It returns an unbinder that later sets that field back to
 * null. bind must run before the field is read. unbind may run only once, because a second call
 * finds the target cleared and throws.
 */
package com.telnotix.module.street.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T>
{
  @Override
public Unbinder bind(Finder finder, final T target, Object source)
  {
    ChangePasswordUnbinder<T> unbinder = createUnbinder(target);
    target.getpassword_codecheck_time=finder.castView(finder.findRequiredView(source,R.id.getpassword_codecheck_time, "field 'getpassword_codecheck_time'"), R.id.getpassword_codecheck_time, "field 'getpassword_codecheck_time'");
    return unbinder;
  }

  protected ChangePasswordUnbinder<T> createUnbinder(T target)
  {
    return new ChangePasswordUnbinder<T>(target);
  }

  protected static class ChangePasswordUnbinder<T extends ChangePasswordActivity> implements Unbinder
  {
    private T target;

    protected ChangePasswordUnbinder(T target)
    {
      this.target = target;
     }

    @Override
	public final void unbind()
    {
      // A null target means unbind has already run, so a repeat call fails here instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target){
    target.getpassword_codecheck_time =null;
    }

  }
}
