/*
 * Renders a list of ADSENSE_GROUP entries for a ListView, each as an optional title bar over up to
 * four ad images that open their links when tapped. getView inflates or reuses an event_item row,
 * keeping its holder in the view tag, and sizes the two image strips from the display's shorter
 * side. bindItem then picks a layout from the group's ad count. A count of 1 or 4 gets one large
 * image from entry 0. Counts from 2 up get a strip of smaller images: entries 1 to 3 when there
 * are more than three ads, otherwise the first two or three.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.ADSENSE_GROUP;
import com.telnotix.base.model.Adsense;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.link.LinkOpener;

import java.util.ArrayList;

public class EventAdapter extends BaseAdapter {
	private   Context                context;
	/**
	 * The empty default is replaced by the constructor argument, so a null argument leaves groups
	 * null.
	 */
	private   ArrayList<ADSENSE_GROUP>      groups   = new ArrayList<>();
	/**
	 * Scratch holders for the ads being bound; each bindItem call overwrites them, so they only
	 * reflect the most recent row.
	 */
	private Adsense firstAdsense;
	private Adsense secondAdsense;
	private Adsense thirdAdsense;
	private Adsense fourthAdsense;


	public EventAdapter(Context context, ArrayList<ADSENSE_GROUP> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row already carries its holder in the tag, so the view lookups run only once
		// per inflated row.
		if (convertView ==null){
			convertView = LayoutInflater.from(context).inflate(R.layout.event_item,null);
			holder=new ViewHolder(convertView);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Sizing runs on every call, reused rows included. Example: a shorter side of 1080 px and
		// dipToPx(context,20) returning 60 give a height of (1080 - 60) / 4 = 255.
		ViewGroup.LayoutParams layoutParams= holder.itemImage.getLayoutParams();
		layoutParams.width=getScreenWidth();
		layoutParams.height= (int) ((layoutParams.width - DensityUtil.dipToPx(context,20)) * (1.0/4.0));
		holder.itemImage.setLayoutParams(layoutParams);

		ViewGroup.LayoutParams layoutParams2= holder.itemImage2.getLayoutParams();
		layoutParams2.width=getScreenWidth();
		// Same scheme divided by three: 1080 px and dipToPx(context,14) returning 42 give (1080 -
		// 42) / 3 = 346.
		layoutParams2.height= (int) ((layoutParams2.width - DensityUtil.dipToPx(context,14)) * 1.0 / 3.0);
		holder.itemImage2.setLayoutParams(layoutParams2);


		bindItem(holder,position);
		return convertView;
	}

	private void bindItem(ViewHolder holder, final int position)
	{
		// An empty or null title hides the title bar and firstItem. When ads are present, the
		// ad-count branch below sets firstItem again, so its setting wins.
		if (TextUtils.isEmpty(groups.get(position).getTitle())){
			holder.eventTitleItem.setVisibility(View.GONE);
			holder.firstItem.setVisibility(View.GONE);
		}else{
			holder.eventTitleItem.setVisibility(View.VISIBLE);
			holder.firstItem.setVisibility(View.VISIBLE);
			holder.eventAllTitle.setText(groups.get(position).getTitle());
		}

		// Every index read below is chosen from this count, so the list must not change between
		// this read and the gets.
		int adsenseSize=groups.get(position).getAdsense().size();
		if (adsenseSize>0){
			holder.itemImageAll.setVisibility(View.VISIBLE);
			// Counts 1 and 4 show the large image from entry 0. For 2, 3 or 5 and up, the large
			// block and firstItem are hidden even when a title is set.
			if (adsenseSize==4 || adsenseSize==1){
				holder.itemImage.setVisibility(View.VISIBLE);
				holder.firstItem.setVisibility(View.VISIBLE);
				firstAdsense = groups.get(position).getAdsense().get(0);
				ImageLoader2.getInstance().displayImage(holder.ivEvent,firstAdsense.getImageUrl(),9001);
				final String firstLink = firstAdsense.getLink();
				holder.ivEvent.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LinkOpener.getInstance();
						LinkOpener.open(context, firstLink);
					}
				});

			}else{
				holder.itemImage.setVisibility(View.GONE);
				holder.firstItem.setVisibility(View.GONE);
			}
			// Two or more ads show the strip. With more than three, entries 1 to 3 fill it, which
			// skips the large image's entry when the count is 4. With exactly 2 or 3, the strip
			// starts at entry 0.
			if (adsenseSize>1){
				holder.itemImage2.setVisibility(View.VISIBLE);
				if (adsenseSize>3){
					secondAdsense = groups.get(position).getAdsense().get(1);
					final String second = secondAdsense.getLink();
					ImageLoader2.getInstance().displayImage(holder.ivEvent2,secondAdsense.getImageUrl());
					holder.ivEvent2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LinkOpener.getInstance();
							LinkOpener.open(context,second);

						}
					});
					thirdAdsense = groups.get(position).getAdsense().get(2);
					final String third = thirdAdsense.getLink();
					//third
					ImageLoader2.getInstance().displayImage(holder.ivEvent3,thirdAdsense.getImageUrl());
					holder.ivEvent3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LinkOpener.getInstance();
							LinkOpener.open(context,third);
						}
					});

					// Set visible explicitly because a recycled row may have hidden this slot when
					// it last showed two ads.
					holder.llEvent4.setVisibility(View.VISIBLE);
					fourthAdsense = groups.get(position).getAdsense().get(3);
					final String fouth = fourthAdsense.getLink();
					//fouth
					ImageLoader2.getInstance().displayImage(holder.ivEvent4,fourthAdsense.getImageUrl());
					holder.ivEvent4.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LinkOpener.getInstance();
							LinkOpener.open(context,fouth);
						}
					});
				}else{
					secondAdsense = groups.get(position).getAdsense().get(0);
					final String second = secondAdsense.getLink();
					ImageLoader2.getInstance().displayImage(holder.ivEvent2,secondAdsense.getImageUrl());
					holder.ivEvent2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LinkOpener.getInstance();
							LinkOpener.open(context,second);
						}
					});
					thirdAdsense = groups.get(position).getAdsense().get(1);
					final String third = thirdAdsense.getLink();
					//third
					ImageLoader2.getInstance().displayImage(holder.ivEvent3,thirdAdsense.getImageUrl());
					holder.ivEvent3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							LinkOpener.getInstance();
							LinkOpener.open(context,third);
						}
					});
					if (adsenseSize==3){
						holder.llEvent4.setVisibility(View.VISIBLE);
						fourthAdsense = groups.get(position).getAdsense().get(2);
						final String fouth = fourthAdsense.getLink();
						//fouth
						ImageLoader2.getInstance().displayImage(holder.ivEvent4,fourthAdsense.getImageUrl());
						holder.ivEvent4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								LinkOpener.getInstance();
								LinkOpener.open(context,fouth);
							}
						});
					}else{
						// With exactly two ads the fourth slot is made INVISIBLE rather than GONE,
						// so it keeps its space in the strip.
						holder.llEvent4.setVisibility(View.INVISIBLE);
					}
				}

			}else{
				// A single ad leaves only the large image; the strip is removed from layout.
				holder.itemImage2.setVisibility(View.GONE);
			}

		}else{
			// With no ads the whole image area is hidden, and the nested visibilities are left as
			// an earlier binding set them.
			holder.itemImageAll.setVisibility(View.GONE);
		}



	}

	/**
	 * Returns the shorter side of the default display.
	 */
	public int getScreenWidth() {
		// Requires the context to be an Activity. Taking the smaller side sizes the rows in
		// landscape as they would be in portrait.
		return Math.min(((Activity) context).getWindowManager().getDefaultDisplay()
						.getWidth(),
				((Activity) context).getWindowManager().getDefaultDisplay()
						.getHeight());
	}

	/**
	 * Holds the views ButterKnife finds in one event_item row; getView stores it in the row's tag
	 * for reuse.
	 */
	static
	class ViewHolder {
		@BindView(R.id.ll_event2)
		LinearLayout llEvent2;
		@BindView(R.id.ll_event3)
		LinearLayout llEvent3;
		@BindView(R.id.ll_event4)
		LinearLayout llEvent4;
		@BindView(R.id.first_item)
		View                             firstItem;
		@BindView(R.id.iv_event)
		SelectableRoundedImageView       ivEvent;
		@BindView(R.id.iv_event2)
		SelectableRoundedImageView       ivEvent2;
		@BindView(R.id.iv_event3)
		SelectableRoundedImageView       ivEvent3;
		@BindView(R.id.iv_event4)
		SelectableRoundedImageView       ivEvent4;
		@BindView(R.id.event_title)
		View                             eventTitle;
		@BindView(R.id.event_all_title)
		TextView                         eventAllTitle;
		@BindView(R.id.event_title_item)
		RelativeLayout                   eventTitleItem;
		@BindView(R.id.item_image)
		LinearLayout                     itemImage;
		@BindView(R.id.item_image2)
		LinearLayout                     itemImage2;
		@BindView(R.id.item_image_all)
		LinearLayout                     itemImageAll;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
