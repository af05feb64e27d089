/*
 * Connects GalleryImageActivity's imagePager field to its view and later clears it. bind looks up
 * image_pager in the source, casts it into the target's field, and returns an unbinder that keeps
 * the target. unbind nulls the field and drops the target, so it can run only once.
 */
package com.telnotix.module.enter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class GalleryImageActivity$$ViewBinder<T extends com.telnotix.module.enter.GalleryImageActivity>
        implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        GalleryImageActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // findRequiredView fails instead of returning null when the id is absent, and names the
        // quoted field in its error message.
        view = finder.findRequiredView(source, R.id.image_pager, "field 'imagePager'");
        target.imagePager = finder.castView(view, R.id.image_pager, "field 'imagePager'");

        return unbinder;
    }

    protected GalleryImageActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new
                GalleryImageActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends com.telnotix.module.enter.GalleryImageActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null)
                throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);

            // Dropping the target here is what makes the null check above reject a second unbind
            // call.
            target = null;
        }

        protected void unbindViews(T target) {
            target.imagePager = null;
        }
    }
}
