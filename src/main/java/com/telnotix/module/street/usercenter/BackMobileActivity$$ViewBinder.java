/*
 * Assigns the four view fields of BackMobileActivity by resource id and returns an unbinder that
 * clears them. Each id is found with Finder.findRequiredView and cast to its field's type with
 * castView. MobileUnbinder holds the activity until unbind(), which sets those four fields to null
 * and then drops its own reference. A later unbind() call then throws.
 */
package com.telnotix.module.street.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class BackMobileActivity$$ViewBinder<T extends BackMobileActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, T target, Object source) {
        // The unbinder is created first, so the returned object is bound to this target.
        Unbinder unbinder = createUnbinder(target);
        target.binding_topview = finder.castView(finder.findRequiredView(source, R.id.binding_topview, "field 'binding_topview'"), R.id.binding_topview, "field 'binding_topview'");
        target.binding_mobile_edt = finder.castView(finder.findRequiredView(source, R.id.binding_mobile_edt, "field 'binding_mobile_edt'"), R.id.binding_mobile_edt, "field 'binding_mobile_edt'");
        target.binding_login = finder.castView(finder.findRequiredView(source, R.id.binding_login, "field 'binding_login'"), R.id.binding_login, "field 'binding_login'");
        target.back_text = finder.castView(finder.findRequiredView(source, R.id.back_text, "field 'back_text'"), R.id.back_text, "field 'back_text'");
        return unbinder;
    }

    /**
     * Protected so a subclass can return its own Unbinder.
     */
    protected MobileUnbinder<T> createUnbinder(T target) {
        return new MobileUnbinder<>(target);
    }

    protected static class MobileUnbinder<T extends BackMobileActivity> implements Unbinder {
        private T target;

        protected MobileUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Once target is null the bindings are gone, and repeating unbind() is rejected.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearFields(target);
            target = null;
        }

        /**
         * Nulls the same four fields that bind() assigned.
         */
        protected void clearFields(T target) {
            target.binding_topview = null;
            target.binding_mobile_edt = null;
            target.binding_login = null;
            target.back_text = null;
        }
    }
}
