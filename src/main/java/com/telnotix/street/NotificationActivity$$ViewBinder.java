/*
 * Binds NotificationActivity's two message TextViews and the click on its content layout. bind
 * looks each view up by id in the source, assigns the text views straight into the activity, and
 * returns an unbinder. The unbinder keeps the target and the clickable layout, so the bindings can
 * be undone exactly once.
 */
package com.telnotix.street;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class NotificationActivity$$ViewBinder<T extends NotificationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error; castView then converts the result to TextView.
    target.tvMessageTitle = finder.castView(finder.findRequiredView(source, R.id.tv_message_title, "field 'tvMessageTitle'"), R.id.tv_message_title, "field 'tvMessageTitle'");
    target.tvMessageContent = finder.castView(finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'"), R.id.tv_message_content, "field 'tvMessageContent'");
    // Kept on the unbinder instead of the activity so clearFields can later detach the click
    // listener.
    unbinder.contentLayout = finder.findRequiredView(source, R.id.ll_message_content_layout, "method 'onClick'");
    // The debouncing listener collapses rapid repeated taps into a single call to the activity's
    // onClick.
    unbinder.contentLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends NotificationActivity> implements Unbinder {
    private T target;

    View contentLayout;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, so each unbinder works once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.tvMessageTitle = null;
      target.tvMessageContent = null;

      contentLayout.setOnClickListener(null);
    }
  }
}
