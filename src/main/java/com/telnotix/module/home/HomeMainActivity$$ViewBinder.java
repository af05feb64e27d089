/*
 * Connects HomeMainActivity's annotated fields to the views in its layout, and routes clicks and
 * one touch to the activity's handlers. It can undo all of this later. bind looks up each id
 * through the Finder and casts the view to the field's type, then stores it on the target. For
 * each view that has a handler, bind also keeps the raw view in the returned ViewUnbinder and
 * attaches a listener that forwards to target.onClick or target.onTouch. The ViewUnbinder is the
 * only holder of those listener views, so unbinding must go through the object bind returned, and
 * it can run only once.
 */
package com.telnotix.module.home;

import android.view.MotionEvent;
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
import com.telnotix.expand.dragLayout.DragLayout;
import com.telnotix.expand.common.ScrollView_Main;
import com.telnotix.street.R;

/**
 * Generic over subclasses of HomeMainActivity, so the same binder fills the package-private fields
 * of a subclass instance.
 */
public class HomeMainActivity$$ViewBinder<T extends HomeMainActivity>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the click views can be recorded as they are bound. createUnbinder is the
    // hook a subclass binder can override to return its own ViewUnbinder subtype.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fields typed as plain View take the found view as is. Typed fields below go through
    // castView, which throws with the field's name if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.main_below_background, "field 'mainBelowBackground'");
    target.mainBelowBackground = view;
    view = finder.findRequiredView(source, R.id.main_top_empty, "field 'mainTopEmpty'");
    target.mainTopEmpty = view;
    // The description names both the field and the method, so a missing id reports that both
    // bindings depend on this view.
    view = finder.findRequiredView(source, R.id.main_home_item, "field 'mainHomeItem' and method 'onClick'");
    target.mainHomeItem = finder.castView(view, R.id.main_home_item, "field 'mainHomeItem'");
    unbinder.homeItemView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs the re-enable posted after the first click. A fast second tap therefore cannot open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All click views share one handler, and the activity tells them apart with view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_promotion_item, "field 'mainPromotionItem' and method 'onClick'");
    target.mainPromotionItem = finder.castView(view, R.id.main_promotion_item, "field 'mainPromotionItem'");
    unbinder.promotionItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_newgoods_item, "field 'mainNewgoodsItem' and method 'onClick'");
    target.mainNewgoodsItem = finder.castView(view, R.id.main_newgoods_item, "field 'mainNewgoodsItem'");
    unbinder.newGoodsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_push_item, "field 'mainPushItem' and method 'onClick'");
    target.mainPushItem = finder.castView(view, R.id.main_push_item, "field 'mainPushItem'");
    unbinder.pushItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_consult_item, "field 'mainConsultItem' and method 'onClick'");
    target.mainConsultItem = finder.castView(view, R.id.main_consult_item, "field 'mainConsultItem'");
    unbinder.consultItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_zxing_item, "field 'mainZxingItem' and method 'onClick'");
    target.mainZxingItem = finder.castView(view, R.id.main_zxing_item, "field 'mainZxingItem'");
    unbinder.zxingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_shareQR_item, "field 'mainShareQRItem' and method 'onClick'");
    target.mainShareQRItem = finder.castView(view, R.id.main_shareQR_item, "field 'mainShareQRItem'");
    unbinder.shareQrItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_map_item, "field 'mainMapItem' and method 'onClick'");
    target.mainMapItem = finder.castView(view, R.id.main_map_item, "field 'mainMapItem'");
    unbinder.mapItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_lastbrowse_item, "field 'mainLastbrowseItem' and method 'onClick'");
    target.mainLastbrowseItem = finder.castView(view, R.id.main_lastbrowse_item, "field 'mainLastbrowseItem'");
    unbinder.lastBrowseItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_help, "field 'mainHelp' and method 'onClick'");
    target.mainHelp = finder.castView(view, R.id.main_help, "field 'mainHelp'");
    unbinder.helpItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_new_user_bonus, "field 'mainNewUserBonus' and method 'onClick'");
    target.mainNewUserBonus = finder.castView(view, R.id.main_new_user_bonus, "field 'mainNewUserBonus'");
    unbinder.newUserBonusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views from here on with no handler need no field in the unbinder, because unbinding only
    // clears the target's reference to them.
    view = finder.findRequiredView(source, R.id.scorllview_ll, "field 'scorllviewLl'");
    target.scorllviewLl = finder.castView(view, R.id.scorllview_ll, "field 'scorllviewLl'");
    view = finder.findRequiredView(source, R.id.main_sv, "field 'mainSv'");
    target.mainSv = finder.castView(view, R.id.main_sv, "field 'mainSv'");
    view = finder.findRequiredView(source, R.id.profile_newuser_img, "field 'profileNewuserImg'");
    target.profileNewuserImg = finder.castView(view, R.id.profile_newuser_img, "field 'profileNewuserImg'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_level, "field 'userLevel'");
    target.userLevel = finder.castView(view, R.id.user_level, "field 'userLevel'");
    view = finder.findRequiredView(source, R.id.no_login, "field 'noLogin'");
    target.noLogin = finder.castView(view, R.id.no_login, "field 'noLogin'");
    view = finder.findRequiredView(source, R.id.profile_head_text, "field 'profileHeadText'");
    target.profileHeadText = finder.castView(view, R.id.profile_head_text, "field 'profileHeadText'");
    view = finder.findRequiredView(source, R.id.profile_head, "field 'profileHead' and method 'onClick'");
    target.profileHead = finder.castView(view, R.id.profile_head, "field 'profileHead'");
    unbinder.profileHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_padding, "field 'll_padding'");
    target.ll_padding = finder.castView(view, R.id.ll_padding, "field 'll_padding'");
    view = finder.findRequiredView(source, R.id.iv_main_setting, "field 'ivMainSetting' and method 'onClick'");
    target.ivMainSetting = finder.castView(view, R.id.iv_main_setting, "field 'ivMainSetting'");
    unbinder.settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.profile_newset, "field 'profileNewset' and method 'onClick'");
    target.profileNewset = finder.castView(view, R.id.profile_newset, "field 'profileNewset'");
    unbinder.profileNewsetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.main_setting_tiem, "field 'mainSettingTiem' and method 'onClick'");
    target.mainSettingTiem = finder.castView(view, R.id.main_setting_tiem, "field 'mainSettingTiem'");
    unbinder.settingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_home_bottom, "field 'llHomeBottom'");
    target.llHomeBottom = finder.castView(view, R.id.ll_home_bottom, "field 'llHomeBottom'");
    // The only touch binding. It is a plain OnTouchListener, not debounced, and the boolean from
    // target.onTouch decides whether the container consumes the event.
    view = finder.findRequiredView(source, R.id.fragment_container, "field 'fragmentContainer' and method 'onTouch'");
    target.fragmentContainer = finder.castView(view, R.id.fragment_container, "field 'fragmentContainer'");
    unbinder.fragmentContainerTouchView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.dl, "field 'dl'");
    target.dl = finder.castView(view, R.id.dl, "field 'dl'");
    view = finder.findRequiredView(source, R.id.main_shake_item, "field 'main_shake_item' and method 'onClick'");
    target.main_shake_item = finder.castView(view, R.id.main_shake_item, "field 'main_shake_item'");
    unbinder.shakeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Returned so the caller can later release the listeners and field references made above.
    return unbinder;
  }

  /**
   * Overridable factory. bind relies on it returning a non-null unbinder that holds the same
   * target being bound.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  /**
   * Holds the target and each view that received a listener, so both can be released in unbind.
   * bind writes the package-private view fields directly.
   */
  protected static class ViewUnbinder<T extends HomeMainActivity> implements Unbinder {
    /**
     * Non-null between bind and unbind. null marks the bindings as cleared.
     */
    private T target;

    /**
     * These raw views are kept only so their listeners can be removed. The target's fields holding
     * the same views are nulled separately.
     */
    View homeItemView;

    View promotionItemView;

    View newGoodsItemView;

    View pushItemView;

    View consultItemView;

    View zxingItemView;

    View shareQrItemView;

    View mapItemView;

    View lastBrowseItemView;

    View helpItemView;

    View newUserBonusView;

    View profileHeadView;

    View settingIconView;

    View profileNewsetView;

    View settingItemView;

    View fragmentContainerTouchView;

    View shakeItemView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise pass a null target to unbindFields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Cleared only after unbindFields, so an override still receives the target and the guard
      // above trips on any later call.
      target = null;
    }

    /**
     * Overridable. A subclass override that skips the super call leaves every listener below
     * attached. Each listener is removed before its matching target field is nulled, while the
     * unbinder's own view fields stay set.
     */
    protected void unbindFields(T target) {
      target.mainBelowBackground = null;
      target.mainTopEmpty = null;
      // Passing null detaches the debounced listener, so the view no longer refers to the
      // anonymous class that captured target.
      homeItemView.setOnClickListener(null);
      target.mainHomeItem = null;
      promotionItemView.setOnClickListener(null);
      target.mainPromotionItem = null;
      newGoodsItemView.setOnClickListener(null);
      target.mainNewgoodsItem = null;
      pushItemView.setOnClickListener(null);
      target.mainPushItem = null;
      consultItemView.setOnClickListener(null);
      target.mainConsultItem = null;
      zxingItemView.setOnClickListener(null);
      target.mainZxingItem = null;
      shareQrItemView.setOnClickListener(null);
      target.mainShareQRItem = null;
      mapItemView.setOnClickListener(null);
      target.mainMapItem = null;
      lastBrowseItemView.setOnClickListener(null);
      target.mainLastbrowseItem = null;
      helpItemView.setOnClickListener(null);
      target.mainHelp = null;
      newUserBonusView.setOnClickListener(null);
      target.mainNewUserBonus = null;
      target.scorllviewLl = null;
      target.mainSv = null;
      target.profileNewuserImg = null;
      target.userName = null;
      target.userLevel = null;
      target.noLogin = null;
      target.profileHeadText = null;
      profileHeadView.setOnClickListener(null);
      target.profileHead = null;
      target.ll_padding = null;
      settingIconView.setOnClickListener(null);
      target.ivMainSetting = null;
      profileNewsetView.setOnClickListener(null);
      target.profileNewset = null;
      settingItemView.setOnClickListener(null);
      target.mainSettingTiem = null;
      target.llHomeBottom = null;
      // The container got a touch listener rather than a click listener in bind, so it is removed
      // with setOnTouchListener.
      fragmentContainerTouchView.setOnTouchListener(null);
      target.fragmentContainer = null;
      target.dl = null;
      shakeItemView.setOnClickListener(null);
      target.main_shake_item = null;
    }
  }
}
