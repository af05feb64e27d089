/*
 * Binds ChooseCityActivity's title bar and city grid fields to the views found under the given
 * source, with no click handlers. The unbinder clears both fields and refuses a second unbind.
 */
package com.telnotix.module.location;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.street.R;

public class ChooseCityActivity$$ViewBinder<T extends ChooseCityActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        ChooseCityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails with this field description if the id is missing, and castView
        // then converts the view to the field's type.
        target.topviewChooseCity = finder.castView(finder.findRequiredView(source, R.id.topview_choose_city, "field 'topviewChooseCity'"), R.id.topview_choose_city, "field 'topviewChooseCity'");
        target.mgvCity = finder.castView(finder.findRequiredView(source, R.id.mgv_city, "field 'mgvCity'"), R.id.mgv_city, "field 'mgvCity'");
        return unbinder;
    }

    /**
     * Protected, so a subclass can supply its own unbinder.
     */
    protected ChooseCityUnbinder<T> createUnbinder(T target) {
        return new ChooseCityUnbinder<>(target);
    }

    protected static class ChooseCityUnbinder<T extends ChooseCityActivity> implements Unbinder {
        private T target;

        protected ChooseCityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target becomes null after the first unbind, so a repeat call ends here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {

            target.topviewChooseCity = null;

            target.mgvCity = null;

        }
    }
}
