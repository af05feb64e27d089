/*
 * Binds AddressManageActivity's title bar, add-address row, address list and empty-state view to
 * the views found under the given source, and routes clicks on the add-address row to the
 * activity's onClick. Each view is looked up by id as required, cast to the field's type and
 * stored on the target. The returned unbinder keeps the clicked row so that it can later remove
 * the listener and clear all four fields. Unbinding works once; a second call throws.
 */
package com.telnotix.module.location;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.common.MyListView;
import com.telnotix.street.R;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so the row view can be recorded on it before its click
        // listener is attached.
        AddressManageUnbinder<T> unbinder = createUnbinder(target);
        target.addressManagerTopview = finder.castView(finder.findRequiredView(source, R.id.address_manager_topview, "field 'addressManagerTopview'"), R.id.address_manager_topview, "field 'addressManagerTopview'");
        View view;
        // This one view backs both a field and a click method, so the lookup description names
        // both for the error text reported when the id is missing.
        view = finder.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onClick'");
        target.llAddAddress = finder.castView(view, R.id.ll_add_address, "field 'llAddAddress'");
        // Kept so that unbindViews can remove the click listener, which captures target.
        unbinder.addressView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession
        // before it calls doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mlvAddressManager = finder.castView(finder.findRequiredView(source, R.id.mlv_address_manager, "field 'mlvAddressManager'"), R.id.mlv_address_manager, "field 'mlvAddressManager'");
        target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
        return unbinder;
    }

    protected AddressManageUnbinder<T> createUnbinder(T target) {
        return new AddressManageUnbinder<>(target);
    }

    protected static class AddressManageUnbinder<T extends AddressManageActivity> implements Unbinder {
        private T target;

        View addressView;

        protected AddressManageUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so any later call stops here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {

            target.addressManagerTopview = null;

            // The listener is removed before the field is cleared, because the anonymous listener
            // still holds a reference to target.
            addressView.setOnClickListener(null);
            target.llAddAddress = null;

            target.mlvAddressManager = null;

            target.nullPager = null;

        }
    }
}
