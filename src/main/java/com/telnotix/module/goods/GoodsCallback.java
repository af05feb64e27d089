package com.telnotix.module.goods;

import java.util.ArrayList;

/**
 * Callbacks for goods requests: error message, loaded list, or a method's flag change.
 */
public interface GoodsCallback {
	public void onError(String message);
	public void onListLoaded(ArrayList<String> goods);
	public void onValueChanged(String method, int flag);
}
