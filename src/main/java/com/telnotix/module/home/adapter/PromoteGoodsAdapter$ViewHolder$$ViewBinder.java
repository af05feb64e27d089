/*
 * Fills the seven view fields of a PromoteGoodsAdapter.ViewHolder from its row layout and clears
 * them later. The bind method finds each required id in source, casts it to the field type and
 * stores it on the target. It then returns an Unbinder that keeps the target until unbind nulls
 * the same seven fields. Any missing id, or a view of the wrong type, makes binding fail at holder
 * creation.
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

public class PromoteGoodsAdapter$ViewHolder$$ViewBinder<T extends PromoteGoodsAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Obtained from the protected createUnbinder hook, which a subclass can override; the
        // result holds target until unbind.
        PromoteGoodsViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.home_goods_photo, "field 'homeGoodsPhoto'");
        target.homeGoodsPhoto = (ImageView) finder.castView(view, R.id.home_goods_photo, "field 'homeGoodsPhoto'");
        view = finder.findRequiredView(source, R.id.home_goods_name, "field 'homeGoodsName'");
        target.homeGoodsName = (TextView) finder.castView(view, R.id.home_goods_name, "field 'homeGoodsName'");
        view = finder.findRequiredView(source, R.id.home_goods_price, "field 'homeGoodsPrice'");
        target.homeGoodsPrice = (TextView) finder.castView(view, R.id.home_goods_price, "field 'homeGoodsPrice'");
        view = finder.findRequiredView(source, R.id.home_market_price, "field 'homeMarketPrice'");
        target.homeMarketPrice = (TextView) finder.castView(view, R.id.home_market_price, "field 'homeMarketPrice'");
        // The field name and the id differ here: homeTime is filled from homefragment_hot_des, and
        // the failure message names the field, not the id.
        view = finder.findRequiredView(source, R.id.homefragment_hot_des, "field 'homeTime'");
        target.homeTime = (TextView) finder.castView(view, R.id.homefragment_hot_des, "field 'homeTime'");
        view = finder.findRequiredView(source, R.id.home_goods_ll, "field 'homeGoodsLl'");
        target.homeGoodsLl = (LinearLayout) finder.castView(view, R.id.home_goods_ll, "field 'homeGoodsLl'");
        // market_More must exist in every row layout, although the adapter makes it visible only
        // on the last row.
        view = finder.findRequiredView(source, R.id.market_More, "field 'market_More'");
        target.market_More = (LinearLayout) finder.castView(view, R.id.market_More, "field 'market_More'");
        return unbinder;
    }

    protected PromoteGoodsViewHolderUnbinder<T> createUnbinder(T target) {
        return new PromoteGoodsViewHolderUnbinder<T>(target);
    }

    protected static class PromoteGoodsViewHolderUnbinder<T extends PromoteGoodsAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected PromoteGoodsViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind throws, because the first call already set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        /**
         * Nulls every field that bind assigned; both lists must stay the same when views change.
         */
        protected void unbindViews(T target) {
            target.homeGoodsPhoto = null;
            target.homeGoodsName = null;
            target.homeGoodsPrice = null;
            target.homeMarketPrice = null;
            target.homeTime = null;
            target.homeGoodsLl = null;
            target.market_More = null;
        }
    }
}
