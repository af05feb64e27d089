/*
 * Binds and releases the view fields of the comment adapter's row holder. bind looks up each
 * required view in the source by resource id, casts it to the type of its field and stores it on
 * the target. It then returns an unbinder that holds the same target. Calling unbind on that
 * unbinder nulls those fields and works only once; a second call throws IllegalStateException.
 */
package com.telnotix.module.orders.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderCommentAdapter$ViewHolder$$ViewBinder<T extends OrderCommentAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target, so that unbind can later
    // clear every field set below.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // This field is a plain View, so no cast is needed; the quoted string names the field in the
    // error raised when the id is not found in the source.
    target.shopgoodsItemTop = finder.findRequiredView(source, R.id.shopgoods_item_top, "field 'shopgoodsItemTop'");
    // castView converts the found view to the declared field type, so a layout view whose type
    // differs from the field fails here rather than later.
    target.ivCommentGoods = finder.castView(finder.findRequiredView(source, R.id.iv_comment_goods, "field 'ivCommentGoods'"), R.id.iv_comment_goods, "field 'ivCommentGoods'");
    target.tvCommentedTop = finder.castView(finder.findRequiredView(source, R.id.tv_commented_top, "field 'tvCommentedTop'"), R.id.tv_commented_top, "field 'tvCommentedTop'");
    target.tvCommentGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_comment_goods_name, "field 'tvCommentGoodsName'"), R.id.tv_comment_goods_name, "field 'tvCommentGoodsName'");
    target.tvCommentedContent = finder.castView(finder.findRequiredView(source, R.id.tv_commented_content, "field 'tvCommentedContent'"), R.id.tv_commented_content, "field 'tvCommentedContent'");
    target.commentRatingbar = finder.castView(finder.findRequiredView(source, R.id.comment_ratingbar, "field 'commentRatingbar'"), R.id.comment_ratingbar, "field 'commentRatingbar'");
    target.commentRatingbar2 = finder.castView(finder.findRequiredView(source, R.id.comment_ratingbar2, "field 'commentRatingbar2'"), R.id.comment_ratingbar2, "field 'commentRatingbar2'");
    target.shopgoodsItem = finder.castView(finder.findRequiredView(source, R.id.shopgoods_item, "field 'shopgoodsItem'"), R.id.shopgoods_item, "field 'shopgoodsItem'");
    target.etCommentContent = finder.castView(finder.findRequiredView(source, R.id.et_comment_content, "field 'etCommentContent'"), R.id.et_comment_content, "field 'etCommentContent'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can supply its own unbinder that releases more fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends OrderCommentAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings that are already released, so a second unbind fails instead
      // of silently doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Must null every field that bind sets; a field set in bind but missing here would keep its
     * view after unbind.
     */
    protected void releaseViews(T target) {
      target.shopgoodsItemTop = null;
      target.ivCommentGoods = null;
      target.tvCommentedTop = null;
      target.tvCommentGoodsName = null;
      target.tvCommentedContent = null;
      target.commentRatingbar = null;
      target.commentRatingbar2 = null;
      target.shopgoodsItem = null;
      target.etCommentContent = null;
    }
  }
}
