/*
 * Binds each view field of a ShopGoodsActivity to its layout id and wires five of those views to
 * the activity's onClick. bind looks up every view through the given Finder, casts it to the
 * field's type and stores it on the target. It also records the five clickable views on a
 * ShopGoodsUnbinder, which it returns to the caller. That unbinder later detaches the listeners
 * from exactly those stored views and nulls every field, so bind must complete before unbind is
 * called, and unbind can run only once.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.module.shops.view.CategoryListParentView;
import com.telnotix.street.R;

/**
 * Generic over T so the same binding code serves ShopGoodsActivity and any subclass passed in as
 * the target.
 */
public class ShopGoodsActivity$$ViewBinder<T extends ShopGoodsActivity> implements ViewBinder<T> {
    
    /**
     * Every lookup goes through findRequiredView, so a layout that lacks one of these ids stops
     * binding at that view instead of leaving a null field. The description string names the
     * field, plus the click method for clickable views, for the error Finder reports. castView
     * then checks the found view against the field's declared type.
     */
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any view is bound so each clickable view can be recorded on it as soon as
        // its listener is attached.
        ShopGoodsUnbinder<T> returnUnbinder = createUnbinder(target);
        // Views with no click handler need only the lookup and the cast, done in one nested
        // expression.
        target.shopGoodsTopview = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.fl_topview, "field 'shopGoodsTopview'"), R.id.fl_topview, "field 'shopGoodsTopview'");
        target.goodDetailShoppingCart = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.good_detail_shopping_cart,"field 'goodDetailShoppingCart'"),R.id.good_detail_shopping_cart,"field 'goodDetailShoppingCart'");
        target.shoppingCartNum = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.shopping_cart_num, "field 'shoppingCartNum'"),R.id.shopping_cart_num, "field 'shoppingCartNum'");
        // Held in a local so the same view instance is cast into the field, recorded on the
        // unbinder and given the listener; the other four clickable views follow the same three
        // steps.
        View view4 = (View) finder.findRequiredView(source,
                R.id.iv_shop_goods_search, "field 'ivShopGoodsSearch' and method 'onClick'");
        target.ivShopGoodsSearch = (ImageView) finder.castView(view4,
                R.id.iv_shop_goods_search,"field 'ivShopGoodsSearch'");
        // Recorded so clearViews can remove this listener later; the listener captures target, so
        // leaving it attached would keep the activity reachable from the view.
        returnUnbinder.searchView=view4;
        // Taps are forwarded to the activity's single onClick, which tells the five views apart by
        // id; the debouncing base class collapses rapid repeated taps, so one quick burst of taps
        // on checkout or search starts one action.
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view5 = (View) finder.findRequiredView(source,
                R.id.iv_shop_goods_guide, "field 'ivShopGoodsGuide' and method 'onClick'");
        target.ivShopGoodsGuide = (ImageView) finder.castView(view5,
                R.id.iv_shop_goods_guide,"field 'ivShopGoodsGuide'");
        returnUnbinder.guideView=view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view6 = (View) finder.findRequiredView(source,
                R.id.iv_to_balance, "field 'iv_to_balance' and method 'onClick'");
        target.iv_to_balance = (TextView) finder.castView(view6,
                R.id.iv_to_balance,"field 'iv_to_balance'");
        returnUnbinder.balanceView=view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = (View) finder.findRequiredView(source,
                R.id.top_view_back, "field 'topViewBack' and method 'onClick'");
        target.topViewBack = (ImageView) finder.castView(view7,
                R.id.top_view_back,"field 'topViewBack'");
        returnUnbinder.backView=view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = (View) finder.findRequiredView(source,
                R.id.iv_head_change, "field 'topHeadChange' and method 'onClick'");
        target.topHeadChange = (ImageView) finder.castView(view8,
                R.id.iv_head_change,"field 'topHeadChange'");
        returnUnbinder.headChangeView=view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.topViewText = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.top_view_text, "field 'topViewText'"),
                R.id.top_view_text,"field 'topViewText'");
        target.shopGoodsListSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.shop_goods_list_search, "field 'shopGoodsListSearch'"),
                R.id.shop_goods_list_search,"field 'shopGoodsListSearch'");
        target.xlvGoods = (XListView) finder.castView((View) finder.findRequiredView(source,
                R.id.right_goods_list, "field 'xlvGoods'"),
                R.id.right_goods_list,"field 'xlvGoods'");
        target.category_name = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.category_name,"field 'category_name'"),R.id.category_name,"field 'category_name'");
        target.category_name_goodsnumber = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.category_name_goodsnumber,"field 'category_name_goodsnumber'"),R.id.category_name_goodsnumber,"field 'category_name_goodsnumber'");
        target.category_listView = (ExpandableListView) finder.castView((View) finder.findRequiredView(source,
                R.id.left_category_list,"field 'category_listView'"),R.id.left_category_list,"field 'category_listView'");
        target.llHeadAll = (CategoryListParentView) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_head_all,"field 'llHeadAll'"),R.id.ll_head_all,"field 'llHeadAll'");
        target.iv_shop_goods_head = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.iv_shop_goods_head,"field 'iv_shop_goods_head'"),R.id.iv_shop_goods_head,"field 'iv_shop_goods_head'");
        target.ll_shop_detail = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.ll_shop_detail, "field 'll_shop_detail'"),
                R.id.ll_shop_detail,"field 'll_shop_detail'");
        target.civ_shop = (CircleImage) finder.castView((View) finder.findRequiredView(source,
                R.id.civ_shop, "field 'civ_shop'"),
                R.id.civ_shop,"field 'civ_shop'");
        target.tv_shop_name = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_shop_name, "field 'tv_shop_name'"),
                R.id.tv_shop_name,"field 'tv_shop_name'");
        target.shop_ratingbar = (RatingBar) finder.castView((View) finder.findRequiredView(source,
                R.id.shop_ratingbar, "field 'shop_ratingbar'"),
                R.id.shop_ratingbar,"field 'shop_ratingbar'");
        target.favour_item_list = (ListView) finder.castView((View) finder.findRequiredView(source,
                R.id.favour_item_list, "field 'favour_item_list'"),
                R.id.favour_item_list,"field 'favour_item_list'");
        // The field is a plain View, so the lookup result is stored without castView; the field is
        // bound to R.id.ll_search, not an id matching its name.
        target.shop_goods_main =(View)finder.findRequiredView(source,
                R.id.ll_search, "field 'shop_goods_main'");
        target.tv_shop_self_manage = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_shop_self_manage, "field 'tv_shop_self_manage'"),
                R.id.tv_shop_self_manage,"field 'tv_shop_self_manage'");
        target.tv_shop_manage_time = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_shop_manage_time, "field 'tv_shop_manage_time'"),
                R.id.tv_shop_manage_time,"field 'tv_shop_manage_time'");
        target.tv_shop_distance = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.tv_shop_distance, "field 'tv_shop_distance'"),
                R.id.tv_shop_distance,"field 'tv_shop_distance'");
        target.cart_total_fl = (FrameLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.cart_total_fl, "field 'cart_total_fl'"),
                R.id.cart_total_fl,"field 'cart_total_fl'");
        target.cart_total_ll = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.cart_total_ll, "field 'cart_total_ll'"),
                R.id.cart_total_ll,"field 'cart_total_ll'");
        target.cart_empty_attention = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.cart_empty_attention, "field 'cart_empty_attention'"),
                R.id.cart_empty_attention,"field 'cart_empty_attention'");
        target.null_result = (ErrorView) finder.castView((View) finder.findRequiredView(source,
                R.id.null_pager, "field 'null_result'"),
                R.id.null_pager,"field 'null_result'");
        target.cart_total_price = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.cart_total_price, "field 'cart_total_price'"),
                R.id.cart_total_price,"field 'cart_total_price'");
        target.cart_total_saving = (TextView) finder.castView((View) finder.findRequiredView(source,
                R.id.cart_total_saving, "field 'cart_total_saving'"),
                R.id.cart_total_saving,"field 'cart_total_saving'");
        // Also kept as a plain View, so no cast is needed.
        target.empty_view=(View)finder.findRequiredView(source,
                R.id.empty_view, "field 'empty_view'");
        target.favour_item = (LinearLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.favour_item, "field 'favour_item'"),
                R.id.favour_item,"field 'favour_item'");
        // The caller keeps this unbinder; it holds the five clickable views that clearViews needs
        // to detach their listeners.
        return returnUnbinder;
    }
    
    /**
     * Protected factory so a binder for a subclass can return an unbinder subclass that clears
     * extra fields through an overridden clearViews.
     */
    protected ShopGoodsUnbinder<T> createUnbinder(T target) {
        return new ShopGoodsUnbinder<>(target);
    }
    
    /**
     * Holds the bound target until unbind, plus the five views that received click listeners in
     * bind.
     */
    protected  static  class ShopGoodsUnbinder<T extends ShopGoodsActivity> implements Unbinder {
        /**
         * Set by bind right after each listener is attached; clearViews dereferences all five
         * without null checks, so they must be set before unbind runs.
         */
        View searchView;
        View guideView;
        View balanceView;
        View backView;
        View headChangeView;
        /**
         * Doubles as the cleared flag: null means unbind has already run.
         */
        private T target;
        
        protected ShopGoodsUnbinder(T target) {
            this.target = target;
        }

        /**
         * Final so subclasses cannot skip the double-unbind check; they customise clearing through
         * clearViews instead.
         */
        @Override
        public final void unbind() {
            // A second unbind finds target null and throws IllegalStateException rather than
            // touching the views again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearViews(target);
            // Nulling target after clearing is what makes the next unbind call fail fast.
            target = null;
        }
        
        /**
         * Each clickable view loses its listener before its field is nulled, and every field set
         * in bind is reset to null, so the activity no longer references its views after
         * unbinding.
         */
        protected void clearViews(T target) {
            target.shopGoodsTopview = null;
            target.goodDetailShoppingCart = null;
            target.shoppingCartNum = null;
            searchView.setOnClickListener(null);
            target.ivShopGoodsSearch = null;
            guideView.setOnClickListener(null);
            target.ivShopGoodsGuide = null;
            balanceView.setOnClickListener(null);
            target.iv_to_balance = null;
            backView.setOnClickListener(null);
            target.topViewBack = null;
            headChangeView.setOnClickListener(null);
            target.topHeadChange = null;
            target.topViewText = null;
            target.shopGoodsListSearch = null;
            target.xlvGoods = null;
            target.category_name = null;
            target.category_name_goodsnumber = null;
            target.category_listView = null;
            target.llHeadAll = null;
            target.iv_shop_goods_head = null;
            target.ll_shop_detail = null;
            target.civ_shop = null;
            target.tv_shop_name = null;
            target.shop_ratingbar = null;
            target.favour_item_list = null;
            target.shop_goods_main = null;
            target.tv_shop_self_manage = null;
            target.tv_shop_manage_time = null;
            target.tv_shop_distance = null;
            target.cart_total_fl = null;
            target.cart_total_ll = null;
            target.cart_empty_attention = null;
            target.null_result = null;
            target.cart_total_price = null;
            target.cart_total_saving = null;
            target.empty_view = null;
            target.favour_item = null;

        }
    }
}
