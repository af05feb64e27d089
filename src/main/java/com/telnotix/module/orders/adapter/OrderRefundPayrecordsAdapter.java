/*
 * Feeds a list view with one row per ActionLog, showing the progress records of a refund. getView
 * inflates act_order_refund_payrecord_list when no recycled row is offered and keeps a ViewHolder
 * in the row's tag. On reuse it reads that holder back instead of finding the views again. The
 * type string given to the constructor picks which ActionLog text goes into which TextView and
 * whether the order_refund_line block shows. The last row gets a different bottom-line background,
 * and clicks on the courier icon go to a ContactCourierListener with the row's position when the
 * listener field is non-null.
 */
package com.telnotix.module.orders.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.ActionLog;
import com.telnotix.street.R;

import java.util.List;

public class OrderRefundPayrecordsAdapter extends BaseAdapter {
    private ContactCourierListener listener = null;
    /**
     * The constructor keeps the caller's list reference and getCount and getView read it on each
     * call, so changes show only after the list view refreshes; a null list makes getCount throw.
     */
    public List<ActionLog> logs;
    private Context context;
    private LayoutInflater inflater;
    private Resources resources;
    /**
     * Compared with "customer" in getView. Any other value takes the second layout branch, and
     * null makes that comparison throw a NullPointerException.
     */
    private String type;

    public OrderRefundPayrecordsAdapter(Context context, List<ActionLog> logs, String type) {
        this.context = context;
        this.logs = logs;
        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.type = type;
    }

    /**
     * 获取条目数
     */
    @Override
    public int getCount() {
        return logs.size();
    }

    /**
     * 获取条目
     */
    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public ActionLog getRecord(int position) {
        return logs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids shift when logs are inserted or removed.
        return position;
    }

    /**
     * 获取每一个条目布局
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // 获取当前条目数据
        ActionLog data = logs.get(position);
        // 判断view是否为空
        if (convertView == null) {
            // 获取一个布局
            convertView = inflater.inflate(R.layout.act_order_refund_payrecord_list, null);
            // 创建ViewHolder用于保存
            holder = new ViewHolder(convertView);
            // 设置tag
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder stored in its tag when it was first
            // inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set the status text, the two text fields, the line's visibility and
        // tvLogText's color, so a recycled row never keeps values from the other mode. In
        // "customer" mode tvLogText shows the action time and tv_log_description the description;
        // otherwise the two are swapped.
        if(type.equals("customer")){
            holder.tvLogStatus.setText(data.getLabelStatus());
            holder.tvLogText.setText(data.getFormattedActionTime());
            holder.tv_log_description.setText(data.getLogDescription());
            holder.order_refund_line.setVisibility(View.VISIBLE);
            holder.tvLogText.setTextColor(context.getResources().getColor(R.color.filter_text_color));
        }else {
            holder.order_refund_line.setVisibility(View.GONE);
            holder.tvLogStatus.setText(data.getLabelStatus());
            holder.tvLogText.setText(data.getLogDescription());
            holder.tvLogText.setTextColor(context.getResources().getColor(R.color.public_theme_color_press));
            holder.tv_log_description.setText(data.getFormattedActionTime());
        }
        // Only the final row gets the white bottom line. With 3 logs, position 2 is white and
        // positions 0 and 1 use line_long_dark.
        if (position == logs.size() - 1) {
            holder.lineBottom.setBackground(context.getResources().getDrawable(R.color.white));
        } else {
            holder.lineBottom.setBackground(context.getResources().getDrawable(R.color.line_long_dark));
        }

        // A new listener replaces the old one on every bind, so a recycled row reports the
        // position of the row it now shows, not the one it was created for.
        holder.ivContactCourier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks on the icon do nothing.
                if (listener != null) {
                    listener.onContactCourier(v, position);
                }
            }
        });

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.line_top)
        View lineTop;
        @BindView(R.id.line_bottom)
        View lineBottom;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        @BindView(R.id.iv_status_bg)
        ImageView ivStatusBg;
        @BindView(R.id.iv_contact_courier)
        ImageView ivContactCourier;
        @BindView(R.id.ll_status_bg)
        LinearLayout llStatusBg;
        @BindView(R.id.tv_log_status)
        TextView tvLogStatus;
        @BindView(R.id.tv_log_time)
        TextView tvLogTime;
        @BindView(R.id.tv_log_text)
        TextView tvLogText;
        @BindView(R.id.tv_log_description)
        TextView tv_log_description;
        @BindView(R.id.order_refund_line)
        LinearLayout order_refund_line;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
    /**
     * click event
     *
     */
    public interface ContactCourierListener {
        /**
         * Receives the clicked icon view and the adapter position of its row.
         */
        void onContactCourier(View v, int position);
    }
}
