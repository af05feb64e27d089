/*
 * Binds eight required views of a CollectMoneyActivity to its annotated fields. bind finds each id
 * in the source, casts the view to the field's type and assigns it, then returns a BindingUnbinder
 * holding the target. Calling unbind on that object nulls the same eight fields and drops its
 * reference.
 */
package com.telnotix.module.shops;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class CollectMoneyActivity$$ViewBinder<T extends com.telnotix.module.shops.CollectMoneyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it always refers to the same target that the
    // fields are written into.
    BindingUnbinder<T> unbinder = createUnbinder(target);

    // findRequiredView fails with the quoted field description if the id is absent from the
    // layout, and castView fails if the view's type doesn't match the field.
    target.iv_dispatch_head = finder.castView(finder.findRequiredView(source, R.id.iv_dispatch_head, "field 'iv_dispatch_head'"), R.id.iv_dispatch_head, "field 'iv_dispatch_head'");
    target.dispatch_money_edt = finder.castView(finder.findRequiredView(source, R.id.dispatch_money_edt, "field 'dispatch_money_edt'"), R.id.dispatch_money_edt, "field 'dispatch_money_edt'");
    target.dispatch_name = finder.castView(finder.findRequiredView(source, R.id.dispatch_name, "field 'dispatch_name'"), R.id.dispatch_name, "field 'dispatch_name'");
    target.dispatch_more_choice = finder.castView(finder.findRequiredView(source, R.id.dispatch_more_choice, "field 'dispatch_more_choice'"), R.id.dispatch_more_choice, "field 'dispatch_more_choice'");
    target.binding_dispatch = finder.castView(finder.findRequiredView(source, R.id.binding_dispatch, "field 'binding_dispatch'"), R.id.binding_dispatch, "field 'binding_dispatch'");
    target.civ_dispatch = finder.castView(finder.findRequiredView(source, R.id.civ_dispatch, "field 'civ_dispatch'"), R.id.civ_dispatch, "field 'civ_dispatch'");
    target.top_view_dispatch = finder.castView(finder.findRequiredView(source, R.id.top_view_dispatch, "field 'top_view_dispatch'"), R.id.top_view_dispatch, "field 'top_view_dispatch'");
    target.quick_closed = finder.castView(finder.findRequiredView(source, R.id.quick_closed, "field 'quick_closed'"), R.id.quick_closed, "field 'quick_closed'");
    return unbinder;
  }

  /**
   * A subclass can override this to return a BindingUnbinder subclass whose clearFields also nulls
   * extra fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends com.telnotix.module.shops.CollectMoneyActivity> implements Unbinder {
    private T view;

    protected BindingUnbinder(T target) {
      view = target;
    }

    @Override
    public final void unbind() {
      // unbind works once per bind. A second call finds view already null and throws.
      if (view == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(view);
      view = null;
    }

    /**
     * This must null exactly the fields that bind assigned, so any view added to bind needs a
     * matching line here.
     */
    protected void clearFields(T target) {
      target.iv_dispatch_head = null;
      target.dispatch_money_edt = null;
      target.dispatch_name = null;
      target.dispatch_more_choice = null;
      target.binding_dispatch = null;
      target.civ_dispatch = null;
      target.top_view_dispatch = null;
      target.quick_closed = null;
    }
  }
}
