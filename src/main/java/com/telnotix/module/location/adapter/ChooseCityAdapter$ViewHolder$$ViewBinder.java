/*
 * Fills the city-name TextView of a ChooseCityAdapter.ViewHolder from its row and can clear it
 * again. bind returns an unbinder holding the target, and the first call to unbind nulls the
 * field.
 */
package com.telnotix.module.location.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class ChooseCityAdapter$ViewHolder$$ViewBinder<T extends ChooseCityAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CityHolderUnbinder<T> unbinder = createUnbinder(target);
    // Throws if the row has no view with this id or if that view is not a TextView.
    target.tvCityName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'"), R.id.tv_city_name, "field 'tvCityName'");
    return unbinder;
  }

  protected CityHolderUnbinder<T> createUnbinder(T target) {
    return new CityHolderUnbinder<>(target);
  }

  protected static class CityHolderUnbinder<T extends ChooseCityAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected CityHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so any further call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.tvCityName = null;
    }
  }
}
