/*
 * Shows an adapter's item views in one horizontal LinearLayout, which is the scroll view's only
 * child. setAdapter and the data-set observer both run fillRow. fillRow throws away the whole row
 * and asks the adapter for a fresh view per position, attaching a click handler that forwards to
 * the current OnItemClickListener.
 */
package com.telnotix.expand.common;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * A row of adapter views that scrolls sideways, such as the category chips above a shop list.
 * Every item is built when the adapter is set and again on each notifyDataSetChanged. A tap on
 * an item reaches the OnItemClickListener with a null parent.
 */
public class TelnoTixHorizontalListView extends HorizontalScrollView {

    private final LinearLayout row;
    private ListAdapter adapter;
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Only onChanged is handled; an invalidation leaves the current row in place.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillRow();
        }
    };

    public TelnoTixHorizontalListView(Context context) {
        this(context, null);
    }

    public TelnoTixHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // HorizontalScrollView takes a single direct child, so every item goes into row, which
        // wraps its width to the items and fills the height.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Detaching the old adapter stops its later changes from rebuilding this row.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fillRow();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void fillRow() {
        row.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // convertView is always null, so nothing is recycled: a list of 20 items creates 20
            // new views on each fill.
            final View item = adapter.getView(i, null, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener is read at click time, so one set after the row was built
                        // still gets the tap.
                        onItemClickListener.onItemClick(null, item, position, adapter.getItemId(position));
                    }
                }
            });
            row.addView(item);
        }
    }
}
