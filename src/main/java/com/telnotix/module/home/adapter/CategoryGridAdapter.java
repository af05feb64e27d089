/*
 * Fills a grid with CATEGORY tiles, each showing a name and an image sized from the screen's
 * smaller side and loaded through ImageLoader2. Tapping a tile opens ShopsListActivity for that
 * category's id. getGridItemSize casts the context to Activity, so the adapter must be built with
 * an Activity context.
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

import com.telnotix.base.model.CATEGORY;
import com.telnotix.module.shops.ShopsListActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseAdapter {

	public ArrayList<CATEGORY> categories;

	private Context context;
	
	/**
	 * Pixel size of the seven_dp dimension, truncated to an int; it is subtracted from each side
	 * of the tile image.
	 */
	private int spacing;
	
	public CategoryGridAdapter(Context context, ArrayList<CATEGORY> categories) {
		this.context = context;
		this.categories = categories;
		
		// getDimension already scales to pixels for the current display; the cast drops the
		// fraction.
		spacing = (int) context.getResources().getDimension(R.dimen.seven_dp);
	}
	
	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class CategoryGridHolder{
		
		private TextView nameView;
		private ImageView imageView;
		private LinearLayout itemLayout;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final CATEGORY category = categories.get(position);
		
		CategoryGridHolder holder = null;
		View view = convertView;
		
		if(view == null){
			view = LayoutInflater.from(context).inflate(R.layout.search_gridview_item, null);
			holder = new CategoryGridHolder();
			
			holder.nameView = (TextView) view.findViewById(R.id.tv_text);
			holder.imageView = (ImageView) view.findViewById(R.id.iv_img);
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
			
			view.setTag(holder);
		}else{
			holder = (CategoryGridHolder) view.getTag();
		}
		holder.nameView.setText(category.getName());
		
		// The image side is the smaller screen dimension times 5/14, minus the spacing;
		// multiplying before the integer division keeps precision. On a 1080 by 1920 display that
		// is 1080 * 5 / 14 = 385, then 385 minus the spacing, used for both width and height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getGridItemSize() * 5 / 14 - spacing,
						getGridItemSize() * 5 / 14 - spacing);
		holder.imageView.setLayoutParams(params);
		
		ImageLoader2.getInstance().displayImage(holder.imageView, category.getImage(), 9001);
		
		// Each tile opens the shop list for its own category, even when that is the parent
		// category added as its own child.
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				
				Intent intent = new Intent(context, ShopsListActivity.class);
				intent.putExtra("category_id", "" + category.getId());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			}
		});
		return view;
	}
	
	/**
	 * Returns the smaller of the default display's width and height in pixels, so the tile size
	 * stays the same when the screen rotates.
	 */
	public int getGridItemSize(){
		return Math.min(((Activity)context).getWindowManager().getDefaultDisplay().getWidth(),((Activity)context).getWindowManager().getDefaultDisplay().getHeight());
	}
	
}
