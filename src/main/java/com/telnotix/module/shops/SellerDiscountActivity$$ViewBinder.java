/*
 * Fills SellerDiscountActivity's view fields from its layout and routes clicks on the two tab
 * TextViews to the activity's onClick. bind resolves each required id. For the two clickable views
 * it also keeps the raw View in the unbinder and attaches a ButterKnife DebouncingOnClickListener,
 * which drops rapid repeat clicks. The returned SellerDiscountUnbinder later uses those kept views
 * to remove the listeners before nulling the fields, and it refuses a second unbind.
 */
package com.telnotix.module.shops;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.expand.common.TelnoTixTopView;
import com.telnotix.expand.common.ErrorView;
import com.telnotix.expand.xlist.XListView;
import com.telnotix.street.R;

public class SellerDiscountActivity$$ViewBinder<T extends SellerDiscountActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    SellerDiscountUnbinder<T> unbinder = createUnbinder(target);
    target.sellerDiscountTopview = finder.castView(finder.findRequiredView(source, R.id.seller_discount_topview, "field 'sellerDiscountTopview'"), R.id.seller_discount_topview, "field 'sellerDiscountTopview'");
    View view;
    view = finder.findRequiredView(source, R.id.tv_seller_discount_redpacket, "field 'tvSellerDiscountRedpacket' and method 'onClick'");
    target.tvSellerDiscountRedpacket = finder.castView(view, R.id.tv_seller_discount_redpacket, "field 'tvSellerDiscountRedpacket'");
    // Kept on the unbinder so unbindViews can remove the click listener without going through the
    // activity's field.
    unbinder.redPacketView = view;
    // Every click goes to the activity's single onClick, which tells the two tabs apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names the method as well, so a missing id reports both the field and the
    // onClick binding.
    view = finder.findRequiredView(source, R.id.tv_seller_discount_event, "field 'tvSellerDiscountEvent' and method 'onClick'");
    target.tvSellerDiscountEvent = finder.castView(view, R.id.tv_seller_discount_event, "field 'tvSellerDiscountEvent'");
    unbinder.eventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.xlvDiscount = finder.castView(finder.findRequiredView(source, R.id.xlv_discount, "field 'xlvDiscount'"), R.id.xlv_discount, "field 'xlvDiscount'");
    target.nullPager = finder.castView(finder.findRequiredView(source, R.id.null_pager, "field 'nullPager'"), R.id.null_pager, "field 'nullPager'");
    return unbinder;
  }

  protected SellerDiscountUnbinder<T> createUnbinder(T target) {
    return new SellerDiscountUnbinder<T>(target);
  }

  @SuppressWarnings("unchecked")
  protected static class SellerDiscountUnbinder<T extends SellerDiscountActivity> implements Unbinder {
    private T target;

    View redPacketView;

    View eventView;

    protected SellerDiscountUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so calling unbind twice throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.sellerDiscountTopview = null;
      // Removing the listeners means later clicks on these views no longer call into the activity.
      redPacketView.setOnClickListener(null);
      target.tvSellerDiscountRedpacket = null;
      eventView.setOnClickListener(null);
      target.tvSellerDiscountEvent = null;
      target.xlvDiscount = null;
      target.nullPager = null;
    }
  }
}
