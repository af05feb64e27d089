/*
 * Shows a consultation chat as a list in which the newest stored message comes first: each
 * position p reads messages[size-1-p], so with three messages position 0 shows the third and
 * position 2 the first. A message whose type parses to 1 is drawn in the custom half of the shared
 * row layout with the user's avatar, and any other type is drawn in the business half.
 * getItemViewType and getView both parse the type string, so a non-numeric type makes
 * Integer.valueOf throw.
 */
package com.telnotix.module.other.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.ConsultMessage;
import com.telnotix.street.TelnoTixApplication;
import com.telnotix.street.R;

import java.util.ArrayList;

public class ConsultAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private TelnoTixApplication app;
	private ArrayList<ConsultMessage> messages;
	/**
	 * Public so the caller can replace it; setHeadImage shows it only when the logged-in user also
	 * has an avatar image set.
	 */
	public Bitmap userAvatar;
	
	public ConsultAdapter(Context context, ArrayList<ConsultMessage> messages,Bitmap userAvatar) {
		this.context = context;
		this.userAvatar = userAvatar;
		this.messages = messages;
		inflater = LayoutInflater.from(context);
		app = (TelnoTixApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		// Mirrors the reversed indexing of getView, so an item and its row always refer to the
		// same message.
		return messages.get(messages.size() - 1 - position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Returns only 0 or 1, which stays within the two types declared by getViewTypeCount, even
		// though both types inflate the same layout.
		if (1 == Integer.valueOf(messages.get(messages.size() - 1 - position).getType())) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (messages.size() == 0){
			return null;
		}
		ConsultMessage consultMessage = messages.get(messages.size() - 1 - position);
		ViewHolder viewHolder = null;
		int type = Integer.valueOf(consultMessage.getType());
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.consult_item, null);
			viewHolder.businessLayout = (LinearLayout) convertView.findViewById(R.id.consult_item_business);
			viewHolder.customLayout = (LinearLayout) convertView.findViewById(R.id.consult_item_custom);
			viewHolder.customContent = (TextView) convertView.findViewById(R.id.tv_chatcontent_custom);
			viewHolder.customHead = (ImageView) convertView.findViewById(R.id.iv_userhead_custom);
			viewHolder.businessContent = (TextView) convertView.findViewById(R.id.tv_chatcontent_business);
			viewHolder.businessHead = (ImageView) convertView.findViewById(R.id.iv_userhead_business);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each bind sets the visibility of both halves, because a recycled row may last have shown
		// the other kind of message.
		if (type == 1) {
			viewHolder.customLayout.setVisibility(View.VISIBLE);
			viewHolder.businessLayout.setVisibility(View.GONE);
			viewHolder.customContent.setText(consultMessage.getContent());
			setHeadImage(viewHolder.customHead, type);
		} else {
			viewHolder.customLayout.setVisibility(View.GONE);
			viewHolder.businessLayout.setVisibility(View.VISIBLE);
			viewHolder.businessContent.setText(consultMessage.getContent());
			setHeadImage(viewHolder.businessHead, type);
		}
		return convertView;
	}

	/**
	 * For type 1 it falls back to a plain placeholder when no user is logged in (no info or an
	 * empty id). It uses a light placeholder when the user has no avatar image or no bitmap was
	 * supplied. Only types 0 and 1 set an image.
	 */
	public void setHeadImage(ImageView avatarImageView, int type) {
		if (type == 1) {
			if (app.getUserInfo() == null || TextUtils.isEmpty(app.getUserInfo().getId())) {
				avatarImageView.setImageResource(R.drawable.profile_no_avarta_icon);
			} else {
				if (app.getUserInfo().getAvatar_img() != null && userAvatar != null) {
					avatarImageView.setImageBitmap(userAvatar);
				} else {
					avatarImageView.setImageResource(R.drawable.profile_no_avarta_icon_light);
				}
			}

		}
		if (type == 0) {
			avatarImageView.setImageResource(R.mipmap.ic_launcher);
		}
	}

	static class ViewHolder {
		public LinearLayout businessLayout;
		public LinearLayout customLayout;
		public ImageView customHead;
		public ImageView businessHead;
		public TextView customContent;
		public TextView businessContent;
	}
}
