/*
 * Base for list adapters with a single view type. Subclasses supply createView to build a row,
 * createHolder to make its ItemTag and bindView to fill it. getView calls createView and
 * createHolder only for new rows and stores the tag on the view. It then refreshes the tag's
 * position on every call and delegates to bindView.
 */
package com.telnotix.module.home.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public abstract class TypedListAdapter<T> extends BaseAdapter {

    protected LayoutInflater inflater = null;
    protected Context context;
    public ArrayList<T> items = new ArrayList<T>();

    public TypedListAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions, negative or past the end, give null instead of throwing.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids do not tell rows apart.
        return 0;
    }

    public abstract View createView();

    @SuppressWarnings("rawtypes")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemTag tag = null;

        if (convertView == null) {
            convertView = createView();

            tag = createHolder(convertView);
            // A null holder is not stored, so a recycled row with no tag later reaches bindView
            // with a null tag.
            if (tag != null) {
                convertView.setTag(tag);
            }

        } else {
            tag = (ItemTag) convertView.getTag();
            if (tag == null) {
                Log.v("lottery", "error");
            }
        }

        if (tag != null) {
            // Recycled tags are updated here, so code holding a tag sees the row's current
            // position.
            tag.position = position;
        }
        // the view returned by bindView is not used; the recycled or created view is returned
        bindView(position, convertView, parent, tag);

        return convertView;
    }

    public class ItemTag {
        public int position;
    }

    protected abstract TypedListAdapter<T>.ItemTag createHolder(
            View convertView);

    protected abstract View bindView(int position, View convertView,
                                     ViewGroup parent, ItemTag tag);

}
