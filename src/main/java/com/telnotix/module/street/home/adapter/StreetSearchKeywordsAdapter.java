/*
 * Backs a list of search-keyword suggestions, one text row per string. getView inflates
 * street_item_keywords_suggest or reuses a recycled row through the ViewHolder kept in its tag. It
 * then writes the keyword and attaches a click handler that reports the row position to the
 * registered OnKeywordClickListener.
 */
package com.telnotix.module.street.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.street.R;

import java.util.List;

public class StreetSearchKeywordsAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, not copied, so count and text always reflect its
     * current contents.
     */
    private List<String> keywords;
    private LayoutInflater inflater;
    private OnKeywordClickListener clickListener = null;

    public StreetSearchKeywordsAdapter(Context context, List<String> items) {
        this.keywords = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return keywords.size();
    }

    @Override
    public String getItem(int position) {
        return keywords.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when the list contents shift.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its holder is stored as the tag; recycled rows get their
        // holder back from that tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.street_item_keywords_suggest, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tv_keywords_suggest.setText(keywords.get(position));

        // A fresh listener is set on every call, so a recycled row reports its current position
        // rather than the one it was first created for.
        holder.tv_keywords_suggest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处监听实际上实现的就是响应listView item的点击事件
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_keywords_suggest)
        TextView tv_keywords_suggest;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnKeywordClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Until this is called, the listener is null and taps on a keyword do nothing.
     */
    public void setClickListener(OnKeywordClickListener listener) {
        this.clickListener = listener;
    }

}
