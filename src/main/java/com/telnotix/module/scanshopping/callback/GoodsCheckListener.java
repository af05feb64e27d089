/*
 * Callbacks reporting the new check state of one goods or of all goods, by rec id.
 */
package com.telnotix.module.scanshopping.callback;

import java.util.ArrayList;

/**
 * 购物车商品选中监听
 */
public interface GoodsCheckListener {

    void checkAllGoods(boolean is_Checked, ArrayList<String> recIds);

    void checkGoods(boolean is_Checked, String recId);
}
