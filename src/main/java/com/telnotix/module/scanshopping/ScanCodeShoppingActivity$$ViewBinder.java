/*
 * Connects the scan-shopping screen's layout to its fields. bind looks up every view by id in
 * source through the Finder, casts it to the field's type and stores it on the target. For the
 * nine clickable views it also keeps the view in a Bindings object and installs a debouncing
 * listener that forwards the click to target.onClick. The returned Bindings is the Unbinder: it
 * may be unbound at most once, and unbindViews walks the same views in the same order as bind,
 * removing each stored listener and nulling each field.
 */
package com.telnotix.module.scanshopping;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.module.shops.view.ShopGoodsCartListView;
import com.telnotix.street.R;

/**
 * Typed on T so a subclass of the activity can be bound with the same lookups. Every lookup goes
 * through findRequiredView, so a layout lacking any of these ids fails during bind rather than
 * leaving a null field.
 */
public class ScanCodeShoppingActivity$$ViewBinder<T extends ScanCodeShoppingActivity> implements ViewBinder<T> {
  /**
   * source is what the Finder searches for the ids. The description strings name the field or
   * method and appear in the error Finder raises when a view is missing or has the wrong class.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    Bindings<T> bindings = createUnbinder(target);
    View view;
    // Views that carry both a field and the click handler are looked up once into view. That same
    // object is cast for the field, remembered in bindings for unbinding, and given the listener.
    view = finder.findRequiredView(source, R.id.scan_return, "field 'scan_return' and method 'onClick'");
    target.scan_return = (ImageView) finder.castView(view, R.id.scan_return, "field 'scan_return'");
    bindings.scanReturnView = view;
    // DebouncingOnClickListener drops repeat clicks until the first one has been handled, so a
    // fast double tap reaches onClick once; the anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_scan_location, "field 'll_scan_location' and method 'onClick'");
    target.ll_scan_location = (LinearLayout) finder.castView(view, R.id.ll_scan_location, "field 'll_scan_location'");
    bindings.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field-only views need no entry in Bindings; unbind just nulls the field.
    target.tvHomeLocation = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_home_location, "field 'tvHomeLocation'"), R.id.tv_home_location, "field 'tvHomeLocation'");
    view = finder.findRequiredView(source, R.id.act_scan_item_lamp, "field 'act_scan_item_lamp' and method 'onClick'");
    target.act_scan_item_lamp = (ImageView) finder.castView(view, R.id.act_scan_item_lamp, "field 'act_scan_item_lamp'");
    bindings.lampView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.act_scan_item_explain, "field 'act_scan_item_explain' and method 'onClick'");
    target.act_scan_item_explain = (ImageView) finder.castView(view, R.id.act_scan_item_explain, "field 'act_scan_item_explain'");
    bindings.explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.scan_switch, "field 'scan_switch' and method 'onClick'");
    target.scan_switch = (TextView) finder.castView(view, R.id.scan_switch, "field 'scan_switch'");
    bindings.switchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scan_shipping = (ImageView) finder.castView(finder.findRequiredView(source, R.id.scan_shipping, "field 'scan_shipping'"), R.id.scan_shipping, "field 'scan_shipping'");
    target.checkbox = (ImageView) finder.castView(finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'"), R.id.checkbox, "field 'checkbox'");
    target.cartGoodsNumber = (TextView) finder.castView(finder.findRequiredView(source, R.id.cart_goods_number, "field 'cartGoodsNumber'"), R.id.cart_goods_number, "field 'cartGoodsNumber'");
    target.clearCartBtn = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.clear_cart_btn, "field 'clearCartBtn'"), R.id.clear_cart_btn, "field 'clearCartBtn'");
    target.shopActive = (ListView) finder.castView(finder.findRequiredView(source, R.id.shop_active, "field 'shopActive'"), R.id.shop_active, "field 'shopActive'");
    target.cartList = (ListView) finder.castView(finder.findRequiredView(source, R.id.cart_list, "field 'cartList'"), R.id.cart_list, "field 'cartList'");
    target.cartlistLl = (ShopGoodsCartListView) finder.castView(finder.findRequiredView(source, R.id.cartlist_ll, "field 'cartlistLl'"), R.id.cartlist_ll, "field 'cartlistLl'");
    target.cartTotalPrice = (TextView) finder.castView(finder.findRequiredView(source, R.id.cart_total_price, "field 'cartTotalPrice'"), R.id.cart_total_price, "field 'cartTotalPrice'");
    target.cartTotalSaving = (TextView) finder.castView(finder.findRequiredView(source, R.id.cart_total_saving, "field 'cartTotalSaving'"), R.id.cart_total_saving, "field 'cartTotalSaving'");
    target.cartTotalLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.cart_total_ll, "field 'cartTotalLl'"), R.id.cart_total_ll, "field 'cartTotalLl'");
    target.cartEmptyAttention = (TextView) finder.castView(finder.findRequiredView(source, R.id.cart_empty_attention, "field 'cartEmptyAttention'"), R.id.cart_empty_attention, "field 'cartEmptyAttention'");
    target.cartTotalFl = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.cart_total_fl, "field 'cartTotalFl'"), R.id.cart_total_fl, "field 'cartTotalFl'");
    target.ivShopGoodsSearch = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_shop_goods_search, "field 'ivShopGoodsSearch'"), R.id.iv_shop_goods_search, "field 'ivShopGoodsSearch'");
    target.emptyCart = (ImageView) finder.castView(finder.findRequiredView(source, R.id.empty_cart, "field 'emptyCart'"), R.id.empty_cart, "field 'emptyCart'");
    view = finder.findRequiredView(source, R.id.iv_to_balance, "field 'ivToBalance' and method 'onClick'");
    target.ivToBalance = (TextView) finder.castView(view, R.id.iv_to_balance, "field 'ivToBalance'");
    bindings.balanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivToBalanceTwo = (TextView) finder.castView(finder.findRequiredView(source, R.id.iv_to_balance_two, "field 'ivToBalanceTwo'"), R.id.iv_to_balance_two, "field 'ivToBalanceTwo'");
    target.goodDetailShoppingCart = (ImageView) finder.castView(finder.findRequiredView(source, R.id.good_detail_shopping_cart, "field 'goodDetailShoppingCart'"), R.id.good_detail_shopping_cart, "field 'goodDetailShoppingCart'");
    target.shoppingCartNum = (TextView) finder.castView(finder.findRequiredView(source, R.id.shopping_cart_num, "field 'shoppingCartNum'"), R.id.shopping_cart_num, "field 'shoppingCartNum'");
    view = finder.findRequiredView(source, R.id.cart_icon, "field 'cartIcon' and method 'onClick'");
    target.cartIcon = (FrameLayout) finder.castView(view, R.id.cart_icon, "field 'cartIcon'");
    bindings.cartIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // touchView is declared as a plain View, so no cast is needed.
    target.touchView = finder.findRequiredView(source, R.id.touch_view, "field 'touchView'");
    target.flScan = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_scan, "field 'flScan'"), R.id.fl_scan, "field 'flScan'");
    target.flScanInput = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_scan_input, "field 'flScanInput'"), R.id.fl_scan_input, "field 'flScanInput'");
    target.etScanInput = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_scan_input, "field 'etScanInput'"), R.id.et_scan_input, "field 'etScanInput'");
    view = finder.findRequiredView(source, R.id.btn_scan_input_sure, "field 'btnScanInputSure' and method 'onClick'");
    target.btnScanInputSure = (Button) finder.castView(view, R.id.btn_scan_input_sure, "field 'btnScanInputSure'");
    bindings.inputSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartlistBottomLl = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.cartlist_bottom_ll, "field 'cartlistBottomLl'"), R.id.cartlist_bottom_ll, "field 'cartlistBottomLl'");
    // tv_change_to_scan has no field on the activity and is bound only for its click.
    // bindings.changeToScanView is therefore the sole reference kept for removing its listener.
    view = finder.findRequiredView(source, R.id.tv_change_to_scan, "method 'onClick'");
    bindings.changeToScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return bindings;
  }

  /**
   * Protected hook: a subclass binder can override it to return its own Bindings, which can in
   * turn extend unbindViews.
   */
  protected Bindings<T> createUnbinder(T target) {
    return new Bindings<T>(target);
  }

