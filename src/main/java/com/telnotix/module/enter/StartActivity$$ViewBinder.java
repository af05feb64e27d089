/*
 * Connects StartActivity's startViewpager and startImg fields to their views and later clears
 * them. bind looks up start_viewpager and then start_img, each required and cast to its field's
 * type, and returns an unbinder that keeps the target. unbind nulls both fields and drops the
 * target, so a second call throws.
 */
package com.telnotix.module.enter;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class StartActivity$$ViewBinder<T extends com.telnotix.module.enter.StartActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        StartActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // Each lookup fails with the quoted field name in its message if the id is missing from
        // the source, so neither field is left null after bind returns.
        view = finder.findRequiredView(source, R.id.start_viewpager, "field 'startViewpager'");
        target.startViewpager = finder.castView(view, R.id.start_viewpager, "field 'startViewpager'");

        view = finder.findRequiredView(source, R.id.start_img, "field 'startImg'");
        target.startImg = finder.castView(view, R.id.start_img, "field 'startImg'");

        return unbinder;
    }

    protected StartActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new
                StartActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.telnotix.module.enter.StartActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is cleared after the first successful unbind, which makes this check
            // reject repeat calls.
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);

            target = null;
        }

        /**
         * Must clear every field that bind sets, so a new binding in bind needs a matching line
         * here.
         */
        protected void unbindViews(T target) {
            target.startViewpager = null;

            target.startImg = null;

        }
    }
}
