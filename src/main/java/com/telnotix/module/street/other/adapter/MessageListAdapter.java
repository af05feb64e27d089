/*
 * Renders a list of StreetItemResult entries as message rows and reports taps back to the host.
 * getView either inflates a new row and caches its ButterKnife-bound ViewHolder in the view tag,
 * or reuses a recycled row and reads the holder back from the tag. It then fills the store name,
 * logo, keyword, unread badge, a relative time parsed from the cursor, and a divider style, and
 * sets a click handler. That handler forwards the row position to an optional
 * OnMessageClickListener. The public messages list is read live by getCount and getView, so any
 * change to it shows on the next adapter refresh.
 */
package com.telnotix.module.street.other.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.street.StreetItemResult;
import com.telnotix.street.R;
import com.telnotix.utils.CountdownUtil;
import com.telnotix.utils.ImageLoader2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MessageListAdapter extends BaseAdapter {
    /**
     * The cursor text must fit this pattern, for example "yyyy-MM-dd HH:mm" with a space before
     * the hour. Text that does not fit makes parse throw a ParseException in getView.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Shared with callers and read directly on every getCount and getView, so it must not be null
     * once the adapter is attached.
     */
    public ArrayList<StreetItemResult> messages;
    private Context context;
    /**
     * Read at click time, so a listener set after the rows are bound still receives clicks. While
     * it is null, taps do nothing.
     */
    private OnMessageClickListener listener = null;
    Resources resources;


    public MessageListAdapter(Context context, ArrayList<StreetItemResult> messages) {
        this.context = context;
        this.messages = messages;
        resources = context.getResources();
    }


    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the StreetItemResult. Callers that need
        // the item should read messages.get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag set here is what the else branch reads back when the framework hands in a
        // recycled row.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.street_layout_item_message_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StreetItemResult streetItemResult = messages.get(position);

        // Only the last row gets the long divider. For example, with 3 messages, position 2 shows
        // longLine and positions 0 and 1 show shortLine. Both visibilities are set in each branch
        // because a recycled row may still carry the other state.
        if (position == messages.size() - 1) {
            holder.longLine.setVisibility(View.VISIBLE);
            holder.shortLine.setVisibility(View.GONE);
        } else {
            holder.longLine.setVisibility(View.GONE);
            holder.shortLine.setVisibility(View.VISIBLE);
        }

        holder.shopName.setText(streetItemResult.getStreet().getStore_name());
        ImageLoader2.getInstance().displayImage(holder.ivApp, streetItemResult.getStreet().getStore_logo());
        // The else branch hides the view explicitly so a reused row does not keep a previous row's
        // keyword visible.
        if (!TextUtils.isEmpty(streetItemResult.getKeyword())) {
            holder.messageContent.setText(streetItemResult.getKeyword());
            holder.messageContent.setVisibility(View.VISIBLE);
        } else {
            holder.messageContent.setVisibility(View.GONE);
        }

        int unreadNum = streetItemResult.getTotal();
        // 未读消息数量
        if (unreadNum > 0) {
            holder.messageNum.setVisibility(View.VISIBLE);
            holder.messageNum.setText(String.valueOf(unreadNum));
        } else {
            holder.messageNum.setVisibility(View.GONE);
        }
        // A null or empty cursor clears the date text, so a recycled row does not show a stale
        // time.
        if (!TextUtils.isEmpty(streetItemResult.getCursor())) {
            Calendar calendar = Calendar.getInstance();
            try {
                // If parsing fails, the calendar keeps the current time from
                // Calendar.getInstance(), so formatTime receives "now".
                calendar.setTime(dateFormat.parse(streetItemResult.getCursor()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.messageDate.setText(CountdownUtil.formatTime(calendar, context));
        } else {
            holder.messageDate.setText("");
        }

        // A new listener is attached on each bind and captures the final position of this call, so
        // a reused row always reports its current index.
        holder.messageContentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMessageClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setOnMessageClickListener(OnMessageClickListener l) {
        listener = l;
    }

    public interface OnMessageClickListener {
        void onMessageClick(View v, int position);
    }

    /**
     * The constructor fills the fields through ButterKnife.bind. Every listed id must exist in the
     * row layout, or binding fails when the holder is created.
     */
    static class ViewHolder {
        @BindView(R.id.iv_app)
        ImageView ivApp;
        @BindView(R.id.message_num)
        TextView messageNum;
        @BindView(R.id.shop_name)
        TextView shopName;
        @BindView(R.id.message_date)
        TextView messageDate;
        @BindView(R.id.message_content)
        TextView messageContent;
        @BindView(R.id.message_content_layout)
        LinearLayout messageContentLayout;
        @BindView(R.id.short_line)
        View shortLine;
        @BindView(R.id.long_line)
        View longLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
