/*
 * Binds StoreActivity's annotated view fields by resource ID and routes clicks on the location row
 * and the search label to its onClick. bind finds each required view, casts it to its field type,
 * and keeps the two clickable views in a ViewUnbinder. That unbinder later detaches those click
 * listeners and nulls every bound field, and it can be used once: a second unbind throws.
 */
package com.telnotix.module.scanshopping;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.street.R;

public class StoreActivity$$ViewBinder<T extends StoreActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the ID is missing from the source, and the description names
        // the field in that error; castView does the same for a view of the wrong type.
        target.topViewBack = (ImageView) finder.castView(finder.findRequiredView(source, R.id.top_view_back, "field 'topViewBack'"), R.id.top_view_back, "field 'topViewBack'");
        target.store_tablayout = (TabLayout) finder.castView(finder.findRequiredView(source, R.id.store_tablayout, "field 'store_tablayout'"), R.id.store_tablayout, "field 'store_tablayout'");
        View view;
        view = finder.findRequiredView(source, R.id.ll_store_location, "field 'll_store_location' and method 'onClick'");
        target.ll_store_location = (LinearLayout) finder.castView(view, R.id.ll_store_location, "field 'll_store_location'");
        // Kept on the unbinder rather than read back from the target, so clearViews can detach the
        // listener without depending on the target's field.
        unbinder.locationView = view;
        // Ignores further clicks until it re-enables itself on the main thread, so a quick double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_home_location = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_home_location, "field 'tv_home_location'"), R.id.tv_home_location, "field 'tv_home_location'");
        view = finder.findRequiredView(source, R.id.store_search, "field 'store_search' and method 'onClick'");
        target.store_search = (TextView) finder.castView(view, R.id.store_search, "field 'store_search'");
        unbinder.searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_search = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'iv_search'"), R.id.iv_search, "field 'iv_search'");
        target.search_input = (EditText) finder.castView(finder.findRequiredView(source, R.id.search_input, "field 'search_input'"), R.id.search_input, "field 'search_input'");
        target.null_shop = (ErrorView) finder.castView(finder.findRequiredView(source, R.id.null_shop, "field 'null_shop'"), R.id.null_shop, "field 'null_shop'");
        return unbinder;
    }

    /**
     * Hook that lets a subclass supply its own unbinder type.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends StoreActivity> implements Unbinder {
        private T target;

        /**
         * Only the two views that received click listeners are stored here.
         */
        View locationView;
        View searchView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: after the first unbind it is null, so a repeat
            // call throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Called while target is still set; listeners are removed as well as fields nulled so the
         * views no longer call into the activity.
         */
        protected void clearViews(T target) {
            target.topViewBack = null;
            target.store_tablayout = null;
            locationView.setOnClickListener(null);
            target.ll_store_location = null;
            target.tv_home_location = null;
            searchView.setOnClickListener(null);
            target.store_search = null;
            target.iv_search = null;
            target.search_input = null;
            target.null_shop = null;
        }
    }
}
