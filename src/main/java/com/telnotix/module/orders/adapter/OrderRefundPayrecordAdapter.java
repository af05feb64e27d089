/*
 * Shows the history of a refund as a list of REFUND_REASONS entries, one row each, and recycles
 * rows through a ButterKnife-bound ViewHolder kept in the view tag. getView fills the status, time
 * and description texts, arranging them by viewerType, and draws the connecting bottom line on
 * every row except the last. Taps on the contact icon are forwarded with the row position to an
 * optional OnContactClickListener, which is set through setOnContactClickListener.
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

import com.telnotix.base.model.REFUND_REASONS;
import com.telnotix.street.R;

import java.util.List;

public class OrderRefundPayrecordAdapter extends BaseAdapter
{
    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference, not copied, and getCount, getView and the last-row check all read this
     * list, so any change to it needs notifyDataSetChanged.
     */
    public List<REFUND_REASONS> reasons;

    private OnContactClickListener listener = null;

    private Resources resources;


    @Override
    public Object getItem(int position)
    {
        return getReason(position);
    }

    /**
     * Set once in the constructor, and equals is called on it directly against "customer", so it
     * must be non-null.
     */
    private String viewerType;

    public OrderRefundPayrecordAdapter(Context context, List<REFUND_REASONS> reasons, String viewerType)
    {

        this.context = context;
        this.reasons = reasons;

        inflater = LayoutInflater.from(context);
        resources = context.getResources();
        this.viewerType = viewerType;

    }

    @Override
    public int getCount()
    {
        return reasons.size();
    }

    public REFUND_REASONS getReason(int position)
    {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int item)
    {
        return item;
    }


    static class ViewHolder
    {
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


        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent)
    {

        final REFUND_REASONS reason = reasons.get(position);

        final ViewHolder holder;
        if (view == null)
        {
            view = inflater.inflate(R.layout.act_order_refund_payrecord_list, null);

            holder = new ViewHolder(view);

            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }

        // For "customer", the time goes in tvLogText, the description goes in tv_log_description,
        // and order_refund_line is shown. Any other value swaps those two texts, hides that line
        // and uses the theme press color. Every field is set in both branches because rows are
        // recycled.
        if (viewerType.equals("customer"))
        {
            holder.tvLogStatus.setText(reason.getLabel_status()); //退款状态
            holder.tvLogText.setText(reason.getAction_time());  //退款时间
            holder.tv_log_description.setText(reason.getLog_description());

            holder.order_refund_line.setVisibility(View.VISIBLE);

            holder.tvLogText.setTextColor(context.getResources().getColor(R.color.filter_text_color));
        }
        else
        {
            holder.order_refund_line.setVisibility(View.GONE);

            holder.tvLogStatus.setText(reason.getLabel_status());
            holder.tvLogText.setText(reason.getLog_description());
            holder.tvLogText.setTextColor(context.getResources().getColor(R.color.public_theme_color_press));
            holder.tv_log_description.setText(reason.getAction_time());
        }

        // For example, with 4 entries, position 3 gets the white background and positions 0 to 2
        // get the dark line color. The else branch resets rows recycled from a former last
        // position.
        if (position == this.reasons.size() - 1)
        {
            //线条，最后一个不需要线条了
            holder.lineBottom.setBackground(context.getResources().getDrawable(R.color.white));
        }
        else
        {
            holder.lineBottom.setBackground(context.getResources().getDrawable(R.color.line_long_dark));
        }

        // The listener field is read at click time, so setting it after rows are built still takes
        // effect, and with none set the tap is ignored.
        holder.ivContactCourier.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (listener != null)
                {
                    listener.onContactCourierClick(v, position);
                }
            }
        });

        return view;
    }

    public void setOnContactClickListener(OnContactClickListener listener)
    {
        this.listener = listener;
    }

    public interface OnContactClickListener
    {
        void onContactCourierClick(View view, int position);
    }

}
