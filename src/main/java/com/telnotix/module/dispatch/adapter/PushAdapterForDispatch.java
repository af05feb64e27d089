/*
 * Binds the courier's notifications to rows of the dispatch_push_item layout, each row showing a
 * title built from the notification's content code plus the delivery id. getView reuses recycled
 * rows through a ViewHolder kept as the row's tag. Each bind installs a click listener that passes
 * the row's four notification fields to the context, cast to OnItemSelectedListener. The adapter
 * keeps a reference to the caller's list, not a copy, so the caller edits that list and then
 * notifies the adapter.
 */
package com.telnotix.module.dispatch.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnotix.module.dispatch.model.NotificationMessage;
import com.telnotix.street.R;

import java.util.ArrayList;

/**
 * The courier's notifications, one row each saying what happened (assigned, grabbed, picked up or
 * finished) to which delivery. Tapping a row hands the notification to the context, which must
 * implement OnItemSelectedListener.
 */
public class PushAdapterForDispatch extends BaseAdapter {
    /**
     * Also acts as the tap listener: onClick casts it to OnItemSelectedListener, so a context that
     * does not implement it throws ClassCastException on the first tap, not at construction.
     */
    private Context context;
    private ArrayList<NotificationMessage> notifications;

    public interface OnItemSelectedListener {
        /**
         * notice_id is the notification's own id and express_id the delivery's id, both as the
         * notification carries them.
         */
        void onPushReceived(String content, int express_from, String notice_id, String express_id);
    }

    public PushAdapterForDispatch(Context context, ArrayList<NotificationMessage> notifications) {
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so layout parameters on the root of dispatch_push_item
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.dispatch_push_item, null);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_push_title);
            holder.expressId = (TextView) convertView.findViewById(R.id.tv_push_express_id);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its ViewHolder, so its views are not looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the anonymous click listener below can capture it.
        final NotificationMessage message = notifications.get(position);
        holder.title.setText(titleOf(message.getContent()));
        holder.expressId.setText(message.getExpressId());
        // Set on every bind, replacing the listener for the row's previous notification; otherwise
        // a recycled row would report the old notification.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((OnItemSelectedListener) context).onPushReceived(message.getContent(),
                        message.getExpressFrom(), message.getId(), message.getExpressId());
            }
        });
        return convertView;
    }

    /**
     * The text for a content code; an unknown code is shown as it is.
     */
    private String titleOf(String content) {
        // The literal is compared first, so a null content falls through and is returned as null,
        // which the TextView shows as empty text.
        if ("express_assign".equals(content)) {
            return context.getString(R.string.dispatch_push_assign);
        } else if ("express_grab".equals(content)) {
            return context.getString(R.string.dispatch_push_grab);
        } else if ("express_pickup".equals(content)) {
            return context.getString(R.string.dispatch_push_pickup);
        } else if ("express_finished".equals(content)) {
            return context.getString(R.string.dispatch_push_finished);
        }
        return content;
    }

    static class ViewHolder {
        TextView title, expressId;
    }
}
