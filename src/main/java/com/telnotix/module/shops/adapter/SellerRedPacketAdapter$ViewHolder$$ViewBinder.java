/*
 * Connects each view field of a SellerRedPacketAdapter.ViewHolder to the view with the matching id
 * found under a source object. It returns an Unbinder that later sets those same fields back to
 * null. bind creates the unbinder first, then looks up and casts each view in turn. The unbinder
 * keeps the target only until unbind runs, so a target can be unbound once per bind.
 */
package com.telnotix.module.shops.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

/**
 * Binds all ten holder fields. The quoted description passed with each id names the field in the
 * error that ButterKnife raises when a view is missing or has the wrong type.
 */
public class SellerRedPacketAdapter$ViewHolder$$ViewBinder<T extends SellerRedPacketAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable factory. A subclass can then return an unbinder
    // whose clearFields also resets fields it binds itself.
    SellerRedPacketViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView returns a plain View, and castView converts it to the field's declared
    // type. The id and description are passed again so that a type mismatch names the same field.
    target.ivRedPacket = finder.castView(finder.findRequiredView(source, R.id.iv_red_packet, "field 'ivRedPacket'"), R.id.iv_red_packet, "field 'ivRedPacket'");
    target.tvRedPacketType = finder.castView(finder.findRequiredView(source, R.id.tv_red_packet_type, "field 'tvRedPacketType'"), R.id.tv_red_packet_type, "field 'tvRedPacketType'");
    target.tvSellerName = finder.castView(finder.findRequiredView(source, R.id.tv_seller_name, "field 'tvSellerName'"), R.id.tv_seller_name, "field 'tvSellerName'");
    target.tvSellerDiscount = finder.castView(finder.findRequiredView(source, R.id.tv_seller_discount, "field 'tvSellerDiscount'"), R.id.tv_seller_discount, "field 'tvSellerDiscount'");
    target.tvSellerTime = finder.castView(finder.findRequiredView(source, R.id.tv_seller_time, "field 'tvSellerTime'"), R.id.tv_seller_time, "field 'tvSellerTime'");
    target.tvSellerDetail = finder.castView(finder.findRequiredView(source, R.id.tv_seller_detail, "field 'tvSellerDetail'"), R.id.tv_seller_detail, "field 'tvSellerDetail'");
    target.ivFillLine = finder.castView(finder.findRequiredView(source, R.id.iv_fill_line, "field 'ivFillLine'"), R.id.iv_fill_line, "field 'ivFillLine'");
    target.tvReceivePacket = finder.castView(finder.findRequiredView(source, R.id.tv_receive_packet, "field 'tvReceivePacket'"), R.id.tv_receive_packet, "field 'tvReceivePacket'");
    target.tvRedPacketAmount = finder.castView(finder.findRequiredView(source, R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'"), R.id.tv_red_packet_amount, "field 'tvRedPacketAmount'");
    target.llReceivePacket = finder.castView(finder.findRequiredView(source, R.id.ll_receive_packet, "field 'llReceivePacket'"), R.id.ll_receive_packet, "field 'llReceivePacket'");
    return unbinder;
  }

  protected SellerRedPacketViewBinderUnbinder<T> createUnbinder(T target) {
    return new SellerRedPacketViewBinderUnbinder<>(target);
  }

  protected static class SellerRedPacketViewBinderUnbinder<T extends SellerRedPacketAdapter.ViewHolder>
      implements Unbinder {
    /**
     * A null target marks the bindings as already cleared.
     */
    private T target;

    protected SellerRedPacketViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of quietly doing nothing, so a double release shows up at
      // once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * This must reset exactly the fields that bind assigns. A field added to bind but not here
     * would still point at its view after unbind.
     */
    protected void clearFields(T target) {
      target.ivRedPacket = null;
      target.tvRedPacketType = null;
      target.tvSellerName = null;
      target.tvSellerDiscount = null;
      target.tvSellerTime = null;
      target.tvSellerDetail = null;
      target.ivFillLine = null;
      target.tvReceivePacket = null;
      target.tvRedPacketAmount = null;
      target.llReceivePacket = null;
    }
  }
}
