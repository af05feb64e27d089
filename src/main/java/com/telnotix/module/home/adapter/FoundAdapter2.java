/*
 * Feeds a three-column grid of FoundItem entries, each cell showing an icon and a name and opening
 * the activity its target names. getCount pads the count up to a multiple of three, and getItem
 * and getItemAt return null for the padding positions, which getView leaves blank. Each cell's
 * height is a third of the display width. Taps check login first for items that need it, then
 * build an intent with extras chosen by the target.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.model.FoundItem;
import com.telnotix.consts.ClassName;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;

import java.util.ArrayList;

public class FoundAdapter2 extends TypedListAdapter<FoundItem> {

	Activity activity;
	AbsListView.LayoutParams itemLayoutParams;
	/**
	 * Display width in pixels at construction; a third of it becomes the height of each cell.
	 */
	int itemWidth;
	
	/**
	 * Application instance read for the new-user sign-up reward URL.
	 */
	private TelnoTixApplication app;
	
	@Override
	public FoundItem getItem(int i) {
		
		// Delegates to getItemAt so positions past the data give null rather than throwing.
		return getItemAt(i);
	}
	
	public FoundAdapter2(Activity activity, ArrayList<FoundItem> items) {
		super(activity,items);
		this.activity = activity;
		itemWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
		itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
		// With a 1080-pixel-wide display each cell is 1080 / 3 = 360 pixels tall.
		itemLayoutParams.height = itemWidth / 3;
		
		this.app = (TelnoTixApplication) activity.getApplicationContext();
	}

	@Override
	protected TypedListAdapter<FoundItem>.ItemTag createHolder(View convertView) {
		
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
		
		// Rounds the count up to the next multiple of three so the last grid row is full; for 7
		// items that is (7 / 3 + 1) * 3 = 9, leaving positions 7 and 8 empty. An empty list and
		// exact multiples of three are returned unchanged.
		if (items.size() > 0 && items.size() % 3 != 0) {
			return (items.size() / 3 + 1) * 3;
		} else {
			return items.size();
		}
	}

	public FoundItem getItemAt(int position) {
		
		FoundItem item = null;
		if (position < items.size()) {
			item = items.get(position);
		}
		return item;
	}

	@Override
	public long getItemId(int i) {
		
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		
		FoundItemHolder holder = null;
		View view = convertView;
		// Item views are always inflated anew, never recycled
		if (true) {
			holder = new FoundItemHolder();
			view = LayoutInflater.from(activity).inflate(R.layout.layout_foundadapter_item, null);
			holder.container = view.findViewById(R.id.found_item);
			holder.imageView = (ImageView) view.findViewById(R.id.found_item_image);
			holder.nameView = (TextView) view.findViewById(R.id.found_item_name);
			holder.addView = (ImageView) view.findViewById(R.id.found_item_add);
			holder.rightLine = view.findViewById(R.id.found_item_rightline);
			// Every cell shares the one layout params object built in the constructor.
			view.setLayoutParams(itemLayoutParams);
			view.setTag(holder);
		} else {
			holder = (FoundItemHolder) view.getTag();
		}
		
		// Padding positions skip all binding, so they keep the inflated layout with no icon, name
		// or click handler.
		if (position < items.size()) {
			// 图片显示添加按钮,其他都隐藏
			if (position == items.size()) {
				holder.addView.setVisibility(View.VISIBLE);
				holder.nameView.setVisibility(View.GONE);
				holder.imageView.setVisibility(View.GONE);
			} else {
				holder.addView.setVisibility(View.GONE);
				holder.nameView.setVisibility(View.VISIBLE);
				holder.imageView.setVisibility(View.VISIBLE);
				
				holder.imageView.setImageResource(items.get(position).getIconResId());
				holder.nameView.setText(items.get(position).getName());
				
				holder.container.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {

						// Login counts as missing when there is no user info or its id is empty;
						// the user is sent to LoginActivity and the target is not opened.
						if (items.get(position).isNeedLogin()) {
							if (( (TelnoTixApplication) activity.getApplication()).getUserInfo() == null ||
								TextUtils.isEmpty(((TelnoTixApplication) activity.getApplication()).getUserInfo().getId())) {
								activity.startActivity(new Intent(activity,LoginActivity.class));
								activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
								
								return;
							}
						}
						
						try {
							Intent intent = new Intent();
							// The target's activity name is loaded by reflection; if no such class
							// exists, the ClassNotFoundException is printed and no screen opens.
							intent.setClass(activity, Class.forName(items.get(position).getTarget().getActivityName()));
							// Extras depend on the target: a start type for the QR share screen, a
							// type string for the promotional and new-goods screens, and the
							// sign-up reward URL for the new-user screen.
							if (items.get(position).getTarget().equals(ClassName.ActivityName.QRSHARE)) {
								intent.putExtra("startType", 1);
							}
							if (items.get(position).getTarget().equals(ClassName.ActivityName.PROMOTIONAL)) {
								intent.putExtra("type", "promotion");
							}
							if (items.get(position).getTarget().equals(ClassName.ActivityName.NEWGOODS)) {
								intent.putExtra("type", "new");
							}
							if (items.get(position).getTarget().equals(ClassName.ActivityName.NEWUSER)) {
								intent.putExtra("url", app.getUserInfo().getSignup_reward_url());
							}
							
							activity.startActivity(intent);
							activity.overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
						} catch (ClassNotFoundException e) {
							e.printStackTrace();
						}
					}
				});
				
				// The third column of each row hides its right divider; setting it only here is
				// enough because cells are never reused.
				if (position % 3 == 2) {
					holder.rightLine.setVisibility(View.GONE);
				}
			}
		}
		
		return view;
	}

	class FoundItemHolder {
		
		public View container;
		public ImageView imageView;
		public TextView nameView;
		public ImageView addView;
		public View rightLine;
	}
}
