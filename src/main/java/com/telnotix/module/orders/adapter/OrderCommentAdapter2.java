/*
 * Binds each order comment entry to an order_detail_comment row showing the goods thumbnail, name,
 * spec and price, plus an action button whose label depends on whether the item has been commented
 * on and shown. getView derives a type of 1, 2 or 0 for each row and writes it back into that
 * row's list entry. The button's click handler later reads that stored type and sends it, with the
 * entry's other details, to CommentCreateActivity, which is started for a result. The hosting
 * context must be an Activity, because the click handler casts it to start that activity.
 */
package com.telnotix.module.orders.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.model.ORDER_COMMENTS_LIST;
import com.telnotix.module.goods.CommentCreateActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class OrderCommentAdapter2 extends BaseAdapter {

	private Context context;

	private LayoutInflater inflater;

	/**
	 * Public, so the owner can replace or refresh the entries. getCount, getItem and getItemId
	 * treat null as an empty list. getView runs only for positions below getCount, so it is never
	 * reached while the list is null.
	 */
	public ArrayList<ORDER_COMMENTS_LIST> commentList;

	/**
	 * Scratch value shared by all getView calls. It holds only the type derived for the row being
	 * bound and is copied into that row's entry right away, so clicks never read it.
	 */
	private int commentType;

	private Resources resources;

	public OrderCommentAdapter2(Context context,ArrayList<ORDER_COMMENTS_LIST> list) {
		this.context = context;
		this.commentList = list;
		this.inflater = LayoutInflater.from(context);
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return (null != commentList ? commentList.size() : 0);
	}

	@Override
	public Object getItem(int arg0) {
		return (null != commentList ? commentList.get(arg0) : null);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, or 0 when no list is set.
		return (null != commentList ? position : 0);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		OrderCommentViewHolder vHolder;
		// Only a new row is inflated and has its child views looked up. A recycled row reuses the
		// holder kept in its tag.
		if (null == convertView) {
			vHolder = new OrderCommentViewHolder();
			convertView = inflater.inflate(R.layout.order_detail_comment, null);
			vHolder.goodsImage = (ImageView) convertView.findViewById(R.id.comment_goods_img);
			vHolder.title = (TextView) convertView.findViewById(R.id.comment_goods_title);
			vHolder.spec = (TextView) convertView.findViewById(R.id.comment_goods_spec);
			vHolder.price = (TextView) convertView.findViewById(R.id.comment_goods_price);
			vHolder.editButton = (TextView) convertView.findViewById(R.id.comment_item_edit);
			vHolder.longDivider = convertView.findViewById(R.id.comment_item_below_long);
			vHolder.shortDivider = convertView.findViewById(R.id.comment_item_below);
			convertView.setTag(vHolder);
		} else {
			vHolder = (OrderCommentViewHolder) convertView.getTag();
		}
		// The last row gets the long divider and every other row the short one. Both branches set
		// both dividers because a recycled row keeps whatever visibility it had before.
		if (position == commentList.size() -1) {
			vHolder.shortDivider.setVisibility(View.GONE);
			vHolder.longDivider.setVisibility(View.VISIBLE);
		}else{
			vHolder.shortDivider.setVisibility(View.VISIBLE);
			vHolder.longDivider.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(commentList.get(position).getImg().getThumb(), vHolder.goodsImage);
		vHolder.title.setText(commentList.get(position).getGoods_name());
		vHolder.spec.setText(commentList.get(position).getAttr());

		// When the price parses to exactly 0.0f, the fixed "免费" label replaces the raw price
		// string.
		if (PriceUtils.parsePrice(commentList.get(position).getGoods_price()) == 0.0f) {
			vHolder.price.setText("免费");
		}else{
			vHolder.price.setText(commentList.get(position).getGoods_price());
		}
		vHolder.editButton.setVisibility(View.VISIBLE);

		// Choice of type: not commented gives 1, commented but not shown gives 2, and both done
		// gives 0. For example, is_commented 1 with is_showorder 0 gives type 2 and the show-order
		// label.
		if (commentList.get(position).getIs_commented() == 0) {
			// 未评论过
			vHolder.editButton.setText(resources.getString(R.string.comment_create));
			commentType = 1;
		}else {
			if (commentList.get(position).getIs_showorder() == 0) {
				// 未晒单过
				vHolder.editButton.setText(resources.getString(R.string.comment_create_showorder));
				commentType = 2;
			}else {
				// 已评论晒单过了
				vHolder.editButton.setText(resources.getString(R.string.see_comment));
				commentType = 0;
			}
		}

		//type:1表示评论，2表示晒单，0无功能
		commentList.get(position).setType(commentType);

		// A fresh listener is set on every bind, so a recycled button always acts on the position
		// it currently shows.
		vHolder.editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The extras carry the entry's rec_id, price, name, spec, stored type and
				// thumbnail. The result returns to the hosting Activity under request code 1.
				Intent intent = new Intent(context, CommentCreateActivity.class);
				intent.putExtra("rec_id", commentList.get(position).getRec_id());
				intent.putExtra("goods_price", commentList.get(position).getGoods_price());
				intent.putExtra("goods_name", commentList.get(position).getGoods_name());
				intent.putExtra("goods_spec", commentList.get(position).getAttr());
				intent.putExtra("type", commentList.get(position).getType());//type:1表示评论，2表示晒单，0无功能
				intent.putExtra("goods_img", commentList.get(position).getImg().getThumb());

				((Activity) context).startActivityForResult(intent, 1);
			}
		});
		return convertView;
	}

	/**
	 * Caches a row's looked-up views so that recycled rows skip findViewById.
	 */
	class OrderCommentViewHolder {

		private ImageView goodsImage;

		private TextView title, price, spec;

		private TextView editButton;

		private View longDivider, shortDivider;

	}

}
