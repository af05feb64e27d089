/*
 * Connects GoodsListActivity to its layout: bind finds each view by its R.id, stores it in the
 * matching activity field, and attaches click listeners that forward to the activity's single
 * onClick. Each clickable view is also kept in an ActivityUnbinder, which bind returns. Calling
 * unbind on it later removes those listeners and nulls every bound activity field. The unbinder
 * holds the activity reference until unbind, so unbind may be called only once.
 */
package com.telnotix.module.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

/**
 * Typed to GoodsListActivity or a subclass, so bind can write the activity's package-private view
 * fields directly.
 */
public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so each clickable view can be recorded in it while binding; a subclass of this
    // binder can override createUnbinder to supply its own ActivityUnbinder.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // Reused for each clickable view, because the raw View is needed both for its listener and for
    // the unbinder.
    View view;
    // findRequiredView throws when the id is absent from source and uses the quoted description in
    // its message, so a layout missing any of these views fails here rather than later with a null
    // field.
    target.goodsListTopBlank = finder.findRequiredView(source, R.id.goods_list_top_blank, "field 'goodsListTopBlank'");
    target.goodsListTopBlank2 = finder.findRequiredView(source, R.id.goods_list_top_blank2, "field 'goodsListTopBlank2'");
    // castView converts the found view to the field's declared type; a view of another class makes
    // it throw with the same description.
    target.xlvGoodsList = finder.castView(finder.findRequiredView(source, R.id.xlv_goods_list, "field 'xlvGoodsList'"), R.id.xlv_goods_list, "field 'xlvGoodsList'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'onClick'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    unbinder.backButtonView = view;
    // Each clickable view gets its own debouncing listener, and all of them call the same
    // target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_top, "field 'llSearchTop' and method 'onClick'");
    target.llSearchTop = finder.castView(view, R.id.ll_search_top, "field 'llSearchTop'");
    unbinder.llSearchTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchInput = finder.castView(finder.findRequiredView(source, R.id.search_input, "field 'searchInput'"), R.id.search_input, "field 'searchInput'");
    view = finder.findRequiredView(source, R.id.iv_back_top, "field 'ivBackTop' and method 'onClick'");
    target.ivBackTop = finder.castView(view, R.id.iv_back_top, "field 'ivBackTop'");
    unbinder.ivBackTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopNear = finder.castView(finder.findRequiredView(source, R.id.tv_shop_near, "field 'tvShopNear'"), R.id.tv_shop_near, "field 'tvShopNear'");
    view = finder.findRequiredView(source, R.id.tv_list_by, "field 'tvListBy' and method 'onClick'");
    target.tvListBy = finder.castView(view, R.id.tv_list_by, "field 'tvListBy'");
    unbinder.tvListByView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_list_tabone, "field 'tvGoodsListTabone' and method 'onClick'");
    target.tvGoodsListTabone = finder.castView(view, R.id.tv_goods_list_tabone, "field 'tvGoodsListTabone'");
    // The unbinder field names shorten 'Tabone' to 'Tone'; they are used only inside this file, so
    // unbindViews must use the same names.
    unbinder.tvGoodsListToneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_goods_list_tabtwo, "field 'tvGoodsListTabtwo' and method 'onClick'");
    target.tvGoodsListTabtwo = finder.castView(view, R.id.tv_goods_list_tabtwo, "field 'tvGoodsListTabtwo'");
    unbinder.tvGoodsListTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text and image views have fields but no listener; only their parent
    // llGoodsListTabthree receives clicks for the third tab.
    target.tvGoodsListTabthree = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_tabthree, "field 'tvGoodsListTabthree'"), R.id.tv_goods_list_tabthree, "field 'tvGoodsListTabthree'");
    target.ivGoodsListTabthree = finder.castView(finder.findRequiredView(source, R.id.iv_goods_list_tabthree, "field 'ivGoodsListTabthree'"), R.id.iv_goods_list_tabthree, "field 'ivGoodsListTabthree'");
    view = finder.findRequiredView(source, R.id.ll_goods_list_tabthree, "field 'llGoodsListTabthree' and method 'onClick'");
    target.llGoodsListTabthree = finder.castView(view, R.id.ll_goods_list_tabthree, "field 'llGoodsListTabthree'");
    unbinder.llGoodsListThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGoodsListTopArea = finder.castView(finder.findRequiredView(source, R.id.ll_goods_list_top_area, "field 'llGoodsListTopArea'"), R.id.ll_goods_list_top_area, "field 'llGoodsListTopArea'");
    target.llGoodsSelector = finder.castView(finder.findRequiredView(source, R.id.ll_goods_selector, "field 'llGoodsSelector'"), R.id.ll_goods_selector, "field 'llGoodsSelector'");
    target.llChange = finder.castView(finder.findRequiredView(source, R.id.ll_change, "field 'llChange'"), R.id.ll_change, "field 'llChange'");
    target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    // After bind returns, the unbinder is the only holder of the views that carry listeners.
    return unbinder;
  }

  /**
   * Returns a fresh unbinder holding target; subclasses can override it to supply their own.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven views that received listeners; bind fills these fields before
   * returning the unbinder.
   */
  protected static class ActivityUnbinder<T extends GoodsListActivity> implements Unbinder {
    private T target;

    View backButtonView;

    View llSearchTopView;

    View ivBackTopView;

    View tvListByView;

    View tvGoodsListToneView;

    View tvGoodsListTwoView;

    View llGoodsListThreeView;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a completed unbind, so a second call throws instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Runs while target is still set, because unbindViews needs it; clearing target afterwards
      // is what arms the check above.
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.goodsListTopBlank = null;
      target.goodsListTopBlank2 = null;
      target.xlvGoodsList = null;
      // Removing the listeners means the anonymous listeners, which capture target, can no longer
      // call into the activity after unbinding.
      backButtonView.setOnClickListener(null);
      target.backButton = null;
      llSearchTopView.setOnClickListener(null);
      target.llSearchTop = null;
      target.searchInput = null;
      ivBackTopView.setOnClickListener(null);
      target.ivBackTop = null;
      target.tvShopNear = null;
      tvListByView.setOnClickListener(null);
      target.tvListBy = null;
      tvGoodsListToneView.setOnClickListener(null);
      target.tvGoodsListTabone = null;
      tvGoodsListTwoView.setOnClickListener(null);
      target.tvGoodsListTabtwo = null;
      target.tvGoodsListTabthree = null;
      target.ivGoodsListTabthree = null;
      llGoodsListThreeView.setOnClickListener(null);
      target.llGoodsListTabthree = null;
      target.llGoodsListTopArea = null;
      target.llGoodsSelector = null;
      target.llChange = null;
      target.nullPager = null;
    }
  }
}
