/*
 * Supplies the rows of a shopping cart list: each GOODS_LIST entry becomes a row with an image,
 * name, spec, price, quantity and a check box, plus controls that change the quantity or the
 * selection. getView fills recycled rows through a ViewHolder and wires click handlers. Quantity
 * changes and deletions go to a CartActionListener and selection changes to a CheckListener, both
 * set by the host after construction. Selection is stored on the items themselves as the strings
 * "1" and "0", which isAllChecked, getCheckedCount and checkAll read or write. Every
 * notifyDataSetChanged, including those made here after a check change, also asks the optional
 * HeightChangeListener to resize the view.
 */
package com.telnotix.module.shops.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.NumberPickerDialog;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.module.shops.interfaces.CartActionListener;
import com.telnotix.module.shops.interfaces.CheckListener;
import com.telnotix.module.shops.interfaces.HeightChangeListener;
import com.telnotix.street.R;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class NewShopGoodsCartListAdapter extends BaseAdapter {

    private Context context;

    public ArrayList<GOODS_LIST> goodsList;

    /**
     * Items keyed by rec id, filled once in the constructor. A repeated rec id keeps the last
     * item, and later edits to goodsList are not mirrored here.
     */
    public HashMap<String, GOODS_LIST> goodsMap = new HashMap<String, GOODS_LIST>();

    private CartCallback callback = null;

    private EditText numberEdit;

    CartActionListener cartListener;

    CheckListener checkListener;

    /**
     * Compared against "0" in getView. That mode shows shop_goods_lin and lets the quantity text
     * open a number picker; any other value hides it and ignores taps on the quantity.
     */
    private String cartMode;

    private final int padding;

    public interface CartCallback {

    }


    public NewShopGoodsCartListAdapter(Context context, ArrayList<GOODS_LIST> goodsList, String cartMode) {
        super();
        this.context = context;
        this.padding = DensityUtil.dip2px(context,15);
        this.goodsList = goodsList;

        if (goodsList != null && goodsList.size() > 0) {
            for (GOODS_LIST list : goodsList) {
                goodsMap.put(list.getRec_id(), list);
            }
        }

        this.cartMode = cartMode;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        // An empty uid means no signed-in user. It is read for each row and captured by the click
        // handlers below.
        final String uid = PreferenceUtils.getString(context, "userInfo", "uid");
        // When the list hands back a recycled view, the holder kept in its tag is reused. So every
        // field below must be reset for the new item, not only set when a condition is true.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cart_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (TextUtils.isEmpty(uid)) {
            holder.goods_edit_delete.setVisibility(View.GONE);
            holder.goods_number.setVisibility(View.GONE);
        }else {
            holder.goods_edit_delete.setVisibility(View.VISIBLE);
            holder.goods_number.setVisibility(View.VISIBLE);
        }

        final GOODS_LIST goods = goodsList.get(position);

        // Tapping the overlay shows the item's disabled label as a toast. The overlay is visible
        // only when is_disabled is 1.
        holder.disable_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MessageToast(context, goods.getDisabled_label()).show();
            }
        });
        Logger.debug("goods.is_disabed  " + goods.getIs_disabled());
        if(goods.getIs_disabled() == 1){
            holder.disable_view.setVisibility(View.VISIBLE);
            holder.disable_label.setVisibility(View.VISIBLE);
            holder.disable_label.setText(goods.getDisabled_label());
        }else {
            holder.disable_view.setVisibility(View.GONE);
            holder.disable_label.setVisibility(View.GONE);
            holder.disable_label.setText("");
        }

        // This check runs after the login check, so the item's count decides the final visibility
        // of the minus button and the number. A count of 0 hides both.
        if (goods.getGoods_number() > 0) {
            holder.goods_edit_delete.setVisibility(View.VISIBLE);
            holder.goods_number.setVisibility(View.VISIBLE);
        }else {
            holder.goods_edit_delete.setVisibility(View.GONE);
            holder.goods_number.setVisibility(View.GONE);
        }

        if (cartMode.equals("0")) {
            holder.shop_goods_lin.setVisibility(View.VISIBLE);
        }else {
            holder.shop_goods_lin.setVisibility(View.GONE);
        }

        // Only the last row hides its separator. With a single item, that row is also the last.
        if (goodsList.size() == 1 || position == goodsList.size() - 1) {
            holder.bottom_line.setVisibility(View.GONE);
        }else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }

        // With no image, any pending load into the recycled view is cancelled and the old picture
        // cleared, so the row does not keep showing another item's image.
        if (goods.getImg() != null) {
            ImageLoader.getInstance().displayImage(goods.getImg().getThumb(), holder.goods_image);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.goods_image);
            holder.goods_image.setImageDrawable(null);
        }

        holder.name.setText(goods.getGoods_name());
        holder.spec.setText(goods.getAttr());
        holder.goods_price.setText(PriceUtils.formatPrice(goods.getGoods_price()));
        holder.goods_number.setText(goods.getGoods_number()+"");
        // The old listener is removed before the state is set. Otherwise restoring a recycled
        // row's check state would fire the previous item's handler and report a change the user
        // never made.
        holder.item_check.setOnCheckedChangeListener(null);
        // Only "1" means checked; "0" and any other value leave the box unchecked.
        if (goods.getIs_checked().equals("1")) {
            holder.item_check.setChecked(true);
        }else if (goods.getIs_checked().equals("0")) {
            holder.item_check.setChecked(false);
        }else {
            holder.item_check.setChecked(false);
        }

        holder.item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischeck) {
                // Without a CheckListener the box toggles on screen, but the item's flag is not
                // updated and nothing is refreshed.
                if (checkListener != null) {
                    if (ischeck) {
                        goodsList.get(position).setIs_checked("1");
                    }else {
                        goodsList.get(position).setIs_checked("0");
                    }
                    // Refreshes the list, and through the override below the height listener,
                    // before telling the CheckListener which rec id changed.
                    notifyDataSetChanged();
                    checkListener.checkGoods(ischeck,goods.getRec_id());
                }
            }
        });

        holder.goods_image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods.getGoods_id() + "");
                context.startActivity(intent);
            }
        });


        holder.goods_edit_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cartListener != null) {
                    // A user who is not signed in is sent to login when tapping plus, instead of
                    // changing the count.
                    if(TextUtils.isEmpty(uid)){
                        context.startActivity(new Intent(context, LoginActivity.class));

                    }else {
                        // The current count is read back from the displayed text, which getView
                        // set from goods_number. A shown 2 sends updateGoodsNumber with the rec id
                        // and 3; the text itself is not changed here.
                        int goodsNum = Integer
                                .parseInt(holder.goods_number.getText().toString());
                        // Plus does nothing when the shown count is 0 or less.
                        if (goodsNum > 0) {
                            cartListener.updateGoodsNumber(goods.getRec_id() + "", goodsNum + 1);
                        }
                    }
                }
            }
        });

        holder.goods_edit_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cartListener != null) {
                    // Like plus, minus only sends a request to the listener. Nothing here edits
                    // the item or the displayed number.
                    int goodsNum = Integer
                            .parseInt(holder.goods_number.getText().toString());
                    // Going below 1 deletes the line instead of sending quantity 0: a count of 3
                    // becomes 2, and a count of 1 calls deleteSingleGoods.
                    if (goodsNum > 1) {
                        cartListener.updateGoodsNumber(goods.getRec_id() + "", goodsNum - 1);
                    } else if (goodsNum == 1) {
                        cartListener.deleteSingleGoods(goods.getRec_id() + "");
                    }
                }
            }
        });

        if (headerView != null) {
            numberEdit.setText(goods.getGoods_number() + "");
        }

        holder.goods_number.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The number picker is offered only in cart mode "0", and it opens at the item's
                // current count.
                if (cartMode.equals("0")) {

                    final NumberPickerDialog dialog = new NumberPickerDialog(context, goods.getGoods_number() + "");

                    dialog.show();

                    dialog.setCancelListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                        }
                    });

                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // If no user is signed in, confirming sends them to login and leaves
                            // the dialog open. A signed-in user's choice above 0 is sent and
                            // closes the dialog, while 0 or less keeps it open with nothing sent.
                            if (TextUtils.isEmpty(uid)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                if (dialog.getNumber() > 0) {
                                    cartListener.updateGoodsNumber(goods.getRec_id() + "", dialog.getNumber());
                                    dialog.dismiss();
                                }
                            }
                        }
                    });

                }

            }

        });

        return convertView;
    }


    public void setCartListener(CartActionListener cartListener) {
        this.cartListener = cartListener;
    }

    /**
     * 判断当前是否全选
     */
    public boolean isAllChecked() {
        // An empty list counts as all checked, because the loop never finds an unchecked item.
        boolean result = true;
        for (GOODS_LIST list : goodsList) {
            if (!list.getIs_checked().equals("1")) {
                result = false;
                break;
            }

        }
        return result;
    }

    /**
     * 计算选中商品的总数量
     */
    public int getCheckedCount() {
        // Sums quantities, not rows. Two checked items with counts 2 and 3, plus one unchecked
        // item with 4, give 5; a null or empty list gives 0.
        int counts = 0;
        if (goodsList != null && goodsList.size() > 0) {
            for (GOODS_LIST list : goodsList) {
                if (list.getIs_checked().equals("1")) {
                    counts = counts + list.getGoods_number();
                }
            }
        }
        return counts;
    }

    /**
     * 全选或全不选
     */
    public void checkAll(boolean isCheckAll) {

        // The flags are written first. Then every rec id, checked or not, is reported in a single
        // checkAllGoods call, and the refresh comes last.
        for (int i = 0; i < goodsList.size(); i++) {
            if (isCheckAll) {
                goodsList.get(i).setIs_checked("1");
            }else {
                goodsList.get(i).setIs_checked("0");
            }
        }
        ArrayList<String> list = new ArrayList<String>();
        for (GOODS_LIST goods : goodsList) {
            list.add(goods.getRec_id() + "");
        }
        checkListener.checkAllGoods(isCheckAll,list);
        this.notifyDataSetChanged();
    }

    /**
     * Holds one row's views. The constructor fills every field through ButterKnife from the
     * inflated row, so the layout must contain each bound id.
     */
    static class ViewHolder {
        @BindView(R.id.goods_item)
        View goods_item;
        @BindView(R.id.goods_image)
        ImageView goods_image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.spec)
        TextView spec;
        @BindView(R.id.goods_price)
        TextView goods_price;
        @BindView(R.id.goods_edit_delete)
        ImageView goods_edit_delete;
        @BindView(R.id.goods_edit_add)
        ImageView goods_edit_add;
        @BindView(R.id.goods_number)
        TextView goods_number;
        @BindView(R.id.bottom_line)
        View bottom_line;
        @BindView(R.id.item_check)
        CheckBox item_check;
        @BindView(R.id.disable_view)
        View disable_view;
        @BindView(R.id.disable_label)
        TextView disable_label;
        @BindView(R.id.shop_goods_lin)
        FrameLayout shop_goods_lin;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Returns every item's rec id in list order, regardless of check state.
     */
    public ArrayList<String> getRecIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (GOODS_LIST goods : goodsList) {
            ids.add(goods.getRec_id());
        }
        return ids;
    }

    View headerView;

    HeightChangeListener heightListener;

    public void setHeightListener(HeightChangeListener heightListener) {
        this.heightListener = heightListener;
    }

    /**
     * Every refresh, including those started inside this adapter, also asks the height listener,
     * if one is set, to update the view's height.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (heightListener != null) {
            heightListener.updateViewHeight();
        }
    }

}
