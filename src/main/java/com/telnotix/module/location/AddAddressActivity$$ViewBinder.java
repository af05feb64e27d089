/*
 * Wires AddAddressActivity's views and clicks. bind looks up each required view by id in the
 * source, casts it to the field's type and assigns it to the target. For the six clickable views
 * it also attaches a listener that forwards the click to target.onClick. bind returns a
 * ViewUnbinder that keeps those six views, so that unbind can later remove their listeners and
 * null every field bind set. A second unbind on the same unbinder throws.
 */
package com.telnotix.module.location;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.street.R;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails with an error naming the quoted field or method when the id is absent
     * from the source, so every id here must exist in the activity's layout. A view of the wrong
     * type fails in castView instead.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.addressAddressTopview = (TelnoTixTopView) finder.castView((View) finder.findRequiredView(source, R.id.address_address_topview, "field 'addressAddressTopview'"), R.id.address_address_topview, "field 'addressAddressTopview'");
        target.tvAddressCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_city, "field 'tvAddressCity'"), R.id.tv_address_city, "field 'tvAddressCity'");
        View view;
        // One lookup serves both the field and the click: the same view is cast into
        // llAddressCity, kept in the unbinder for later cleanup and given the listener.
        view = (View) finder.findRequiredView(source, R.id.ll_address_city, "field 'llAddressCity' and method 'onClick'");
        target.llAddressCity = (LinearLayout) finder.castView(view, R.id.ll_address_city, "field 'llAddressCity'");
        unbinder.cityClickView = view;
        // The debouncing listener ignores clicks that come too quickly after an accepted one, so a
        // fast double tap calls target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_address_address, "field 'tvAddressAddress' and method 'onClick'");
        target.tvAddressAddress = (TextView) finder.castView(view, R.id.tv_address_address, "field 'tvAddressAddress'");
        unbinder.addressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_address_location, "field 'ivAddressLocation' and method 'onClick'");
        target.ivAddressLocation = (ImageView) finder.castView(view, R.id.iv_address_location, "field 'ivAddressLocation'");
        unbinder.locationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etAddressAddress = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address_address, "field 'etAddressAddress'"), R.id.et_address_address, "field 'etAddressAddress'");
        target.etAddressName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address_name, "field 'etAddressName'"), R.id.et_address_name, "field 'etAddressName'");
        target.etAddressPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_address_phone, "field 'etAddressPhone'"), R.id.et_address_phone, "field 'etAddressPhone'");
        view = (View) finder.findRequiredView(source, R.id.btn_address_save, "field 'btnAddressSave' and method 'onClick'");
        target.btnAddressSave = (Button) finder.castView(view, R.id.btn_address_save, "field 'btnAddressSave'");
        unbinder.saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvAddressArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_area, "field 'tvAddressArea'"), R.id.tv_address_area, "field 'tvAddressArea'");
        target.tvAddressStreet = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_street, "field 'tvAddressStreet'"), R.id.tv_address_street, "field 'tvAddressStreet'");
        // The area and street rows are bound only for clicks and have no field on the target, so
        // the unbinder's reference is the only handle kept to them.
        view = (View) finder.findRequiredView(source, R.id.ll_address_area, "method 'onClick'");
        unbinder.areaClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_address_street, "method 'onClick'");
        unbinder.streetClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    /**
     * Overridable hook so a subclass binder can return its own unbinder type.
     */
    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    /**
     * Holds the target and the six click views until unbind, then reverses every field assignment
     * and listener that bind made.
     */
    protected static class ViewUnbinder<T extends AddAddressActivity> implements Unbinder {
        View cityClickView;
        View addressClickView;
        View locationClickView;
        View saveClickView;
        View areaClickView;
        View streetClickView;

        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A null target marks an unbinder that has already been used, so a second call throws
            // instead of touching the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearBindings(target);
            // Dropping the target means this unbinder no longer keeps the activity reachable.
            target = null;
        }

        protected void clearBindings(T target) {
            target.addressAddressTopview = null;
            target.tvAddressCity = null;
            // Listeners are removed through the saved views rather than the target fields, because
            // the area and street rows have no field and the fields are being nulled here.
            cityClickView.setOnClickListener(null);
            target.llAddressCity = null;
            addressClickView.setOnClickListener(null);
            target.tvAddressAddress = null;
            locationClickView.setOnClickListener(null);
            target.ivAddressLocation = null;
            target.etAddressAddress = null;
            target.etAddressName = null;
            target.etAddressPhone = null;
            saveClickView.setOnClickListener(null);
            target.btnAddressSave = null;
            target.tvAddressArea = null;
            target.tvAddressStreet = null;
            areaClickView.setOnClickListener(null);
            streetClickView.setOnClickListener(null);
        }
    }
}
