package com.telnotix.module.shops;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.module.shops.view.CategoryListParentView;
import com.telnotix.module.shops.view.UpMarqueeView;
import com.telnotix.street.R;

public class ShopGoodsFragmentActivity$$ViewBinder<T extends com.telnotix.module.shops.ShopGoodsFragmentActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    ShopGoodsFragmentActivity$$ViewBinder.BindingUnbinder<T> unbinder = createUnbinder(target);
    target.shopGoodsTopview = finder.castView(finder.findRequiredView(source, R.id.fl_topview, "field 'shopGoodsTopview'"), R.id.fl_topview, "field 'shopGoodsTopview'");
    target.goodDetailShoppingCart = finder.castView(finder.findRequiredView(source, R.id.good_detail_shopping_cart, "field 'goodDetailShoppingCart'"), R.id.good_detail_shopping_cart, "field 'goodDetailShoppingCart'");
    target.shoppingCartNum = finder.castView(finder.findRequiredView(source, R.id.shopping_cart_num, "field 'shoppingCartNum'"), R.id.shopping_cart_num, "field 'shoppingCartNum'");
    target.ivShopGoodsSearchTop = finder.castView(finder.findRequiredView(source, R.id.iv_shop_goods_search_top, "field 'ivShopGoodsSearchTop'"), R.id.iv_shop_goods_search_top, "field 'ivShopGoodsSearchTop'");
    View view;
    // Views that also carry onClick get a DebouncingOnClickListener that forwards to
    // target.onClick, so two taps within the same main-thread turn call it once. The view is kept
    // on the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.iv_shop_goods_guide, "field 'ivShopGoodsGuide' and method 'onClick'");
    target.ivShopGoodsGuide = finder.castView(view, R.id.iv_shop_goods_guide, "field 'ivShopGoodsGuide'");
    unbinder.guideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_to_balance, "field 'iv_to_balance' and method 'onClick'");
    target.iv_to_balance = finder.castView(view, R.id.iv_to_balance, "field 'iv_to_balance'");
    unbinder.balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_view_back, "field 'topViewBack' and method 'onClick'");
    target.topViewBack = finder.castView(view, R.id.top_view_back, "field 'topViewBack'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head_change, "field 'topHeadChange' and method 'onClick'");
    target.topHeadChange = finder.castView(view, R.id.iv_head_change, "field 'topHeadChange'");
    unbinder.headChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.topViewText = finder.castView(finder.findRequiredView(source, R.id.top_view_text, "field 'topViewText'"), R.id.top_view_text, "field 'topViewText'");
    target.llHeadAll = finder.castView(finder.findRequiredView(source, R.id.ll_head_all, "field 'llHeadAll'"), R.id.ll_head_all, "field 'llHeadAll'");
    target.iv_shop_goods_head = finder.castView(finder.findRequiredView(source, R.id.iv_shop_goods_head, "field 'iv_shop_goods_head'"), R.id.iv_shop_goods_head, "field 'iv_shop_goods_head'");
    // view_shadow, shop_goods_main, noFavourItem and empty_view are plain View fields, so they are
    // assigned without castView.
    target.view_shadow = finder.findRequiredView(source, R.id.view_shadow, "field 'view_shadow'");
    target.ll_shop_detail = finder.castView(finder.findRequiredView(source, R.id.ll_shop_detail, "field 'll_shop_detail'"), R.id.ll_shop_detail, "field 'll_shop_detail'");
    target.civ_shop = finder.castView(finder.findRequiredView(source, R.id.civ_shop, "field 'civ_shop'"), R.id.civ_shop, "field 'civ_shop'");
    target.tv_shop_name = finder.castView(finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'"), R.id.tv_shop_name, "field 'tv_shop_name'");
    // shop_goods_main is bound to R.id.ll_search; the field name and the id differ.
    target.shop_goods_main = finder.findRequiredView(source, R.id.ll_search, "field 'shop_goods_main'");
    target.tv_shop_self_manage = finder.castView(finder.findRequiredView(source, R.id.tv_shop_self_manage, "field 'tv_shop_self_manage'"), R.id.tv_shop_self_manage, "field 'tv_shop_self_manage'");
    target.tv_shop_manage_time = finder.castView(finder.findRequiredView(source, R.id.tv_shop_manage_time, "field 'tv_shop_manage_time'"), R.id.tv_shop_manage_time, "field 'tv_shop_manage_time'");
    target.tv_shop_distance = finder.castView(finder.findRequiredView(source, R.id.tv_shop_distance, "field 'tv_shop_distance'"), R.id.tv_shop_distance, "field 'tv_shop_distance'");
    target.cart_total_fl = finder.castView(finder.findRequiredView(source, R.id.cart_total_fl, "field 'cart_total_fl'"), R.id.cart_total_fl, "field 'cart_total_fl'");
    target.cart_total_ll = finder.castView(finder.findRequiredView(source, R.id.cart_total_ll, "field 'cart_total_ll'"), R.id.cart_total_ll, "field 'cart_total_ll'");
    target.cart_empty_attention = finder.castView(finder.findRequiredView(source, R.id.cart_empty_attention, "field 'cart_empty_attention'"), R.id.cart_empty_attention, "field 'cart_empty_attention'");
    target.cart_total_price = finder.castView(finder.findRequiredView(source, R.id.cart_total_price, "field 'cart_total_price'"), R.id.cart_total_price, "field 'cart_total_price'");
    target.cart_total_saving = finder.castView(finder.findRequiredView(source, R.id.cart_total_saving, "field 'cart_total_saving'"), R.id.cart_total_saving, "field 'cart_total_saving'");
    target.tabLayout = finder.castView(finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'"), R.id.tabLayout, "field 'tabLayout'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.iv_shop_goods_search, "field 'ivShopGoodsSearch' and method 'onClick'");
    target.ivShopGoodsSearch = finder.castView(view, R.id.iv_shop_goods_search, "field 'ivShopGoodsSearch'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopManageNotice = finder.castView(finder.findRequiredView(source, R.id.tv_shop_manage_notice, "field 'tvShopManageNotice'"), R.id.tv_shop_manage_notice, "field 'tvShopManageNotice'");
    view = finder.findRequiredView(source, R.id.ll_shop_manage_notice, "field 'llShopManageNotice' and method 'onClick'");
    target.llShopManageNotice = finder.castView(view, R.id.ll_shop_manage_notice, "field 'llShopManageNotice'");
    unbinder.noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.upMarqueeView = finder.castView(finder.findRequiredView(source, R.id.upmarqueeview, "field 'upMarqueeView'"), R.id.upmarqueeview, "field 'upMarqueeView'");
    view = finder.findRequiredView(source, R.id.ll_favour_item, "field 'llFavourItem' and method 'onClick'");
    target.llFavourItem = finder.castView(view, R.id.ll_favour_item, "field 'llFavourItem'");
    unbinder.favourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.noFavourItem = finder.findRequiredView(source, R.id.no_favour_item, "field 'noFavourItem'");
    target.tvFavourNum = finder.castView(finder.findRequiredView(source, R.id.tv_favour_num, "field 'tvFavourNum'"), R.id.tv_favour_num, "field 'tvFavourNum'");
    target.shopGoods_check = finder.castView(finder.findRequiredView(source, R.id.shopGoods_check, "field 'shopGoods_check'"), R.id.shopGoods_check, "field 'shopGoods_check'");
    target.iv_to_balance_two = finder.castView(finder.findRequiredView(source, R.id.iv_to_balance_two, "field 'iv_to_balance_two'"), R.id.iv_to_balance_two, "field 'iv_to_balance_two'");
    target.iv_shop_goods_scavenging_top = finder.castView(finder.findRequiredView(source, R.id.iv_shop_goods_scavenging_top, "field 'iv_shop_goods_scavenging_top'"), R.id.iv_shop_goods_scavenging_top, "field 'iv_shop_goods_scavenging_top'");
    target.cart_closed = finder.castView(finder.findRequiredView(source, R.id.cart_closed, "field 'cart_closed'"), R.id.cart_closed, "field 'cart_closed'");
    target.shop_closed = finder.castView(finder.findRequiredView(source, R.id.shop_closed, "field 'shop_closed'"), R.id.shop_closed, "field 'shop_closed'");
    target.shop_closed_time = finder.castView(finder.findRequiredView(source, R.id.shop_closed_time, "field 'shop_closed_time'"), R.id.shop_closed_time, "field 'shop_closed_time'");
    target.empty_view = finder.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    // The returned unbinder is the only holder of the listener views, so it is the only way to
    // detach them.
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * Holds the target and the seven click views. Its fields must match the views that get listeners
   * in bind, or clearViews leaves a listener attached or calls into a null.
   */
  protected static class BindingUnbinder<T extends com.telnotix.module.shops.ShopGoodsFragmentActivity> implements Unbinder {
    private T target;

    View guideView;

    View balanceView;

    View backView;

    View headChangeView;

    View searchView;

    View noticeView;

    View favourView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Each click listener is detached before its field is nulled. Afterwards every bound field on
     * the activity is null, so no activity code may read them after unbind.
     */
    protected void clearViews(T target) {
      target.shopGoodsTopview = null;
      target.goodDetailShoppingCart = null;
      target.shoppingCartNum = null;
      target.ivShopGoodsSearchTop = null;
      guideView.setOnClickListener(null);
      target.ivShopGoodsGuide = null;
      balanceView.setOnClickListener(null);
      target.iv_to_balance = null;
      backView.setOnClickListener(null);
      target.topViewBack = null;
      headChangeView.setOnClickListener(null);
      target.topHeadChange = null;
      target.topViewText = null;
      target.llHeadAll = null;
      target.iv_shop_goods_head = null;
      target.view_shadow = null;
      target.ll_shop_detail = null;
      target.civ_shop = null;
      target.tv_shop_name = null;
      target.shop_goods_main = null;
      target.tv_shop_self_manage = null;
      target.tv_shop_manage_time = null;
      target.tv_shop_distance = null;
      target.cart_total_fl = null;
      target.cart_total_ll = null;
      target.cart_empty_attention = null;
      target.cart_total_price = null;
      target.cart_total_saving = null;
      target.tabLayout = null;
      target.viewpager = null;
      searchView.setOnClickListener(null);
      target.ivShopGoodsSearch = null;
      target.tvShopManageNotice = null;
      noticeView.setOnClickListener(null);
      target.llShopManageNotice = null;
      target.upMarqueeView = null;
      favourView.setOnClickListener(null);
      target.llFavourItem = null;
      target.noFavourItem = null;
      target.tvFavourNum = null;
      target.shopGoods_check = null;
      target.iv_to_balance_two = null;
      target.iv_shop_goods_scavenging_top = null;
      target.cart_closed = null;
      target.shop_closed = null;
      target.shop_closed_time = null;
      target.empty_view = null;
    }
  }
}
