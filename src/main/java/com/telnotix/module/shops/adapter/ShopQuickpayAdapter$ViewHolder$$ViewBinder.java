/*
 * Binds the seven view fields of the quickpay row holder to the views with matching ids and
 * returns an Unbinder that nulls them again. bind creates the unbinder, then resolves each id with
 * findRequiredView and checks its type with castView, passing the quoted field name as a
 * description. The unbinder keeps the target until unbind, which clears the fields once and drops
 * the reference, so a second call throws.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ShopQuickpayAdapter$ViewHolder$$ViewBinder<T extends ShopQuickpayAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first and keeps the same target that the lookups below fill.
        QuickpayHolderUnbinder<T> unbinder = createUnbinder(target);
        // Every field here has a concrete widget type, so each lookup also goes through castView
        // with the same id and description.
        target.favourType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.favour_type, "field 'favourType'"), R.id.favour_type, "field 'favourType'");
        target.favourName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.favour_name, "field 'favourName'"), R.id.favour_name, "field 'favourName'");
        target.favourItem = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.favour_item, "field 'favourItem'"), R.id.favour_item, "field 'favourItem'");
        target.favourLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.favour_lin, "field 'favourLin'"), R.id.favour_lin, "field 'favourLin'");
        target.quickLin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.quick_lin, "field 'quickLin'"), R.id.quick_lin, "field 'quickLin'");
        target.quickType = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.quick_type, "field 'quickType'"), R.id.quick_type, "field 'quickType'");
        target.quickName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.quick_name, "field 'quickName'"), R.id.quick_name, "field 'quickName'");
        return unbinder;
    }

    /**
     * A protected factory, so a subclass can supply its own unbinder, for example one that clears
     * extra fields.
     */
    protected QuickpayHolderUnbinder<T> createUnbinder(T target) {
        return new QuickpayHolderUnbinder<>(target);
    }

    protected static class QuickpayHolderUnbinder<T extends ShopQuickpayAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected QuickpayHolderUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks bindings that were already cleared, so calling unbind twice
            // fails loudly.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            this.target = null;
        }

        /**
         * Must cover the same seven fields that bind assigns; a field left out keeps its view
         * after unbind.
         */
        protected void clearFields(T target) {
            target.favourType = null;
            target.favourName = null;
            target.favourItem = null;
            target.favourLin = null;
            target.quickLin = null;
            target.quickType = null;
            target.quickName = null;
        }
    }
}