  /**
   * Holds the target only until unbind, plus the nine views that received click listeners. The
   * listener views are kept here because not all of them are reachable through target fields;
   * changeToScanView has none.
   */
  protected static class Bindings<T extends ScanCodeShoppingActivity> implements Unbinder {
    private T target;

    View scanReturnView;

    View locationView;

    View lampView;

    View explainView;

    View switchView;

    View balanceView;

    View cartIconView;

    View inputSureView;

    View changeToScanView;

    protected Bindings(final T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings already released, so a repeated unbind throws instead of
      // touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing target after unbindViews drops this object's reference to the activity and arms
      // the check above.
      target = null;
    }

    /**
     * Listener removal uses the stored views rather than the target fields, because the fields are
     * nulled in the same pass and one of the views has no field.
     */
    protected void unbindViews(T target) {
      scanReturnView.setOnClickListener(null);
      target.scan_return = null;

      locationView.setOnClickListener(null);
      target.ll_scan_location = null;
      target.tvHomeLocation = null;

      lampView.setOnClickListener(null);
      target.act_scan_item_lamp = null;

      explainView.setOnClickListener(null);
      target.act_scan_item_explain = null;

      switchView.setOnClickListener(null);
      target.scan_switch = null;
      target.scan_shipping = null;
      target.checkbox = null;
      target.cartGoodsNumber = null;
      target.clearCartBtn = null;
      target.shopActive = null;
      target.cartList = null;
      target.cartlistLl = null;
      target.cartTotalPrice = null;
      target.cartTotalSaving = null;
      target.cartTotalLl = null;
      target.cartEmptyAttention = null;
      target.cartTotalFl = null;
      target.ivShopGoodsSearch = null;
      target.emptyCart = null;

      balanceView.setOnClickListener(null);
      target.ivToBalance = null;
      target.ivToBalanceTwo = null;
      target.goodDetailShoppingCart = null;
      target.shoppingCartNum = null;

      cartIconView.setOnClickListener(null);
      target.cartIcon = null;
      target.touchView = null;
      target.flScan = null;
      target.flScanInput = null;
      target.etScanInput = null;

      inputSureView.setOnClickListener(null);
      target.btnScanInputSure = null;
      target.cartlistBottomLl = null;

      // The view fields of Bindings keep their references; only the listeners are cleared.
      changeToScanView.setOnClickListener(null);
    }
  }
}
