/*
 * Wires the fifteen view fields of a StreetTabXListAdapter.ViewHolder to the views of an inflated
 * row, and later clears them. bind looks up each view by its resource id on the source, casts it
 * to the field's declared type and assigns it. It then returns an unbinder that keeps the holder,
 * and calling unbind on that unbinder nulls every field once.
 */
package com.telnotix.module.street.home.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class StreetTabXListAdapter$ViewHolder$$ViewBinder<T extends StreetTabXListAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup but is only returned after every view has been
        // found, so a failing lookup leaves the caller without one.
        ViewHolderUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails with the quoted field description in its message when the id is
        // absent from the source, so a layout missing any of these ids cannot be bound at all.
        view = finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        // topView and bottomView are plain View fields, so they need no cast; every other field
        // goes through castView to reach its declared widget type.
        target.topView = view;
        view = finder.findRequiredView(source, R.id.iv_app_bg1, "field 'ivAppBg1'");
        target.ivAppBg1 = finder.castView(view, R.id.iv_app_bg1, "field 'ivAppBg1'");
        view = finder.findRequiredView(source, R.id.iv_app1, "field 'ivApp1'");
        target.ivApp1 = finder.castView(view, R.id.iv_app1, "field 'ivApp1'");
        view = finder.findRequiredView(source, R.id.tv_app_name1, "field 'tvAppName1'");
        target.tvAppName1 = finder.castView(view, R.id.tv_app_name1, "field 'tvAppName1'");
        view = finder.findRequiredView(source, R.id.fl_item1, "field 'flItem1'");
        target.flItem1 = finder.castView(view, R.id.fl_item1, "field 'flItem1'");
        view = finder.findRequiredView(source, R.id.iv_app_bg2, "field 'ivAppBg2'");
        target.ivAppBg2 = finder.castView(view, R.id.iv_app_bg2, "field 'ivAppBg2'");
        view = finder.findRequiredView(source, R.id.iv_app2, "field 'ivApp2'");
        target.ivApp2 = finder.castView(view, R.id.iv_app2, "field 'ivApp2'");
        view = finder.findRequiredView(source, R.id.tv_app_name2, "field 'tvAppName2'");
        target.tvAppName2 = finder.castView(view, R.id.tv_app_name2, "field 'tvAppName2'");
        view = finder.findRequiredView(source, R.id.fl_item2, "field 'flItem2'");
        target.flItem2 = finder.castView(view, R.id.fl_item2, "field 'flItem2'");
        view = finder.findRequiredView(source, R.id.iv_app_bg3, "field 'ivAppBg3'");
        target.ivAppBg3 = finder.castView(view, R.id.iv_app_bg3, "field 'ivAppBg3'");
        view = finder.findRequiredView(source, R.id.iv_app3, "field 'ivApp3'");
        target.ivApp3 = finder.castView(view, R.id.iv_app3, "field 'ivApp3'");
        view = finder.findRequiredView(source, R.id.tv_app_name3, "field 'tvAppName3'");
        target.tvAppName3 = finder.castView(view, R.id.tv_app_name3, "field 'tvAppName3'");
        view = finder.findRequiredView(source, R.id.fl_item3, "field 'flItem3'");
        target.flItem3 = finder.castView(view, R.id.fl_item3, "field 'flItem3'");
        view = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.bottomView = view;
        view = finder.findRequiredView(source, R.id.ll_item_all, "field 'llItemAll'");
        target.llItemAll = finder.castView(view, R.id.ll_item_all, "field 'llItemAll'");
        return unbinder;
    }

    /**
     * Protected so that a subclass can return an unbinder whose overridden clearViews also clears
     * extra fields.
     */
    protected ViewHolderUnbinder<T> createUnbinder(T target) {
        return new ViewHolderUnbinder<>(target);
    }

    /**
     * Holds the bound holder until unbind; a null target marks the bindings as already cleared.
     */
    protected static class ViewHolderUnbinder<T extends StreetTabXListAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected ViewHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of silently clearing
            // twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            // Dropping the reference after clearing lets the holder be collected even if the
            // unbinder itself is kept.
            target = null;
        }

        protected void clearViews(T target) {
            target.topView = null;
            target.ivAppBg1 = null;
            target.ivApp1 = null;
            target.tvAppName1 = null;
            target.flItem1 = null;
            target.ivAppBg2 = null;
            target.ivApp2 = null;
            target.tvAppName2 = null;
            target.flItem2 = null;
            target.ivAppBg3 = null;
            target.ivApp3 = null;
            target.tvAppName3 = null;
            target.flItem3 = null;
            target.bottomView = null;
            target.llItemAll = null;
        }
    }
}
