/*
 * Supplies the rows of a goods cart list from a caller-owned list of goods, showing image, name,
 * spec, price, quantity and a check box per row. Quantity taps turn into calls on a CartListener,
 * and the adapter never changes a quantity itself; the row only shows the new number once the
 * caller updates the goods and refreshes. Check state, by contrast, is written straight into the
 * goods as "1" or "0" before a GoodsCheckListener is told. Login state is re-read from preferences
 * ("uid" under "userInfo") on every row bind. Every refresh also calls a ViewHeightListener so an
 * enclosing view can resize.
 */
package com.telnotix.module.scanshopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.NumberPickerDialog;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.goods.view.DensityUtil;
import com.telnotix.module.scanshopping.callback.CartListener;
import com.telnotix.module.scanshopping.callback.GoodsCheckListener;
import com.telnotix.module.scanshopping.callback.ViewHeightListener;
import com.telnotix.module.sign.LoginActivity;
import com.telnotix.street.R;
import com.telnotix.utils.PreferenceUtils;
import com.telnotix.utils.PriceUtils;
import com.telnotix.utils.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class NewShopGoodsCartListAdapter extends BaseAdapter {
    private Context context;
    private final int padding;
    /**
     * Held by reference, so the caller's later edits to this list show up after
     * `notifyDataSetChanged`; `getCount`, `getView` and the check helpers read it without a null
     * check.
     */
    public ArrayList<GOODS_LIST> goodsList;
    /**
     * Keyed by rec id and filled only by the constructor; nothing in this adapter updates it
     * afterwards, and a duplicate rec id keeps the later goods.
     */
    public HashMap<String, GOODS_LIST> goodsMap = new HashMap<>();
    CartListener cartListener;
    GoodsCheckListener goodsCheckListener;

    public interface ItemListener {
    }
    private ItemListener listener = null;

    /**
     * A null or empty list just leaves the map empty, but a list must be present before the
     * adapter is shown.
     */
    public NewShopGoodsCartListAdapter(Context context, ArrayList<GOODS_LIST> goodsList) {
        this.context = context;
        this.padding = DensityUtil.dip2px(context, 15);
        this.goodsList = goodsList;
        if (goodsList != null && goodsList.size() > 0) {
            for (GOODS_LIST goods : goodsList) {
                goodsMap.put(goods.getRec_id(), goods);
            }
        }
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
        // The position doubles as the id, so ids follow rows by place, not by goods.
        return position;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Rows are recycled: a new row gets its holder stored in the view's tag, and a reused row
        // gets it back from there.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_shop_goods_cart_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // An empty uid means logged out; it is read on every bind so a login takes effect at the
        // next refresh.
        final String uid = PreferenceUtils.getString(context, "userInfo", "uid");
        // The visibility set here is overridden by the quantity check further down, which also
        // takes login into account.
        if (TextUtils.isEmpty(uid)) {
            holder.goods_edit_delete.setVisibility(View.GONE);
            holder.goods_number.setVisibility(View.GONE);
        } else {
            holder.goods_edit_delete.setVisibility(View.VISIBLE);
            holder.goods_number.setVisibility(View.VISIBLE);
        }

        final GOODS_LIST goods = goodsList.get(i);
        // The disabled overlay shows its label as a toast when tapped; the listener is set on
        // every row, but the overlay is only visible for disabled goods.
        holder.disable_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MessageToast(context, goods.getDisabled_label()).show();
            }
        });
        Logger.log("goods.is_disabed  " + goods.getIs_disabled());
        // Only the value 1 marks goods as disabled. Otherwise the overlay is hidden and the label
        // text is cleared, so a recycled row does not keep an earlier row's label.
        if (goods.getIs_disabled() == 1) {
            holder.disable_view.setVisibility(View.VISIBLE);
            holder.disable_label.setVisibility(View.VISIBLE);
            holder.disable_label.setText(goods.getDisabled_label());
        } else {
            holder.disable_view.setVisibility(View.GONE);
            holder.disable_label.setVisibility(View.GONE);
            holder.disable_label.setText("");
        }
        // Rows with zero quantity hide the minus button and the count, and so do all rows while
        // logged out.
        if (goods.getGoods_number() > 0 && !TextUtils.isEmpty(uid)) {
            holder.goods_edit_delete.setVisibility(View.VISIBLE);
            holder.goods_number.setVisibility(View.VISIBLE);
        } else {
            holder.goods_edit_delete.setVisibility(View.GONE);
            holder.goods_number.setVisibility(View.GONE);
        }
        // Only the last row hides its divider; with three rows, i = 2 hides it and rows 0 and 1
        // show it.
        if (goodsList.size() == 1 || i == (goodsList.size() - 1)) {
            holder.bottom_line.setVisibility(View.GONE);
        } else {
            holder.bottom_line.setVisibility(View.VISIBLE);
        }
        // With no image, any pending load into this recycled ImageView is cancelled first, so an
        // earlier row's picture cannot arrive after the row is blanked.
        if (goods.getImg() != null) {
            ImageLoader.getInstance().displayImage(goods.getImg().getThumb(), holder.goods_image);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.goods_image);
            holder.goods_image.setImageDrawable(null);
        }

        holder.name.setText(goods.getGoods_name());
        holder.spec.setText(goods.getAttr());
        holder.goods_price.setText(PriceUtils.formatPrice(goods.getGoods_price()));
        // This text is what the plus and minus buttons read back as the current quantity.
        holder.goods_number.setText(goods.getGoods_number() + "");

        // The old listener is removed before `setChecked`, so restoring a recycled row's state
        // does not fire the previous row's listener. Any value other than "1" shows as unchecked.
        holder.item_check.setOnCheckedChangeListener(null);
        if (goods.getIs_checked().equals("1")) {
            holder.item_check.setChecked(true);
        } else if (goods.getIs_checked().equals("0")) {
            holder.item_check.setChecked(false);
        } else {
            holder.item_check.setChecked(false);
        }

        // The model is updated only when a GoodsCheckListener is set. The flag is written, the
        // list refreshes, and then the listener gets the new state and rec id. Without a listener
        // the box toggles on screen but the goods keep their old flag, so the next refresh
        // restores it.
        holder.item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (goodsCheckListener != null) {
                    if (isChecked) {
                        goodsList.get(i).setIs_checked("1");
                    } else {
                        goodsList.get(i).setIs_checked("0");
                    }
                    notifyDataSetChanged();
                    goodsCheckListener.checkGoods(isChecked, goods.getRec_id());
                }
            }
        });

        // Opens the goods detail screen, passing the goods id as a string extra.
        holder.goods_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("goods_id", goods.getGoods_id() + "");
                context.startActivity(intent);
            }
        });

        // Logged-out users are sent to login. Otherwise the shown count is read and one more is
        // requested, e.g. "3" leads to `updateGoodsNumber(recId, 4)`; a count of 0 sends nothing.
        holder.goods_edit_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartListener != null) {
                    if (TextUtils.isEmpty(uid)) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    } else {
                        int num = PriceUtils.toInt(holder.goods_number.getText().toString());
                        if (num > 0) {
                            cartListener.updateGoodsNumber(goods.getRec_id() + "", (num + 1));
                        }
                    }
                }
            }
        });

        // Reads the shown count: "2" requests 1, while "1" removes the goods entirely through
        // `removeGoods`, and 0 does nothing. There is no login check here because this button is
        // hidden while logged out.
        holder.goods_edit_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartListener != null) {
                    int num = PriceUtils.toInt(holder.goods_number.getText().toString());
                    if (num > 1) {
                        cartListener.updateGoodsNumber(goods.getRec_id() + "", (num - 1));
                    } else if (num == 1) {
                        cartListener.removeGoods("" + goods.getRec_id());
                    }
                }
            }
        });

        holder.goods_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartListener != null) {
                    // The picker starts at the goods' current quantity.
                    final NumberPickerDialog numberPicker = new NumberPickerDialog(context, "" + goods.getGoods_number());
                    numberPicker.show();
                    numberPicker.setCancelListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            numberPicker.dismiss();
                        }
                    });
                    // When logged out, confirm opens login and leaves the dialog open. A number of
                    // 0 or less is ignored and the dialog also stays open. Otherwise the new
                    // quantity is sent and the dialog closes.
                    numberPicker.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (TextUtils.isEmpty(uid)) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else {
                                if (numberPicker.getNumber() > 0) {
                                    cartListener.updateGoodsNumber("" + goods.getRec_id(), numberPicker.getNumber());
                                    numberPicker.dismiss();
                                }
                            }
                        }
                    });
                }
            }
        });

        return view;
    }

    /**
     * Created once per inflated row and kept in the row's tag; the constructor fills every field
     * through the generated binder.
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Until this is set, the plus, minus and quantity taps do nothing.
     */
    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }

    /**
     * 是否全选
     */
    public boolean isAllChecked() {
        // True only if every goods is flagged "1"; an empty list also gives true.
        boolean is_checked = true;
        for (GOODS_LIST goods :
                goodsList) {
            if (!goods.getIs_checked().equals("1")) {
                is_checked = false;
                break;
            }
        }
        return is_checked;
    }

    /**
     * 获取选中的商品的数量
     */
    public int getCheckedGoodsCount() {
        // Sums quantities, not rows: two checked goods with quantities 2 and 3 give 5, and
        // unchecked goods add nothing.
        int count = 0;
        if (goodsList != null && goodsList.size() > 0) {
            for (GOODS_LIST goods :
                    goodsList) {
                if (goods.getIs_checked().equals("1")) {
                    count += goods.getGoods_number();
                }
            }
        }
        return count;
    }

    /**
     * 全选/取消全选
     */
    public void checkAll(boolean isChecked) {
        // Sets every flag first, then reports the rec ids of all goods, not just those that
        // changed, and refreshes last.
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
        // Called without a null check, so `setGoodsCheckListener` must run before `checkAll`.
        goodsCheckListener.checkAllGoods(isChecked, recIds);
        notifyDataSetChanged();
    }

    public void setGoodsCheckListener(GoodsCheckListener goodsCheckListener) {
        this.goodsCheckListener = goodsCheckListener;
    }

    /**
     * 获取购物车中商品的recid列表
     */
    public ArrayList<String> getRecIds() {
        // Rec ids come in list order, including any duplicates.
        ArrayList<String> recIds = new ArrayList<>();
        for (GOODS_LIST goods : this.goodsList) {
            recIds.add(goods.getRec_id());
        }
        return recIds;
    }

    ViewHeightListener viewHeightListener;
    public void setViewHeightListener(ViewHeightListener viewHeightListener) {
        this.viewHeightListener = viewHeightListener;
    }
    /**
     * Every refresh, including those triggered by the check box and `checkAll`, calls
     * `updateViewHeight` after the base class has notified its observers.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (viewHeightListener != null) {
            viewHeightListener.updateViewHeight();
        }
    }
}
