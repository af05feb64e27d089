/*
 * Shows a flat list of street items three to a row, with the row count equal to the item count
 * divided by three and rounded up. getView reuses a tagged ViewHolder, picks the three items that
 * belong to the row, fills in their logos and names, and hides cells that have no item. Each
 * filled logo view gets a one-shot pre-draw listener that builds a blurred copy of the logo,
 * through loadBlurredImage and scaleBitmap, into the matching background view. Clicks on a cell
 * are reported through the optional ItemClickListener given to setClickListener.
 */
package com.telnotix.module.street.home.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.telnotix.utils.Logger;

import java.util.List;

public class StreetTabXListAdapter extends BaseAdapter {
    private Context context;
    private List<STREETITEM> items;
    private LayoutInflater inflater;
    private ItemClickListener clickListener = null;

    public StreetTabXListAdapter(Context context, List<STREETITEM> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Rounds the division by three upward: 7 items give (7 + 2) / 3 = 3 rows, 6 items give 2
        // rows, and an empty list gives 0.
        return (items.size() + 2) / 3;
    }

    @Override
    public Object getItem(int position) {
        return getStreetItem(position);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as a tag, so the view lookups only happen when
        // a row is first inflated.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_street_tab_xlist, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first row shows topView, and both branches are needed because a recycled row
        // may have been row 0 before.
        if (position == 0) {
            holder.topView.setVisibility(View.VISIBLE);
        } else {
            holder.topView.setVisibility(View.GONE);
        }

        // Row r covers items 3r, 3r+1 and 3r+2; with 7 items, row 2 gets item 6 and two nulls,
        // since indices 7 and 8 are past the end.
        final STREETITEM streetItem1 = (position * 3) < items.size() ? items.get(position * 3) : null;
        final STREETITEM streetItem2 = (position * 3 + 1) < items.size() ? items.get(position * 3 + 1) : null;
        final STREETITEM streetItem3 = (position * 3 + 2) < items.size() ? items.get(position * 3 + 2) : null;
        // A missing first item hides the whole row container with GONE, while a missing second or
        // third item only blanks its own cell.
        if (streetItem1 == null) {
            holder.llItemAll.setVisibility(View.GONE);
        } else {
            holder.llItemAll.setVisibility(View.VISIBLE);

            ImageLoader2.getInstance().display(holder.ivApp1, streetItem1.getStore_logo());
            holder.tvAppName1.setText(streetItem1.getStore_name());

            final String logoUrl = streetItem1.getStore_logo();
            final ViewHolder h = holder;
            // The listener removes itself before loading, so the blur runs once per registration,
            // at the first pre-draw pass after the logo view is laid out; returning true lets that
            // draw go ahead.
            holder.ivApp1.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    h.ivApp1.getViewTreeObserver().removeOnPreDrawListener(this);
                    loadBlurredImage(logoUrl, h.ivApp1, h.ivAppBg1);
                    return true;
                }
            });

            // The listener receives the row position, not the item index, so a receiver needs
            // position * 3 plus the cell's offset to find the item.
            holder.flItem1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null)
                        clickListener.onItemClick(view, position);
                }
            });
        }

        if (streetItem2 == null) {
            // INVISIBLE rather than GONE keeps the empty cell's space in the row, so the filled
            // cells keep their place.
            holder.flItem2.setVisibility(View.INVISIBLE);
        } else {
            holder.flItem2.setVisibility(View.VISIBLE);

            ImageLoader2.getInstance().display(holder.ivApp2, streetItem2.getStore_logo());
            holder.tvAppName2.setText(streetItem2.getStore_name());

            final String logoUrl = streetItem2.getStore_logo();
            final ViewHolder h = holder;
            holder.ivApp2.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    h.ivApp2.getViewTreeObserver().removeOnPreDrawListener(this);
                    loadBlurredImage(logoUrl, h.ivApp2, h.ivAppBg2);
                    return true;
                }
            });

            holder.flItem2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null)
                        clickListener.onItemClick(view, position);
                }
            });

        }
        if (streetItem3 == null) {
            holder.flItem3.setVisibility(View.INVISIBLE);
        } else {
            holder.flItem3.setVisibility(View.VISIBLE);

            ImageLoader2.getInstance().display(holder.ivApp3, streetItem3.getStore_logo());
            holder.tvAppName3.setText(streetItem3.getStore_name());

            final String logoUrl = streetItem3.getStore_logo();
            final ViewHolder h = holder;
            holder.ivApp3.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    h.ivApp3.getViewTreeObserver().removeOnPreDrawListener(this);
                    loadBlurredImage(logoUrl, h.ivApp3, h.ivAppBg3);
                    return true;
                }
            });

            holder.flItem3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null)
                        clickListener.onItemClick(view, position);
                }
            });
        }

        return convertView;
    }

    /**
     * Fields stay package-visible because the view binder in this package assigns and clears them
     * directly.
     */
    static class ViewHolder {
        @BindView(R.id.top_view)
        View topView;
        @BindView(R.id.iv_app_bg1)
        ImageView ivAppBg1;
        @BindView(R.id.iv_app1)
        ImageView ivApp1;
        @BindView(R.id.tv_app_name1)
        TextView tvAppName1;
        @BindView(R.id.fl_item1)
        FrameLayout flItem1;
        @BindView(R.id.iv_app_bg2)
        SelectableRoundedImageView ivAppBg2;
        @BindView(R.id.iv_app2)
        ImageView ivApp2;
        @BindView(R.id.tv_app_name2)
        TextView tvAppName2;
        @BindView(R.id.fl_item2)
        FrameLayout flItem2;
        @BindView(R.id.iv_app_bg3)
        SelectableRoundedImageView ivAppBg3;
        @BindView(R.id.iv_app3)
        ImageView ivApp3;
        @BindView(R.id.tv_app_name3)
        TextView tvAppName3;
        @BindView(R.id.fl_item3)
        FrameLayout flItem3;
        @BindView(R.id.bottom_view)
        View bottomView;
        @BindView(R.id.ll_item_all)
        LinearLayout llItemAll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The API level matches ScriptIntrinsicBlur, which first appeared in API level 17.
     */
    @TargetApi(17)
    private void loadBlurredImage(String imageUrl, ImageView ivApp, ImageView ivAppBg) {
        ivAppBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // loadBitmap returns the bitmap directly, so the load runs on the thread that dispatched
        // onPreDraw; a null result would fail in scaleBitmap at getWidth.
        Bitmap loadedBitmap = ImageLoader2.getInstance().loadBitmap(imageUrl);
        System.currentTimeMillis();

        Bitmap bmp0 = loadedBitmap;
        Bitmap newBmp0 = scaleBitmap(bmp0);
        // The blur canvas is a fixed 200 by 200 pixels, whatever the size of the logo or of
        // ivAppBg.
        int newWidth = 200, newHeight = 200;
        Bitmap addBorderWhiteBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(addBorderWhiteBitmap);

        Logger.debug("===1===" + (-ivAppBg.getLeft()) + "--" + (-ivAppBg.getTop()));
        Logger.debug("===2===" + (-ivAppBg.getMeasuredWidth()) + "--" + (-ivAppBg.getMeasuredHeight()));

        // Drawing the half-size logo at (-25, -25) shifts it up and to the left; a 300 by 300 logo
        // becomes 150 by 150 and covers canvas pixels 0 to 124 in each direction, leaving the rest
        // transparent.
        canvas.drawBitmap(newBmp0, -25, -25, null);

        // 渲染RenderScript
        RenderScript renderScript = RenderScript.create(this.context);
        // The same allocation serves as the blur's input and output, and copyTo then writes the
        // result back into the 200 by 200 bitmap that is shown as the background.
        Allocation allocation = Allocation.createFromBitmap(renderScript, addBorderWhiteBitmap);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, allocation.getElement());
        scriptIntrinsicBlur.setInput(allocation);
        // A radius of 20 is close to the intrinsic's upper limit of 25 pixels.
        scriptIntrinsicBlur.setRadius(20);
        scriptIntrinsicBlur.forEach(allocation);
        allocation.copyTo(addBorderWhiteBitmap);
        ivAppBg.setImageDrawable(new BitmapDrawable(context.getResources(), addBorderWhiteBitmap));

        // One RenderScript context is created per call, and destroying it here releases it before
        // the method returns.
        renderScript.destroy();
    }

    /**
     * Passing null turns off click reporting, since each click handler checks for null at click
     * time.
     */
    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Returns a new bitmap at half the width and height with filtering on; a 300 by 300 input
     * yields 150 by 150.
     */
    private Bitmap scaleBitmap(Bitmap bitmap) {
        float scaleWidth = 0.5f;
        float scaleHeight = 0.5f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }

}
