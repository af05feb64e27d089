package com.telnotix.module.goods;

import java.util.ArrayList;

/**
 * Told by the shop cart list when a cart line (by rec id) is removed or its quantity set.
 */
public interface GoodsCallback {
	public void removeGoods(String recId);
	public void removeGoods(ArrayList<String> recIds);
	public void updateGoodsNumber(String recId, int number);
}
