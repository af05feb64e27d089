package com.telnotix.module.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.ArticleItem;
import com.telnotix.street.R;

import java.util.List;

public class HelpAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	private List<ArticleItem> items;
	
	public HelpAdapter(Context context,List<ArticleItem> items){
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.help_item, null);
			viewHolder.title = (TextView) convertView.findViewById(R.id.help_item_title);
			viewHolder.firstLine = convertView.findViewById(R.id.help_first_line);
			viewHolder.endLine = convertView.findViewById(R.id.help_end_line);
			viewHolder.middleLineTop = convertView.findViewById(R.id.help_middle_line_top);
			viewHolder.middleLineBottom = convertView.findViewById(R.id.help_middle_line_buttom);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.firstLine.setVisibility(View.GONE);
		viewHolder.endLine.setVisibility(View.GONE);
		viewHolder.middleLineTop.setVisibility(View.GONE);
			// Separator lines are reset and chosen on every call, including for recycled rows,
			// from the position and list size. With one item, both the first and end lines
			// show. Otherwise the first row shows the first line, the last row shows the end and
			// middle-top lines, and other rows show middle-top. An empty list sets none.
			if (items.size() == 0) {
				
			} else if(items.size() == 1){
				viewHolder.firstLine.setVisibility(View.VISIBLE);
				viewHolder.endLine.setVisibility(View.VISIBLE);
			}else {
				if (position == 0) {
						viewHolder.firstLine.setVisibility(View.VISIBLE);					
				}else if (position == items.size() - 1) {
					viewHolder.endLine.setVisibility(View.VISIBLE);
					viewHolder.middleLineTop.setVisibility(View.VISIBLE);
				} else {
					viewHolder.middleLineTop.setVisibility(View.VISIBLE);
				}
			}
		// The title is rebound on every call, including for recycled rows.
		viewHolder.title.setText(items.get(position).getTitle());
		return convertView;
	}
	
	class ViewHolder{
        View firstLine;
        View endLine;
        View middleLineTop;
        View middleLineBottom;
		private TextView title;
	}

}
