/*
 * Connects the refund screen's layout to its Activity: bind looks up each view by id in the given
 * source, casts it, and stores it in the matching field of the target. Twelve of those views also
 * get a click listener that forwards to the target's single onClick(View), and each of those views
 * is kept in the returned unbinder. Calling unbind on that unbinder later removes the listeners
 * through the kept views and nulls every bound field on the target. The target is captured once at
 * bind time, and unbind may be called only once.
 */
package com.telnotix.module.orders;

import android.view.View;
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

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;

/**
 * Implements the library's ViewBinder contract for OrderRefundActivity or any subclass of it; the
 * generic bound lets bind write directly into the package-visible fields declared on that
 * Activity.
 */
public class OrderRefundActivity$$ViewBinder<T extends com.telnotix.module.orders.OrderRefundActivity> implements ViewBinder<T> {
  /**
   * Each required lookup fails with its description string if the id is not present under source,
   * so the layout must contain every id listed here. Because source is an Object, the Finder
   * decides how to search it, for example an Activity's window or a View tree.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded in it
    // as soon as it is found.
    BindingUnbinder<T> unbinder = this.createUnbinder(target);
    View view;
    // Plain field bindings like this one only find the view and cast it. They register no
    // listener, so the unbinder needs no reference to them.
    target.refund_topview = finder.castView(finder.findRequiredView(source, R.id.refund_topview, "field 'refund_topview'"), R.id.refund_topview, "field 'refund_topview'");
    target.order_refund_lis = finder.castView(finder.findRequiredView(source, R.id.order_refund_lis, "field 'order_refund_lis'"), R.id.order_refund_lis, "field 'order_refund_lis'");
    target.order_retreat_goods_amount = finder.castView(finder.findRequiredView(source, R.id.order_retreat_goods_amount, "field 'order_retreat_goods_amount'"), R.id.order_retreat_goods_amount, "field 'order_retreat_goods_amount'");
    target.order_balance_freigh = finder.castView(finder.findRequiredView(source, R.id.order_balance_freigh, "field 'order_balance_freigh'"), R.id.order_balance_freigh, "field 'order_balance_freigh'");
    target.order_balance_total = finder.castView(finder.findRequiredView(source, R.id.order_balance_total, "field 'order_balance_total'"), R.id.order_balance_total, "field 'order_balance_total'");
    // The shared local "view" is reused for every clickable binding, and each of those bindings
    // follows the same four steps. The view is found, cast into the field, recorded in the
    // unbinder, and given a listener.
    view = finder.findRequiredView(source, R.id.order_reason_txt, "field 'order_reason_txt' and method 'onClick'");
    target.order_reason_txt = finder.castView(view, R.id.order_reason_txt, "field 'order_reason_txt'");
    // The unbinder keeps its own reference to the view. It uses that reference rather than the
    // target field to remove the listener later, because the target field may have been changed or
    // cleared by then.
    unbinder.viewOrderReasonTxt = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another debounced click,
    // so a fast double tap reaches target.onClick only once. All twelve listeners forward to the
    // same method, and that method tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The submit container is bound the same way as the reason text. Its clicks reach the same
    // onClick, where the id decides that the refund request is validated and sent.
    view = finder.findRequiredView(source, R.id.buttom_item, "field 'buttom_item' and method 'onClick'");
    target.buttom_item = finder.castView(view, R.id.buttom_item, "field 'buttom_item'");
    unbinder.viewButtomItem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description input has no listener. It is only bound so that its text can be read when
    // the refund is submitted.
    target.binding_mobile_edt = finder.castView(finder.findRequiredView(source, R.id.binding_mobile_edt, "field 'binding_mobile_edt'"), R.id.binding_mobile_edt, "field 'binding_mobile_edt'");
    // The five upload prompts, tv_upload1 to tv_upload5, are bound one after another with
    // identical handling. Only the id and the unbinder slot change from one to the next.
    view = finder.findRequiredView(source, R.id.tv_upload1, "field 'tv_upload1' and method 'onClick'");
    target.tv_upload1 = finder.castView(view, R.id.tv_upload1, "field 'tv_upload1'");
    unbinder.viewTvUpload1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload2, "field 'tv_upload2' and method 'onClick'");
    target.tv_upload2 = finder.castView(view, R.id.tv_upload2, "field 'tv_upload2'");
    unbinder.viewTvUpload2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload3, "field 'tv_upload3' and method 'onClick'");
    target.tv_upload3 = finder.castView(view, R.id.tv_upload3, "field 'tv_upload3'");
    unbinder.viewTvUpload3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload4, "field 'tv_upload4' and method 'onClick'");
    target.tv_upload4 = finder.castView(view, R.id.tv_upload4, "field 'tv_upload4'");
    unbinder.viewTvUpload4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload5, "field 'tv_upload5' and method 'onClick'");
    target.tv_upload5 = finder.castView(view, R.id.tv_upload5, "field 'tv_upload5'");
    unbinder.viewTvUpload5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five image slots have no listeners of their own. They only show the chosen photos.
    target.iv_upload1 = finder.castView(finder.findRequiredView(source, R.id.iv_upload1, "field 'iv_upload1'"), R.id.iv_upload1, "field 'iv_upload1'");
    target.iv_upload2 = finder.castView(finder.findRequiredView(source, R.id.iv_upload2, "field 'iv_upload2'"), R.id.iv_upload2, "field 'iv_upload2'");
    target.iv_upload3 = finder.castView(finder.findRequiredView(source, R.id.iv_upload3, "field 'iv_upload3'"), R.id.iv_upload3, "field 'iv_upload3'");
    target.iv_upload4 = finder.castView(finder.findRequiredView(source, R.id.iv_upload4, "field 'iv_upload4'"), R.id.iv_upload4, "field 'iv_upload4'");
    target.iv_upload5 = finder.castView(finder.findRequiredView(source, R.id.iv_upload5, "field 'iv_upload5'"), R.id.iv_upload5, "field 'iv_upload5'");
    // The five delete buttons, iv_del_pic1 to iv_del_pic5, each forward to onClick, which maps the
    // id to the photo slot to remove.
    view = finder.findRequiredView(source, R.id.iv_del_pic1, "field 'iv_del_pic1' and method 'onClick'");
    target.iv_del_pic1 = finder.castView(view, R.id.iv_del_pic1, "field 'iv_del_pic1'");
    unbinder.viewIvDelPic1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del_pic2, "field 'iv_del_pic2' and method 'onClick'");
    target.iv_del_pic2 = finder.castView(view, R.id.iv_del_pic2, "field 'iv_del_pic2'");
    unbinder.viewIvDelPic2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del_pic3, "field 'iv_del_pic3' and method 'onClick'");
    target.iv_del_pic3 = finder.castView(view, R.id.iv_del_pic3, "field 'iv_del_pic3'");
    unbinder.viewIvDelPic3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del_pic4, "field 'iv_del_pic4' and method 'onClick'");
    target.iv_del_pic4 = finder.castView(view, R.id.iv_del_pic4, "field 'iv_del_pic4'");
    unbinder.viewIvDelPic4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_del_pic5, "field 'iv_del_pic5' and method 'onClick'");
    target.iv_del_pic5 = finder.castView(view, R.id.iv_del_pic5, "field 'iv_del_pic5'");
    unbinder.viewIvDelPic5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last five bindings are the fee rows and their value texts, which the Activity shows or
    // hides after the order detail loads.
    target.order_balance_freigh_lin = finder.castView(finder.findRequiredView(source, R.id.order_balance_freigh_lin, "field 'order_balance_freigh_lin'"), R.id.order_balance_freigh_lin, "field 'order_balance_freigh_lin'");
    target.refund_goods_integral_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_integral_lin, "field 'refund_goods_integral_lin'"), R.id.refund_goods_integral_lin, "field 'refund_goods_integral_lin'");
    target.refund_goods_invoice_lin = finder.castView(finder.findRequiredView(source, R.id.refund_goods_invoice_lin, "field 'refund_goods_invoice_lin'"), R.id.refund_goods_invoice_lin, "field 'refund_goods_invoice_lin'");
    target.refund_goods_integral = finder.castView(finder.findRequiredView(source, R.id.refund_goods_integral, "field 'refund_goods_integral'"), R.id.refund_goods_integral, "field 'refund_goods_integral'");
    target.refund_goods_invoice = finder.castView(finder.findRequiredView(source, R.id.refund_goods_invoice, "field 'refund_goods_invoice'"), R.id.refund_goods_invoice, "field 'refund_goods_invoice'");
    // The caller keeps this object and must call unbind once the views should be released.
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own BindingUnbinder with extra cleanup; bind only
   * relies on the returned object having the view slots it fills.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * Holds the target and the twelve clickable views recorded during bind. It releases all of them
   * in a single call.
   */
  protected static class BindingUnbinder<T extends com.telnotix.module.orders.OrderRefundActivity> implements Unbinder {
    /**
     * A null target marks this unbinder as already used, and the check in unbind relies on that.
     */
    private T target;

