package com.telnotix.module.street.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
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

/**
 * Each row has a left content area that fills the row and a right action area, holding delete and
 * mark-read, that is itemWidth wide. The list is stored as passed, not copied.
 */
public class StreetMessageListAdapter extends BaseAdapter {
    private ArrayList<StreetItemResult> messages;
    private LayoutInflater inflater;
    private Context context;
    private int itemWidth = 0;
    private OnMessageClickListener clickListener = null;

    public StreetMessageListAdapter(Context context, ArrayList<StreetItemResult> messages, int itemWidth) {
        this.context = context;
        this.messages = messages;
        this.itemWidth = itemWidth;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public StreetItemResult getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // The item is read before the row is inflated or reused, so a position outside the list
        // throws before any view work.
        StreetItemResult item = messages.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.street_item_message_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Sizes are set again on every bind, so a reused row gets the same widths as a new one.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.itemLeft.setLayoutParams(itemParams);

        //初始化  删除按钮View的宽度
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.itemRight.setLayoutParams(deleteParams);

        holder.shopName.setText(item.getStreet().getStore_name());
        ImageLoader2.getInstance().displayImage(holder.ivApp, item.getStreet().getStore_logo());
        // An empty or null keyword uses INVISIBLE rather than GONE, so the content line keeps its
        // space and the row height does not change.
        if (!TextUtils.isEmpty(item.getKeyword())) {
            holder.messageContent.setText(item.getKeyword());
            holder.messageContent.setVisibility(View.VISIBLE);
        } else {
            holder.messageContent.setVisibility(View.INVISIBLE);
        }


        // A total of zero or less removes the badge entirely. Only positive counts are shown.
        int msgNum = item.getTotal();
        if (msgNum > 0) {
            holder.messageNum.setVisibility(View.VISIBLE);
            holder.messageNum.setText(String.valueOf(msgNum));
        } else {
            holder.messageNum.setVisibility(View.GONE);
        }

        // The cursor is parsed with the pattern "yyyy-MM-dd HH:mm". If parsing fails, the calendar
        // keeps the current time, and that time is still formatted and shown.
        if (!TextUtils.isEmpty(item.getCursor())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Calendar calendar = Calendar.getInstance();
            try {
                calendar.setTime(sdf.parse(item.getCursor()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.messageDate.setText(CountdownUtil.formatDate(calendar, context));
        } else {
            // The text is cleared rather than left as is, so a reused row does not show the
            // previous item's date.
            holder.messageDate.setText("");
        }


        // All three targets send the same callback with the row position. The receiver tells them
        // apart by the view passed in. The listeners are set again on every bind, so a reused row
        // reports its current position.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处监听实际上实现的就是响应listView item的点击事件
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
        holder.llMarkIsread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处监听实际上实现的就是响应listView item的点击事件
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
        holder.itemLeft.setOnClickListener(new View.OnClickListener() {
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

    /**
     * This is created once per inflated row and stored in the row's tag for reuse.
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
        @BindView(R.id.item_left)
        LinearLayout itemLeft;
        @BindView(R.id.ll_mark_isread)
        LinearLayout llMarkIsread;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.item_right)
        LinearLayout itemRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passing null turns clicks off. The field is read when a click happens, so setting it after
     * rows are bound still works.
     */
    public void setClickListener(OnMessageClickListener listener) {
        this.clickListener = listener;
    }

    //自定义一个接口，实现对每个item的单击
    public interface OnMessageClickListener {
        void onItemClick(View view, int position);
    }
}
