/*
 * Feeds a list or grid with link items. Each row shows an image loaded from the item's image URL
 * and the item's text, and a tap on the row opens the item's URL through LinkOpener. The
 * constructor builds one layout-params object whose height is a quarter of the display width.
 * getView inflates a fresh row on every call, fills a FoundViewHolder, applies those shared params
 * and wires the click. The items list is public and read on every call, so changes to it show
 * after the next notifyDataSetChanged.
 */
package com.telnotix.module.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnotix.base.model.AppLinkItem;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.link.LinkOpener;

import java.util.ArrayList;

public class FoundAdapter extends BaseAdapter {

    private Context context;
    public ArrayList<AppLinkItem> items;

    private int displayWidth = 0;
    private AbsListView.LayoutParams itemLayoutParams;

    public FoundAdapter(Context context, ArrayList<AppLinkItem> items) {

        this.context = context;
        // The context is cast to Activity to read the window's display, so passing any other
        // Context throws ClassCastException here.
        displayWidth = ((Activity) this.context).getWindowManager().getDefaultDisplay().getWidth();
        itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        // Row height is a quarter of the display width: a 1080 px wide display gives 270 px rows.
        // This one params object is set on every row view.
        itemLayoutParams.height = displayWidth / 4;
        this.items = items;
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        FoundViewHolder holder;
        View view = convertView;
        // a fresh item view is always inflated; convert views are not reused
        if (0 == 0) {
            holder = new FoundViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.layout_foundadapter_item, null);
            holder.container = view.findViewById(R.id.found_item);
            holder.image = (ImageView) view.findViewById(R.id.found_item_image);
            holder.nameText = (TextView) view.findViewById(R.id.found_item_name);
            holder.addButton = (ImageView) view.findViewById(R.id.found_item_add);
            holder.rightLine = view.findViewById(R.id.found_item_rightline);
            // Every inflated row gets the shared params, so all rows share the height computed in
            // the constructor.
            view.setLayoutParams(itemLayoutParams);
            view.setTag(holder);
        } else {
            holder = (FoundViewHolder) view.getTag();
        }

        if (position != items.size()) {
            holder.addButton.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.image.setVisibility(View.VISIBLE);
            ImageLoader2.getInstance(context).displayImage(holder.image, items.get(position).getImage());
            holder.nameText.setText(items.get(position).getText());
            // The listener reads items when tapped, not when bound, so it opens whatever URL sits
            // at this position at tap time.
            holder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    LinkOpener.getInstance();
                    LinkOpener.open(context, items.get(position).getUrl());
                }
            });

            // Positions 2, 5, 8 and so on hide their right divider. Each row is freshly inflated,
            // so other positions keep the layout's default visibility.
            if (position % 3 == 2) {
                holder.rightLine.setVisibility(View.GONE);
            }
        } else {
            holder.addButton.setVisibility(View.VISIBLE);
            holder.nameText.setVisibility(View.GONE);
            holder.image.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the row's child views so getView looks them up once per inflation.
     */
    class FoundViewHolder {
        public View container;
        public ImageView image;
        public TextView nameText;
        public ImageView addButton;
        public View rightLine;
    }
}
