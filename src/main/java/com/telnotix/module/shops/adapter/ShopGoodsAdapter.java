/*
 * Feeds a list view whose rows each show two goods from the flat goodsList: the left card and the
 * right card. getView reuses row views through a tagged ViewHolder and takes goods 2*position and
 * 2*position+1. It hides the row when there is no left goods and makes the right card invisible
 * when there is no right goods. Tapping a card opens GoodsDetailActivity with that goods id.
 * Tapping a cart icon passes the icon view and the row position to the OnCartClickListener.
 * context is taken from the parent on the first getView and cast to Activity for screen size and
 * screen transitions, so goodsList must be set before the list asks for its count.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.SIMPLEGOODS;
import com.telnotix.expand.common.SelectableRoundedImageView;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.PreferenceUtils;

import java.util.ArrayList;

public class ShopGoodsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Holds one entry per goods, not per row; rows are derived from it by pairing neighbouring
     * indexes.
     */
    public ArrayList<SIMPLEGOODS> goodsList;
    private int horizontalSpacing;
    private OnCartClickListener cartClickListener;

    public void setOnCartClickListener(OnCartClickListener cartClickListener) {
        this.cartClickListener = cartClickListener;
    }


    @Override
    public int getCount() {
        // Counts rows by rounding up, so 5 goods give (5+1)/2 = 3 rows, 4 give 2, and an empty
        // list gives 0.
        return (goodsList.size() + 1) / 2;
    }

    @Override
    public Object getItem(int i) {
        return goodsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are row positions, not goods ids.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Context is captured once from the parent view group and reused for inflation,
        // preferences and activity calls.
        if (context == null) {
            context = viewGroup.getContext();
        }
        if (view == null) {
            // New row views are inflated only when the list offers no recycled view; recycled
            // views carry their ViewHolder in the tag.
            view = LayoutInflater.from(context).inflate(R.layout.goods_with_cart_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The user id is read on every bind; an empty value hides the in-cart marks on both cards.
        String uid = PreferenceUtils.getString(context, "userInfo", "uid");
        // 只有第0行显示顶部间隔,其余行隐藏
        if (position == 0) {
            holder.goodsItemTop.setVisibility(View.VISIBLE);
        } else {
            holder.goodsItemTop.setVisibility(View.GONE);
        }

        // The same LayoutParams object is applied to both image frames, so the left and right
        // images always share one size.
        ViewGroup.LayoutParams layoutParam = holder.llGoodImgLeft.getLayoutParams();
        // 商品图片宽度为屏幕较短边减去商品间隔后的一半
        layoutParam.width = (getScreenMinSize() - horizontalSpacing) / 2;
        layoutParam.height = layoutParam.width;// 设置背景布局的宽高相等
        holder.llGoodImgLeft.setLayoutParams(layoutParam);
        holder.llGoodImgRight.setLayoutParams(layoutParam);

        // Row position holds goods 2*position on the left and 2*position+1 on the right. With 5
        // goods, row 2 holds only index 4.
        final SIMPLEGOODS leftGoods;
        if (position * 2 < goodsList.size()) {// 下标超标判断
            leftGoods = goodsList.get(position * 2);// 根据要显示的页面获取左边商品数据
        } else {
            leftGoods = null;
        }

        final SIMPLEGOODS rightGoods;
        if (position * 2 + 1 < goodsList.size())// 下标超标判断
        {
            rightGoods = goodsList.get(position * 2 + 1);// 根据要显示的页面获取右边商品数据
        } else {
            rightGoods = null;
        }

        if (leftGoods == null) {
            // GONE removes the whole row, including both cards.
            holder.llBothItem.setVisibility(View.GONE);
        } else {
            holder.llBothItem.setVisibility(View.VISIBLE);

            holder.tvGoodNameLeft.setText(leftGoods.getName());

            String promote_price = leftGoods.getPromote_price();
            String shop_price = leftGoods.getShop_price();
            // The promotion price is shown unless it is empty, "0" or the free label; for example,
            // a promote price of "0" with a shop price of "99" shows 99.
            if (TextUtils.isEmpty(promote_price) || promote_price.equals("0") || promote_price.equals("免费")) {
                holder.tvGoodPriceLeft.setText(shop_price);
            } else {
                holder.tvGoodPriceLeft.setText(promote_price);
            }

            // The in-cart mark shows only when the goods is in the cart and a user id is stored.
            if (leftGoods.isIn_car()) {
                if (TextUtils.isEmpty(uid)) {
                    holder.ivLeftChoose.setVisibility(View.GONE);
                } else {
                    holder.ivLeftChoose.setVisibility(View.VISIBLE);
                }
            } else {
                holder.ivLeftChoose.setVisibility(View.GONE);
            }

            ImageLoader2.with(context).display(holder.srivGoodImgLeft, leftGoods.getImg().getThumb());

            // Listeners are set again on every bind because recycled views keep the listeners from
            // their previous row; leftGoods is final so the click sees this row's goods.
            holder.llItemLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(context, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", "" + leftGoods.getId());
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                }
            });

            holder.ivShoppingCarLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cartClickListener != null) {
                        // Both cart icons report the same row position, so the listener must pick
                        // the goods itself from 2*position or 2*position+1.
                        cartClickListener.onCartClick(v, position);
                    }
                }
            });

            if (rightGoods == null) {
                // INVISIBLE keeps the right card's layout space, unlike GONE, while hiding its
                // content.
                holder.llItemRight.setVisibility(View.INVISIBLE);
            } else {
                holder.llItemRight.setVisibility(View.VISIBLE);

                holder.tvGoodNameRight.setText(rightGoods.getName());

                String promote_rightprice = rightGoods.getPromote_price();
                String shop_rightprice = rightGoods.getShop_price();
                // Uses the same price rule as the left card.
                if (TextUtils.isEmpty(promote_rightprice) || promote_rightprice.equals("0") || promote_rightprice.equals("免费")) {
                    holder.tvGoodPriceRight.setText(shop_rightprice);
                } else {
                    holder.tvGoodPriceRight.setText(promote_rightprice);
                }

                if (rightGoods.isIn_car()) {
                    if (TextUtils.isEmpty(uid)) {
                        holder.ivRightChoose.setVisibility(View.GONE);
                    } else {
                        holder.ivRightChoose.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.ivRightChoose.setVisibility(View.GONE);
                }

                ImageLoader2.with(context).display(holder.srivGoodImgRight, rightGoods.getImg().getThumb());

                holder.llItemRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(context, GoodsDetailActivity.class);
                        intent.putExtra("goods_id", "" + rightGoods.getId());
                        context.startActivity(intent);
                        ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                    }
                });

                holder.ivShoppingCarRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cartClickListener != null) {
                            // Reports the row position, not the goods index 2*position+1.
                            cartClickListener.onCartClick(v, position);
                        }
                    }
                });
            }
        }

        return view;
    }

    /**
     * Holds direct references to one row's views, which ButterKnife fills in the constructor so
     * getView avoids repeated lookups.
     */
    static class ViewHolder {
        @BindView(R.id.goods_item_top)
        View goodsItemTop;

        @BindView(R.id.sriv_good_img_left)
        SelectableRoundedImageView srivGoodImgLeft;

        @BindView(R.id.ll_good_img_left)
        FrameLayout llGoodImgLeft;

        @BindView(R.id.tv_good_name_left)
        TextView tvGoodNameLeft;

        @BindView(R.id.tv_good_price_left)
        TextView tvGoodPriceLeft;

        @BindView(R.id.iv_shopping_car_left)
        ImageView ivShoppingCarLeft;

        @BindView(R.id.iv_left_choose)
        ImageView ivLeftChoose;

        @BindView(R.id.ll_item_left)
        LinearLayout llItemLeft;


        @BindView(R.id.sriv_good_img_right)
        SelectableRoundedImageView srivGoodImgRight;

        @BindView(R.id.ll_good_img_right)
        FrameLayout llGoodImgRight;

        @BindView(R.id.tv_good_name_right)
        TextView tvGoodNameRight;

        @BindView(R.id.tv_good_price_right)
        TextView tvGoodPriceRight;

        @BindView(R.id.iv_shopping_car_right)
        ImageView ivShoppingCarRight;

        @BindView(R.id.iv_right_choose)
        ImageView ivRightChoose;

        @BindView(R.id.ll_item_right)
        LinearLayout llItemRight;

        @BindView(R.id.ll_both_item)
        LinearLayout llBothItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implemented by the adapter's owner to react to cart taps; when none is set, taps are
     * ignored.
     */
    public interface OnCartClickListener {
        void onCartClick(View v, int position);
    }

    public int getScreenMinSize() {
        // Takes the shorter of the display width and height, so the image size comes out the same
        // in portrait and landscape; context must be an Activity or the cast fails.
        return Math.min(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), ((Activity) context).getWindowManager().getDefaultDisplay().getHeight());
    }
}
