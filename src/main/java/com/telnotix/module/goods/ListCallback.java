package com.telnotix.module.goods;

/**
 * Told by the shop goods list when a goods (by goods id) has its cart quantity set or is removed.
 */
public interface ListCallback {
	public void onProgress(String goodsId, int quantity);
	public void onFailure(String goodsId);
}
