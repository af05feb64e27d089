/*
 * Binds SHOPINFO entries into rows showing a title and an image loaded through ImageLoader2, and
 * draws separator lines that depend on where the row sits in the list. Rows are recycled through a
 * ShopInfoHolder kept in the view's tag, so each bind resets every line's visibility.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.SHOPINFO;
import com.telnotix.module.other.HelpWebActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

/**
 * List of shop info entries. Tapping a row opens HelpWebActivity with the entry's id and title.
 */
public class ShopInfoAdapter extends BaseAdapter {
	/**
	 * The empty list is replaced by the constructor's argument, so a null argument leaves this
	 * field null.
	 */
	public ArrayList<SHOPINFO> shopInfos = new ArrayList<SHOPINFO>();

	private Context context;

	public ShopInfoAdapter(Context context, ArrayList<SHOPINFO> shopInfo) {
		this.shopInfos = shopInfo;
		this.context = context;
	}

	@Override
	public int getCount() {
		return shopInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return shopInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ShopInfoHolder {
		// 标题
		TextView contentView;

		// 点击事件
		LinearLayout itemLayout;

		// 店铺动态Imaview
		ImageView imageView;

		// 标题上边的线
		View firstLine;
		// 内容下边的线
		View endLine;
		
		/**
		 * Line between rows; hidden on the last row, where the end line shows instead.
		 */
		View middleLineTop;
		
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ShopInfoHolder holder = null;
		if (convertView == null) {
			holder = new ShopInfoHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mine_my_helpcell, null);

			holder.contentView = (TextView) convertView.findViewById(R.id.shopinfo_content);
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.shopinfo_item);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_shopinfo);
			holder.firstLine = convertView.findViewById(R.id.info_first_line);
			holder.endLine = convertView.findViewById(R.id.info_end_line);
			holder.middleLineTop = convertView.findViewById(R.id.info_middle_line_top);
			
			convertView.setTag(holder);
		} else {
			holder = (ShopInfoHolder) convertView.getTag();
		}

		// Only the first row shows the top line; the else branch clears it on recycled rows.
		if (position == 0) {
			holder.firstLine.setVisibility(View.VISIBLE);
		} else {
			holder.firstLine.setVisibility(View.GONE);
		}
		// For a single-entry list position 0 is both first and last, so the top and end lines show
		// and the middle line is hidden.
		if (position == shopInfos.size() - 1) {
			holder.middleLineTop.setVisibility(View.GONE);
			holder.endLine.setVisibility(View.VISIBLE);
		} else {
			holder.middleLineTop.setVisibility(View.VISIBLE);
			holder.endLine.setVisibility(View.GONE);
		}

		holder.contentView.setText(shopInfos.get(position).getTitle());
		ImageLoader2.getInstance().displayImage(holder.imageView, shopInfos.get(position).getImage(), 9002);

		// The entry is read again by position at click time, so the extras reflect the list as it
		// is when the tap happens. The cast below needs an Activity context.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(context, HelpWebActivity.class);
				intent.putExtra("id", shopInfos.get(position).getId());
				intent.putExtra("title", shopInfos.get(position).getTitle());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				
			}
		});

		return convertView;
	}
}
