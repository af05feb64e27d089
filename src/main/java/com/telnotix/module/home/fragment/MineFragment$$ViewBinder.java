/*
 * Connects MineFragment's layout to its fields and its click handler. bind looks up each required
 * view by resource id in source through the Finder and casts it into the matching fragment field.
 * For clickable views it also installs a DebouncingOnClickListener that forwards to target.onClick
 * and records the view on a ViewUnbinder, which bind returns. A later unbind on that object
 * removes those listeners and nulls the bound fragment fields. A second unbind throws, so each
 * returned unbinder must be unbound exactly once.
 */
package com.telnotix.module.home.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.MyListView;
import com.telnotix.expand.common.ScrollView_Main;
import com.telnotix.street.R;

/**
 * T lets the same binder serve MineFragment or a subclass of it. Every field it writes is declared
 * on MineFragment, so those fields must stay non-private for these direct assignments to compile.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {

  /**
   * Runs the lookups top to bottom in a fixed order. If a required id is absent from source,
   * findRequiredView fails at that step, the fields after it stay unassigned, and no unbinder is
   * returned. Here source is the fragment's inflated root passed to ButterKnife.bind(this,
   * rootView).
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so each clickable view can be recorded as soon as its listener is installed.
    // Going through createUnbinder lets a subclass binder supply its own ViewUnbinder subclass.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // Holds the current clickable view through lookup, cast, recording and listener setup, and is
    // reassigned for each one. The anonymous listeners capture the final target rather than this
    // variable.
    View view;
    // The description string names both the field and the method and appears only in the failure
    // message, so a layout without this id reports topViewSetting and onClick.
    view = finder.findRequiredView(source, R.id.top_view_setting, "field 'topViewSetting' and method 'onClick'");
    // castView converts to the declared field type, ImageView here; if the layout uses another
    // view class under this id, the cast fails with the same style of message.
    target.topViewSetting = finder.castView(view, R.id.top_view_setting, "field 'topViewSetting'");
    // Recorded on the unbinder because unbind nulls target.topViewSetting, and the listener must
    // still be removable through this separate reference.
    unbinder.topViewSettingView = view;
    // The debouncing listener swallows a second click that arrives before it has re-armed, so a
    // quick double tap opens one screen instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares target.onClick, which tells them apart by getId. Adding a
        // clickable view here therefore also needs a matching case there.
        target.onClick(p0);
      }
    });
    // Both avatar images route to onClick, where they share a single case with mine_top_name.
    view = finder.findRequiredView(source, R.id.mine_user_image, "field 'mineUserImage' and method 'onClick'");
    target.mineUserImage = finder.castView(view, R.id.mine_user_image, "field 'mineUserImage'");
    unbinder.mineUserImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_user_image2, "field 'mineUserImage2' and method 'onClick'");
    target.mineUserImage2 = finder.castView(view, R.id.mine_user_image2, "field 'mineUserImage2'");
    unbinder.mineUserImage2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A view with no click handler is found and cast in one expression and is not recorded on the
    // unbinder, since there is no listener to remove later.
    target.mineUserLevel = finder.castView(finder.findRequiredView(source, R.id.mine_user_level, "field 'mineUserLevel'"), R.id.mine_user_level, "field 'mineUserLevel'");
    view = finder.findRequiredView(source, R.id.mine_login, "field 'mineLogin' and method 'onClick'");
    target.mineLogin = finder.castView(view, R.id.mine_login, "field 'mineLogin'");
    unbinder.mineLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineHead = finder.castView(finder.findRequiredView(source, R.id.mine_head, "field 'mineHead'"), R.id.mine_head, "field 'mineHead'");
    view = finder.findRequiredView(source, R.id.mine_wallet, "field 'mineWallet' and method 'onClick'");
    target.mineWallet = finder.castView(view, R.id.mine_wallet, "field 'mineWallet'");
    unbinder.mineWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineWalletBalance = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_balance, "field 'mineWalletBalance'"), R.id.mine_wallet_balance, "field 'mineWalletBalance'");
    // The wallet block binds each value label and then its clickable row as separate fields, so a
    // tap on the row, not the label, reaches onClick.
    view = finder.findRequiredView(source, R.id.mine_wallet_balance_ll, "field 'mineWalletBalanceLl' and method 'onClick'");
    target.mineWalletBalanceLl = finder.castView(view, R.id.mine_wallet_balance_ll, "field 'mineWalletBalanceLl'");
    unbinder.mineWalletBalanceLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineWalletRedpaper = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_redpaper, "field 'mineWalletRedpaper'"), R.id.mine_wallet_redpaper, "field 'mineWalletRedpaper'");
    view = finder.findRequiredView(source, R.id.mine_wallet_redpaper_ll, "field 'mineWalletRedpaperLl' and method 'onClick'");
    target.mineWalletRedpaperLl = finder.castView(view, R.id.mine_wallet_redpaper_ll, "field 'mineWalletRedpaperLl'");
    unbinder.mineWalletRedpaperLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineWalletIntegral = finder.castView(finder.findRequiredView(source, R.id.mine_wallet_integral, "field 'mineWalletIntegral'"), R.id.mine_wallet_integral, "field 'mineWalletIntegral'");
    view = finder.findRequiredView(source, R.id.mine_wallet_integral_ll, "field 'mineWalletIntegralLl' and method 'onClick'");
    target.mineWalletIntegralLl = finder.castView(view, R.id.mine_wallet_integral_ll, "field 'mineWalletIntegralLl'");
    unbinder.mineWalletIntegralLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order, "field 'mineOrder' and method 'onClick'");
    target.mineOrder = finder.castView(view, R.id.mine_order, "field 'mineOrder'");
    unbinder.mineOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_help, "field 'mineHelp' and method 'onClick'");
    target.mineHelp = finder.castView(view, R.id.mine_help, "field 'mineHelp'");
    unbinder.mineHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_new_user_bonus, "field 'mineNewUserBonus' and method 'onClick'");
    target.mineNewUserBonus = finder.castView(view, R.id.mine_new_user_bonus, "field 'mineNewUserBonus'");
    unbinder.mineNewUserBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_address, "field 'mineAddress' and method 'onClick'");
    target.mineAddress = finder.castView(view, R.id.mine_address, "field 'mineAddress'");
    unbinder.mineAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.myfind_suggest, "field 'myfindSuggest' and method 'onClick'");
    target.myfindSuggest = finder.castView(view, R.id.myfind_suggest, "field 'myfindSuggest'");
    unbinder.myfindSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Containers that the fragment only shows, hides or gives an adapter; none of them receives a
    // listener.
    target.mlvMineExpand = finder.castView(finder.findRequiredView(source, R.id.mlv_mine_expand, "field 'mlvMineExpand'"), R.id.mlv_mine_expand, "field 'mlvMineExpand'");
    target.llMineExpand = finder.castView(finder.findRequiredView(source, R.id.ll_mine_expand, "field 'llMineExpand'"), R.id.ll_mine_expand, "field 'llMineExpand'");
    target.llMineArea = finder.castView(finder.findRequiredView(source, R.id.ll_mine_area, "field 'llMineArea'"), R.id.ll_mine_area, "field 'llMineArea'");
    view = finder.findRequiredView(source, R.id.tv_quick_settle_in, "field 'tvQuickSettleIn' and method 'onClick'");
    target.tvQuickSettleIn = finder.castView(view, R.id.tv_quick_settle_in, "field 'tvQuickSettleIn'");
    unbinder.tvQuickSettleInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_sk_manager, "field 'mineSkManager' and method 'onClick'");
    target.mineSkManager = finder.castView(view, R.id.mine_sk_manager, "field 'mineSkManager'");
    unbinder.mineSkManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_sk_search, "field 'mineSkSearch' and method 'onClick'");
    target.mineSkSearch = finder.castView(view, R.id.mine_sk_search, "field 'mineSkSearch'");
    unbinder.mineSkSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each order-count label is bound just before its clickable tile; the labels only display
    // numbers and have no listener.
    target.mineOrderWaitpayNum = finder.castView(finder.findRequiredView(source, R.id.mine_order_waitpay_num, "field 'mineOrderWaitpayNum'"), R.id.mine_order_waitpay_num, "field 'mineOrderWaitpayNum'");
    view = finder.findRequiredView(source, R.id.mine_order_waitpay, "field 'mineOrderWaitpay' and method 'onClick'");
    target.mineOrderWaitpay = finder.castView(view, R.id.mine_order_waitpay, "field 'mineOrderWaitpay'");
    unbinder.mineOrderWaitpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineOrderWaitshipNum = finder.castView(finder.findRequiredView(source, R.id.mine_order_waitship_num, "field 'mineOrderWaitshipNum'"), R.id.mine_order_waitship_num, "field 'mineOrderWaitshipNum'");
    view = finder.findRequiredView(source, R.id.mine_order_waitship, "field 'mineOrderWaitship' and method 'onClick'");
    target.mineOrderWaitship = finder.castView(view, R.id.mine_order_waitship, "field 'mineOrderWaitship'");
    unbinder.mineOrderWaitshipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineOrderShippedNum = finder.castView(finder.findRequiredView(source, R.id.mine_order_shipped_num, "field 'mineOrderShippedNum'"), R.id.mine_order_shipped_num, "field 'mineOrderShippedNum'");
    view = finder.findRequiredView(source, R.id.mine_order_shipped, "field 'mineOrderShipped' and method 'onClick'");
    target.mineOrderShipped = finder.castView(view, R.id.mine_order_shipped, "field 'mineOrderShipped'");
    unbinder.mineOrderShippedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineOrderFinishedNum = finder.castView(finder.findRequiredView(source, R.id.mine_order_finished_num, "field 'mineOrderFinishedNum'"), R.id.mine_order_finished_num, "field 'mineOrderFinishedNum'");
    view = finder.findRequiredView(source, R.id.mine_order_finished, "field 'mineOrderFinished' and method 'onClick'");
    target.mineOrderFinished = finder.castView(view, R.id.mine_order_finished, "field 'mineOrderFinished'");
    unbinder.mineOrderFinishedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_check, "field 'mineCheck' and method 'onClick'");
    target.mineCheck = finder.castView(view, R.id.mine_check, "field 'mineCheck'");
    unbinder.mineCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the description strings use the fragment's snake_case field names while the
    // unbinder fields stay camelCase, so the two names differ for the same view.
    view = finder.findRequiredView(source, R.id.mine_extension, "field 'mine_extension' and method 'onClick'");
    target.mine_extension = finder.castView(view, R.id.mine_extension, "field 'mine_extension'");
    unbinder.mineExtensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_extension_ll, "field 'mine_extension_ll' and method 'onClick'");
    target.mine_extension_ll = finder.castView(view, R.id.mine_extension_ll, "field 'mine_extension_ll'");
    unbinder.mineExtensionLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_extension_redpaper_ll, "field 'mine_extension_redpaper_ll' and method 'onClick'");
    target.mine_extension_redpaper_ll = finder.castView(view, R.id.mine_extension_redpaper_ll, "field 'mine_extension_redpaper_ll'");
    unbinder.mineExtensionRedpaperLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_extension_integral_ll, "field 'mine_extension_integral_ll' and method 'onClick'");
    target.mine_extension_integral_ll = finder.castView(view, R.id.mine_extension_integral_ll, "field 'mine_extension_integral_ll'");
    unbinder.mineExtensionIntegralLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_order_refund, "field 'mine_order_refund' and method 'onClick'");
    target.mine_order_refund = finder.castView(view, R.id.mine_order_refund, "field 'mine_order_refund'");
    unbinder.mineOrderRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_order_refund_num = finder.castView(finder.findRequiredView(source, R.id.mine_order_refund_num, "field 'mine_order_refund_num'"), R.id.mine_order_refund_num, "field 'mine_order_refund_num'");
    target.mine_scrollview = finder.castView(finder.findRequiredView(source, R.id.mine_scrollview, "field 'mine_scrollview'"), R.id.mine_scrollview, "field 'mine_scrollview'");
    target.mine_topview = finder.castView(finder.findRequiredView(source, R.id.mine_topview, "field 'mine_topview'"), R.id.mine_topview, "field 'mine_topview'");
    target.mine_item = finder.castView(finder.findRequiredView(source, R.id.mine_item, "field 'mine_item'"), R.id.mine_item, "field 'mine_item'");
    target.mine_item1 = finder.castView(finder.findRequiredView(source, R.id.mine_item1, "field 'mine_item1'"), R.id.mine_item1, "field 'mine_item1'");
    target.mine_item2 = finder.castView(finder.findRequiredView(source, R.id.mine_item2, "field 'mine_item2'"), R.id.mine_item2, "field 'mine_item2'");
    target.treasureLayout = finder.castView(finder.findRequiredView(source, R.id.treasure_layout, "field 'treasureLayout'"), R.id.treasure_layout, "field 'treasureLayout'");
    // The field name customlistivew does not follow the id mine_gridview_online. The description
    // string carries the field name, so a failure here mentions customlistivew.
    target.customlistivew = finder.castView(finder.findRequiredView(source, R.id.mine_gridview_online, "field 'customlistivew'"), R.id.mine_gridview_online, "field 'customlistivew'");
    // treasureTitle comes from found_treasure_title, an id outside the mine_ prefix that must
    // still exist in the same layout.
    target.treasureTitle = finder.castView(finder.findRequiredView(source, R.id.found_treasure_title, "field 'treasureTitle'"), R.id.found_treasure_title, "field 'treasureTitle'");
    target.mine_name = finder.castView(finder.findRequiredView(source, R.id.mine_name, "field 'mine_name'"), R.id.mine_name, "field 'mine_name'");
    // mine_top_name is clickable while mine_name, bound just above, is not.
    view = finder.findRequiredView(source, R.id.mine_top_name, "field 'mine_top_name' and method 'onClick'");
    target.mine_top_name = finder.castView(view, R.id.mine_top_name, "field 'mine_top_name'");
    unbinder.mineTopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mine_users = finder.castView(finder.findRequiredView(source, R.id.mine_users, "field 'mine_users'"), R.id.mine_users, "field 'mine_users'");
    view = finder.findRequiredView(source, R.id.mine_message, "field 'mine_message' and method 'onClick'");
    target.mine_message = finder.castView(view, R.id.mine_message, "field 'mine_message'");
    unbinder.mineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_scan_code, "field 'mine_scan_code' and method 'onClick'");
    target.mine_scan_code = finder.castView(view, R.id.mine_scan_code, "field 'mine_scan_code'");
    unbinder.mineScanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_vip_code, "field 'mine_vip_code' and method 'onClick'");
    target.mine_vip_code = finder.castView(view, R.id.mine_vip_code, "field 'mine_vip_code'");
    unbinder.mineVipCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_top_code, "field 'mine_top_code' and method 'onClick'");
    target.mine_top_code = finder.castView(view, R.id.mine_top_code, "field 'mine_top_code'");
    unbinder.mineTopCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_top_vip, "field 'mine_top_vip' and method 'onClick'");
    target.mine_top_vip = finder.castView(view, R.id.mine_top_vip, "field 'mine_top_vip'");
    unbinder.mineTopVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_records, "field 'mine_records' and method 'onClick'");
    target.mine_records = finder.castView(view, R.id.mine_records, "field 'mine_records'");
    unbinder.mineRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_shake, "field 'mine_shake' and method 'onClick'");
    target.mine_shake = finder.castView(view, R.id.mine_shake, "field 'mine_shake'");
    unbinder.mineShakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mine_about, "field 'mine_about' and method 'onClick'");
    target.mine_about = finder.castView(view, R.id.mine_about, "field 'mine_about'");
    unbinder.mineAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last lookup: a layout without top_view_street_collect fails here, after every earlier field
    // has already been assigned.
    view = finder.findRequiredView(source, R.id.top_view_street_collect, "field 'top_view_street_collect' and method 'onClick'");
    target.top_view_street_collect = finder.castView(view, R.id.top_view_street_collect, "field 'top_view_street_collect'");
    unbinder.topViewStreetCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returned to the fragment, which keeps it and calls unbind in onDestroyView to drop the
    // references and listeners.
    return unbinder;
  }

  /**
   * Protected hook called at the start of bind. Overriding it lets a subclass binder attach extra
   * cleanup.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Owns the references needed to undo bind: the fragment and each view that received a click
   * listener. Its fields are package-visible so bind can fill them directly.
   */
  protected static class ViewUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind and null afterwards, which is how a repeated unbind
     * is detected.
     */
    private T target;

    /**
     * Each of these fields mirrors one clickable view assigned in bind. They stay set after
     * unbind; only the target reference is cleared.
     */
    View topViewSettingView;

    View mineUserImageView;

    View mineUserImage2View;

    View mineLoginView;

    View mineWalletView;

    View mineWalletBalanceLlView;

    View mineWalletRedpaperLlView;

    View mineWalletIntegralLlView;

    View mineOrderView;

    View mineHelpView;

    View mineNewUserBonusView;

    View mineAddressView;

    View myfindSuggestView;

    View tvQuickSettleInView;

    View mineSkManagerView;

    View mineSkSearchView;

    View mineOrderWaitpayView;

    View mineOrderWaitshipView;

    View mineOrderShippedView;

    View mineOrderFinishedView;

    View mineCheckView;

    View mineExtensionView;

    View mineExtensionLlView;

    View mineExtensionRedpaperLlView;

    View mineExtensionIntegralLlView;

    View mineOrderRefundView;

    View mineTopNameView;

    View mineMessageView;

    View mineScanCodeView;

    View mineVipCodeView;

    View mineTopCodeView;

    View mineTopVipView;

    View mineRecordsView;

    View mineShakeView;

    View mineAboutView;

    View topViewStreetCollectView;

    /**
     * Receives the fragment at the start of bind, before any view is looked up.
     */
    protected ViewUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws IllegalStateException instead of releasing again, so the caller must
     * unbind each returned unbinder exactly once.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Release runs while target is still set, because releaseViews needs the fragment to null
      // its fields; only afterwards is the reference dropped.
      releaseViews(target);
      target = null;
    }

    /**
     * Pairs each listener removal with nulling the matching fragment field, in the order bind
     * assigned them. Views without listeners only get their field nulled. Protected so a subclass
     * can release more and call this too.
     */
    protected void releaseViews(T target) {
      // Clearing the listener detaches the anonymous listener, which holds target, from a view
      // that may outlive this binding.
      topViewSettingView.setOnClickListener(null);
      target.topViewSetting = null;
      mineUserImageView.setOnClickListener(null);
      target.mineUserImage = null;
      mineUserImage2View.setOnClickListener(null);
      target.mineUserImage2 = null;
      // Fields bound without a listener are only nulled.
      target.mineUserLevel = null;
      mineLoginView.setOnClickListener(null);
      target.mineLogin = null;
      target.mineHead = null;
      mineWalletView.setOnClickListener(null);
      target.mineWallet = null;
      target.mineWalletBalance = null;
      mineWalletBalanceLlView.setOnClickListener(null);
      target.mineWalletBalanceLl = null;
      target.mineWalletRedpaper = null;
      mineWalletRedpaperLlView.setOnClickListener(null);
      target.mineWalletRedpaperLl = null;
      target.mineWalletIntegral = null;
      mineWalletIntegralLlView.setOnClickListener(null);
      target.mineWalletIntegralLl = null;
      mineOrderView.setOnClickListener(null);
      target.mineOrder = null;
      mineHelpView.setOnClickListener(null);
      target.mineHelp = null;
      mineNewUserBonusView.setOnClickListener(null);
      target.mineNewUserBonus = null;
      mineAddressView.setOnClickListener(null);
      target.mineAddress = null;
      myfindSuggestView.setOnClickListener(null);
      target.myfindSuggest = null;
      // These three were bound without a listener, so there is no view reference to clear.
      target.mlvMineExpand = null;
      target.llMineExpand = null;
      target.llMineArea = null;
      tvQuickSettleInView.setOnClickListener(null);
      target.tvQuickSettleIn = null;
      mineSkManagerView.setOnClickListener(null);
      target.mineSkManager = null;
      mineSkSearchView.setOnClickListener(null);
      target.mineSkSearch = null;
      target.mineOrderWaitpayNum = null;
      mineOrderWaitpayView.setOnClickListener(null);
      target.mineOrderWaitpay = null;
      target.mineOrderWaitshipNum = null;
      mineOrderWaitshipView.setOnClickListener(null);
      target.mineOrderWaitship = null;
      target.mineOrderShippedNum = null;
      mineOrderShippedView.setOnClickListener(null);
      target.mineOrderShipped = null;
      target.mineOrderFinishedNum = null;
      mineOrderFinishedView.setOnClickListener(null);
      target.mineOrderFinished = null;
      mineCheckView.setOnClickListener(null);
      target.mineCheck = null;
      mineExtensionView.setOnClickListener(null);
      target.mine_extension = null;
      mineExtensionLlView.setOnClickListener(null);
      target.mine_extension_ll = null;
      mineExtensionRedpaperLlView.setOnClickListener(null);
      target.mine_extension_redpaper_ll = null;
      mineExtensionIntegralLlView.setOnClickListener(null);
      target.mine_extension_integral_ll = null;
      mineOrderRefundView.setOnClickListener(null);
      target.mine_order_refund = null;
      target.mine_order_refund_num = null;
      target.mine_scrollview = null;
      target.mine_topview = null;
      target.mine_item = null;
      target.mine_item1 = null;
      target.mine_item2 = null;
      target.treasureLayout = null;
      target.customlistivew = null;
      target.treasureTitle = null;
      target.mine_name = null;
      mineTopNameView.setOnClickListener(null);
      target.mine_top_name = null;
      target.mine_users = null;
      mineMessageView.setOnClickListener(null);
      target.mine_message = null;
      mineScanCodeView.setOnClickListener(null);
      target.mine_scan_code = null;
      mineVipCodeView.setOnClickListener(null);
      target.mine_vip_code = null;
      mineTopCodeView.setOnClickListener(null);
      target.mine_top_code = null;
      mineTopVipView.setOnClickListener(null);
      target.mine_top_vip = null;
      mineRecordsView.setOnClickListener(null);
      target.mine_records = null;
      mineShakeView.setOnClickListener(null);
      target.mine_shake = null;
      mineAboutView.setOnClickListener(null);
      target.mine_about = null;
      topViewStreetCollectView.setOnClickListener(null);
      // After this last field, every fragment field bind assigned is null. Calling methods on any
      // of them before the next bind throws NullPointerException.
      target.top_view_street_collect = null;
    }
  }
}
