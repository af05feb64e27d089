/*
 * Lays out SIMPLEGOODS two per row, left and right, and opens the goods detail screen for the
 * tapped item. getCount turns the item count into a row count. getView maps row position to items
 * position*2 and position*2+1, and hides the right half when the last row holds a single item.
 * Each row's image boxes are sized as squares: half the smaller screen side, less the gap from
 * suggest_item_distance, which is read once in the constructor. The context must be an Activity,
 * because getMinScreenSize and the click handlers cast it.
 */
package com.telnotix.module.shops.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;

import java.util.ArrayList;

public class GoodsListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SIMPLEGOODS> goods;
    /**
     * Pixel gap between the two items, read once from the suggest_item_distance dimension.
     * getDimension returns a float, which is truncated here.
     */
    private final int itemDistance;

    public GoodsListAdapter(Context context, ArrayList<SIMPLEGOODS> goods) {
        super();
        this.context = context;
        this.goods = goods;
        this.itemDistance = (int) context.getResources().getDimension(R.dimen.suggest_item_distance);

    }

    @Override
    public int getCount() {
        // The row count is half the item count, rounded up. For example, with 5 goods, there are
        // 3 rows and row 2 shows item 4 alone.
        return (goods.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its holder stored in the tag only when no recycled row is
        // passed in. Otherwise the stored holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shops_goods_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Only the first row shows goodsItemTop. Because rows are recycled, every later row must
        // hide it again explicitly.
        if(position == 0) {
            viewHolder.goodsItemTop.setVisibility(View.VISIBLE);
        } else {
            viewHolder.goodsItemTop.setVisibility(View.GONE);
        }

        // Both image containers share the same square layout params
        ViewGroup.LayoutParams t_params_left;
        t_params_left = viewHolder.llSuggestGoodImgLeft.getLayoutParams();
        // The smaller screen side keeps the size the same in portrait and landscape. For example,
        // a 1080 by 1920 screen with a 30 px gap gives (1080 - 30) / 2 = 525 px per side.
        t_params_left.width = (getMinScreenSize() - itemDistance) / 2;
        t_params_left.height = t_params_left.width;
        viewHolder.llSuggestGoodImgLeft.setLayoutParams(t_params_left);
        viewHolder.llSuggestGoodImgRight.setLayoutParams(t_params_left);

        final SIMPLEGOODS leftGoods;
        final SIMPLEGOODS rightGoods;
        // Row 2 maps to items 4 and 5. For rows within getCount, only the right side can be
        // missing, which happens in the last row when the item count is odd.
        if (position * 2 < goods.size()) {
            leftGoods = goods.get(position * 2);
        } else {
            leftGoods = null;
        }
        if (position * 2 + 1 < goods.size()) {
            rightGoods = goods.get(position * 2 + 1);
        } else {
            rightGoods = null;
        }
        
        // A row with no left item hides its whole item area.
        if (leftGoods == null) {
            viewHolder.llBothItem.setVisibility(View.GONE);
        } else {
            viewHolder.llBothItem.setVisibility(View.VISIBLE);
        	viewHolder.suggestGoodNameLeft.setText(leftGoods.getName()); 
            String promotePrice = leftGoods.getPromote_price();
            String shopPrice = leftGoods.getShop_price();
            // The promotional price is shown only when it is non-empty and equals neither literal
            // checked here. Otherwise the shop price is shown, and the right side repeats the same
            // rule.
            if (TextUtils.isEmpty(promotePrice) || promotePrice.equals("0") || promotePrice.equals("免费")) {
                viewHolder.suggestGoodPriceLeft.setText(shopPrice);
            } else {
                viewHolder.suggestGoodPriceLeft.setText(promotePrice);
            }
            ImageLoader2.getInstance(context).displayImage(viewHolder.suggestGoodImgLeft, leftGoods.getImg().getThumb());
            viewHolder.llSuggestItemLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, GoodsDetailActivity.class);
                    // When goods_id is zero, the value from getId is sent under the same goods_id
                    // key instead.
                    if (leftGoods.getGoods_id() == 0) {
                        intent.putExtra("goods_id", leftGoods.getId());
                    } else {
                        intent.putExtra("goods_id", leftGoods.getGoods_id());
                    }
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            });
            if (rightGoods == null) {
                // INVISIBLE, unlike GONE, keeps the right half's space in the layout, so a lone
                // left item stays at half width.
                viewHolder.llSuggestItemRight.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.llSuggestItemRight.setVisibility(View.VISIBLE);
                viewHolder.suggestGoodNameRight.setText(rightGoods.getName());
                String promotePrice1 = rightGoods.getPromote_price();
                String shopPrice1 = rightGoods.getShop_price();
                if (TextUtils.isEmpty(promotePrice1) || promotePrice1.equals("0") || promotePrice1.equals("免费")) {
                    viewHolder.suggestGoodPriceRight.setText(shopPrice1);
                } else {
                    viewHolder.suggestGoodPriceRight.setText(promotePrice1);
                }
                ImageLoader2.getInstance(context).displayImage(viewHolder.suggestGoodImgRight, rightGoods.getImg().getThumb());
                // As with the left listener, this is set again on each bind, so a recycled row
                // opens the item it now shows.
                viewHolder.llSuggestItemRight.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, GoodsDetailActivity.class);
                        if (rightGoods.getGoods_id() == 0) {
                            intent.putExtra("goods_id", rightGoods.getId());
                        } else {
                            intent.putExtra("goods_id", rightGoods.getGoods_id());
                        }
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                });
            }
        }
        return convertView;
    }

    /**
     * Returns the smaller of the default display's width and height, in pixels.
     */
    public int getMinScreenSize() {
        return Math.min(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(),
                ((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
    }

    /**
     * Holds the row's views, bound by resource ID through ButterKnife when the row is first
     * inflated.
     */
    static class ViewHolder {
        @BindView(R.id.suggest_good_img_left)
        SelectableRoundedImageView suggestGoodImgLeft;
        @BindView(R.id.ll_suggest_good_img_left)
        LinearLayout llSuggestGoodImgLeft;
        @BindView(R.id.suggest_shop_name_left)
        TextView suggestShopNameLeft;
        @BindView(R.id.suggest_good_name_left)
        TextView suggestGoodNameLeft;
        @BindView(R.id.suggest_good_price_left)
        TextView suggestGoodPriceLeft;
        @BindView(R.id.ll_suggest_item_left)
        LinearLayout llSuggestItemLeft;
        @BindView(R.id.suggest_good_img_right)
        SelectableRoundedImageView suggestGoodImgRight;
        @BindView(R.id.ll_suggest_good_img_right)
        LinearLayout llSuggestGoodImgRight;
        @BindView(R.id.suggest_shop_name_right)
        TextView suggestShopNameRight;
        @BindView(R.id.suggest_good_name_right)
        TextView suggestGoodNameRight;
        @BindView(R.id.suggest_good_price_right)
        TextView suggestGoodPriceRight;
        @BindView(R.id.ll_suggest_item_right)
        LinearLayout llSuggestItemRight;
        @BindView(R.id.ll_both_item)
        LinearLayout llBothItem;
        @BindView(R.id.goods_item_top)
        View goodsItemTop;
        
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
