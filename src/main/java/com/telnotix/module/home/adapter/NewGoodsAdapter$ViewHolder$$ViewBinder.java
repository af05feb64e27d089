/*
 * Fills the five view fields of a NewGoodsAdapter.ViewHolder from its row layout and clears them
 * later. The bind method finds each required id in source, casts the view to the field type and
 * assigns it to the target. It returns an Unbinder that holds the target until unbind nulls the
 * same five fields. A missing id or a view of the wrong type makes binding fail.
 */
package com.telnotix.module.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class NewGoodsAdapter$ViewHolder$$ViewBinder<T extends NewGoodsAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Built through the overridable createUnbinder hook before any lookup; it holds the target
        // until unbind.
        NewGoodsViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.home_goods_photo, "field 'homeGoodsPhoto'");
        target.homeGoodsPhoto = (ImageView) finder.castView(view, R.id.home_goods_photo, "field 'homeGoodsPhoto'");
        view = finder.findRequiredView(source, R.id.home_goods_name, "field 'homeGoodsName'");
        target.homeGoodsName = (TextView) finder.castView(view, R.id.home_goods_name, "field 'homeGoodsName'");
        view = finder.findRequiredView(source, R.id.home_goods_price, "field 'homeGoodsPrice'");
        target.homeGoodsPrice = (TextView) finder.castView(view, R.id.home_goods_price, "field 'homeGoodsPrice'");
        view = finder.findRequiredView(source, R.id.home_goods_ll, "field 'homeGoodsLl'");
        target.homeGoodsLl = (LinearLayout) finder.castView(view, R.id.home_goods_ll, "field 'homeGoodsLl'");
        // new_More is required in every row, even though the adapter shows it only on the last
        // one, so each inflated row must contain it.
        view = finder.findRequiredView(source, R.id.new_More, "field 'new_More'");
        target.new_More = (LinearLayout) finder.castView(view, R.id.new_More, "field 'new_More'");
        return unbinder;
    }

    protected NewGoodsViewHolderUnbinder<T> createUnbinder(T target) {
        return new NewGoodsViewHolderUnbinder<T>(target);
    }

    protected static class NewGoodsViewHolderUnbinder<T extends NewGoodsAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected NewGoodsViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Throws on a second call, since target was nulled by the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Must null the same set of fields that bind assigns, kept in step whenever a view is
         * added or removed.
         */
        protected void unbindViews(T target) {
            target.homeGoodsPhoto = null;
            target.homeGoodsName = null;
            target.homeGoodsPrice = null;
            target.homeGoodsLl = null;
            target.new_More = null;
        }
    }
}
