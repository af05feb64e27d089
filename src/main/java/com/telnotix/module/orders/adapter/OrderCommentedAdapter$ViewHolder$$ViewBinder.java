/*
 * Binds the six view fields of the read-only commented-list row holder and releases them again.
 * bind finds each required view in the source by id, casts it to its field type where needed, and
 * returns an unbinder for that target. unbind nulls the same six fields and then drops its target,
 * so a second call throws IllegalStateException.
 */
package com.telnotix.module.orders.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.telnotix.street.R;

public class OrderCommentedAdapter$ViewHolder$$ViewBinder<T extends OrderCommentedAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so that it holds the target whose fields are filled below.
    CommentedViewUnbinder<T> unbinder = createUnbinder(target);
    // Stored as a plain View, so no cast is needed; the quoted string names the field in the error
    // raised if the id is missing.
    target.shopgoodsItemTop = finder.findRequiredView(source, R.id.shopgoods_item_top, "field 'shopgoodsItemTop'");
    target.ivCommentGoods = finder.castView(finder.findRequiredView(source, R.id.iv_comment_goods, "field 'ivCommentGoods'"), R.id.iv_comment_goods, "field 'ivCommentGoods'");
    target.tvCommentGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_comment_goods_name, "field 'tvCommentGoodsName'"), R.id.tv_comment_goods_name, "field 'tvCommentGoodsName'");
    target.tvCommentedContent = finder.castView(finder.findRequiredView(source, R.id.tv_commented_content, "field 'tvCommentedContent'"), R.id.tv_commented_content, "field 'tvCommentedContent'");
    target.commentRatingbar2 = finder.castView(finder.findRequiredView(source, R.id.comment_ratingbar2, "field 'commentRatingbar2'"), R.id.comment_ratingbar2, "field 'commentRatingbar2'");
    target.shopgoodsItem = finder.castView(finder.findRequiredView(source, R.id.shopgoods_item, "field 'shopgoodsItem'"), R.id.shopgoods_item, "field 'shopgoodsItem'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an unbinder that clears further fields.
   */
  protected CommentedViewUnbinder<T> createUnbinder(T target) {
    return new CommentedViewUnbinder<T>(target);
  }

  protected static class CommentedViewUnbinder<T extends OrderCommentedAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected CommentedViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already released, so unbind can run only once.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    /**
     * Clears exactly the fields that bind sets; both lists must change together.
     */
    protected void releaseViews(T target) {
      target.shopgoodsItemTop = null;
      target.ivCommentGoods = null;
      target.tvCommentGoodsName = null;
      target.tvCommentedContent = null;
      target.commentRatingbar2 = null;
      target.shopgoodsItem = null;
    }
  }
}
