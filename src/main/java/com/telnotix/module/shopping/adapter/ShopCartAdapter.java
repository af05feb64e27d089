/*
 * Shows a shopping cart grouped by seller: each list row is one seller (NEWGOODITEM), and its
 * goods (GOODS_LIST) are inflated as sub-rows into a container inside that row. Click handlers
 * change the shared shopItems list in place. They then post a Message to the handler given through
 * setHandler, with what as an action code, arg1 as the seller index and arg2 as the goods index,
 * and call notifyDataSetChanged so getView redraws from the changed data. Balance-button and
 * shop-delete-icon clicks go to the ItemClickListener instead. setHandler must be called before
 * any click that sends a message.
 */
package com.telnotix.module.shopping.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnotix.base.model.GOODS_LIST;
import com.telnotix.base.model.NEWGOODITEM;
import com.telnotix.expand.common.GoodsNumberDialog;
import com.telnotix.expand.common.MessageToast;
import com.telnotix.expand.common.MyDialog;
import com.telnotix.module.goods.GoodsDetailActivity;
import com.telnotix.module.shops.ShopGoodsFragmentActivity;
import com.telnotix.street.R;
import com.telnotix.utils.ImageLoader2;
import com.telnotix.utils.Logger;
import com.telnotix.utils.PriceUtils;

import java.util.ArrayList;

public class ShopCartAdapter extends BaseAdapter {
	/**
	 * The minus and plus quantity buttons change the goods number only when mode is 1; with any
	 * other value they just refresh the list.
	 */
	public int mode = 1;
	private Context context;
	private Resources resources;
	private Handler handler;
	private LayoutInflater inflater;
	public ArrayList<NEWGOODITEM> shopItems;
	/**
	 * Holder of the row most recently bound by getView; it is reassigned on every call rather than
	 * kept per row.
	 */
	ViewHolder holder;
	/**
	 * Goods count of the seller row currently being bound; set at the start of getView and read
	 * while building the sub-rows and their separator lines.
	 */
	int goodsCount = 0;


	@Override
	public Object getItem(int i) {
		return getShopItem(i);
	}

