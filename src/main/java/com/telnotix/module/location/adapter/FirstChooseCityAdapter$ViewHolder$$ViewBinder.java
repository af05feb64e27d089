/*
 * Fills the city-name TextView of a FirstChooseCityAdapter.ViewHolder from its cell and can clear
 * it again. bind returns an unbinder holding the target. The first unbind nulls the field and
 * drops the target, and a later call throws.
 */
package com.telnotix.module.location.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class FirstChooseCityAdapter$ViewHolder$$ViewBinder<T extends FirstChooseCityAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FirstCityHolderUnbinder<T> unbinder = createUnbinder(target);
    // If the cell has no view with this id, or the view is not a TextView, an exception naming
    // tvCityName is thrown.
    target.tvCityName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName'"), R.id.tv_city_name, "field 'tvCityName'");
    return unbinder;
  }

  protected FirstCityHolderUnbinder<T> createUnbinder(T target) {
    return new FirstCityHolderUnbinder<>(target);
  }

  protected static class FirstCityHolderUnbinder<T extends FirstChooseCityAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected FirstCityHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Ensures the field is cleared exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.tvCityName = null;
    }
  }
}
