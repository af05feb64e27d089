/*
 * Callbacks the cart list uses to remove goods or set a quantity by rec id.
 */
package com.telnotix.module.scanshopping.callback;

import java.util.ArrayList;

/**
 * 购物车监听
 */
public interface CartListener {

    void removeGoods(String recId);

    void updateGoodsNumber(String recId, int number);

    void removeGoods(ArrayList<String> list);
}
