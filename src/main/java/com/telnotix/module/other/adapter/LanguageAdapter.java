/*
 * Lists language codes with a localized label, a check mark on the selected code and a top line on
 * the first row. The caller must assign selected, with one entry per code, and handler before the
 * list is drawn or tapped. Tapping an unselected row makes it the only selected entry and sends an
 * empty message to the handler. Tapping the selected row shows a centered toast instead.
 */
package com.telnotix.module.other.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.expand.common.MessageToast;
import com.telnotix.street.R;

public class LanguageAdapter extends BaseAdapter {
	
	public Handler handler;
	private Context context;
	private String[] languages;
	/**
	 * Parallel to languages; after any tap on an unselected row, exactly one entry is true.
	 */
	public Boolean[] selected;
	Resources resources;
	public LanguageAdapter(Context context, String[] languages) {
		this.context = context;
		this.languages = languages;
		resources = context.getResources();
	}

	@Override
	public int getCount() {
		return languages.length;
	}

	@Override
	public Object getItem(int position) {
		return languages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(context, R.layout.language_item, null);
			viewHolder.label = (TextView) convertView.findViewById(R.id.lanitem_text);
			viewHolder.checkedIcon = (ImageView) convertView.findViewById(R.id.lanitem_selected);
			viewHolder.topLine = convertView.findViewById(R.id.topline);
			viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.lan_item);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.label.setText(languages[position]);
		if (selected[position]) {
			viewHolder.checkedIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkedIcon.setVisibility(View.GONE);
		}
		// The label is chosen from the code case-insensitively: zh and en get their own strings,
		// and any other code shows the generic local-language string.
		if("zh".equalsIgnoreCase(languages[position])){
			viewHolder.label.setText(resources.getString(R.string.chinese));
		}else if("en".equalsIgnoreCase(languages[position])){
			viewHolder.label.setText(resources.getString(R.string.english));
		}else{
			viewHolder.label.setText(resources.getString(R.string.local));
		}
		// Reset on every bind so that only position 0 keeps its top line when rows are recycled.
		if(position == 0){
			viewHolder.topLine.setVisibility(View.VISIBLE);
		}else{
			viewHolder.topLine.setVisibility(View.GONE);
		}
		viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (selected[position]) {
	                MessageToast messageToast = new MessageToast(context, context.getResources().getString(R.string.already_language));
	                messageToast.setGravity(Gravity.CENTER,0,0);
	                messageToast.show();
				}else{
					for (int i = 0; i < selected.length; i++) {
						if (i == position) {
							selected[i] = true;
						} else {
							selected[i] = false;
						}
					}
					// No row is redrawn here; the empty message is the only signal to the caller
					// that the selection changed.
					Message message=new Message();
					handler.sendMessage(message);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView label;
		ImageView checkedIcon;
		View topLine;
		LinearLayout itemLayout;
	}

}
