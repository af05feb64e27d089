/*
 * Binds the five views that ShopGoodsFragment declares to views found by resource id in the given
 * source, and returns an Unbinder that later clears them. bind creates the unbinder first, then
 * for each field asks the Finder for the required view, casts it to the field's type and assigns
 * it to the target. The returned FragmentUnbinder keeps the target until unbind nulls the same
 * five fields and drops its reference, so a second unbind throws.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class ShopGoodsFragment$$ViewBinder<T extends ShopGoodsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own FragmentUnbinder, for example
    // one whose clearViews also nulls extra fields.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field in the error that findRequiredView or castView raises
    // when the id is absent from the layout or the view has another type.
    target.xlvGoods = (XListView) finder.castView((View) finder.findRequiredView(source, R.id.right_goods_list_new, "field 'xlvGoods'"), R.id.right_goods_list_new, "field 'xlvGoods'");
    target.category_name = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.category_name, "field 'category_name'"), R.id.category_name, "field 'category_name'");
    target.category_name_goodsnumber = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.category_name_goodsnumber, "field 'category_name_goodsnumber'"), R.id.category_name_goodsnumber, "field 'category_name_goodsnumber'");
    target.category_listView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source, R.id.left_category_list_new, "field 'category_listView'"), R.id.left_category_list_new, "field 'category_listView'");
    target.null_result = (ErrorView) finder.castView((View) finder.findRequiredView(source, R.id.null_pager, "field 'null_result'"), R.id.null_pager, "field 'null_result'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends ShopGoodsFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, which makes unbind one-shot: a second call lands here
      // and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigns, so any field added to bind needs a matching line
     * here.
     */
    protected void clearViews(T target) {
      target.xlvGoods = null;
      target.category_name = null;
      target.category_name_goodsnumber = null;
      target.category_listView = null;
      target.null_result = null;
    }
  }
}
