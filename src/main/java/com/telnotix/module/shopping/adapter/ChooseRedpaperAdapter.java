/*
 * Lists coupons at checkout, splitting them in the constructor into usable ones, whose type_money
 * parsed as a float is at most the cart amount, and the rest, with usable ones shown first.
 * Positions below usableCount index usableBonus and higher positions index unusableBonus shifted
 * by usableCount; getItem, getView and the click handler all use that mapping. Only usable rows
 * react to taps: a tap makes that coupon the single checked one or unchecks it, then reports the
 * change to an optional OnBonusCheckListener. The checked flag stored on each BONUS decides the
 * selected or unselected background, and unusable rows get none.
 */
package com.telnotix.module.shopping.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.BONUS;
import com.telnotix.street.R;
import com.telnotix.utils.PriceUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 优惠券列表的适配器
 */
public class ChooseRedpaperAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Both lists are filled from the constructor argument, so later changes to the caller's list
	 * do not reach this adapter.
	 */
	private ArrayList<BONUS> usableBonus = new ArrayList<BONUS>();
	private ArrayList<BONUS> unusableBonus = new ArrayList<BONUS>();
	DecimalFormat decimalFormat = new DecimalFormat(".00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.

	private String yuan, yuanUnit;
	/**
	 * count is the total number of coupons and usableCount the size of usableBonus; with empty
	 * input both stay 0 and the list shows no rows.
	 */
	private int count = 0, usableCount = 0;
	private Resources resources;
	private float money;//购物车金额
	private OnBonusCheckListener listener = null;

	/**
	 * selected indexes the usable coupons after the split, not the bonus argument, and -1 leaves
	 * all unchecked; it is applied only when at least one coupon is usable.
	 */
	public ChooseRedpaperAdapter(Context context, ArrayList<BONUS> bonus, float money, int selected) {
		this.context = context;
		this.resources = context.getResources();
		yuanUnit = resources.getString(R.string.yuan_unit);
		yuan = resources.getString(R.string.yuan);

		this.money = money;

		if (bonus.size() > 0) {
			for (int i = 0; i < bonus.size(); i++) {
				// A coupon is usable when its amount is not above money; with money 50, amounts 30
				// and 50 are usable and 80 is not. Input order is kept within each group.
				if (PriceUtils.toFloat(bonus.get(i).getType_money()) <= money) {
					usableBonus.add(bonus.get(i));
				} else {
					unusableBonus.add(bonus.get(i));
				}
			}

			count = bonus.size();
			if (usableBonus.size() > 0) {
				usableCount = usableBonus.size();
				if (selected > -1) {
					usableBonus.get(selected).setIschecked(true);
				}
			}
		}
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		if (position < usableCount) {
			return usableBonus.get(position);
		} else
		{
			// With 2 usable and 3 unusable coupons, position 3 maps to unusableBonus index 1.
			return unusableBonus.get(position - usableCount);
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// 判断当前红包是否是可用红包
		BONUS b;
		if (position < usableCount) {
			b = usableBonus.get(position);
		} else
		{
			b = unusableBonus.get(position - usableCount);
		}

		RedpaperViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.chooseredpaper_item, null);
			holder = new RedpaperViewHolder();

			holder.paperName = (TextView) convertView.findViewById(R.id.paper_name);
			holder.minAmount = (TextView) convertView.findViewById(R.id.min_amount);
			holder.useTime = (TextView) convertView.findViewById(R.id.use_time);
			holder.bg = (ImageView) convertView.findViewById(R.id.choose_redpaper_bg);
			holder.type = (TextView) convertView.findViewById(R.id.redpaper_type);
			holder.chooseItem = (LinearLayout) convertView.findViewById(R.id.choose_item);
			holder.topLine = convertView.findViewById(R.id.top_long_line);
			holder.bottomLongLine = convertView.findViewById(R.id.buttom_long_line);
			holder.bottomShortLine = convertView.findViewById(R.id.buttom_short_line);
			holder.amountDetail = (TextView) convertView.findViewById(R.id.amount_detail);

			convertView.setTag(holder);
		} else {
			holder = (RedpaperViewHolder) convertView.getTag();
		}
		// 显示类别名称
		if (position == 0) {
			// The category label and top line appear only on the first row and are hidden on every
			// other row so recycled rows don't keep them.
			holder.type.setVisibility(View.VISIBLE);
			holder.topLine.setVisibility(View.VISIBLE);
		} else {
			holder.type.setVisibility(View.GONE);
			holder.topLine.setVisibility(View.GONE);
		}

		// The last row ends with the long bottom line, and every other row with the short one.
		if (position == count - 1) {
			holder.bottomShortLine.setVisibility(View.GONE);
			holder.bottomLongLine.setVisibility(View.VISIBLE);
		} else {
			holder.bottomShortLine.setVisibility(View.VISIBLE);
			holder.bottomLongLine.setVisibility(View.GONE);
		}

		holder.paperName.setText(b.getBonus_name() + b.getType_name());
		holder.minAmount.setText(b.getFormatted_bonus_amount() + b.getType_money());

		//选择及点击
		holder.chooseItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is replaced on each bind because it captures this row's position.
				// Taps on unusable rows fall outside this check and do nothing. The handler does
				// not redraw the list, so backgrounds change only when getView runs again.
				if (position < usableCount) {
					if (!usableBonus.get(position).isIschecked()) {
						// Clears every other usable coupon, so at most one stays checked.
						for (int i = 0; i < usableCount; i++) {
							if (position == i && position < usableCount) {
								usableBonus.get(i).setIschecked(true);
							} else {
								usableBonus.get(i).setIschecked(false);
							}
						}
						if (listener != null) {
							listener.onBonusChecked(v, position, usableBonus.get(position), true);
						}

					} else
					{
						// Tapping the coupon that is already checked unchecks it and reports
						// false.
						usableBonus.get(position).setIschecked(false);
						if (listener != null) {
							listener.onBonusChecked(v, position, usableBonus.get(position), false);
						}
					}
				}
			}
		});
		// Unusable rows get background resource 0, which clears any marker left on a recycled
		// view.
		if (position < usableCount) {
			if (usableBonus.get(position).isIschecked()) {
				holder.bg.setBackgroundResource(R.drawable.selected);
			} else {
				holder.bg.setBackgroundResource(R.drawable.unselected);
			}
		} else {
			holder.bg.setBackgroundResource(0);
		}

		return convertView;

	}

	private class RedpaperViewHolder {
		private TextView paperName, useTime, minAmount, type, amountDetail;
		private ImageView bg;
		private LinearLayout chooseItem;
		private View topLine, bottomLongLine, bottomShortLine;
	}


	/**
	 * May be set or replaced at any time; null turns callbacks off, since both call sites check
	 * for it.
	 */
	public void setOnBonusCheckListener(OnBonusCheckListener listener) {
		this.listener = listener;
	}
	/**
	 * For usable coupons, position equals the index in usableBonus; ischecked tells whether the
	 * tap checked or unchecked the coupon.
	 */
	public interface OnBonusCheckListener{
		public void onBonusChecked(View v, int position, BONUS model, boolean ischecked);
	}

}
