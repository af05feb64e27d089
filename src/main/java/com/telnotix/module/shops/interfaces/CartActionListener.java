package com.telnotix.module.shops.interfaces;

import java.util.ArrayList;

/**
 * Told by the shop cart list when the user changes a cart line, by its rec id.
 */
public interface CartActionListener {

    void deleteGoods(ArrayList<String> recIds);

    void deleteSingleGoods(String recId);

    /**
     * number is the new quantity of the line, not a difference.
     */
    void updateGoodsNumber(String recId, int number);
}
