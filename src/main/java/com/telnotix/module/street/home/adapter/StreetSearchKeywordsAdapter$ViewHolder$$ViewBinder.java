/*
 * Binds the single keyword TextView of a StreetSearchKeywordsAdapter.ViewHolder by resource id and
 * returns an unbinder that nulls it. The unbinder can be used once; a second unbind throws because
 * its target reference is cleared after release.
 */
package com.telnotix.module.street.home.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class StreetSearchKeywordsAdapter$ViewHolder$$ViewBinder<T extends com.telnotix.module.street.home.adapter.StreetSearchKeywordsAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    KeywordViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup fails with this field description if the row layout has no tv_keywords_suggest
    // view.
    view = finder.findRequiredView(source, R.id.tv_keywords_suggest, "field 'tv_keywords_suggest'");
    target.tv_keywords_suggest = finder.castView(view, R.id.tv_keywords_suggest, "field 'tv_keywords_suggest'");
    return unbinder;
  }

  protected KeywordViewUnbinder<T> createUnbinder(T target) {
    return new KeywordViewUnbinder<>(target);
  }

  protected static class KeywordViewUnbinder<T extends com.telnotix.module.street.home.adapter.StreetSearchKeywordsAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected KeywordViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a successful unbind the target is null, so this guard rejects any repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.tv_keywords_suggest = null;
    }
  }
}