    /**
     * Each View field below is set exactly once, in bind, for the view of the same name that
     * received a click listener.
     */
    View viewOrderReasonTxt;

    View viewButtomItem;

    View viewTvUpload1;

    View viewTvUpload2;

    View viewTvUpload3;

    View viewTvUpload4;

    View viewTvUpload5;

    View viewIvDelPic1;

    View viewIvDelPic2;

    View viewIvDelPic3;

    View viewIvDelPic4;

    View viewIvDelPic5;

    /**
     * Only the bind path constructs this, through createUnbinder, so the target is the same object
     * whose fields were filled.
     */
    protected BindingUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so that the guard against a second call and the clearing of the target always
     * run; subclasses change only the cleanup step in unbindViews.
     */
    @Override public final void unbind() {
      // A second unbind would otherwise dereference the recorded views and target fields after
      // they were cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target releases the Activity reference and makes any later unbind call fail
      // fast.
      target = null;
    }

    /**
     * Gets the target as a parameter so subclasses can clear their own fields alongside these.
     * Each listener is removed before the matching field is nulled, which means all of the
     * recorded views must still be non-null.
     */
    protected void unbindViews(T target) {
      target.refund_topview = null;
      target.order_refund_lis = null;
      target.order_retreat_goods_amount = null;
      target.order_balance_freigh = null;
      target.order_balance_total = null;
      // Removing the listener stops any further clicks from reaching the target's onClick once it
      // is being torn down.
      viewOrderReasonTxt.setOnClickListener(null);
      target.order_reason_txt = null;
      viewButtomItem.setOnClickListener(null);
      target.buttom_item = null;
      target.binding_mobile_edt = null;
      viewTvUpload1.setOnClickListener(null);
      target.tv_upload1 = null;
      viewTvUpload2.setOnClickListener(null);
      target.tv_upload2 = null;
      viewTvUpload3.setOnClickListener(null);
      target.tv_upload3 = null;
      viewTvUpload4.setOnClickListener(null);
      target.tv_upload4 = null;
      viewTvUpload5.setOnClickListener(null);
      target.tv_upload5 = null;
      target.iv_upload1 = null;
      target.iv_upload2 = null;
      target.iv_upload3 = null;
      target.iv_upload4 = null;
      target.iv_upload5 = null;
      viewIvDelPic1.setOnClickListener(null);
      target.iv_del_pic1 = null;
      viewIvDelPic2.setOnClickListener(null);
      target.iv_del_pic2 = null;
      viewIvDelPic3.setOnClickListener(null);
      target.iv_del_pic3 = null;
      viewIvDelPic4.setOnClickListener(null);
      target.iv_del_pic4 = null;
      viewIvDelPic5.setOnClickListener(null);
      target.iv_del_pic5 = null;
      target.order_balance_freigh_lin = null;
      target.refund_goods_integral_lin = null;
      target.refund_goods_invoice_lin = null;
      target.refund_goods_integral = null;
      target.refund_goods_invoice = null;
    }
  }
}
