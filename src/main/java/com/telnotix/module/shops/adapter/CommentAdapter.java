/*
 * Renders product reviews as list rows showing the reviewer's avatar and name, a star rating, the
 * review date and text, goods attributes, an optional reply and up to five picture thumbnails.
 * getView either inflates the comment_item layout and caches its child views in a CommentHolder
 * stored as the row's tag, or takes that holder from a recycled row, then overwrites the fields
 * from the GoodsComment at that position. Tapping a thumbnail goes through bindImageClick, which
 * opens a full-screen pager over the same pictures, starting at the tapped index. The items list
 * and context come from the TypedListAdapter base.
 */
package com.telnotix.module.shops.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.expand.common.CircleImage;
import com.telnotix.module.goods.FullScreenViewPagerActivity;
import com.telnotix.module.goods.model.GoodsComment;
import com.telnotix.module.goods.view.xlratingbar.XLHRatingBar;
import com.telnotix.module.home.adapter.TypedListAdapter;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommentAdapter extends TypedListAdapter<GoodsComment> {
	@Override
	public GoodsComment getItem(int position) {
		// getItem and getComment both return items.get(position), so an index outside 0 to
		// getCount()-1 throws from the list.
		return getComment(position);
	}

	private LayoutInflater inflater2;
	/**
	 * One formatter both parses and formats. SimpleDateFormat is not thread-safe, and here it is
	 * used only inside getView.
	 */
	SimpleDateFormat dateFormat;

	public CommentAdapter(Context context, ArrayList list) {
		super(context, list);
		inflater2 = LayoutInflater.from(context);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	}

	/**
	 * These typed-holder hooks return null. This class builds its rows in its own getView override
	 * instead.
	 */
	@Override
	protected ItemTag createHolder(View itemView) {
		return null;
	}

	@Override
	protected View bindView(int position, View convertView, ViewGroup parent, ItemTag holder) {
		return null;
	}

	@Override
	public View createView() {
		return null;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public GoodsComment getComment(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id follows the position and not the comment
		// when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommentHolder holder;
		// A null convertView means no recycled row is available, so the layout is inflated and
		// each child view is looked up once into the holder. Recycled rows reuse the holder from
		// the tag.
		if (convertView == null) {
			holder = new CommentHolder();
			convertView = inflater2.inflate(R.layout.comment_item, null);

			holder.avatar = (CircleImage) convertView.findViewById(R.id.avatar_img);
			holder.userName = (TextView) convertView.findViewById(R.id.user_name);
			holder.rankBar = (XLHRatingBar) convertView.findViewById(R.id.comment_rank);
			holder.time = (TextView) convertView.findViewById(R.id.comment_time);
			holder.content = (TextView) convertView.findViewById(R.id.comment_content);
			holder.goodsAttr = (TextView) convertView.findViewById(R.id.goods_attr);
			holder.replyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
			holder.imageLayout = (LinearLayout) convertView.findViewById(R.id.showorder_image_ll);
			holder.image1 = (ImageView) convertView.findViewById(R.id.showorder_image1);
			holder.image2 = (ImageView) convertView.findViewById(R.id.showorder_image2);
			holder.image3 = (ImageView) convertView.findViewById(R.id.showorder_image3);
			holder.image4 = (ImageView) convertView.findViewById(R.id.showorder_image4);
			holder.image5 = (ImageView) convertView.findViewById(R.id.showorder_image5);
			holder.divider = convertView.findViewById(R.id.comment_div);

			convertView.setTag(holder);
		} else
			holder = (CommentHolder) convertView.getTag();

		holder.userName.setText(items.get(position).getUserName());
		// getRank must hold a decimal integer string, because Integer.valueOf throws
		// NumberFormatException otherwise. The parsed value becomes the number of selected stars.
		holder.rankBar.setCountSelected(Integer.valueOf(items.get(position).getRank()));
		holder.time.setText(items.get(position).getCommentTime());

		// The reply, and the goods attributes further down, are hidden with GONE when empty. A
		// recycled row that showed them then keeps neither their space nor their old text on
		// screen.
		if (!TextUtils.isEmpty(items.get(position).getReplyContent())) {
			holder.replyContent.setText(items.get(position).getReplyContent());
			holder.replyContent.setVisibility(View.VISIBLE);
		} else {
			holder.replyContent.setVisibility(View.GONE);
		}

		Date date = null;
		try {
			// parse reads a leading yyyy-MM-dd date and ignores any trailing text, so the format
			// call below reduces a timestamp with a time of day to its date. A parse failure only
			// logs the error and leaves date null.
			date = dateFormat.parse(items.get(position).getCommentTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Show only the date part; keep the raw time when it can't be parsed
		if (date != null) {
			holder.time.setText(dateFormat.format(date));
		}
		holder.content.setText(items.get(position).getContent());
		holder.goodsAttr.setText(items.get(position).getGoodsAttr());
		if (TextUtils.isEmpty(items.get(position).getGoodsAttr())) {
			holder.goodsAttr.setVisibility(View.GONE);
		} else {
			holder.goodsAttr.setVisibility(View.VISIBLE);
			holder.goodsAttr.setText(items.get(position).getGoodsAttr());
		}

		ImageLoader2.getInstance().displayImage(holder.avatar, items.get(position).getAvatar(), 9003);

		// getPictures must be non-null. An empty list collapses the whole image strip.
		if (items.get(position).getPictures().size() > 0) {
			holder.imageLayout.setVisibility(View.VISIBLE);
			// At most five pictures are shown
			int mInt = Math.min(5, items.get(position).getPictures().size());
			// Each branch sets all five slots: used slots become VISIBLE and unused ones
			// INVISIBLE, so they keep their space in the row and no thumbnail from a previously
			// bound comment stays visible. For example, three pictures show image1 to image3 and
			// blank the last two.
			if (mInt == 1) {
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.INVISIBLE);
				holder.image3.setVisibility(View.INVISIBLE);
				holder.image4.setVisibility(View.INVISIBLE);
				holder.image5.setVisibility(View.INVISIBLE);

				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(0), holder.image1);
				bindImageClick(holder.image1, items.get(position).getPictures(), 0);
			} else if (mInt == 2) {
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.INVISIBLE);
				holder.image4.setVisibility(View.INVISIBLE);
				holder.image5.setVisibility(View.INVISIBLE);

				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(0), holder.image1);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(1), holder.image2);

				bindImageClick(holder.image1, items.get(position).getPictures(), 0);
				bindImageClick(holder.image2, items.get(position).getPictures(), 1);
			} else if (mInt == 3) {
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.VISIBLE);
				holder.image4.setVisibility(View.INVISIBLE);
				holder.image5.setVisibility(View.INVISIBLE);

				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(0), holder.image1);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(1), holder.image2);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(2), holder.image3);

				bindImageClick(holder.image1, items.get(position).getPictures(), 0);
				bindImageClick(holder.image2, items.get(position).getPictures(), 1);
				bindImageClick(holder.image3, items.get(position).getPictures(), 2);

			} else if (mInt == 4) {
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.VISIBLE);
				holder.image4.setVisibility(View.VISIBLE);
				holder.image5.setVisibility(View.INVISIBLE);

				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(0), holder.image1);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(1), holder.image2);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(2), holder.image3);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(3), holder.image4);

				bindImageClick(holder.image1, items.get(position).getPictures(), 0);
				bindImageClick(holder.image2, items.get(position).getPictures(), 1);
				bindImageClick(holder.image3, items.get(position).getPictures(), 2);
				bindImageClick(holder.image4, items.get(position).getPictures(), 3);
			} else if (mInt >= 5) {
				holder.image1.setVisibility(View.VISIBLE);
				holder.image2.setVisibility(View.VISIBLE);
				holder.image3.setVisibility(View.VISIBLE);
				holder.image4.setVisibility(View.VISIBLE);
				holder.image5.setVisibility(View.VISIBLE);

				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(0), holder.image1);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(1), holder.image2);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(2), holder.image3);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(3), holder.image4);
				ImageLoader.getInstance().displayImage(items.get(position).getPictures().get(4), holder.image5);

				bindImageClick(holder.image1, items.get(position).getPictures(), 0);
				bindImageClick(holder.image2, items.get(position).getPictures(), 1);
				bindImageClick(holder.image3, items.get(position).getPictures(), 2);
				bindImageClick(holder.image4, items.get(position).getPictures(), 3);
				bindImageClick(holder.image5, items.get(position).getPictures(), 4);
			} else {
				holder.image1.setVisibility(View.GONE);
				holder.image2.setVisibility(View.GONE);
				holder.image3.setVisibility(View.GONE);
				holder.image4.setVisibility(View.GONE);
				holder.image5.setVisibility(View.GONE);
			}
		} else {
			holder.imageLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Attaches a listener that opens FullScreenViewPagerActivity with three extras: the tapped
	 * index as position, the first min(5, size) pictures as pictures, and that count as size,
	 * which matches the thumbnails shown. With seven pictures and a tap on the third thumbnail,
	 * the extras are position 2, size 5 and a five-element list. Each call replaces any listener
	 * left on a recycled thumbnail.
	 */
	void bindImageClick(ImageView imageView, final ArrayList<String> pictures, final int position) {
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This is the base adapter's context. The cast after startActivity requires it to
				// be an Activity, because overridePendingTransition is an Activity method.
				Intent intent = new Intent(context, FullScreenViewPagerActivity.class);
				intent.putExtra("position", position);
				ArrayList<String> subPictures = new ArrayList<String>();
				// The sublist is built at click time, so it reflects the pictures list as it
				// stands when the thumbnail is tapped.
				int mInt = Math.min(5, pictures.size());
				for (int i = 0; i < mInt; i++) {
					subPictures.add(pictures.get(i));
				}
				intent.putExtra("size", mInt);
				intent.putExtra("pictures", subPictures);
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.my_scale_action, R.anim.my_scale_action);
			}
		});
	}

	/**
	 * Caches the row's child views so that binding a recycled row needs no further findViewById
	 * calls.
	 */
	private static class CommentHolder {
		private CircleImage avatar;
		private TextView userName, time, content, goodsAttr, replyContent;
		private XLHRatingBar rankBar;
		private LinearLayout imageLayout;
		private ImageView image1, image2, image3, image4, image5;
		private View divider;
	}

}
