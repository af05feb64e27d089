/*
 * Turns a list of cart goods into ListView rows, each with a checkbox, a quantity display, plus
 * and minus buttons, a disabled overlay and an image that opens the goods detail screen. getView
 * reads the list by position and wires listeners that capture that row's item. Quantity changes
 * are not applied locally; they go to the GoodsCallback set through setCartUpdater. Check changes
 * are written to the items and reported to the GoodsFragmentCallback. Every notifyDataSetChanged
 * also asks the HeightListener to resize, so checkbox toggles and checkAll both trigger a height
 * update.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.NumberPickerDialog;
import com.telnotix.module.goods.GoodsCallback;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.fragment.GoodsFragmentCallback;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.shops.view.HeightListener;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopGoodsCartListAdapter extends BaseAdapter {
    /**
     * Holder of the row most recently bound; getView reassigns it on every call, and the listeners
     * capture the item instead of this field.
     */
    ViewHolder holder;
    View cartView;
    /**
     * Reread from preferences on every getView call. increaseNumber and the dialog's confirm
     * listener read this field when clicked, so they see the uid from the latest bind, not from
     * when the row was created.
     */
    String uid;
    /**
     * Always the item bound by the latest getView call, the same object as the local goods there.
     */
    GOODS_LIST currentGoods;
    GoodsCallback cartUpdater;

    private CartListener listener = null;
    private EditText numberEdit;
    /**
     * Keyed by rec_id and filled only in the constructor, so it does not follow later changes to
     * goodsList. Items that share a rec_id leave only the last one in the map.
     */
    public HashMap<String, GOODS_LIST> goodsMap;

    public ArrayList<GOODS_LIST> goodsList;
    private Context context;

    private final int padding;
    /**
     * "0" shows shop_goods_lin and enables the number picker dialog; any other value hides the
     * frame and makes the count click do nothing.
     */
    private String mode;

    GoodsFragmentCallback checkListener;
    HeightListener heightListener;

    public ShopGoodsCartListAdapter(Context context, ArrayList<GOODS_LIST> goodsList, String mode) {
        this.goodsMap = new HashMap<String, GOODS_LIST>();

        this.context = context;
        this.padding = DensityUtil.dp2px(context, 15);
        // The caller's list is kept by reference, so later changes to it show up in the rows after
        // a refresh but not in goodsMap.
        this.goodsList = goodsList;
        if (goodsList != null && goodsList.size() > 0) {
            for (GOODS_LIST goods : goodsList) {
                goodsMap.put(goods.getRec_id(), goods);
            }
        }
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return goodsList.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        // The position serves as the id, so ids are not stable across list changes.
        return paramInt;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder as a tag, so the views are not looked up
        // again.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cart_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // While no uid is stored, the minus button and count are hidden, but the quantity check
        // below runs afterwards and overrides this.
        uid = PreferenceUtils.get(context, "userInfo", "uid");
        if (TextUtils.isEmpty(uid)) {
            holder.goods_edit_delete.setVisibility(View.GONE);
            holder.goods_number.setVisibility(View.GONE);
        } else {
            holder.goods_edit_delete.setVisibility(View.VISIBLE);
            holder.goods_number.setVisibility(View.VISIBLE);
        }

        final GOODS_LIST goods = goodsList.get(position);
        currentGoods = goods;
        // disable_view is only visible when is_disabled is 1, so taps reach this toast only on
        // disabled rows.
        holder.disable_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageToast toast = new MessageToast(context, goods.getDisabled_label());
                toast.show();
            }
        });
        Logger.d("goods.is_disabed  " + currentGoods.getIs_disabled());
        if (currentGoods.getIs_disabled() == 1) {
            holder.disable_view.setVisibility(View.VISIBLE);
            holder.disable_label.setVisibility(View.VISIBLE);
            holder.disable_label.setText(currentGoods.getDisabled_label());
        } else {
            holder.disable_view.setVisibility(View.GONE);
            holder.disable_label.setVisibility(View.GONE);
            holder.disable_label.setText("");
        }

        // Runs after the uid check and decides the final visibility. A quantity of 0 hides the
        // minus button and count even for a logged-in user, while a positive quantity shows them
        // even with no uid.
        if (currentGoods.getGoods_number() > 0) {
            holder.goods_edit_delete.setVisibility(View.VISIBLE);
            holder.goods_number.setVisibility(View.VISIBLE);
        } else {
            holder.goods_edit_delete.setVisibility(View.GONE);
            holder.goods_number.setVisibility(View.GONE);
        }

        if (mode.equals("0")) {
            holder.shop_goods_lin.setVisibility(View.VISIBLE);
        } else {
            holder.shop_goods_lin.setVisibility(View.GONE);
        }

        // The size 1 case is also the last position, so in practice only the last row hides its
        // divider.
        if (goodsList.size() == 1 || position == goodsList.size() - 1) {
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }

        // With no image, the pending load is cancelled and the drawable is cleared, so a recycled
        // row does not keep showing the previous item's picture.
        if (goods.getImg() != null) {
            ImageLoader2.getInstance().display(holder.goods_image, goods.getImg().getThumb());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.goods_image);
            holder.goods_image.setImageDrawable(null);
        }
        holder.name.setText(goods.getGoods_name());
        holder.spec.setText(currentGoods.getAttr());
        holder.goods_price.setText(PriceUtils.formatPrice(goods.getGoods_price()));
        holder.goods_number.setText(goods.getGoods_number() + "");
        holder.item_check.setOnCheckedChangeListener(null);
        // Only "1" checks the box; "0" and any other value leave it unchecked.
        if (goods.getIs_checked().equals("1")) {
            holder.item_check.setChecked(true);
        } else if (goods.getIs_checked().equals("0")) {
            holder.item_check.setChecked(false);
        } else {
            holder.item_check.setChecked(false);
        }

        // The previous listener is cleared before setChecked and the new one is attached after it.
        // Restoring a recycled row's state therefore cannot fire the listener left from the row's
        // previous position. The model is changed
        // only when checkListener is set.
        holder.item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (checkListener != null) {
                    if (isChecked) {
                        // The write goes through the position captured at bind time.
                        // notifyDataSetChanged then redraws the rows and also triggers the height
                        // update.
                        goodsList.get(position).setIs_checked("1");
                    } else {
                        goodsList.get(position).setIs_checked("0");
                    }
                    notifyDataSetChanged();

                    // The callback gets the new state and this row's rec_id after the local model
                    // has already been updated.
                    checkListener.checkGoods(isChecked, goods.getRec_id());
                }
            }
        });

        holder.goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                // goods_id is passed as a String extra, built by appending "" to the value.
                intent.putExtra("goods_id", goods.getGoods_id() + "");
                context.startActivity(intent);
            }
        });

        holder.goods_edit_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                increaseNumber(goods);
            }
        });

        holder.goods_edit_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                decreaseNumber(goods);
            }
        });

        if (cartView != null) {
            numberEdit.setText(currentGoods.getGoods_number() + "");
        }

        holder.goods_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In any mode other than "0" the count is display only.
                if (mode.equals("0")) {
                    //初始化模态对话框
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
                        public void onClick(View v) {
                            // The uid checked here is the field value from the most recent
                            // getView, not a fresh preference read.
                            if (TextUtils.isEmpty(uid)){
                                context.startActivity(new Intent(context, LoginActivity.class));
                            }else {
                                // A picked number of 0 or less sends nothing and leaves the dialog
                                // open; only a positive number updates the cart and closes it.
                                if (dialog.getNumber() > 0) {
                                    cartUpdater.updateGoodsNumber(goods.getRec_id() + "", dialog.getNumber());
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

    /**
     * Requires a uid, and does nothing when cartUpdater is null. It only raises a quantity that is
     * already positive, for example 2 becomes 3 in updateGoodsNumber.
     */
    private void increaseNumber(GOODS_LIST goods) {
        if (cartUpdater != null) {
            if (TextUtils.isEmpty(uid)){
                context.startActivity(new Intent(context, LoginActivity.class));
            }else {
                // This uses the quantity stored on the item when it was bound; the new total
                // arrives only when the callback's caller refreshes the list.
                int value = goods.getGoods_number();
                if (value > 0) {
                    cartUpdater.updateGoodsNumber(goods.getRec_id() + "", value + 1);
                }
            }
        }
    }

    /**
     * Lowers the quantity by one, for example 3 becomes 2. At 1 it calls removeGoods with the rec_id
     * instead of sending 0. Zero or less does nothing. Unlike increaseNumber, there is no uid
     * check.
     */
    private void decreaseNumber(GOODS_LIST goods) {

        if (cartUpdater != null) {
            int value = goods.getGoods_number();
            if (value > 1) {
                cartUpdater.updateGoodsNumber(goods.getRec_id() + "", value - 1);
            } else if (value == 1) {
                cartUpdater.removeGoods(goods.getRec_id() + "");
            }
        }
    }

    public void setCartUpdater(GoodsCallback cartUpdater) {
        this.cartUpdater = cartUpdater;
    }

    /**
     * An empty list returns true, because no item fails the check.
     */
    public boolean isAllChecked() {
        for (GOODS_LIST goods : goodsList) {
            if (!goods.getIs_checked().equals("1")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums quantities, not rows: two checked items with counts 2 and 3 give 5, and unchecked items
     * add nothing.
     */
    public int getCheckedCount() {
        int allCount = 0;
        if (goodsList != null && goodsList.size() > 0) {
            for (GOODS_LIST goods : goodsList) {
                if (goods.getIs_checked().equals("1")) {
                    allCount += goods.getGoods_number();
                }
            }
        }
        return allCount;
    }

    /**
     * Every item is set, and then every rec_id is reported, not only those that changed.
     * checkListener is called without a null check, so setCheckListener must run first.
     */
    public void checkAll(boolean isChecked) {
        for (int i = 0; i < goodsList.size(); i++) {
            if (isChecked) {
                goodsList.get(i).setIs_checked("1");
            } else {
                goodsList.get(i).setIs_checked("0");
            }
        }
        ArrayList<String> recIds = new ArrayList<>();
        for (GOODS_LIST goods : goodsList) {
            recIds.add(goods.getRec_id() + "");
        }
        checkListener.checkAllGoods(isChecked, recIds);

        notifyDataSetChanged();
    }

    public void setCheckListener(GoodsFragmentCallback checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * 获取列表中所有商品的recid
     */
    public ArrayList<String> getRecIds() {
        // Unlike checkAll, the ids are added as returned, without appending "".
        ArrayList<String> recIds = new ArrayList<>();
        for (GOODS_LIST goods : goodsList) {
            recIds.add(goods.getRec_id());
        }
        return recIds;
    }

    public void setHeightListener(HeightListener listener) {
        this.heightListener = listener;
    }

    public interface CartListener {
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (heightListener != null) {
            heightListener.updateViewHeight();
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields from the row view by the listed ids.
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
}
