/*
 * Shows a list of image strings as RecyclerView rows, one act_refund_img_view row per entry.
 * onCreateViewHolder inflates a row, and the ViewHolder fills iv_img through ButterKnife.
 * onBindViewHolder then passes the string at that position to ImageLoader2, which displays it in
 * the row. The list is kept by reference, so later changes the caller makes to it show up in the
 * count and content.
 */
package com.telnotix.module.orders.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class FefundImgAdapter extends RecyclerView.Adapter<FefundImgAdapter.ViewHolder> {
    private Context context;
    private ArrayList<String> imgList;

    public FefundImgAdapter(Context context, ArrayList<String> imgList) {
        super();
        this.context = context;
        this.imgList = imgList;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView iv_img;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {
        // The row is inflated against parent for its layout params, but not attached, because
        // RecyclerView adds the row itself.
        View convertView = LayoutInflater.from(context).inflate(R.layout.act_refund_img_view, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int pos) {
        // The position comes from the adapter count, so it stays between 0 and imgList.size() - 1.
        String img = imgList.get(pos);

        ImageLoader2.with(context).displayImage(holder.iv_img, img);
    }

    @Override
    public long getItemId(int pos) {
        // The position is used as the id, so an item's id changes if the list is reordered.
        return pos;
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }
}
