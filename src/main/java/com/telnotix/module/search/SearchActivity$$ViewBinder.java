/*
 * Binds each view field of a SearchActivity to the view with the matching id in the source, and
 * routes clicks on three of them (the back icon, the cancel text and the clear-history layout) to
 * the activity's onClick. bind fills the fields one lookup at a time, keeps those three clickable
 * views in an ActivityUnbinder and returns it. The unbinder later detaches their click listeners
 * and sets every bound field to null. It can be used only once, because a second unbind throws.
 */
package com.telnotix.module.search;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

/**
 * The bound type is generic over SearchActivity subclasses, so a subclass can be bound through
 * this binder and keep the same fields and onClick routing.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {

        // The unbinder is created before any lookup so that each clickable view can be stored in
        // it as soon as it is found; createUnbinder is protected so a subclass binder can return
        // its own unbinder.
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        View view = null;

        // Each clickable view is looked up once, then cast into the field, recorded in the
        // unbinder and given its listener. The description names both the field and the method, so
        // a failed required lookup reports both.
        view = finder.findRequiredView(source, R.id.search_back, "field 'searchBack' and method 'onClick'");
        target.searchBack = finder.castView(view, R.id.search_back, "field 'searchBack'");
        unbinder.searchBackView = view;
        // The listener forwards the clicked view itself, so SearchActivity.onClick can tell the
        // three clickable views apart by switching on v.getId().
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });


        // Views without a click handler are found and cast in one expression and are not stored in
        // the unbinder, because unbinding only has to null their fields.
        target.etSearchInput = finder.castView((View) finder.findRequiredView(source, R.id.et_search_input, "field 'etSearchInput'"), R.id.et_search_input, "field 'etSearchInput'");


        view = finder.findRequiredView(source, R.id.tv_search_cancel, "field 'tvSearchCancel' and method 'onClick'");
        target.tvSearchCancel = finder.castView(view, R.id.tv_search_cancel, "field 'tvSearchCancel'");
        unbinder.cancelView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });


        target.flSearchTop = finder.castView((View) finder.findRequiredView(source, R.id.fl_search_top, "field 'flSearchTop'"), R.id.fl_search_top, "field 'flSearchTop'");


        target.searchNull = finder.castView((View) finder.findRequiredView(source, R.id.search_null, "field 'searchNull'"), R.id.search_null, "field 'searchNull'");


        target.tvFirst1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_first1, "field 'tvFirst1'"), R.id.tv_first1, "field 'tvFirst1'");


        target.tvSellerHistory = finder.castView((View) finder.findRequiredView(source, R.id.tv_seller_history, "field 'tvSellerHistory'"), R.id.tv_seller_history, "field 'tvSellerHistory'");


        view = finder.findRequiredView(source, R.id.clean_seller_history, "field 'cleanSellerHistory' and method 'onClick'");
        target.cleanSellerHistory = finder.castView(view, R.id.clean_seller_history, "field 'cleanSellerHistory'");
        unbinder.cleanHistoryView = view;
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.onClick(v);
                    }
                });


        target.lvSellerHistory = finder.castView((View) finder.findRequiredView(source, R.id.lv_seller_history, "field 'lvSellerHistory'"), R.id.lv_seller_history, "field 'lvSellerHistory'");


        target.llShop = finder.castView((View) finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'"), R.id.ll_shop, "field 'llShop'");


        target.flSearchNotnull = finder.castView((View) finder.findRequiredView(source, R.id.fl_search_notnull, "field 'flSearchNotnull'"), R.id.fl_search_notnull, "field 'flSearchNotnull'");


        target.rlSearch = finder.castView((View) finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'");
        // The returned unbinder is the only handle that can later undo these field assignments and
        // listeners.
        return unbinder;
    }

    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<T>(target);
    }

    /**
     * Keeps the target plus the three views that received listeners, because unbinding must reach
     * those views after the target's own fields have been cleared.
     */
    protected static class ActivityUnbinder<T extends SearchActivity> implements Unbinder {
        /**
         * Non-null only until unbind finishes, so it also serves as the flag that tells whether
         * bindings are still in place.
         */
        private T target;
        View searchBackView;
        View cancelView;
        View cleanHistoryView;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind finds the target already cleared and fails here instead of touching
            // views that were released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            unbindViews(target);


            // The target reference is dropped only after unbindViews has run, so unbindViews
            // always receives a live target.
            this.target = null;
        }

        /**
         * Expects bind to have filled all three stored views. Each listener is removed before the
         * matching field is nulled, so the view no longer calls back into the activity once it is
         * released.
         */
        protected void unbindViews(T target) {
            searchBackView.setOnClickListener(null);
            target.searchBack = null;
            target.etSearchInput = null;
            cancelView.setOnClickListener(null);
            target.tvSearchCancel = null;
            target.flSearchTop = null;
            target.searchNull = null;
            target.tvFirst1 = null;
            target.tvSellerHistory = null;
            cleanHistoryView.setOnClickListener(null);
            target.cleanSellerHistory = null;
            target.lvSellerHistory = null;
            target.llShop = null;
            target.flSearchNotnull = null;
            target.rlSearch = null;
        }
    }
}