	/**
	 * Keeps the caller's list reference, so the check, edit and quantity changes made by the click
	 * handlers are visible in the caller's list.
	 */
	public ShopCartAdapter(Context context, ArrayList<NEWGOODITEM> shopItems) {
		this.context = context;
		this.shopItems = shopItems;
		resources = context.getResources();
		inflater = LayoutInflater.from(context);

	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setShopItems(ArrayList<NEWGOODITEM> shopItems) {
		this.shopItems = shopItems;
	}

	public ArrayList<NEWGOODITEM> getShopItems() {
		return shopItems;
	}

	@Override
	public int getCount() {
		return shopItems.size();
	}

	public NEWGOODITEM getShopItem(int location) {
		return shopItems.get(location);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Returns the position itself, so each row is reported as its own view type.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	/**
	 * Receives the balance-button and shop-delete-icon clicks; despite the parameter name, the int
	 * passed is the seller row index, not a goods id.
	 */
	public interface ItemClickListener {
		void onItemClick(View view, int goodsid);
	}

	private ItemClickListener listener = null;

	/**
	 * Binds one seller row: reuses or inflates the row view, fills the seller fields, derives the
	 * shop checkbox and the balance-button state from the goods flags, then rebuilds every goods
	 * sub-row from scratch.
	 */
	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		goodsCount = shopItems.get(index).getGoods_list().size();

		final NEWGOODITEM shopitem = shopItems.get(index);
		// A null convertView means a new row view; otherwise the cached ViewHolder is read back
		// from the view's tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.new_shoppingcart_item, null);
			holder.chooseLayout = (LinearLayout) convertView
					.findViewById(R.id.choose_shop_item);
			holder.editButton = (TextView) convertView
					.findViewById(R.id.tv_item_edit);

			holder.totalFee = (TextView) convertView
					.findViewById(R.id.tv_total_fee);
			holder.balanceButton = (TextView) convertView
					.findViewById(R.id.tv_to_balance);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checked_shop_item);
			holder.shopNameView = (TextView) convertView
					.findViewById(R.id.shop_name);
			holder.deleteIcon = (ImageView) convertView
					.findViewById(R.id.iv_shop_delete);
			holder.goodsContainer = (LinearLayout) convertView
					.findViewById(R.id.goods_viewgroup);
			holder.selfManageLabel = (TextView) convertView
					.findViewById(R.id.is_self_manage);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 是否自营商家
		if (shopitem.getManage_mode().equals("self")) {
			holder.selfManageLabel.setVisibility(View.VISIBLE);
		} else {
			holder.selfManageLabel.setVisibility(View.GONE);
		}

		// 店铺名称
		holder.shopNameView.setText(shopitem.getSeller_name());

		// 店铺小计
		holder.totalFee.setText(PriceUtils.formatPrice(shopItems.get(index).getTotal().getAmount()));

		// Copied into a final local so the anonymous click listener can capture it.
		final String sellerId = shopitem.getSeller_id();

		// 跳转店铺详情
		holder.shopNameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the shop page only when the seller id is non-empty and not "0"; otherwise
				// the click does nothing.
				if (!TextUtils.isEmpty(sellerId)  && !"0".equals(sellerId)) {
					Intent intent = new Intent(context,ShopGoodsFragmentActivity.class);
					intent.putExtra("merchant_id", sellerId);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				}

			}
		});

		// 编辑按钮
		holder.editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles edit mode for the seller and copies the same flag to every goods item,
				// so the per-goods delete layouts switch together on the next redraw.
				int size = shopItems.get(index).getGoods_list().size();
				if (shopItems.get(index).isEdit()) {
					holder.editButton.setText(context.getResources().getString(R.string.edit));
					holder.editButton.setTextColor(context.getResources().getColor(R.color.new_textColor));
					shopItems.get(index).setIsEdit(false);
					for (int i = 0; i < size; i++) {
						shopItems.get(index).getGoods_list().get(i).setIsEdit(false);
					}
				} else {
					holder.editButton.setText(context.getResources().getString(R.string.finish));
					holder.editButton.setTextColor(context.getResources().getColor(R.color.public_theme_color_normal));
					shopItems.get(index).setIsEdit(true);
					for (int i = 0; i < size; i++) {
						shopItems.get(index).getGoods_list().get(i).setIsEdit(true);
					}
				}
				notifyDataSetChanged();
			}
		});

		// 选中整个店铺
		holder.chooseLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int size = shopItems.get(index).getGoods_list().size();

				// Whole-shop selection: an already-checked shop sets every goods is_checked to "0"
				// and sends code 6; otherwise every goods is set to "1" and code 5 is sent, both
				// with the seller index in arg1.
				if (shopItems.get(index).getIsCheckedbuy()) {
					shopItems.get(index).setIsCheckedbuy(false);
					for (int i = 0; i < size; i++) {
						shopItems.get(index).getGoods_list().get(i).setIs_checked("0");
					}
					Message message = new Message();
					message.what = 6;
					message.arg1 = index;
					handler.sendMessage(message);

				} else {
					shopItems.get(index).setIsCheckedbuy(true);
					for (int i = 0; i < size; i++) {
						shopItems.get(index).getGoods_list().get(i).setIs_checked("1");
					}

					Message message = new Message();
					message.what = 5;
					message.arg1 = index;
					handler.sendMessage(message);
				}
				notifyDataSetChanged();
			}
		});



		// The shop checkbox is derived, not stored: it is checked only if every goods is_checked
		// equals "1". For flags "1","0" the loop breaks at the second item and the result is
		// false. An empty goods list leaves it true. The result is also written back to
		// isCheckedbuy, so the whole-shop toggle reads the derived value.
		boolean checkall = true;
		for (int i = 0; i < shopItems.get(index).getGoods_list().size(); i++) {
			if (!shopItems.get(index).getGoods_list().get(i).getIs_checked()
					.equals("1")) {
				checkall = false;
				break;
			}
		}
		shopItems.get(index).setIsCheckedbuy(checkall);
		holder.checkBox.setChecked(checkall);

		//非编辑状态下
		if (!shopitem.isEdit()) {
			// Normal mode: the per-shop delete icon is hidden and the shop checkbox is shown.
			holder.deleteIcon.setVisibility(View.GONE);
			holder.checkBox.setVisibility(View.VISIBLE);


			holder.editButton.setText(context.getResources().getString(R.string.edit));
			holder.editButton.setTextColor(context.getResources().getColor(R.color.new_textColor));

			// The balance button is active if at least one goods is checked. For flags "0","1" the
			// loop stops at the second item and the button gets the theme color and becomes
			// clickable; for "0","0" it turns gray and is not clickable.
			boolean goodsChecked = false;
			for (int i = 0; i < shopItems.get(index).getGoods_list().size(); i++) {
				if (shopItems.get(index).getGoods_list().get(i).getIs_checked().equals("1")) {
					goodsChecked = true;
					break;
				}
			}

			if (goodsChecked) {//当前店铺下有商品被选中
				holder.balanceButton.setBackgroundColor(resources.getColor(R.color.public_theme_color_normal));
				holder.balanceButton.setText(context.getResources().getString(R.string.to_balance));
				holder.balanceButton.setClickable(true);
			} else {//未选中,结算按钮置灰
				holder.balanceButton.setBackgroundColor(resources.getColor(R.color.my_gray));
				holder.balanceButton.setText(context.getResources().getString(R.string.to_balance) );
				holder.balanceButton.setClickable(false);
			}
			//编辑状态下
		} else {
			// Edit mode: the checkbox gives way to the delete icon, and the balance button always
			// turns into a clickable delete-all button.
			holder.deleteIcon.setVisibility(View.VISIBLE);
			holder.checkBox.setVisibility(View.GONE);

			holder.editButton.setText(context.getResources().getString(R.string.finish));
			holder.editButton.setTextColor(context.getResources().getColor(R.color.public_theme_color_normal));

			holder.balanceButton.setBackgroundColor(resources.getColor(R.color.public_theme_color_normal));
			holder.balanceButton.setText(context.getResources().getString(R.string.to_delete_all));
			holder.balanceButton.setClickable(true);


		}

		// 结算按钮点击事件
		final boolean balanceClickable = holder.balanceButton.isClickable();
		// setOnClickListener on an Android View makes it clickable, so the state chosen above is
		// saved first and restored after the listener is attached; without that, a gray balance
		// button would still respond.
		holder.balanceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both the balance and the delete-all actions reach the listener with the seller
				// index; the listener tells them apart only by the view it receives.
				if (listener != null) {
					listener.onItemClick(v, index);
				}
			}
		});
		holder.balanceButton.setClickable(balanceClickable);

		// 删除按钮点击事件
		holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemClick(v, index);
				}
			}
		});



		// A recycled row still holds the goods sub-rows of the seller it showed before; without
		// clearing, sub-rows would pile up on every redraw.
		holder.goodsContainer.removeAllViews();
		if (goodsCount > 0) {
			for (int i = 0; i < goodsCount; i++) {
				View itemView = inflater.inflate(R.layout.shop_car_item,
						null);
				TextView totalView = (TextView) itemView
						.findViewById(R.id.shop_car_item_total);
				ImageView imageViewView = (ImageView) itemView
						.findViewById(R.id.shop_car_item_image);
				TextView textViewView = (TextView) itemView
						.findViewById(R.id.shop_car_item_text);
				TextView specView = (TextView) itemView
						.findViewById(R.id.shop_car_item_spec);
				CheckBox checkBoxview = (CheckBox) itemView
						.findViewById(R.id.shop_car_item_check);
				LinearLayout check_layout = (LinearLayout) itemView
						.findViewById(R.id.shop_car_check_item);

				ImageView deleteImageView = (ImageView) itemView
						.findViewById(R.id.iv_delete);
				LinearLayout deleteLayout = (LinearLayout) itemView
						.findViewById(R.id.shop_car_delete_item);

				View topLineview = itemView
						.findViewById(R.id.shop_item_topline);
				View buttomLongLineview = itemView
						.findViewById(R.id.buttom_long_line);
				View buttomShortLineview = itemView
						.findViewById(R.id.buttom_short_line);

				/**是否是失效商品专用*/

				View disable_view = itemView.findViewById(R.id.disable_view);
				TextView disable_label = (TextView) itemView.findViewById(R.id.disable_label);

				TextView minTextView = (TextView) itemView
						.findViewById(R.id.shop_car_item_min);
				TextView sumTextView = (TextView) itemView
						.findViewById(R.id.shop_car_item_sum);
				TextView editNum = (TextView) itemView
						.findViewById(R.id.shop_car_item_editNum);




				// Final copy of the loop index so the sub-row listeners send the goods position
				// they were built for.
				final int itemIndex = i;

				// 失效商品点击时提示失效原因
				final GOODS_LIST goods = shopitem.getGoods_list().get(i);
				// Tapping the disabled overlay shows the goods' disabled label as a toast.
				disable_view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						new MessageToast(context, goods.getDisabled_label()).show();
					}
				});
				Logger.debug("goods.is_disabed " + " " + goods.getIs_disabled());
				// Only an is_disabled value of exactly 1 shows the overlay and label; any other
				// value hides both and clears the label text.
				if (goods.getIs_disabled() == 1) {
					disable_view.setVisibility(View.VISIBLE);
					disable_label.setVisibility(View.VISIBLE);
					disable_label.setText(goods.getDisabled_label());
				} else {
					disable_view.setVisibility(View.GONE);
					disable_label.setVisibility(View.GONE);
					disable_label.setText("");
				}
				// Separator lines depend on the sub-row position. A single goods gets a top line
				// and a long bottom line. With 3 goods, index 0 gets top plus short bottom, index
				// 1 only a short bottom, and index 2 only a long bottom.
				if (goodsCount == 1) {
					topLineview.setVisibility(View.VISIBLE);
					buttomShortLineview.setVisibility(View.GONE);
					buttomLongLineview.setVisibility(View.VISIBLE);
				} else {
					if (i == 0) {
						topLineview.setVisibility(View.VISIBLE);
						buttomShortLineview.setVisibility(View.VISIBLE);
						buttomLongLineview.setVisibility(View.GONE);
					} else if (i < goodsCount - 1) {
						topLineview.setVisibility(View.GONE);
						buttomShortLineview.setVisibility(View.VISIBLE);
						buttomLongLineview.setVisibility(View.GONE);
					} else if (i == goodsCount - 1) {
						topLineview.setVisibility(View.GONE);
						buttomShortLineview.setVisibility(View.GONE);
						buttomLongLineview.setVisibility(View.VISIBLE);
					}
				}

				checkBoxview
						.setChecked(shopItems.get(index).getGoods_list().get(i)
								.getIs_checked().equals("1"));

				// INVISIBLE rather than GONE keeps the hidden checkbox or delete area taking up
				// space, so the sub-row layout does not shift when edit mode changes.
				if (shopItems.get(index).getGoods_list().get(i).isEdit()) {
					check_layout.setVisibility(View.INVISIBLE);
					deleteLayout.setVisibility(View.VISIBLE);
				} else {
					check_layout.setVisibility(View.VISIBLE);
					deleteLayout.setVisibility(View.INVISIBLE);
				}


				// Toggles one goods: a checked item becomes "0" and sends code 8, an unchecked one
				// becomes "1" and sends code 7, with the seller index in arg1 and the goods index
				// in arg2. The redraw then recomputes the shop checkbox and balance state from the
				// flags.
				check_layout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int size = shopItems.get(index).getGoods_list().size();
						if (shopItems.get(index).getGoods_list().get(itemIndex)
								.getIs_checked().equals("1")) {
							shopItems.get(index).getGoods_list().get(itemIndex)
									.setIs_checked("0");
							Message message = new Message();
							message.what = 8;
							message.arg1 = index;
							message.arg2 = itemIndex;
							handler.sendMessage(message);

						} else {
							shopItems.get(index).getGoods_list().get(itemIndex)
									.setIs_checked("1");
							Message message = new Message();
							message.what = 7;
							message.arg1 = index;
							message.arg2 = itemIndex;
							handler.sendMessage(message);

						}
						notifyDataSetChanged();
					}
				});

				// Deleting a goods needs confirmation; only the dialog's OK button sends code 4
				// with the seller and goods indexes.
				deleteImageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String title = context.getResources().getString(R.string.delete);
						String text = context.getResources()
								.getString(R.string.delete_or_not);
						final MyDialog dialog = new MyDialog(context, title,
								text);

						dialog.show();
						dialog.okButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 发消息，刷新列表
								Message message = new Message();
								message.what = 4;
								message.arg1 = index;
								message.arg2 = itemIndex;
								handler.sendMessage(message);
								dialog.dismiss();
							}
						});

						dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				});

				// Minus: above 1 the number is decremented in the model before code 1 is sent, so
				// the handler reads the new value. At exactly 1 it asks to delete the goods
				// instead, with code 4 on OK. For example, 3 becomes 2, while 1 opens the dialog.
				minTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (mode == 1) {
							if (goods.getGoods_number() > 1) {
								goods.setGoods_number(goods.getGoods_number() - 1);
								// 发消息，更新数据
								Message message = new Message();
								message.what = 1;
								message.arg1 = index;
								message.arg2 = itemIndex;
								handler.sendMessage(message);
							} else if (goods.getGoods_number() == 1) {
								String title = context.getResources().getString(R.string.delete);
								String text = context.getResources()
										.getString(R.string.delete_or_not);
								final MyDialog dialog = new MyDialog(context, title,
										text);

								dialog.show();
								dialog.okButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										// 发消息，刷新列表
										Message message = new Message();
										message.what = 4;
										message.arg1 = index;
										message.arg2 = itemIndex;
										handler.sendMessage(message);
										dialog.dismiss();
									}
								});

								dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
							}
						} else if (mode == 2) {
						}
						notifyDataSetChanged();

					}
				});

				// Plus: the model number is increased by one before code 2 is sent; no upper limit
				// is checked here.
				sumTextView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int value = shopItems.get(index).getGoods_list()
								.get(itemIndex).getGoods_number();

						if (mode == 1) {
							// 发消息，更新数据
							Message message = new Message();
							message.what = 2;
							message.arg1 = index;
							message.arg2 = itemIndex;
							shopItems.get(index).getGoods_list().get(itemIndex)
									.setGoods_number(value + 1);
							handler.sendMessage(message);
						} else if (mode == 2) {
						}
						notifyDataSetChanged();

					}
				});

				// Opens a number dialog prefilled with the current goods number.
				editNum.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int value = shopItems.get(index).getGoods_list()
								.get(itemIndex).getGoods_number();
						String goodsEmpty = resources
								.getString(R.string.shopcart_goods_num_cannot_empty);

						final GoodsNumberDialog numberDialog = new GoodsNumberDialog(
								context, value + "");

						numberDialog.show();
						numberDialog.cancelButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								hideKeyboard(context,numberDialog.numberInput);
								numberDialog.dismiss();
							}
						});

						numberDialog.okButton.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// 发消息，更新数据 数量不能为0
								String str = numberDialog.numberInput.getText().toString();
								// Empty input or a value of 0 opens the delete confirmation
								// instead of setting a quantity. For example, "0" leads to the
								// delete dialog, while "3" is applied as the new number.
								if (!TextUtils.isEmpty(str) && (Integer.valueOf(str) != 0)) {
									String oldStr = numberDialog.numberInput.getText().toString();
									String old = editNum.getText().toString();

									// The input is compared with the text shown on the sub-row;
									// only a different value updates the model, shows the new text
									// and sends code 3. The same value just closes the dialog.
									if (!oldStr.equals(old)) {
										shopItems.get(index).getGoods_list()
												.get(itemIndex)
												.setGoods_number(Integer.valueOf(numberDialog.numberInput.getText().toString()));
										Message message = new Message();
										message.what = 3;
										message.arg1 = index;
										message.arg2 = itemIndex;
										editNum.setText(numberDialog.numberInput.getText());
										handler.sendMessage(message);
										hideKeyboard(context, numberDialog.numberInput);
										numberDialog.dismiss();
									}
									hideKeyboard(context,numberDialog.numberInput);
									numberDialog.dismiss();

								}else {
									String title = context.getResources().getString(R.string.delete);
									String text = context.getResources()
											.getString(R.string.delete_or_not);
									final MyDialog dialog = new MyDialog(context, title,
											text);

									dialog.show();
									dialog.okButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// 发消息，刷新列表
											Message message = new Message();
											message.what = 4;
											message.arg1 = index;
											message.arg2 = itemIndex;
											handler.sendMessage(message);
											dialog.dismiss();
										}
									});

									dialog.cancelButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
										}
									});
									// The number dialog closes at once, while the delete
									// confirmation stays open until OK or cancel.
									numberDialog.dismiss();
								}

								// Redraws right after OK is pressed, even when a delete
								// confirmation is still waiting.
								notifyDataSetChanged();
							}
						});

					}
				});

				// Loads the goods thumbnail into the sub-row image.
				ImageLoader2.getInstance(context).displayImage(imageViewView,shopitem.getGoods_list().get(i).getImg().getThumb());
				totalView.setText(goods.getFormated_goods_price());
				textViewView.setText(goods.getGoods_name());
				specView.setText(goods.getAttr());
				editNum.setText(goods.getGoods_number() + "");

				// Tapping the image opens the goods detail page, with the seller id and goods id
				// passed as strings.
				imageViewView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						intent.setClass(context, GoodsDetailActivity.class);
						intent.putExtra("seller_id", "" + shopitem.getSeller_id());
						intent.putExtra("goods_id", "" + goods.getGoods_id());
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
					}
				});
				// The sub-row is added in goods-list order, so its position in the container
				// matches itemIndex.
				holder.goodsContainer.addView(itemView);
			}
		}

		return convertView;
	}




	/**
	 * Caches the views of one seller row; it is stored as the row view's tag so recycled rows skip
	 * the view lookups.
	 */
	private class ViewHolder {
		private TextView shopNameView;
		private CheckBox checkBox;
		private LinearLayout chooseLayout;
		public TextView totalFee;
		public TextView balanceButton;
		private LinearLayout goodsContainer;
		public ImageView deleteIcon;
		public TextView editButton;
		/**
		 * 自营商家标签
		 */
		public TextView selfManageLabel;

	}

	public void setItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}



	/**
	 * Clears the field's focus, then hides the soft keyboard through the field's window token.
	 */
	public void hideKeyboard(Context context, EditText v) {
		v.clearFocus();
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
