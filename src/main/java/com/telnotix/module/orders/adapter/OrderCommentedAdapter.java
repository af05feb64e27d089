/*
 * Shows goods that already have comments as read-only rows: each row gets a thumbnail, name,
 * stored rating and comment text. The holder is created once per inflated row and then reused
 * through the view tag. No listeners are set and nothing is written back to the list.
 */
package com.telnotix.module.orders.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.CommentItem;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class OrderCommentedAdapter extends BaseAdapter {

	public ArrayList<CommentItem> commentList;

	private Context context;

	private int count = 0;
	private int focusPosition = -1;

	public OrderCommentedAdapter(Context context,
			ArrayList<CommentItem> commentList) {
		this.context = context;

		this.commentList = commentList;
	}

	@Override
	public int getCount() {
		// Recomputed on each call from the shared list, so changes to the list appear after a
		// refresh.
		count = commentList.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);

	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_commented_item,
					null);
			holder = new ViewHolder(convertView);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the first row hides the separator above it; every later row shows it.
		if (position == 0) {
			holder.shopgoodsItemTop.setVisibility(View.GONE);
		} else {
			holder.shopgoodsItemTop.setVisibility(View.VISIBLE);
		}
		// The stored integer rank is boxed as a Float and unboxed into the stars of the rating
		// bar, e.g. rank 4 shows four stars.
		holder.commentRatingbar2.setRating(Float.valueOf(commentList.get(position).getCommentRank()));

		// getImg() is dereferenced, so each item needs an image object or binding throws.
		ImageLoader2.getInstance(context).displayImage(holder.ivCommentGoods,
				commentList.get(position).getImg().getThumb());

		holder.tvCommentGoodsName.setText(commentList.get(position).getGoodsName());
		holder.tvCommentedContent.setText(commentList.get(position).getCommentContent());

		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.shopgoods_item_top)
		View shopgoodsItemTop;
		@BindView(R.id.iv_comment_goods)
		ImageView ivCommentGoods;
		@BindView(R.id.tv_comment_goods_name)
		TextView tvCommentGoodsName;
		@BindView(R.id.tv_commented_content)
		TextView tvCommentedContent;

		@BindView(R.id.comment_ratingbar2)
		RatingBar commentRatingbar2;
		@BindView(R.id.shopgoods_item)
		LinearLayout shopgoodsItem;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
