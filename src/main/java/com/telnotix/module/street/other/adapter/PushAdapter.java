/*
 * List adapter for push messages. getView inflates a row, or reuses one, and fills its title and
 * content from the StreetDetail at that position. It then attaches a new click listener bound to
 * that message. Both listeners are optional and are called in a fixed order.
 */
package com.telnotix.module.street.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.base.model.street.StreetDetail;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The push messages of one street: each row shows the message's title and text. A tap tells the
 * push-selected listener the message id and hands the message to the item listener, which opens
 * what it points at. The list is held by reference.
 */
public class PushAdapter extends BaseAdapter {

    private Context context;
    /**
     * After the caller changes this list, it must call notifyDataSetChanged so the list view
     * rereads getCount and the rows.
     */
    private ArrayList<StreetDetail> messages;
    private OnPushSelectedListener pushSelectedListener;
    private OnItemClickListener itemClickListener;

    public PushAdapter(Context context, ArrayList<StreetDetail> messages) {
        this.context = context;
        this.messages = messages;
    }

    public void setOnPushSelectedListener(OnPushSelectedListener listener) {
        this.pushSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the position, not the message id; onPushSelected is the place that sees
        // getMsgId.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated only when there is none to reuse; recycled rows are filled again
        // below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_push_message, parent, false);
        }
        // Final so the click listener keeps this row's message.
        final StreetDetail message = messages.get(position);
        ((TextView) convertView.findViewById(R.id.tv_push_title)).setText(message.getTitle());
        ((TextView) convertView.findViewById(R.id.tv_push_content)).setText(message.getContent());
        // The listener is replaced on each bind, so a recycled row reports the message it now
        // shows, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The push-selected listener runs before the item listener; either may be unset
                // and is then skipped.
                if (pushSelectedListener != null) {
                    pushSelectedListener.onPushSelected(message.getMsgId());
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, message);
                }
            }
        });
        return convertView;
    }

    public interface OnPushSelectedListener {
        void onPushSelected(String pushId);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, StreetDetail streetDetail);
    }
}
