/*
 * Fills the three view fields of a HomeSellerAdapter.ViewHolder from a row layout and clears them
 * again later. The bind method looks up each id in source through the Finder, casts the view to
 * the field's type and stores it on the target. It then returns an Unbinder that keeps the target
 * until unbind nulls the same three fields. Every id must be present in the layout, because each
 * one is looked up with findRequiredView.
 */
package com.telnotix.module.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.street.R;

public class HomeSellerAdapter$ViewHolder$$ViewBinder<T extends HomeSellerAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder comes from the protected createUnbinder hook, so a subclass can return its
        // own unbinder subclass without changing the lookups below.
        HomeSellerViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.home_seller_name, "field 'homeSellerName'");
        target.homeSellerName = (TextView) finder.castView(view, R.id.home_seller_name, "field 'homeSellerName'");
        view = finder.findRequiredView(source, R.id.home_seller_photo, "field 'homeSellerPhoto'");
        target.homeSellerPhoto = (CircleImage) finder.castView(view, R.id.home_seller_photo, "field 'homeSellerPhoto'");
        view = finder.findRequiredView(source, R.id.home_seller_ll, "field 'homeSellerLl'");
        target.homeSellerLl = (LinearLayout) finder.castView(view, R.id.home_seller_ll, "field 'homeSellerLl'");
        return unbinder;
    }

    protected HomeSellerViewHolderUnbinder<T> createUnbinder(T target) {
        return new HomeSellerViewHolderUnbinder<T>(target);
    }

    protected static class HomeSellerViewHolderUnbinder<T extends HomeSellerAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected HomeSellerViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call finds target already null and throws, so each Unbinder clears its
            // bindings exactly once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Clears exactly the fields bind assigns; when a view field is added, both lists must
         * change together.
         */
        protected void unbindViews(T target) {
            target.homeSellerName = null;
            target.homeSellerPhoto = null;
            target.homeSellerLl = null;
        }
    }
}
