/*
 * Backs a grid of STREETITEM stores laid out with item_street_launcher_grid, reusing cells through
 * a ViewHolder kept as the view's tag. Position 0 is reported as its own view type, so its cell is
 * recycled only for position 0. That cell hides llLauncherTop and shows the screenshot bitmap
 * given to the constructor, while every cell shows a store logo and name. Taps on the cell frame
 * and on the delete icon both go to the one listener set by setClickListener, along with the
 * position.
 */
package com.telnotix.module.street.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.street.STREETITEM;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.List;

/**
 * Grid of stores; the first cell shows the given screenshot.
 */
public class StreetLauncherAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<STREETITEM> items;
    /**
     * The same bitmap is shown at position 0 on every bind; the adapter only holds a reference to
     * it.
     */
    private Bitmap screenshot;
    /**
     * Null until setClickListener is called; taps before then are ignored.
     */
    private OnItemClickListener clickListener = null;

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    @Override
    public Object getItem(int position) {
        return getStreetItem(position);
    }

    public StreetLauncherAdapter(Context context, List<STREETITEM> items, Bitmap screenshot) {
        this.context = context;
        this.items = items;
        this.screenshot = screenshot;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public STREETITEM getStreetItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gets type 0 and every other position type 1, so the list never hands the
        // first cell's view to another position or the reverse.
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must be 2 to match the two values getItemViewType returns, since type values have to lie
        // in 0 to count-1.
        return 2;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        View view = v;
        ViewHolder holder;
        // Position 0 also reads a store entry, so the first list item backs the screenshot cell;
        // an empty list yields no cells because getCount is 0.
        final STREETITEM item = items.get(position);
        if (view == null) {
            view = inflater.inflate(R.layout.item_street_launcher_grid ,parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // llLauncherTop visibility is set in both branches, so each view type always shows its own
        // state.
        if (position == 0){
            holder.llLauncherTop.setVisibility(View.GONE);
            // Only position 0 sets the screenshot; other cells never touch ivTabScreenshot.
            holder.ivTabScreenshot.setImageBitmap(screenshot);
        }else {
            holder.llLauncherTop.setVisibility(View.VISIBLE);
        }



        // Logo and name are set for position 0 as well, from the first list item.
        ImageLoader2.getInstance().displayImage(holder.ivApp, item.getStore_logo());

        holder.tvAppName.setText(item.getStore_name());


        // Listeners are replaced on each bind and capture this call's final position.
        holder.flLauncher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });
        // The delete icon uses the same callback as the cell tap; the receiver tells them apart by
        // the View passed in.
        holder.ivAppDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position);
                }
            }
        });



        return view;
    }

    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    static class ViewHolder {
        @BindView(R.id.ll_launcher_top)
        LinearLayout llLauncherTop;
        @BindView(R.id.iv_tab_screenshot)
        SelectableRoundedImageView ivTabScreenshot;
        @BindView(R.id.iv_app_delete)
        ImageView ivAppDelete;
        @BindView(R.id.iv_app)
        ImageView ivApp;
        @BindView(R.id.tv_app_name)
        TextView tvAppName;
        @BindView(R.id.fl_launcher)
        FrameLayout flLauncher;

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

}
