/*
 * Binds DeviceInfoActivity's title bar and device text and routes clicks on the text to the
 * activity's onClick. The unbinder keeps the clicked view so that unbind can remove the listener
 * as well as null both fields.
 */
package com.telnotix.module.other;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class DeviceInfoActivity$$ViewBinder<T extends DeviceInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DeviceInfoActivityUnbinder<T> unbinder = createUnbinder(target);
    target.topviewDeviceinfo = finder.castView((View)finder.findRequiredView(source, R.id.topview_deviceinfo, "field 'topviewDeviceinfo'"), R.id.topview_deviceinfo, "field 'topviewDeviceinfo'");
    View view;
    // The id is looked up once and used both for the field and for the click listener.
    view = finder.findRequiredView(source, R.id.tv_device_info, "field 'tvDeviceInfo' and method 'onClick'");
    target.tvDeviceInfo = finder.castView(view, R.id.tv_device_info, "field 'tvDeviceInfo'");
    // Stored on the unbinder because the field itself is nulled on unbind, and the listener still
    // has to be removed from this view.
    unbinder.view = view;
    // Clicks go through ButterKnife's debouncing listener, so each tap counted in onClick is one
    // that passed the debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected DeviceInfoActivityUnbinder<T> createUnbinder(T target) {
    return new DeviceInfoActivityUnbinder<>(target);
  }

  protected static class DeviceInfoActivityUnbinder<T extends DeviceInfoActivity> implements Unbinder {
    private T activity;

    View view;

    protected DeviceInfoActivityUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the activity reference was already cleared.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(activity);
      activity = null;
    }

    protected void unbindViews(T activity) {
      activity.topviewDeviceinfo = null;
      // Removing the listener stops the view from calling onClick on an activity whose fields are
      // gone.
      view.setOnClickListener(null);
      activity.tvDeviceInfo = null;
    }
  }
}
