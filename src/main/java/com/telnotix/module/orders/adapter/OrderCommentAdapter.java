/*
 * Shows one row per CommentItem so that goods can be rated and commented, and writes the user's
 * stars and text back into those same list items. getView reuses a row's holder through the view
 * tag and stores the row position in the tags of the edit field and the rating bar. The listeners
 * read the position back from those tags, so input lands on whichever item the recycled row now
 * shows. focusPosition, set when a text field is touched, lets getView give focus back to that
 * field when rows are rebuilt.
 */
package com.telnotix.module.orders.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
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

public class OrderCommentAdapter extends BaseAdapter {
	

	/**
	 * Shared with the caller: the listeners change these items in place, so the caller sees the
	 * entered ratings and text in this list.
	 */
	public ArrayList<CommentItem> commentList;

	private Context context;

	private int count = 0;
	
	// position whose comment field was last touched, so focus can be restored on rebind
	private int focusPosition = -1;

	public OrderCommentAdapter(Context context, ArrayList<CommentItem> commentList) {
		this.context = context;
		this.commentList = commentList;
	}

	@Override
	public int getCount() {
		// The size is read fresh on each call, so items added to the shared list show up after the
		// view refreshes.
		count = commentList.size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);

	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever the list is reordered.
		return position;
	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.order_comment_item, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The tags are reset on every bind because the listeners take the position from these
		// tags, not from this call's argument.
		holder.etCommentContent.setTag(Integer.valueOf(position));
		holder.commentRatingbar.setTag(Integer.valueOf(position));
		
		// With the commented header shown the separator is hidden; otherwise the separator is
		// hidden only on the first row, e.g. position 0 shows neither.
		if (commentList.get(position).isShowCommentedTop()) {
			holder.tvCommentedTop.setVisibility(View.VISIBLE);
			holder.shopgoodsItemTop.setVisibility(View.GONE);
		}else {
			holder.tvCommentedTop.setVisibility(View.GONE);
			if (position == 0) {
				holder.shopgoodsItemTop.setVisibility(View.GONE);
			}else {
				holder.shopgoodsItemTop.setVisibility(View.VISIBLE);
			}
		}
		

		// Commented items show the read-only bar and text; other items show the editable bar.
		if (commentList.get(position).isCommented()) {
			holder.commentRatingbar.setVisibility(View.GONE);
			holder.commentRatingbar2.setVisibility(View.VISIBLE);
			holder.tvCommentedContent.setVisibility(View.VISIBLE);
		}else {
			holder.commentRatingbar.setVisibility(View.VISIBLE);
			holder.commentRatingbar2.setVisibility(View.GONE);
			holder.tvCommentedContent.setVisibility(View.GONE);
		}
		holder.commentRatingbar2.setRating(Float.valueOf(commentList.get(position).getCommentRank()));

		ImageLoader2.getInstance(context).displayImage(holder.ivCommentGoods, commentList.get(position).getImg().getThumb());

		holder.tvCommentGoodsName.setText(commentList.get(position).getGoodsName());
		holder.tvCommentedContent.setText(commentList.get(position).getCommentContent());
		holder.etCommentContent.setText(commentList.get(position).getCommentContent());
		// Cleared before setRating so that setting the rating in code does not run the listener
		// from an earlier bind, which would read the new tag and mark this item as rated.
		holder.commentRatingbar.setOnRatingBarChangeListener(null);
		holder.commentRatingbar.setRating(commentList.get(position).getCommentRank());
		// The text field appears only for items not yet commented that already have a rank above
		// 0, e.g. rank 0 keeps it hidden until a star is picked.
		holder.etCommentContent.setVisibility(!commentList.get(position).isCommented()
				&& commentList.get(position).getCommentRank() > 0 ? View.VISIBLE : View.GONE);
		holder.etCommentContent.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves the touch to the EditText; only the finger-up action
				// records the row.
				if(event.getAction()==MotionEvent.ACTION_UP){
					focusPosition = position;
				}
				return false;
			}
		});
		
		holder.commentRatingbar.setOnRatingBarChangeListener(new RatingChangeListener(holder) {
			@Override
			public void onRatingSelected(RatingBar arg0, float arg1, boolean arg2, ViewHolder holder) {
				// A positive rating marks the item as rated and stores it truncated to int, e.g.
				// 3.5 becomes 3; a rating of 0 only hides the field and leaves the stored rank as
				// it was.
				if (arg1 > 0.0F) {
					//将评分改变的商品状态存入bean
					int changedPostion = (Integer) holder.commentRatingbar.getTag();
					commentList.get(changedPostion).setRated(true);

					commentList.get(changedPostion).setCommentRank((int) holder.commentRatingbar.getRating());
					holder.etCommentContent.setVisibility(View.VISIBLE);
				}else {
					holder.etCommentContent.setVisibility(View.GONE);
				}
			}
		});
		
		// Watchers added by earlier binds of this row stay attached, and each one reads the
		// current tag, so every one of them writes the text into the item now shown.
		holder.etCommentContent.addTextChangedListener(new CommentTextWatcher(holder) {
			
			@Override
			public void onTextEdited(Editable s, ViewHolder holder) {
				int changedPosition = (Integer) holder.etCommentContent.getTag();
				commentList.get(changedPosition).setCommentContent(s.toString());
			}
		});

		// Focus is cleared first so that a recycled row does not keep the focus of its earlier
		// position; it is then requested only for the touched row.
		holder.etCommentContent.clearFocus();
		if(focusPosition != -1 && focusPosition == position){
			holder.etCommentContent.requestFocus();
		}
		
		return convertView;
	}
	

	/**
	 * ButterKnife.bind fills these fields from the layout ids named in the annotations.
	 */
	class ViewHolder {
		@BindView(R.id.shopgoods_item_top)
		View shopgoodsItemTop;
		@BindView(R.id.iv_comment_goods)
		ImageView ivCommentGoods;
		@BindView(R.id.tv_commented_top)
		TextView tvCommentedTop;
		@BindView(R.id.tv_comment_goods_name)
		TextView tvCommentGoodsName;
		@BindView(R.id.tv_commented_content)
		TextView tvCommentedContent;
		@BindView(R.id.comment_ratingbar)
		RatingBar commentRatingbar;
		@BindView(R.id.comment_ratingbar2)
		RatingBar commentRatingbar2;
		@BindView(R.id.shopgoods_item)
		LinearLayout shopgoodsItem;
		@BindView(R.id.et_comment_content)
		EditText etCommentContent;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
	
	/**
	 * Hands the holder captured at creation to the callback as an explicit argument, so the
	 * callback can reach that row's views and tags.
	 */
	abstract class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
		private ViewHolder holder;
		
		public RatingChangeListener(ViewHolder holder) {
			this.holder = holder;
		}
		
		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			onRatingSelected(ratingBar, rating, fromUser, holder);
		}
		
		public abstract void onRatingSelected(RatingBar ratingBar, float rating, boolean fromUser, ViewHolder holder);
	}
	
	/**
	 * Only afterTextChanged forwards to onTextEdited, with the full edited text; the other two
	 * callbacks do nothing.
	 */
	abstract class CommentTextWatcher implements TextWatcher {
		private ViewHolder holder;

		public CommentTextWatcher(ViewHolder holder) {
			this.holder = holder;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		} 
		
		@Override
		public void afterTextChanged(Editable s) {
			onTextEdited(s, holder);
		}
		
		public abstract void onTextEdited(Editable s, ViewHolder holder);
	}
}
