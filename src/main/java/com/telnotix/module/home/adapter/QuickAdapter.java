/*
 * Shows AppLinkItem entries as grid tiles of text and image, with the image loaded through
 * ImageLoader2. A tap hands the item's URL, extended with the item's text as a category_name
 * parameter, to LinkOpener and logs the URL. Rows are recycled through a QuickItemHolder stored in
 * the view's tag.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.AppLinkItem;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.link.LinkOpener;

import java.util.ArrayList;

public class QuickAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<AppLinkItem> quickItems;
	
	public QuickAdapter(Context context,ArrayList<AppLinkItem> quickItems) {
		
		this.context = context;
		this.quickItems =  quickItems;
	}
	
	@Override
	public int getCount() {
		
		// The list must be non-null; there is no null check.
		return quickItems.size();
	}

	@Override
	public Object getItem(int arg0) {
	
		return quickItems.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final AppLinkItem item = quickItems.get(position);
		
		QuickItemHolder holder = null;
		
		View view = convertView;
		
		if(view == null){
			
			view = LayoutInflater.from(context).inflate(R.layout.quick_gridview_item, null);
			holder = new QuickItemHolder();
			
			holder.nameView = (TextView) view.findViewById(R.id.new_quick_text);//名称
			holder.imageView = (ImageView) view.findViewById(R.id.new_quick_img);//图片
			holder.itemLayout = (LinearLayout) view.findViewById(R.id.quick_item);//布局
			
			view.setTag(holder);
		}else{
			holder = (QuickItemHolder) view.getTag();
		}
		
		holder.nameView.setText(item.getText());
		ImageLoader2.getInstance(context).displayImage(holder.imageView, item.getImage());
		
		holder.itemLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) { 
				
				// The parameter is joined with an ampersand, so the stored URL needs to already
				// carry a query. String.valueOf turns a null text into the word null, and
				// Uri.encode percent-encodes it, so a text of A B is sent as A%20B.
				LinkOpener.getInstance().open(context, quickItems.get(position).getUrl() + "&category_name=" + Uri.encode(String.valueOf(item.getText())));
				// The logged form uses the raw text, not the encoded one.
				Logger.debug("===startAction=="  + quickItems.get(position).getUrl() + "&category_name=" + item.getText());
			}
		});
		
		return view;
	}
	
	private class QuickItemHolder{
	
		private ImageView imageView;
		private TextView nameView;
		private LinearLayout itemLayout;
	}
	
}
