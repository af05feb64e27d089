/*
 * Shows store rows, each with a logo, a name and either an open count or a formatted time. getView
 * reuses rows through the ViewHolder in each row's tag. It toggles the divider lines so only the
 * final row shows lastLine, and it sets the delete area to the width given at construction. It
 * loads the logo through ImageLoader2 and fills the content text according to displayMode. Taps on
 * the delete area and on the main area both go to the same OnTabItemClickListener, which receives
 * the tapped view and the row position.
 */
package com.telnotix.module.street.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.street.R;
import com.telnotix.utils.CountdownUtil;
import com.telnotix.utils.ImageLoader2;

import java.util.List;

public class StreetTabListAdapter extends BaseAdapter {
    private List<STREETITEM> items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Width in pixels given to itemRight on every row; the constructor supplies it.
     */
    private int itemWidth = 0;
    private int displayMode;//0:显示 open_times，1：显示 open_time

    private OnTabItemClickListener clickListener = null;

    public StreetTabListAdapter(Context context, List<STREETITEM> items, int itemWidth, int displayMode) {
        this.context = context;
        this.items = items;
        this.displayMode = displayMode;
        this.itemWidth = itemWidth;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public STREETITEM getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, so every recycled row can take the same ViewHolder.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;

        // The item is read before the row is prepared, so a bad position fails before any view
        // work is done.
        final STREETITEM item = items.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_street_tab_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The last row swaps midLine for lastLine; for five items, position 4 shows lastLine and
        // positions 0 to 3 show midLine. Both branches set both views, because a recycled row may
        // still carry the other state.
        if (position == items.size() - 1) {
            holder.midLine.setVisibility(View.GONE);
            holder.lastLine.setVisibility(View.VISIBLE);
        } else {
            holder.midLine.setVisibility(View.VISIBLE);
            holder.lastLine.setVisibility(View.GONE);
        }

        // itemLeft is reset to fill its parent on every bind, so a recycled row never keeps a size
        // from earlier use.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.itemLeft.setLayoutParams(itemParams);

        //初始化  删除按钮View的宽度
        LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        holder.itemRight.setLayoutParams(deleteParams);

        ImageLoader2.getInstance().displayImage(holder.ivApp, item.getStore_logo());
        holder.tvAppName.setText(item.getStore_name());

        // Only modes 0 and 1 write the content text; any other value leaves whatever a recycled
        // row showed before.
        if (displayMode == 0) {
            // The string resource contains the #replace# marker; an open_times of 3 puts "3" in
            // its place.
            String content = context.getResources().getString(R.string.street_tab_list_times).replace("#replace#", item.getOpen_times() + "");
            holder.tvAppContent.setText(content);
        } else if (displayMode == 1) {
            holder.tvAppContent.setText(CountdownUtil.formatTime(item.getOpen_time()));
        }


        // This handler and the one on shopItemLeft both report the same position, so the listener
        // tells a delete tap from a row tap by the view it receives.
        holder.llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //此处监听实际上实现的就是响应listView item的点击事件
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
        // Like the delete handler, this is re-created on each bind so a recycled row reports its
        // current position.
        holder.shopItemLeft.setOnClickListener(new View.OnClickListener() {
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
     * Fields are filled by ButterKnife.bind from the row view, so each annotated id must exist in
     * item_street_tab_list.
     */
    class ViewHolder {
        @BindView(R.id.iv_app)
        ImageView ivApp;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.tv_app_content)
        TextView tvAppContent;

        @BindView(R.id.shop_item_left)
        LinearLayout shopItemLeft;

        @BindView(R.id.top_line)
        View topLine;
        @BindView(R.id.mid_line)
        View midLine;
        @BindView(R.id.last_line)
        View lastLine;
        @BindView(R.id.item_left)
        LinearLayout itemLeft;
        @BindView(R.id.ll_delete)
        LinearLayout llDelete;
        @BindView(R.id.item_right)
        LinearLayout itemRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * With no listener set, both click areas ignore taps.
     */
    public void setClickListener(OnTabItemClickListener listener) {
        this.clickListener = listener;
    }

    //自定义一个接口，实现对每个item的单击
    public interface OnTabItemClickListener {
        void onItemClick(View view, int position);
    }
}
