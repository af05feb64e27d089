/*
 * Binds recently browsed goods to rows that show a thumbnail, a name, prices, a badge for
 * self-managed goods and a mobile-buy saving. Separator lines are chosen by row position. Each
 * toggled view is set in both branches, because rows are recycled and may carry state from another
 * item. Tapping a row opens the goods detail screen with a slide transition, which requires the
 * constructor's context to be an Activity.
 */
package com.telnotix.module.other.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.BrowsedGoods;
import com.telnotix.expand.common.AutoReturnView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PriceFormatter;
import com.telnotix.utils.ImageLoader2;

import java.util.List;

public class LastBrowseAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Public and read live by getCount and getView, so changes the caller makes show once the
     * adapter is notified.
     */
    public List<BrowsedGoods> goods;

    private Bitmap defaultImage = null;

    public LastBrowseAdapter(Context context, List<BrowsedGoods> goods) {
        this.context = context;
        this.goods = goods;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.lastbrowse_item, null);
            viewHolder.thumb = (ImageView) convertView.findViewById(R.id.goodlist_img);
            viewHolder.goodsName = (AutoReturnView) convertView.findViewById(R.id.goodlist_goodname);
            viewHolder.shopPrice = (TextView) convertView.findViewById(R.id.goodlist_shop_price);
            viewHolder.promotePrice = (TextView) convertView.findViewById(R.id.goodlist_promote_price);
            viewHolder.itemLayout = (LinearLayout) convertView.findViewById(R.id.goodlist_item);
            viewHolder.savingText = (TextView) convertView.findViewById(R.id.tv_saving);
            viewHolder.manageModeText = (TextView) convertView.findViewById(R.id.tv_shop_manage_mode);
            viewHolder.mobileBuyLayout = (LinearLayout) convertView.findViewById(R.id.ll_goodlist_mb);
            // The paint flags are set only at inflation; they stay on the TextView when the row is
            // recycled, so every row keeps the strike-through on its promote price.
            viewHolder.promotePrice.getPaint().setAntiAlias(true);
            viewHolder.promotePrice.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            viewHolder.topLine = convertView.findViewById(R.id.goodlist_top_line);
            viewHolder.bottomMarginLine = convertView.findViewById(R.id.goodlist_buttom_margin_line);
            viewHolder.bottomLine = convertView.findViewById(R.id.goodlist_buttom_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // For self-managed goods the badge is shown and the name is prefixed with three full-width
        // spaces; any other mode hides the badge and shows the plain name.
        if (goods.get(position).getManageMode().equals("self")) {
            viewHolder.manageModeText.setVisibility(View.VISIBLE);
            viewHolder.goodsName.setContent("　　　" + goods.get(position).getName());
        } else {
            viewHolder.manageModeText.setVisibility(View.GONE);
            viewHolder.goodsName.setContent(goods.get(position).getName());
        }

        PriceFormatter.showPrice(viewHolder.shopPrice, viewHolder.promotePrice, goods.get(position));

        // Only the exact activity type MOBILEBUY_GOODS shows the saving block. A null type also
        // hides the block, since the constant is the receiver of equals.
        if ("MOBILEBUY_GOODS".equals(goods.get(position).getActivityType())) {
            viewHolder.mobileBuyLayout.setVisibility(View.VISIBLE);
            viewHolder.savingText.setText(goods.get(position).getSaving());
        } else {
            viewHolder.mobileBuyLayout.setVisibility(View.GONE);
        }

        if (position == 0) {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.topLine.setVisibility(View.GONE);
        }

        // The last row swaps the margin line for the bottom line. With a single item, that row
        // shows both the top line and the bottom line.
        if (position == goods.size() - 1) {
            viewHolder.bottomMarginLine.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomMarginLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // The id is concatenated onto an empty string, so the extra is stored as a String
                // whatever type getGoodsId returns.
                intent.putExtra("goods_id", "" + goods.get(position).getGoodsId());
                // The transition override must follow startActivity; the cast throws
                // ClassCastException if the context is not an Activity.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        // The thumbnail is requested on every bind, including for recycled rows.
        ImageLoader2.getInstance(context).displayImage(viewHolder.thumb, goods.get(position).getImg().getThumb());

        return convertView;
    }

    class ViewHolder {

        private ImageView thumb;
        private AutoReturnView goodsName;
        private TextView shopPrice;
        private TextView promotePrice;
        private TextView savingText;
        private LinearLayout itemLayout;
        private TextView manageModeText;
        private LinearLayout mobileBuyLayout;
        private View topLine;
        public View bottomMarginLine;
        public View bottomLine;
    }
}
