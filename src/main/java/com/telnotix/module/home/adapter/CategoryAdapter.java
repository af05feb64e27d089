/*
 * Lists top-level CATEGORY entries, each row showing the category name above an embedded grid of
 * its children, which a CategoryGridAdapter fills. Tapping the name area opens ShopsListActivity
 * for that category with a slide-in transition. Rows are recycled through a CategoryItemHolder
 * stored in the view's tag.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnotix.base.model.CATEGORY;
import com.telnotix.expand.common.MyGridView;
import com.telnotix.module.shops.ShopsListActivity;
import com.telnotix.street.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	public ArrayList<CATEGORY> categories;

	private Context context;

	public CategoryAdapter(Context context, ArrayList<CATEGORY> categories) {
		this.context = context;
		this.categories = categories;
	}

	@Override
	public int getCount() {
		// There is no null check here, so the list must be set before the adapter is attached.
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

	private class CategoryItemHolder {
		private TextView nameView;
		private MyGridView gridView;
		private RelativeLayout chooseLayout;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final CATEGORY category = categories.get(position);
		
		CategoryItemHolder holder = null;
		View view = convertView;
		
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.search_new_item, null);
			holder = new CategoryItemHolder();
			
			holder.nameView = (TextView) view.findViewById(R.id.tv_choose);
			holder.gridView = (MyGridView) view.findViewById(R.id.gv);
			holder.chooseLayout = (RelativeLayout) view.findViewById(R.id.rl_choose);

			view.setTag(holder);
		} else {
			holder = (CategoryItemHolder) view.getTag();
		}
		
		holder.nameView.setText(category.getName());
		
		holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// The id is sent as a string extra by joining it to an empty string; the cast to
				// Activity below needs the context to be an Activity.
				Intent intent = new Intent(context, ShopsListActivity.class);
				intent.putExtra("category_id", "" + category.getId());
				context.startActivity(intent);
				((Activity) context).overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
			}
		});
		
		// The grid is filled only when the inflated row contains one.
		if (holder.gridView != null) {
			
			ArrayList<CATEGORY> children = categories.get(position).getChildren();
			// A category with no children is added to its own children list, so the grid shows one
			// tile that opens the same category. This changes the model's list, so on later binds
			// its size is one and nothing more is added.
			if (children.size() == 0) {
				children.add(category);
			}
			
			// A new grid adapter is built on every bind because the row may have been recycled
			// from another category.
			CategoryGridAdapter gridAdapter = new CategoryGridAdapter(context, children);
			holder.gridView.setAdapter(gridAdapter);
		}

		return view;
	}

}
